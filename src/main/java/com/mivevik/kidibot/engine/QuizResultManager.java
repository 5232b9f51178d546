/*
 * Tracks the answer to each question during a quiz and turns them into a Result. The constructor
 * wraps each question with its index. onQuestionAnswered records outcomes, getNextPos picks the
 * next unanswered question and wraps back to the start, and getResult counts right, wrong and
 * unanswered questions and sums the points of the right ones.
 */
package com.mivevik.kidibot.engine;

import com.mivevik.kidibot.models.LecturaModel;
import com.mivevik.kidibot.models.QuestionsModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuizResultManager {

    private LecturaModel.Model mQuiz;
    private List<QuestionResult> mQuestions = new ArrayList<>();

    public QuizResultManager(List<QuestionsModel.Question> questions, LecturaModel.Model quiz) {
        mQuiz = quiz;
        for (int i = 0; i < questions.size(); i++) {
            mQuestions.add(new QuestionResult(i, questions.get(i)));
        }
    }

    /**
     * Marks the question at pos as answered and stores whether it was right; answering it again
     * overwrites the earlier outcome. Returns true only when pos is the last index, even if
     * earlier questions are still unanswered. pos must lie between 0 and size minus 1, or List.get
     * throws.
     */
    public boolean onQuestionAnswered(int pos, boolean isRightAnswer) {
        QuestionResult quest = mQuestions.get(pos);
        quest.completed = true;
        quest.correct = isRightAnswer;
        return pos == mQuestions.size() - 1;
    }

    /**
     * Searches forward from currentPos for an unanswered question, then falls back to the first
     * unanswered one from the start. Example with four questions where only question 2 is done:
     * from 1 it returns 3, and from 3, the last, it returns 0.
     */
    public int getNextPos(int currentPos) {
        if (currentPos != mQuestions.size() - 1) {
            for (int i = currentPos + 1; i < mQuestions.size(); i++) {
                QuestionResult question = mQuestions.get(i);
                if (!question.completed) {
                    return question.questionPosition;
                }
            }
            return getFirstUnCompletQuestionPos();
        } else {
            return getFirstUnCompletQuestionPos();
        }
    }

    /**
     * Returns -1 when every question is answered, and also when the quiz has no questions.
     */
    public int getFirstUnCompletQuestionPos() {
        for (QuestionResult question : mQuestions) {
            if (!question.completed) {
                return question.questionPosition;
            }
        }
        return -1;
    }

    /**
     * Points are added only for answered questions marked right; wrong and unanswered questions
     * add nothing.
     */
    public Result getResult() {
        Result result = new Result(mQuiz);
        for (QuestionResult question : mQuestions) {
            if (!question.completed) {
                result.incrementUnanswerd();
            } else {
                if (question.correct) {
                    result.incrementRight();
                    result.addPoints(question.question.getPoints());
                } else {
                    result.incrementWrong();
                }
            }
        }
        return result;
    }

    public static class QuestionResult {
        int questionPosition = 0;
        boolean completed = false;
        boolean correct = false;
        QuestionsModel.Question question;

        public QuestionResult(int position, QuestionsModel.Question question) {
            this.questionPosition = position;
            this.question = question;
        }
    }

    public static class Result implements Serializable {
        private int wrongQuestions = 0;
        private int rightQuestion = 0;
        private int unAnswered = 0;
        private int points;
        private LecturaModel.Model mQuiz;

        public Result(LecturaModel.Model quiz) {
            this.mQuiz = quiz;
        }

        /**
         * The setters overwrite the counts built up by the increment methods.
         */
        public void setRightQuestion(int rightQuestion) {
            this.rightQuestion = rightQuestion;
        }

        public int getRightQuestion() {
            return rightQuestion;
        }

        public void setWrongQuestions(int wrongQuestions) {
            this.wrongQuestions = wrongQuestions;
        }

        public int getWrongQuestions() {
            return wrongQuestions;
        }

        public void incrementWrong() {
            wrongQuestions++;
        }

        public void incrementRight() {
            rightQuestion++;
        }

        public void incrementUnanswerd() {
            unAnswered++;
        }

        public int getUnAnswered() {
            return unAnswered;
        }

        public LecturaModel.Model getQuiz() {
            return mQuiz;
        }

        public void addPoints(int points) {
            this.points += points;
        }

        public int getPoints() {
            return points;
        }
    }
}
