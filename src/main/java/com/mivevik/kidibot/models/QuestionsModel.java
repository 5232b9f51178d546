/*
 * Questions response: the payload is a list of Question. Each Question holds its text, its answers
 * and its points. Each Answer carries its text and a correct flag, which
 * QuestionFragment.isCorrectAnswer compares with the user's selection.
 */
package com.mivevik.kidibot.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Questions response whose payload is the list of a read's questions.
 */
public class QuestionsModel extends BaseResponseModel<List<QuestionsModel.Question>> {

    /**
     * Serializable so QuestionFragment can pass it in its arguments Bundle; Answer must be
     * Serializable too, since it sits in the answers list.
     */
    public static class Question implements Serializable {
        @SerializedName("question")
        @Expose
        private String question;
        @SerializedName("answers")
        @Expose
        private List<Answer> answers;
        /**
         * A missing points key leaves 0.
         */
        @SerializedName("points")
        @Expose
        private int points;

        public String getQuestion() {
            return question;
        }

        public List<Answer> getAnswers() {
            return answers;
        }

        public int getPoints() {
            return points;
        }
    }

    public static class Answer implements Serializable {
        @SerializedName("answer")
        @Expose
        private String answer;
        /**
         * A missing correct key leaves false, so such an answer counts as one that must stay
         * unselected for the question to be right.
         */
        @SerializedName("correct")
        @Expose
        private boolean correct;

        public String getAnswer() {
            return answer;
        }

        public boolean isCorrect() {
            return correct;
        }
    }
}
