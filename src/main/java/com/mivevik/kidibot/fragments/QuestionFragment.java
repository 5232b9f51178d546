/*
 * Shows one quiz question. newInstance stores the Question, serialized, in the arguments; onCreate
 * reads it back and builds the AnswersAdapter once; onCreateView binds the views, sets the
 * question text and attaches that adapter. The adapter reports each selection change to
 * onSelectionChange, which posts an AnswerSelectedEvent on the default EventBus. isCorrectAnswer
 * compares the adapter's selection with each answer's correct flag.
 */
package com.mivevik.kidibot.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.adapters.AnswersAdapter;
import com.mivevik.kidibot.events.AnswerSelectedEvent;
import com.mivevik.kidibot.models.QuestionsModel;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * One quiz question with its answers; every change of the selection posts AnswerSelectedEvent.
 */
public class QuestionFragment extends BaseFragment implements AnswersAdapter.OnSelectionChange {

    private static final String ARG_QUESTION = "question";

    @BindView(R.id.question)
    TextView mQuestionText;
    @BindView(R.id.list)
    RecyclerView mAnswersList;

    private QuestionsModel.Question mQuestion;
    private AnswersAdapter mAdapter;

    public static QuestionFragment newInstance(QuestionsModel.Question question) {
        QuestionFragment fragment = new QuestionFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_QUESTION, question);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return null;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made without newInstance has no arguments, and this line then throws
        // NullPointerException.
        mQuestion = (QuestionsModel.Question) getArguments().getSerializable(ARG_QUESTION);
        // The adapter belongs to the fragment, not the view, so when onCreateView runs again for
        // the same instance, the same adapter is reattached with whatever selection it holds.
        mAdapter = new AnswersAdapter(mQuestion.getAnswers(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        // bind has to come before the bound fields mQuestionText and mAnswersList are used below,
        // or they are still null.
        bind(view);
        mQuestionText.setText(mQuestion.getQuestion());
        mAnswersList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAnswersList.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onSelectionChange(int selectedCount) {
        // The event always carries true plus the current count, so a subscriber can tell, for
        // example, 0 selected answers after the last one is cleared from 2.
        EventBus.getDefault().post(new AnswerSelectedEvent(true, selectedCount));
    }

    /** True when exactly the right answers are selected. */
    public boolean isCorrectAnswer() {
        // Each answer must match: correct ones selected, wrong ones not. With A correct and B
        // wrong, selecting both fails at B, and selecting only A passes. An empty answer list
        // returns true.
        List<QuestionsModel.Answer> answers = mQuestion.getAnswers();
        for (int i = 0; i < answers.size(); i++) {
            if (answers.get(i).isCorrect() != mAdapter.isSelected(i)) {
                return false;
            }
        }
        return true;
    }
}
