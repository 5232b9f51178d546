/*
 * Shows the outcome of a finished quiz from a serialized result: the points and the counts of
 * right, wrong and unanswered questions, with the quiz title as the header. On first creation it
 * saves the points for the read through mApiInterface.saveQuiz and ignores the reply. The close
 * button, the header back button and the back key all go through onBack. onBack closes the screen,
 * presses back on the activity and posts a QuizFinishedEvent.
 */
package com.mivevik.kidibot.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.engine.QuizResultManager;
import com.mivevik.kidibot.engine.UserManager;
import com.mivevik.kidibot.events.QuizFinishedEvent;
import com.mivevik.kidibot.interfaces.SimpleCallback;
import com.mivevik.kidibot.models.BaseResponseModel;
import com.mivevik.kidibot.models.LecturaModel;
import com.mivevik.kidibot.models.UserModel;
import com.mivevik.kidibot.models.requests.SaveQuizRequest;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class QuizFinishFragment extends HeaderFragment {

    public static final String TAG = QuizFinishFragment.class.getSimpleName();
    private static final String ARG_RESULT = "result";
    private QuizResultManager.Result mResult;
    /**
     * Its onResponse is empty, so nothing on screen depends on whether the save succeeded.
     */
    private SimpleCallback<BaseResponseModel<LecturaModel.Model>> mApiListener;
    @BindView(R.id.correct_counter)
    TextView mCorrectAnswersCounter;
    @BindView(R.id.wrong_counter)
    TextView mWrongAnswersCounter;
    @BindView(R.id.empty_counter)
    TextView mEmptyAnswersCounter;
    @BindView(R.id.points)
    TextView mPoints;

    public static QuizFinishFragment newInstance(QuizResultManager.Result result) {
        QuizFinishFragment fragment = new QuizFinishFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_RESULT, result);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    protected void initListeners() {
        mApiListener = new SimpleCallback<BaseResponseModel<LecturaModel.Model>>(getContext()) {
            @Override
            public void onResponse(Call<BaseResponseModel<LecturaModel.Model>> call, Response<BaseResponseModel<LecturaModel.Model>> response) {
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mResult = (QuizResultManager.Result) getArguments().getSerializable(ARG_RESULT);
        }
        // Sent once per finished quiz: a recreated view or a restored screen does not send it again.
        if (savedInstanceState == null) {
            sendResult();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quiz_finish, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showClose();
        initUI();
    }

    /**
     * Needs mResult and a stored user. enqueue also needs mApiListener, so initListeners must have
     * run before onCreate gets here.
     */
    public void sendResult() {
        UserModel user = UserManager.getInstance().getUser();
        SaveQuizRequest request = new SaveQuizRequest(user.getID(), user.getSessionId());
        request.setReadId(mResult.getQuiz().getId());
        request.setPoints(mResult.getPoints());

        mApiInterface.saveQuiz(request).enqueue(mApiListener);
    }

    public void initUI() {
        // Adding "" turns each number into text, so setText shows it instead of treating it as a
        // string resource id.
        mPoints.setText(mResult.getPoints() + "");
        mCorrectAnswersCounter.setText(mResult.getRightQuestion() + "");
        mWrongAnswersCounter.setText(mResult.getWrongQuestions() + "");
        mEmptyAnswersCounter.setText(mResult.getUnAnswered() + "");
        // The root view takes focus so that its key events, including the back key, reach this
        // fragment's onKey.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(this);
    }

    @Override
    public String headerText() {
        return mResult.getQuiz().getTitle();
    }

    /**
     * v is null when called from allowBackPressed. The event is posted only after the activity's
     * back press.
     */
    @OnClick(R.id.close)
    public void onBack(View v) {
        closeFragment();
        getActivity().onBackPressed();
        EventBus.getDefault().post(new QuizFinishedEvent());
    }

    @Override
    public void onHeaderBackPressed(View view) {
        onBack(view);
    }

    /**
     * While attached, it handles back itself through onBack and returns false; it returns true
     * only once detached.
     */
    @Override
    public boolean allowBackPressed() {
        if (!isDetached()) {
            onBack(null);
            return false;
        }
        return true;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The back key is handled once, when it is released, and consumed only when
        // allowBackPressed has already handled it.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !allowBackPressed();
    }
}
