/*
 * Hosts the logged-in user's main screen as a TabHost with four tabs, feed, tops, lecturi and
 * chat, whose contents are views already in the layout. Creating the view binds it, builds the
 * tabs and selects the first, then requests the user's profile. A usable answer replaces the
 * profile in UserManager and is posted as a ProfileChangeEvent on the default EventBus for any
 * subscriber.
 */
package com.mivevik.kidibot.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;

import butterknife.BindView;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.engine.UserManager;
import com.mivevik.kidibot.events.ProfileChangeEvent;
import com.mivevik.kidibot.interfaces.SimpleCallback;
import com.mivevik.kidibot.models.BaseResponseModel;
import com.mivevik.kidibot.models.ProfileModel;
import com.mivevik.kidibot.models.RequestModel;
import com.mivevik.kidibot.models.UserModel;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class UserLandingFragment extends BaseFragment implements TabHost.OnTabChangeListener {

    /**
     * Index into the tab order set in setupTabs, so 0 selects the feed tab.
     */
    public static final int DEFAULT_SELECTED_TAB = 0;

    private static final String TAG = UserLandingFragment.class.getSimpleName();
    private SimpleCallback<BaseResponseModel<ProfileModel>> mProfileListener;

    @BindView(R.id.tabHost)
    TabHost mTabHost;

    @BindView(android.R.id.tabs)
    TabWidget mTabWidget;

    public static UserLandingFragment newInstance() {
        UserLandingFragment fragment = new UserLandingFragment();
        // The Bundle is empty; no arguments are read.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    protected void initListeners() {
        mProfileListener = new SimpleCallback<BaseResponseModel<ProfileModel>>(getContext()) {
            @Override
            public void onResponse(Call<BaseResponseModel<ProfileModel>> call, Response<BaseResponseModel<ProfileModel>> response) {
                // An HTTP error has no body and a refusal no profile: the stored one stays.
                if (response.body() == null || response.body().getResponse() == null) {
                    return;
                }
                ProfileModel profile = response.body().getResponse();
                UserManager.getInstance().setUserProfile(profile);

                // Notify all interested party that the profile has changed
                EventBus.getDefault().post(new ProfileChangeEvent(profile));
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_landing, container, false);
        // Binding comes first because setupTabs uses mTabHost and mTabWidget.
        bind(view);
        setupTabs();

        // Sent on each view creation with mProfileListener, which initListeners must already have
        // set; the answer arrives after the view is returned.
        loadMyProfile();

        return view;
    }

    private void loadMyProfile() {
        UserModel user = UserManager.getInstance().getUser();
        RequestModel request = RequestModel.profileRequestBuilder()
                .sessionId(user.getSessionId())
                .userId(user.getID())
                .build();

        mApiInterface.getProfile(request).enqueue(mProfileListener);
    }

    public void setupTabs() {
        // TabHost.setup() must run before addTab when the host is not inside a TabActivity; it
        // finds the tab widget and content frame by their framework ids.
        mTabHost.setup();

        // The order of these calls fixes the tab indexes: feed 0, tops 1, lecturi 2, chat 3. Each
        // tag is that fragment's TAG and is the id onTabChanged receives.
        mTabHost.addTab(newTab(FeedFragment.TAG, R.drawable.tab_home_selector, R.id.feed_fragment));
        mTabHost.addTab(newTab(TopsFragment.TAG, R.drawable.tab_top_selector, R.id.tops_fragment));
        mTabHost.addTab(newTab(LecturiFragment.TAG, R.drawable.tab_lecturi_selector, R.id.lecturi_fragment));
        mTabHost.addTab(newTab(ChatFragment.TAG, R.drawable.tab_chat_selector, R.id.chat_fragment));

        mTabHost.setOnTabChangedListener(this);

        mTabHost.setCurrentTab(DEFAULT_SELECTED_TAB);
    }

    private TabHost.TabSpec newTab(String tag, int icon, int tabContentId) {
        // Inflated against mTabWidget for its layout params but not attached; the TabHost adds it
        // when the spec is added.
        View indicator = LayoutInflater.from(getContext()).inflate(R.layout.tab, mTabWidget, false);
        ((ImageView) indicator.findViewById(R.id.imageView)).setImageResource(icon);

        TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tag);
        tabSpec.setIndicator(indicator);
        // The content is an existing view id in the layout; for example the tops tab shows
        // R.id.tops_fragment.
        tabSpec.setContent(tabContentId);
        return tabSpec;
    }

    @Override
    public void onTabChanged(String tabId) {
    }
}
