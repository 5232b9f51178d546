/*
 * These tests drive the app's start and session handling: the tour shown when no session is
 * stored, automatic login from a stored session, a stored-session answer that arrives while the
 * activity is stopped or after it is destroyed, and logout. Each test starts the app through the
 * AppTestBase helpers and checks which fragment ends up shown.
 */
package com.mivevik.kidibot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.mivevik.kidibot.engine.SavePref;
import com.mivevik.kidibot.engine.UserManager;
import com.mivevik.kidibot.fragments.LoginFragment;
import com.mivevik.kidibot.fragments.RegisterFragment;
import com.mivevik.kidibot.fragments.TourFragment;
import com.mivevik.kidibot.fragments.UserLandingFragment;

import org.junit.Test;

/** The start, a stored session, logging out. */
public class StartAndSessionTest extends AppTestBase {

    @Test
    public void withoutSessionTheTourLeadsToLoginAndRegister() {
        startApp();
        TourFragment tour = waitForFragment(TourFragment.class);
        ViewPager pager = (ViewPager) tour.getView().findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Visits every page of the three-page tour from the last back to the first, without smooth
        // scrolling, so it ends on page 0 before the buttons are clicked.
        for (int page = 2; page >= 0; page--) {
            pager.setCurrentItem(page, false);
        }

        tour.getView().findViewById(R.id.log_in).performClick();
        waitForFragment(LoginFragment.class);
        activity.onBackPressed();
        tour = waitForFragment(TourFragment.class);
        tour.getView().findViewById(R.id.register).performClick();
        waitForFragment(RegisterFragment.class);
    }

    @Test
    public void storedSessionLogsInAgainOrFallsBackToLogin() throws Exception {
        startLoggedIn("ana", "parola1");
        waitForFragment(UserLandingFragment.class);
        assertEquals("ana", UserManager.getInstance().getUser().getUserLogin());
        closeApp();

        // A wrong stored password makes the automatic login on the next start fail with the
        // server's wrong-credentials message in a dialog, and the app falls back to the login
        // screen.
        SavePref.getInstance().setPassword("gresita");
        startApp();
        assertEquals("Nume de utilizator sau parola gresita.", waitForDialogMessage());
        waitForFragment(LoginFragment.class);
        closeApp();

        // With the server stopped, the automatic login gets the app's network error text instead
        // of a server refusal.
        server.stop();
        startApp();
        assertEquals(activity.getString(R.string.network_error), waitForDialogMessage());
        waitForFragment(LoginFragment.class);
        controller = null;
    }

    @Test
    public void storedSessionAnswerReachingABackgroundedOrClosedAppIsKeptOrDropped() throws Exception {
        storeSession("ana", "parola1");
        // The stored-session login answer is held back until the activity is stopped. Once
        // resumed, the app must still reach the landing screen.
        server.hold();
        startApp();
        controller.pause().stop();
        server.release();
        waitForRequests();
        controller.start().resume();
        waitForFragment(UserLandingFragment.class);
        closeApp();

        // This time the answer arrives after the activity is destroyed. The test only requires
        // that this finishes without an error.
        server.hold();
        startApp();
        controller.pause().stop().destroy();
        server.release();
        waitForRequests();
        controller = null;
    }

    @Test
    public void logoutEndsTheSessionAndShowsLogin() {
        startLoggedIn("ana", "parola1");
        String session = UserManager.getInstance().getUser().getSessionId();
        // Logs out with the current user's ID and session. Afterwards the stored login flag must
        // be cleared and no fragment may remain on the back stack.
        activity.getLoginModule().logout(UserManager.getInstance().getUser().getID(), session);
        waitForFragment(LoginFragment.class);
        assertFalse(SavePref.getInstance().isLogged());
        assertTrue(activity.getSupportFragmentManager().getBackStackEntryCount() == 0);
    }
}
