/*
 * Runs the quiz for one reading. onViewCreated calls loadData, which requests the reading's
 * questions; mListener then builds one progress dot per question, a non-swipeable pager of
 * question pages and a QuizResultManager, and records a started quiz with zero points. The done
 * button alternates between check and continue through its tag. Check grades the shown question,
 * marks its dot and switches to continue. Continue jumps to the position the result manager picks,
 * or opens the finish screen after the last question. AnswerSelectedEvent from the event bus
 * enables the button once something is selected.
 */
package com.mivevik.kidibot.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.adapters.QuestionPagerAdapter;
import com.mivevik.kidibot.engine.QuizResultManager;
import com.mivevik.kidibot.engine.UserManager;
import com.mivevik.kidibot.events.AnswerSelectedEvent;
import com.mivevik.kidibot.events.ReadsListChangeEvent;
import com.mivevik.kidibot.interfaces.SimpleCallback;
import com.mivevik.kidibot.models.BaseResponseModel;
import com.mivevik.kidibot.models.LecturaModel;
import com.mivevik.kidibot.models.QuestionsModel;
import com.mivevik.kidibot.models.UserModel;
import com.mivevik.kidibot.models.requests.QuizRequest;
import com.mivevik.kidibot.models.requests.SaveQuizRequest;
import com.mivevik.kidibot.views.CustomViewPager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class QuizFragment extends HeaderFragment {
    private static final String TAG = QuizFragment.class.getSimpleName();

    /**
     * Arguments key under which newInstance stores the reading and onCreate reads it back.
     */
    private static final String ARG_LECTURA = "ARG_LECTURA";

    private LecturaModel.Model mLectura;
    private SimpleCallback<QuestionsModel> mListener;
    private SimpleCallback<BaseResponseModel<LecturaModel.Model>> mSaveQuizListener;
    @BindView(R.id.pager)
    CustomViewPager mPager;
    @BindView(R.id.dots_layout)
    LinearLayout mDotsLayout;
    @BindView(R.id.done)
    Button mDone;
    @BindView(R.id.jump_next)
    TextView mNext;

    private QuestionPagerAdapter mAdapter;
    /**
     * Index of the shown page, which is also the index of its dot in mDotsLayout and the position
     * reported to the result manager.
     */
    private int mCurrentQuestion = 0;
    private QuizResultManager mQuizResultManager;

    Handler mHandler = new Handler();

    /**
     * The reading travels in the arguments bundle, so it must be Serializable and is available
     * again in onCreate.
     */
    public static QuizFragment newInstance(LecturaModel.Model lectura) {
        QuizFragment fragment = new QuizFragment();
        Bundle extra = new Bundle();
        extra.putSerializable(ARG_LECTURA, lectura);
        fragment.setArguments(extra);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    protected void initListeners() {
        mListener = new SimpleCallback<QuestionsModel>(getContext()) {
            @Override
            public void onResponse(Call<QuestionsModel> call, Response<QuestionsModel> response) {
                // A response with no body or no question list leaves the quiz empty, and a quiz
                // closed meanwhile shows nothing; either way loading stops.
                if (isAdded() && response.body() != null && response.body().getResponse() != null) {
                    QuestionsModel body = response.body();
                    // Dots are created before the pager gets its adapter, because onPageSelected
                    // indexes into mDotsLayout through setCurrentQuestion.
                    createDots(body.getResponse().size());
                    createQuestionsView(body.getResponse());
                    // checkAnswer and onContinue depend on this manager, so it only exists once
                    // the questions have arrived.
                    mQuizResultManager = new QuizResultManager(body.getResponse(), mLectura);
                    // The start record is sent only after the questions load successfully.
                    sentStartQuizRequest();
                } else {
                    stopLoading();
                }
            }
        };

        mSaveQuizListener = new SimpleCallback<BaseResponseModel<LecturaModel.Model>>(getContext()) {
            @Override
            public void onResponse(Call<BaseResponseModel<LecturaModel.Model>> call, Response<BaseResponseModel<LecturaModel.Model>> response) {
                // The response content is ignored; any response posts the event so subscribers
                // learn that the reads list changed.
                EventBus.getDefault().post(new ReadsListChangeEvent());
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments mLectura stays null, and loadData and sentStartQuizRequest then
            // send nothing.
            mLectura = (LecturaModel.Model) getArguments().getSerializable(ARG_LECTURA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quiz, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
        // Paging is turned off on the custom pager, so question changes go through jumpTo from the
        // buttons.
        mPager.setPagingEnabled(false);
        showClose();
    }

    @Override
    public void onStop() {
        super.onStop();
        mHandler.removeCallbacks(null);
    }

    @Override
    public String headerText() {
        // The header shows the reading's title.
        return mLectura.getTitle();
    }

    /**
     * Loads data for questions.
     */
    public void loadData() {
        if (mLectura != null) {
            startLoading();
            UserModel user = UserManager.getInstance().getUser();
            // The request is built from the current user's ID and session id plus the reading id.
            QuizRequest requestModel = new QuizRequest(user.getID(), user.getSessionId());
            requestModel.setReadId(mLectura.getId());
            mApiInterface.questions(requestModel).enqueue(mListener);
        }
    }

    /**
     * Sends request to save that we started this quiz
     */
    public void sentStartQuizRequest() {
        if (mLectura != null) {
            UserModel user = UserManager.getInstance().getUser();
            SaveQuizRequest request = new SaveQuizRequest(user.getID(), user.getSessionId());
            request.setReadId(mLectura.getId());
            // Zero points marks the quiz as started.
            request.setPoints(0);
            mApiInterface.saveQuiz(request).enqueue(mSaveQuizListener);
        }
    }

    /**
     * Sets adapter to pager to show question.
     */
    public void createQuestionsView(List<QuestionsModel.Question> items) {
        if (items != null) {
            mAdapter = new QuestionPagerAdapter(getFragmentManager(), items);
            mPager.setAdapter(mAdapter);
            // Each page change moves the highlighted dot, disables done until a new answer is
            // selected, and resets the button to its check state.
            mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    setCurrentQuestion(position);
                    setDoneEnabled(false);
                    setNextText(false);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        stopLoading();
    }

    /**
     * Jumps to next question
     */
    @OnClick(R.id.jump_next)
    public void onNextClick(View v) {
        // Skips ahead without grading. On the last question ViewPager clamps the index to the last
        // page, so the page does not change and onPageSelected does not fire.
        jumpTo(mCurrentQuestion + 1);
    }

    /**
     * Jumps to question with position.
     *
     * @param questionPos
     */
    public void jumpTo(int questionPos) {
        mHandler.removeCallbacks(null);
        mPager.setCurrentItem(questionPos);
    }

    /**
     * When user presses done button
     */
    @OnClick(R.id.done)
    public void onDoneClick(View v) {
        // A null tag means setNextText has not run yet, which is treated as check. Enum constants
        // are compared by identity.
        if (v.getTag() == null || v.getTag() == DoneAction.CHECK) {
            checkAnswer();
        } else if (v.getTag() == DoneAction.CONTINUE) {
            onContinue();
        }
    }

    /**
     * Loads next question or finishes quiz
     */
    public void onContinue() {
        if (isLastQuestion()) {
            onQuizComplete(mQuizResultManager.getResult());
        } else {
            // The next position comes from the result manager and is not necessarily
            // mCurrentQuestion + 1.
            jumpTo(mQuizResultManager.getNextPos(mCurrentQuestion));
        }
    }

    /**
     * Checks if selected option is correct
     */
    private void checkAnswer() {
        // The current page's QuestionFragment is fetched from the adapter's registry to ask
        // whether its selected answer is right.
        QuestionFragment fragment = (QuestionFragment) mAdapter.getRegisteredFragment(mPager.getCurrentItem());
        boolean correct = fragment.isCorrectAnswer();
        setAswerResult(correct);
        setNextText(true);
        // The result is stored under mCurrentQuestion, which matches the pager item because
        // onPageSelected keeps the two in step.
        mQuizResultManager.onQuestionAnswered(mCurrentQuestion, correct);
    }

    /**
     * Creates dots views
     *
     * @param count
     */
    private void createDots(int count) {
        for (int i = 0; i < count; i++) {
            ImageView dot = (ImageView) getActivity().getLayoutInflater().inflate(R.layout.quiz_dot, mDotsLayout, false);
            // mCurrentQuestion is still 0 here, so only the first dot starts selected.
            dot.setSelected(mCurrentQuestion == i);
            mDotsLayout.addView(dot);
        }
    }

    /**
     * Sets current question
     *
     * @param pos
     */
    public void setCurrentQuestion(int pos) {
        // Answered dots are disabled, and their selected state records correct or wrong, so it is
        // cleared only on an unanswered dot. Example: a wrong answer on question 0 leaves dot 0
        // unselected and disabled, and moving to question 1 selects dot 1 without touching dot 0.
        if (mDotsLayout.getChildAt(mCurrentQuestion).isEnabled()) {
            mDotsLayout.getChildAt(mCurrentQuestion).setSelected(false);
        }
        mDotsLayout.getChildAt(pos).setSelected(true);
        mCurrentQuestion = pos;
    }

    /**
     * Sets result for current position
     *
     * @param correct
     */
    public void setAswerResult(boolean correct) {
        View dot = mDotsLayout.getChildAt(mCurrentQuestion);
        // The selected state is reused as the correct mark, and disabling the dot flags it as
        // answered for setCurrentQuestion.
        dot.setSelected(correct);
        dot.setEnabled(false);
    }

    /**
     * Callbacl when answer is selected and there is atleast one selected
     *
     * @param event
     */
    @Subscribe
    public void onAnswerSelected(AnswerSelectedEvent event) {
        // A count of 0 disables the button again, so check cannot run without a selection.
        setDoneEnabled(event.getSelectedAnswersCount() > 0);
    }

    /**
     * Enables or disables done button
     *
     * @param enabled
     */
    public void setDoneEnabled(boolean enabled) {
        mDone.setEnabled(enabled);
    }

    /**
     * Set text for button
     *
     * @param isCloseAnswer
     */
    public void setNextText(boolean isCloseAnswer) {
        // Answered on the last question gives finish, unanswered gives check, and answered
        // elsewhere gives continue. The tag set below chooses what onDoneClick does on the next
        // press.
        if (isLastQuestion() && isCloseAnswer) {
            mDone.setText(getString(R.string.quiz_finish));
        } else {
            if (!isCloseAnswer) {
                mDone.setText(getString(R.string.quiz_btn_check));
            } else {
                mDone.setText(getString(R.string.quiz_continue));
            }
        }
        mDone.setTag(isCloseAnswer ? DoneAction.CONTINUE : DoneAction.CHECK);
    }

    public boolean isLastQuestion() {
        // mAdapter is assigned only after the questions load, so this must not run before that.
        return mCurrentQuestion == mAdapter.getCount() - 1;
    }

    /**
     * Loads results fragment
     *
     * @param result
     */
    public void onQuizComplete(QuizResultManager.Result result) {
        loadFragment(QuizFinishFragment.newInstance(result), false, true);
    }

    /**
     * The two meanings of the done button, stored in its tag by setNextText.
     */
    private static enum DoneAction {
        CHECK, CONTINUE
    }
}
