/*
 * These tests cover the rankings screen. Each of the four buttons on the tops tab opens one
 * ranking whose rows are checked in order, and only reader rows open a profile. A ranking whose
 * answer comes after the app closed, or comes back as an error, must leave no loading view behind.
 * open taps a button, waits for the header and every row, and compares the rows as text. back
 * returns to the tops menu. call sends raw JSON to the server outside the app, so points can
 * change between two openings of a ranking.
 */
package com.mivevik.kidibot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivevik.kidibot.engine.UserManager;
import com.mivevik.kidibot.fragments.ProfileFragment;
import com.mivevik.kidibot.fragments.SingleTopFragment;
import com.mivevik.kidibot.fragments.TopsFragment;
import com.mivevik.kidibot.fragments.UserLandingFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The four rankings. A tall screen, so that every row is laid out. */
@Config(qualifiers = "h2000dp")
public class TopsTest extends AppTestBase {

    @Test
    public void eachRankingListsItsRowsByPointsAndOnlyReadersOpenAProfile() throws Exception {
        startLoggedIn("ana", "parola1");

        RecyclerView readers = open(R.id.top_readers, "1 Elena Stan | Scoala Gimnaziala Ion Creanga | 70",
                "2 Radu Ionescu | Scoala Gimnaziala nr. 5 | 60", "3 Mihai Popescu | Scoala Gimnaziala Avram Iancu | 55",
                "4 Ana Pop | Scoala Gimnaziala Avram Iancu | 40", "5 Maria Georgescu | Scoala Gimnaziala nr. 5 | 35",
                "6 Ioana Marin | Scoala Gimnaziala Avram Iancu | 25", "7 Andrei Dumitru | Scoala Gimnaziala Avram Iancu | 10");
        // Child 0 is the header, so child 2 is the second reader row, Radu Ionescu. His profile
        // must be shown without the edit button.
        readers.getChildAt(2).performClick();
        ProfileFragment profile = waitForFragment(ProfileFragment.class);
        assertEquals("Radu Ionescu", text(profile.getView(), R.id.name));
        assertEquals(View.GONE, profile.getView().findViewById(R.id.edit).getVisibility());
        // Back from the profile returns to the landing screen with the ranking still in its tab,
        // so back() can then leave it.
        activity.onBackPressed();
        waitForFragment(UserLandingFragment.class);
        back();

        RecyclerView classes = open(R.id.top_class, "1 3 A | Scoala Gimnaziala Avram Iancu | 120",
                "2 2 A | Scoala Gimnaziala Ion Creanga | 70", "3 4 C | Scoala Gimnaziala nr. 5 | 60",
                "4 1 B | Scoala Gimnaziala nr. 5 | 35", "5 4 B | Scoala Gimnaziala Avram Iancu | 10");
        // This tap on a class row, and the later tap on a city row, must open nothing; the loop at
        // the end checks that.
        classes.getChildAt(1).performClick();
        back();
        open(R.id.top_school, "1 Scoala Gimnaziala Avram Iancu | Cluj-Napoca | 130",
                "2 Scoala Gimnaziala nr. 5 | Bucuresti | 95", "3 Scoala Gimnaziala Ion Creanga | Cluj-Napoca | 70");
        back();
        RecyclerView cities = open(R.id.top_city, "1 Cluj-Napoca |  | 200", "2 Bucuresti |  | 95");
        cities.getChildAt(1).performClick();
        back();

        // Ioana finishes a quiz meanwhile (start, then 20 points) and passes Ana and Maria.
        String session = call("{\"method\":\"login\",\"user_login\":\"ioana\",\"user_password\":\"parola5\"}")
                .getAsJsonObject("response").get("session_id").getAsString();
        // The first save of a quiz only records its start, and the second one finishes it with 20
        // points. That raises Ioana from 25 to 45, above Ana (40) and Maria (35).
        for (int points : new int[] {0, 20}) {
            call("{\"method\":\"save_quiz_result\",\"user_id\":\"5\",\"session_id\":\"" + session
                    + "\",\"read_id\":2,\"points\":" + points + "}");
        }
        // Reopening the readers ranking requests it again, so the new order is shown.
        open(R.id.top_readers, "1 Elena Stan | Scoala Gimnaziala Ion Creanga | 70",
                "2 Radu Ionescu | Scoala Gimnaziala nr. 5 | 60", "3 Mihai Popescu | Scoala Gimnaziala Avram Iancu | 55",
                "4 Ioana Marin | Scoala Gimnaziala Avram Iancu | 45", "5 Ana Pop | Scoala Gimnaziala Avram Iancu | 40",
                "6 Maria Georgescu | Scoala Gimnaziala nr. 5 | 35", "7 Andrei Dumitru | Scoala Gimnaziala Avram Iancu | 10");
        // The taps on a class and a city opened nothing.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            assertFalse("a class or city opened a profile", f instanceof ProfileFragment);
        }
    }

    @Test
    public void aRankingAnsweredAfterTheAppClosedOrWithAnErrorStopsLoading() throws Exception {
        startLoggedIn("ana", "parola1");
        // Lets the first login's requests finish, so that hold delays only the ranking request.
        waitForRequests();
        server.hold();
        waitForTab(TopsFragment.class).getView().findViewById(R.id.top_readers).performClick();
        waitForTab(SingleTopFragment.class);
        activity.onBackPressed(); // the landing is the only entry: the app closes
        // The ranking answer is released only after the activity is destroyed. The test only
        // requires that this completes without an error.
        controller.pause().stop().destroy();
        server.release();
        waitForRequests();
        controller = null;

        // get_tops now answers with HTTP 500. The ranking must then hide the loading view and set
        // no adapter on its list.
        server.fail("get_tops", 500);
        UserManager.getInstance().setUserProfile(null);
        startLoggedIn("ana", "parola1");
        waitForTab(TopsFragment.class).getView().findViewById(R.id.top_school).performClick();
        SingleTopFragment top = waitForTab(SingleTopFragment.class);
        waitForRequests();
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertNull(((RecyclerView) top.getView().findViewById(R.id.list)).getAdapter());
    }

    /** Taps a button of the tops menu and checks the ranking shown: header, then "position title | subtitle | points". */
    private RecyclerView open(int button, String... rows) {
        waitForTab(TopsFragment.class).getView().findViewById(button).performClick();
        SingleTopFragment top = waitForTab(SingleTopFragment.class);
        RecyclerView list = (RecyclerView) top.getView().findViewById(R.id.list);
        // Expects one view for the header plus one per row. A RecyclerView only creates views for
        // rows that fit on screen, hence the tall screen set in @Config.
        waitFor(() -> list.getChildCount() == rows.length + 1);
        assertEquals(activity.getString(R.string.single_tops_subtitle), text(list.getChildAt(0), R.id.subtitle));
        List<String> shown = new ArrayList<>();
        // Starts at 1 to skip the header.
        for (int i = 1; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // An empty subtitle gives two spaces between the bars, as in the city row "1
            // Cluj-Napoca |  | 200".
            shown.add(text(row, R.id.position) + " " + text(row, R.id.title) + " | " + text(row, R.id.subtitle)
                    + " | " + text(row, R.id.points));
        }
        assertEquals(Arrays.asList(rows), shown);
        return list;
    }

    /** The header's back of the ranking leads to the tops menu. */
    private void back() {
        // Runs the queued main-thread work before the back button is looked up and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        waitForTab(SingleTopFragment.class).getView().findViewById(R.id.back).performClick();
        waitForTab(TopsFragment.class);
    }

    /** One request to the API, as the app would send it; returns the answer's envelope. */
    private JsonObject call(String body) throws Exception {
        // setDoOutput makes HttpURLConnection send a POST with the body written below.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl()).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject answer = new JsonParser().parse(in).getAsJsonObject();
            // Fails with the whole answer as its message when the envelope's error flag is true,
            // so callers receive only accepted answers.
            assertFalse(answer.toString(), answer.get("error").getAsBoolean());
            return answer;
        }
    }
}
