/*
 * Checks the quiz rules in isolation. QuizResultManager is built from questions parsed out of JSON
 * to test the next-question order and the scoring. A QuestionFragment is shown alone in the
 * activity to test when its picked answers count as right.
 */
package com.mivevik.kidibot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivevik.kidibot.engine.QuizResultManager;
import com.mivevik.kidibot.fragments.QuestionFragment;
import com.mivevik.kidibot.models.QuestionsModel;

import org.junit.Test;

import java.util.List;

/** The rules a quiz rests on: which question comes next, the result, and when an answer is right. */
public class QuizRulesTest extends AppTestBase {

    /**
     * Two right answers and one wrong one, shared by every built question, so a right answer needs
     * both of the first two picked and not the third.
     */
    private static final String ANSWERS = "[{answer: 'Gerila', correct: true}, {answer: 'Flamanzila', correct: true},"
            + " {answer: 'Zmeul', correct: false}]";

    /**
     * Builds one question per argument with that many points. For example, quiz(5, 10) gives
     * "[{question: 'q', points: 5, answers: [...]},{...points: 10...}]", and the comma goes in
     * only once something follows "[". Gson parses the unquoted names and single quotes leniently.
     */
    private static QuizResultManager quiz(int... points) {
        StringBuilder json = new StringBuilder("[");
        for (int p : points) {
            json.append(json.length() > 1 ? "," : "").append("{question: 'q', points: ").append(p)
                    .append(", answers: ").append(ANSWERS).append('}');
        }
        List<QuestionsModel.Question> questions = new Gson().fromJson(json.append(']').toString(),
                new TypeToken<List<QuestionsModel.Question>>() { }.getType());
        return new QuizResultManager(questions, null);
    }

    @Test
    public void nextIsTheFollowingUnansweredQuestionWrappingAroundAndMinusOneWhenAllAreAnswered() {
        QuizResultManager quiz = quiz(5, 5, 10, 20);
        // With nothing answered, the next after 0 is 1, so the current position itself is not
        // returned.
        assertEquals(1, quiz.getNextPos(0));
        quiz.onQuestionAnswered(1, true);
        assertEquals(2, quiz.getNextPos(0));
        quiz.onQuestionAnswered(2, false);
        quiz.onQuestionAnswered(3, true);
        // With 1, 2 and 3 answered, a search from 1 or from 3 wraps past the end to 0.
        assertEquals(0, quiz.getNextPos(1));
        assertEquals(0, quiz.getNextPos(3));
        quiz.onQuestionAnswered(0, false);
        assertEquals(-1, quiz.getNextPos(0));
        assertEquals(-1, quiz.getNextPos(3));
    }

    @Test
    public void resultCountsRightWrongAndUnansweredAndAddsThePointsOfTheRightOnes() {
        // Questions 0 and 3 are right, worth 5 + 20 = 25 points; question 2 stays unanswered.
        QuizResultManager quiz = quiz(5, 5, 10, 20);
        quiz.onQuestionAnswered(0, true);
        quiz.onQuestionAnswered(1, false);
        quiz.onQuestionAnswered(3, true);
        QuizResultManager.Result result = quiz.getResult();
        assertEquals("2 right, 1 wrong, 1 unanswered, 25 points", result.getRightQuestion() + " right, "
                + result.getWrongQuestions() + " wrong, " + result.getUnAnswered() + " unanswered, "
                + result.getPoints() + " points");
    }

    @Test
    public void anAnswerIsRightOnlyWithExactlyTheRightChoicesPicked() {
        startApp();
        QuestionFragment question = QuestionFragment.newInstance(new Gson().fromJson(
                "{question: 'Care sunt prietenii lui Harap-Alb?', points: 10, answers: " + ANSWERS + "}",
                QuestionsModel.Question.class));
        activity.loadFragment(question, false, true);
        // Waits until the fragment is resumed and all three answer rows are laid out before
        // clicking them.
        waitFor(() -> question.isResumed()
                && ((RecyclerView) question.getView().findViewById(R.id.list)).getChildCount() == 3);
        RecyclerView answers = (RecyclerView) question.getView().findViewById(R.id.list);

        assertFalse("none", question.isCorrectAnswer());
        answers.getChildAt(0).performClick();
        assertFalse("one missing", question.isCorrectAnswer());
        answers.getChildAt(1).performClick();
        assertTrue("both right ones", question.isCorrectAnswer());
        // Clicks toggle: this click adds the wrong answer, and the next one takes it back.
        answers.getChildAt(2).performClick();
        assertFalse("one extra", question.isCorrectAnswer());
        answers.getChildAt(2).performClick();
        assertTrue("extra one taken back", question.isCorrectAnswer());
    }
}
