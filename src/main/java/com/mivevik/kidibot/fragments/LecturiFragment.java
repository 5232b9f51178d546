/*
 * Lists the reads available to the stored user and filters them from a search field. loadData
 * sends the user's id, session and query through mApiInterface.lecturi, and the callback built in
 * initListeners hands the results to createList. createList swaps in a fresh adapter and toggles
 * the empty view. Keystrokes are debounced through mHandler: text at or above
 * Config.SEARCH_THRESHOLD keeps one delayed search pending, while shorter text reloads the
 * unfiltered list at once. A ReadsListChangeEvent repeats the last query, and a row's start opens
 * a QuizFragment.
 */
package com.mivevik.kidibot.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.adapters.LecturiAdapter;
import com.mivevik.kidibot.config.Config;
import com.mivevik.kidibot.engine.UserManager;
import com.mivevik.kidibot.events.ProfileChangeEvent;
import com.mivevik.kidibot.events.ReadsListChangeEvent;
import com.mivevik.kidibot.interfaces.SimpleCallback;
import com.mivevik.kidibot.models.LecturaModel;
import com.mivevik.kidibot.models.RequestModel;
import com.mivevik.kidibot.models.UserModel;
import com.mivevik.kidibot.models.UserRole;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class LecturiFragment extends BaseTabFragment implements LecturiAdapter.OnStartClick, TextWatcher{

    public static final String TAG = LecturiFragment.class.getSimpleName();
    @BindView(R.id.no_item)
    View mNoItems;
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.search)
    EditText mSearchView;
    /**
     * mRunnable is the one search waiting on this handler. The next keystroke or onDestroyView
     * cancels it, and it clears itself once it runs.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable;

    private SimpleCallback<LecturaModel> mDataListener;
    /**
     * Set when a delayed search shows the loading indicator and never reset, so from then on every
     * list arrival calls stopLoading.
     */
    private boolean mStartLoadingCalled = false;
    /**
     * The query of the latest request, kept so onListChange reloads with the same filter rather
     * than the field's current text.
     */
    private String mSearchQuery = "";

    public static LecturiFragment newInstance() {
        LecturiFragment fragment = new LecturiFragment();
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    protected void initListeners() {
        mDataListener = new SimpleCallback<LecturaModel>(getContext()) {
            @Override
            public void onResponse(Call<LecturaModel> call, Response<LecturaModel> response) {
                LecturaModel result = response.body();
                // The list sits under getResponse() as a BaseResultModel, and its results are
                // handed to createList; an HTTP error has no body and a refusal no list.
                createList(result == null || result.getResponse() == null ? null : result.getResponse().getResults());
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lecturi, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSearchView.addTextChangedListener(this);
        hideBack();
        // Runs on every view creation, so returning to this screen fetches the unfiltered list
        // again.
        loadData("");
    }

    @Override
    public void onDestroyView() {
        // A search still waiting for the pause in typing is dropped with the view it would fill.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroyView();
    }

    @Override
    public String headerText() {
        return getString(R.string.lecturi_title);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.id.lecturi_fragment;
    }

    /**
     * The query is stored before the request goes out, so a list-change event arriving before the
     * reply still repeats it. Expects UserManager to hold a user; a null user throws here.
     * Retrofit's enqueue returns at once and delivers the reply to mDataListener later.
     */
    public void loadData(String searchQuery) {
        this.mSearchQuery = searchQuery;
        UserModel user = UserManager.getInstance().getUser();
        RequestModel request = RequestModel.lecturRequestBuidel(user.getID(), user.getSessionId())
                .filterBy(searchQuery)
                .build();
        mApiInterface.lecturi(request).enqueue(mDataListener);
    }

    /**
     * The loading indicator is stopped before the null check, so a failed reply does not leave it
     * spinning. Each non-null list gets a new layout manager and adapter rather than updating the
     * old ones, and an empty list shows mNoItems over an empty adapter.
     */
    public void createList(List<LecturaModel.Model> lecturi) {
        if (mStartLoadingCalled) {
            stopLoading();
        }
        // A null list or a screen that is gone leaves the screen as it was.
        if (lecturi != null && isAdded()) {
            if (lecturi.isEmpty()) {
                mNoItems.setVisibility(View.VISIBLE);
            } else {
                mNoItems.setVisibility(View.GONE);
            }
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(manager);
            // The flag is whether the stored user's capability matches the child role, read again
            // at each build.
            LecturiAdapter adapter = new LecturiAdapter(lecturi, this, UserRole.CHILD.isRole(UserManager.getInstance().getUser().getCapability()));
            // The divider is added with the first list only; later loads keep it.
            if (mRecyclerView.getAdapter() == null) {
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), manager.getOrientation());
                mRecyclerView.addItemDecoration(dividerItemDecoration);
            }
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onStartClick(LecturaModel.Model model) {
        loadFragment(QuizFragment.newInstance(model), true, true);
    }

    @Subscribe
    public void onListChange(ReadsListChangeEvent event) {
        loadData(mSearchQuery);
    }

    @Override
    public void onProfileChange(ProfileChangeEvent event) {
        super.onProfileChange(event);
        // The rows mark the reads the stored profile has done.
        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Each change first cancels any pending search, so quick typing leaves only the last text to
     * be searched after the delay. For example, with the threshold met, three letters typed in
     * quick succession schedule three runnables; the first two are removed and only the third
     * calls loadData. Text shorter than the threshold, including a cleared field, reloads the
     * unfiltered list at once with no loading indicator.
     */
    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        try {
            if (mRunnable != null) {
                mHandler.removeCallbacks(mRunnable);
                mRunnable = null;
            }
            if (s.length() >= Config.SEARCH_THRESHOLD) {
                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mRunnable = null;
                        // The screen may have gone during the 800 ms wait.
                        if(isAdded()){
                            startLoading();
                            mStartLoadingCalled = true;
                            loadData(s.toString());
                        }
                    }
                };

                mHandler.postDelayed(mRunnable, Config.SEARCH_DELAY);
            } else {
                loadData("");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
