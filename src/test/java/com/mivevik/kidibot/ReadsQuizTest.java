/*
 * Tests the reads tab and the quiz screens end to end against the test server. The reads list is
 * read back through rows(), which turns laid-out rows into a text such as ALL and returns null
 * until every item is laid out, so waitFor keeps polling. Quiz pages come from the pager's
 * QuestionPagerAdapter: page() and answer() find the shown question and its answer views, click()
 * runs the main looper after each tap, and mark() reads a progress dot's state. Results are
 * checked both on screen and through call() on get_feed and get_profile.
 */
package com.mivevik.kidibot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivevik.kidibot.adapters.QuestionPagerAdapter;
import com.mivevik.kidibot.fragments.LecturiFragment;
import com.mivevik.kidibot.fragments.QuizFinishFragment;
import com.mivevik.kidibot.fragments.QuizFragment;
import com.mivevik.kidibot.fragments.UserLandingFragment;
import com.mivevik.kidibot.views.CustomViewPager;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;



/** The reads tab and a quiz. ana has finished reads 1 and 2, not 3 "Harap-Alb" or 4. */
public class ReadsQuizTest extends AppTestBase {

    /** The rows, a finished read marked with "*". */
    private static final String ALL = "Capra cu trei iezi *\nAmintiri din copilarie *\nHarap-Alb\nPunguta cu doi bani\n";

    @Test
    public void readsTabFiltersOnTheServerAndOffersStartOnlyToChildren() throws Exception {
        startLoggedIn("ana", "parola1");
        View tab = readsTab().getView();
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.list);
        EditText search = (EditText) tab.findViewById(R.id.search);
        waitForRequests();
        waitFor(() -> ALL.equals(rows(list)));

        // The time before typing is noted so the next asserts can require at least 800 ms before
        // the filtered rows appear.
        long typed = SystemClock.uptimeMillis();
        // "AP" keeps only the titles containing "ap" in any case, "Capra" and "Harap-Alb"; the
        // other two titles lack it.
        search.setText("AP");
        waitFor(() -> "Capra cu trei iezi *\nHarap-Alb\n".equals(rows(list)));
        assertTrue("asked after the pause", SystemClock.uptimeMillis() - typed >= 800);
        // For this login, the unfinished read shows a start button.
        assertEquals(View.VISIBLE, row(list, "Harap-Alb").findViewById(R.id.start).getVisibility());

        // Every title contains an "a", so "A" brings back the full list.
        search.setText("A");
        waitFor(() -> ALL.equals(rows(list)));
        // After the initial load and two searches the list still has one item decoration, so a
        // reload must not add another divider.
        assertEquals("one divider after three loads", 1, decorations(list));
        search.setText("zzz");
        // No match empties the adapter and shows the no_item view instead.
        waitFor(() -> tab.findViewById(R.id.no_item).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());

        // This login sees the same reads with no finished marks and every start button GONE.
        restartLoggedIn("prof_ion", "parola3");
        RecyclerView teacherList = (RecyclerView) readsTab().getView().findViewById(R.id.list);
        waitFor(() -> ALL.replace(" *", "").equals(rows(teacherList)));
        for (int i = 0; i < teacherList.getChildCount(); i++) {
            assertEquals(View.GONE, teacherList.getChildAt(i).findViewById(R.id.start).getVisibility());
        }

        // With get_reads failing, the test waits past 800 ms so the delayed search has gone out,
        // then expects a hidden loading overlay and the previous rows kept.
        server.fail("get_reads", 500);
        long failing = SystemClock.uptimeMillis();
        ((EditText) readsTab().getView().findViewById(R.id.search)).setText("Ha");
        waitFor(() -> SystemClock.uptimeMillis() - failing > 800);
        waitForRequests();
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertEquals(ALL.replace(" *", ""), rows(teacherList));
    }

    @Test
    public void aQuizClosedWhileLoadingOrLeftWithTheBackKeyReturnsToTheReads() throws Exception {
        startLoggedIn("ana", "parola1");
        RecyclerView reads = (RecyclerView) readsTab().getView().findViewById(R.id.list);
        waitFor(() -> ALL.equals(rows(reads)));
        // server.hold keeps the quiz request pending, so back is pressed while the quiz is still
        // loading; the response released afterwards must leave the landing screen shown and the
        // overlay hidden.
        server.hold();
        row(reads, "Harap-Alb").findViewById(R.id.start).performClick();
        waitForFragment(QuizFragment.class);
        activity.onBackPressed();
        server.release();
        waitForRequests();
        waitForFragment(UserLandingFragment.class);
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());

        row(reads, "Harap-Alb").findViewById(R.id.start).performClick();
        View quiz = waitForFragment(QuizFragment.class).getView();
        CustomViewPager pager = (CustomViewPager) quiz.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null && answer(pager, "Spanul") != null);
        // Two skips move from question 0 past question 1 to question 2 without answering.
        click(quiz.findViewById(R.id.jump_next));
        click(quiz.findViewById(R.id.jump_next));
        waitFor(() -> answer(pager, "Gerila") != null);
        click(answer(pager, "Gerila"));
        // The first click checks the answer and the second finishes the quiz.
        click(quiz.findViewById(R.id.done));
        click(quiz.findViewById(R.id.done));
        waitForFragment(QuizFinishFragment.class);

        // Back is sent as a raw down/up key pair rather than through onBackPressed; the finish
        // screen must return to the landing screen without closing the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitForRequests();
        assertFalse(activity.isFinishing());
        waitForFragment(UserLandingFragment.class);
    }

    @Test
    public void quizMarksEachAnswerAndTheServerKeepsTheResult() {
        startLoggedIn("ana", "parola1");
        RecyclerView reads = (RecyclerView) readsTab().getView().findViewById(R.id.list);
        waitFor(() -> ALL.equals(rows(reads)));
        row(reads, "Harap-Alb").findViewById(R.id.start).performClick();

        View quiz = waitForFragment(QuizFragment.class).getView();
        CustomViewPager pager = (CustomViewPager) quiz.findViewById(R.id.pager);
        TextView done = (TextView) quiz.findViewById(R.id.done);
        ViewGroup dots = (ViewGroup) quiz.findViewById(R.id.dots_layout);
        waitFor(() -> pager.getAdapter() != null && answer(pager, "Spanul") != null);
        // The first of three questions shows, with done disabled until an answer is picked.
        assertEquals("Cine l-a pacalit pe fiul craiului sa intre in fantana?", text(page(pager), R.id.question));
        assertEquals(3, dots.getChildCount());
        assertFalse(done.isEnabled());

        click(answer(pager, "Spanul"));
        assertTrue(done.isEnabled());
        // Done first checks the answer, colours its dot and changes to the continue label; the
        // second click moves to the next page.
        click(done);
        assertEquals("right", mark(dots.getChildAt(0)));
        assertEquals(activity.getString(R.string.quiz_continue), done.getText().toString());
        click(done);
        assertEquals(1, pager.getCurrentItem());
        assertFalse(done.isEnabled());

        // jump_next leaves question 1 unanswered, so its dot stays open.
        click(quiz.findViewById(R.id.jump_next));
        assertEquals(2, pager.getCurrentItem());
        waitFor(() -> answer(pager, "Gerila") != null);
        click(answer(pager, "Gerila")); // Flamanzila is right too
        click(done);
        // Gerila alone misses the other right answer, so question 2 is marked wrong.
        assertEquals("wrong", mark(dots.getChildAt(2)));
        assertEquals("open", mark(dots.getChildAt(1)));
        // The label becomes quiz_finish even though question 1 is still unanswered.
        assertEquals(activity.getString(R.string.quiz_finish), done.getText().toString());
        click(done);

        View finish = waitForFragment(QuizFinishFragment.class).getView();
        // One right, one wrong and one skipped; the 5 points come from the only right answer, the
        // first question.
        assertEquals("1 1 1 5", text(finish, R.id.correct_counter) + " " + text(finish, R.id.wrong_counter)
                + " " + text(finish, R.id.empty_counter) + " " + text(finish, R.id.points));
        // The server keeps the result: the newest feed entry names the user, the read and its
        // points, and the read is the last of the profile's books.
        waitFor(() -> "ana Harap-Alb 5".equals(newestFeedEntry()));
        JsonArray books = call("get_profile").getAsJsonObject().getAsJsonArray("carti");
        assertEquals("Harap-Alb", books.get(books.size() - 1).getAsJsonObject().get("post_title").getAsString());

        // Closing returns to the landing screen, whose feed shows the new entry first.
        finish.findViewById(R.id.close).performClick();
        UserLandingFragment landing = waitForFragment(UserLandingFragment.class);
        RecyclerView feed = (RecyclerView) landing.getChildFragmentManager()
                .findFragmentById(R.id.feed_tab).getView().findViewById(R.id.list);
        waitFor(() -> feed.getChildCount() > 0 && "Harap-Alb".equals(text(feed.getChildAt(0), R.id.book_title)));
    }

    private String newestFeedEntry() {
        // Joins user_login, post_title and quiz_points of the first get_feed result, giving a
        // string such as "ana Harap-Alb 5".
        JsonObject entry = call("get_feed").getAsJsonObject().getAsJsonArray("results").get(0).getAsJsonObject();
        return entry.get("user_login").getAsString() + " " + entry.get("post_title").getAsString() + " "
                + entry.get("quiz_points").getAsInt();
    }

    private LecturiFragment readsTab() {
        // The reads tab is the landing screen's child fragment in the R.id.lecturi_tab container.
        UserLandingFragment landing = waitForFragment(UserLandingFragment.class);
        return (LecturiFragment) landing.getChildFragmentManager().findFragmentById(R.id.lecturi_tab);
    }

    /** The titles of the rows, " *" after a finished read, once the list has laid out all of its items. */
    private static String rows(RecyclerView list) {
        // A partial layout returns null, which never equals an expected string, so callers keep
        // waiting.
        if (list.getAdapter() == null || list.getChildCount() != list.getAdapter().getItemCount()) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.append(text(row, R.id.title)).append(row.findViewById(R.id.done).getVisibility() == View.VISIBLE ? " *\n" : "\n");
        }
        return out.toString();
    }


    private static int decorations(RecyclerView list) throws Exception {
        // Reads RecyclerView's private mItemDecorations list by reflection, because the divider
        // assertion needs the count of added decorations.
        Field decorations = RecyclerView.class.getDeclaredField("mItemDecorations");
        decorations.setAccessible(true);
        return ((List<?>) decorations.get(list)).size();
    }

    private static View row(RecyclerView list, String title) {
        // Finds a laid-out row by exact title; a missing one fails the test with the title in the
        // message.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(text(list.getChildAt(i), R.id.title))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("No row " + title);
    }

    /** The view of the question the pager shows. */
    private static View page(CustomViewPager pager) {
        // Goes through the adapter's registered fragment for the current item; answer() allows for
        // its view still being null.
        return ((QuestionPagerAdapter) pager.getAdapter()).getRegisteredFragment(pager.getCurrentItem()).getView();
    }

    /** The answer's check box on the shown question, once laid out. */
    private static View answer(CustomViewPager pager, String answer) {
        View page = page(pager);
        RecyclerView answers = page == null ? null : (RecyclerView) page.findViewById(R.id.list);
        for (int i = 0; answers != null && i < answers.getChildCount(); i++) {
            // Each answer row is itself a TextView whose text is the answer.
            if (answer.equals(((TextView) answers.getChildAt(i)).getText().toString())) {
                return answers.getChildAt(i);
            }
        }
        return null;
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper after the tap runs posted work, so the next assertion sees its
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A checked dot is disabled, and selected when right. */
    private static String mark(View dot) {
        // Enabled means not yet checked; a disabled dot is right if selected and wrong otherwise.
        return dot.isEnabled() ? "open" : dot.isSelected() ? "right" : "wrong";
    }
}
