/*
 * Feed tab: it requests the current user's feed, shows the results in a list, and reloads after
 * likes, finished quizzes and profile changes. Every load goes through loadData, and its answer
 * reaches createList through mApiListener. createList stops loading, toggles the empty-state view
 * and installs a new adapter. The fragment acts as the adapter's item listener: a like posts a
 * request and then reloads without a spinner, and opening a profile is handed to
 * HeaderFragment.loadProfile.
 */
package com.mivevik.kidibot.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.adapters.FeedAdapter;
import com.mivevik.kidibot.engine.UserManager;
import com.mivevik.kidibot.events.ProfileChangeEvent;
import com.mivevik.kidibot.events.QuizFinishedEvent;
import com.mivevik.kidibot.interfaces.SimpleCallback;
import com.mivevik.kidibot.models.BaseResponseModel;
import com.mivevik.kidibot.models.FeedModel;
import com.mivevik.kidibot.models.UserModel;
import com.mivevik.kidibot.models.requests.FeedRequest;
import com.mivevik.kidibot.models.requests.LikeRequest;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class FeedFragment extends BaseTabFragment implements FeedAdapter.ItemListener {

    public static final String TAG = FeedFragment.class.getSimpleName();
    private SimpleCallback<FeedModel> mApiListener;
    private SimpleCallback<BaseResponseModel<Object>> mLikeListener;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.no_item)
    View mNoItems;

    @Override
    public int getFragmentLayoutId() {
        return R.id.feed_fragment;
    }

    public static FeedFragment newInstance() {
        FeedFragment fragment = new FeedFragment();
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    protected void initListeners() {
        // The list is rebuilt from the results; an HTTP error has no body and a refusal no
        // results, and then createList only stops loading.
        mApiListener = new SimpleCallback<FeedModel>(getContext()) {
            @Override
            public void onResponse(Call<FeedModel> call, Response<FeedModel> response) {
                FeedModel body = response.body();
                createList(body == null || body.getResponse() == null ? null : body.getResponse().getResults());
            }
        };

        mLikeListener = new SimpleCallback<BaseResponseModel<Object>>(getContext()) {
            @Override
            public void onResponse(Call<BaseResponseModel<Object>> call, Response<BaseResponseModel<Object>> response) {
                // The reload passes false because like already started loading; createList stops
                // it when the new feed's response arrives.
                loadData(false);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feed, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only this first load shows the loading state; the reloads triggered by events do not.
        loadData(true);
        hideBack();
    }

    @Override
    public String headerText() {
        return getString(R.string.feed_title);
    }

    /**
     * Passing false suits a reload where a spinner is already up or none is wanted; either way,
     * createList stops loading once any HTTP response arrives.
     */
    private void loadData(boolean startLoading) {
        if (startLoading) {
            startLoading();
        }
        UserModel user = UserManager.getInstance().getUser();
        // Each feed request carries the current user's ID and session ID from UserManager.
        FeedRequest request = new FeedRequest(user.getID(), user.getSessionId());
        mApiInterface.feeds(request).enqueue(mApiListener);
    }

    private void createList(List<FeedModel.Model> items) {
        stopLoading();
        // A null list or a screen that is gone leaves the current list untouched, though loading
        // is still stopped.
        if (items == null || !isAdded()) {
            return;
        }
        // An empty list shows the no-items view and still installs an empty adapter.
        if (items.isEmpty()) {
            mNoItems.setVisibility(View.VISIBLE);
        } else {
            mNoItems.setVisibility(View.GONE);
        }
        // A new layout manager and adapter are created on every load that brings results, rather
        // than updating the existing adapter.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mList.setLayoutManager(manager);
        FeedAdapter adapter = new FeedAdapter(items, this);
        mList.setAdapter(adapter);
    }

    @Override
    public void like(FeedModel.Model item) {
        startLoading();
        UserModel user = UserManager.getInstance().getUser();
        LikeRequest request = new LikeRequest(user.getID(), user.getSessionId());
        // The like targets the item's toplist ID, not the poster's user ID.
        request.setToplistId(item.getToplistId());
        mApiInterface.like(request).enqueue(mLikeListener);
    }

    @Override
    public void seeVoters(FeedModel.Model item) {

    }

    @Override
    public void openProfile(FeedModel.Model item) {
        // Opening your own feed item passes true as canEdit, so only the current user's profile
        // opens as editable.
        boolean isMe = UserManager.getInstance().getUser().getID().equals(item.getID());
        loadProfile(item.getID(), isMe);
    }

    /**
     * Event-bus subscriber: a finished quiz changes the feed, so the feed reloads without a
     * spinner.
     */
    @Subscribe
    public void onQuizFinish(QuizFinishedEvent e) {
        loadData(false);
    }

    /**
     * The header's handling runs first, refreshing the avatar and storing the profile, and then
     * the feed reloads.
     */
    @Override
    public void onProfileChange(ProfileChangeEvent event) {
        super.onProfileChange(event);
        loadData(false);
    }
}
