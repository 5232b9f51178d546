/*
 * Shows one ranking list inside the tops tab, with the ranking kind passed in through the fragment
 * arguments. Once the view exists, loadData starts the loading indicator and sends a request
 * carrying the current user's id, session and the kind's request tag. The callback hands the
 * result list to createList, which fills the RecyclerView or, when there is no data, only stops
 * loading. Tapping a row opens that profile only for the reader ranking, and the header back
 * button returns to the ranking menu.
 */
package com.mivevik.kidibot.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.adapters.PositionsAdapter;
import com.mivevik.kidibot.engine.UserManager;
import com.mivevik.kidibot.interfaces.SimpleCallback;
import com.mivevik.kidibot.models.ProfileModel2;
import com.mivevik.kidibot.models.RequestModel;
import com.mivevik.kidibot.models.TopModel;
import com.mivevik.kidibot.models.UserModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SingleTopFragment extends BaseTabFragment implements PositionsAdapter.OnItemClickListener {

    private static final String TAG = SingleTopFragment.class.getSimpleName();

    /**
     * Returns the same id as TopsFragment, which is also the content id UserLandingFragment gives
     * the tops tab.
     */
    @Override
    public int getFragmentLayoutId() {
        return R.id.tops_fragment;
    }

    private static final String ARG_TOP_TAG = "param1";

    private TopModel.Type mTopType;
    private SimpleCallback<TopModel> mTopListener;

    @BindView(R.id.list)
    RecyclerView mRecyclerView;

    /**
     * The type is stored as a Serializable in the arguments, so onCreate can read it back after
     * the fragment is recreated.
     */
    public static SingleTopFragment newInstance(TopModel.Type top) {
        SingleTopFragment fragment = new SingleTopFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TOP_TAG, top);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    protected void initListeners() {
        // An HTTP error has no body and a refusal no results; createList then only stops loading.
        mTopListener = new SimpleCallback<TopModel>(getContext()) {
            @Override
            public void onResponse(Call<TopModel> call, Response<TopModel> response) {
                TopModel body = response.body();
                createList(body == null || body.getResponse() == null ? null : body.getResponse().getResults());
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mTopType stays null, and loadData, headerText and onClick all
        // dereference it, so instances should come from newInstance.
        if (getArguments() != null) {
            mTopType = (TopModel.Type) getArguments().getSerializable(ARG_TOP_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_single_top, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on each new view, so coming back to this fragment sends the request again.
        loadData();
    }

    @Override
    public String headerText() {
        return getString(mTopType.getTitleResId());
    }

    /**
     * Needs a logged-in user in UserManager, since its id and session go into the request; the
     * answer arrives later on mTopListener, whose path through createList ends the loading state
     * started here.
     */
    public void loadData() {
        startLoading();

        UserModel user = UserManager.getInstance().getUser();
        RequestModel request = RequestModel.topRequestBuilder(user.getID(), user.getSessionId())
                .setTop(mTopType.getRequestTag(getContext()))
                .build();
        mApiInterface.top(request).enqueue(mTopListener);
    }

    private void createList(List<ProfileModel2> item) {
        // A null list or a screen that is gone shows nothing; loading stops either way.
        if (item == null || !isAdded()) {
            stopLoading();
            return;
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Adapter
        PositionsAdapter adapter = new PositionsAdapter(item, mTopType, this);
        // The first row is a header holding the subtitle string.
        adapter.setHasHeader(true, getString(R.string.single_tops_subtitle), 0);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), linearLayoutManager.getOrientation());
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        mRecyclerView.setAdapter(adapter);

        stopLoading();
    }

    @Override
    public void onHeaderBackPressed(View view) {
        replaceTabContent(TopsFragment.newInstance());
    }

    @Override
    public void onClick(ProfileModel2 profile) {
        // Other ranking kinds have no case, so tapping their rows does nothing.
        switch (mTopType) {
            case TOP_READER:
                // isMe tells loadProfile whether the tapped entry is the logged-in user; the
                // comparison calls equals on the current user's id, which must not be null.
                boolean isMe = UserManager.getInstance().getUser().getID().equals(profile.getID());
                loadProfile(profile.getID(), isMe);
                break;
        }
    }
}
