/*
 * Runs the app against the test server with a stored session and checks the landing screen. It
 * covers the order of its four tabs, the own avatar in every tab header, and that tapping this
 * avatar opens the own profile. It also checks the feed rows, liking an entry and opening its
 * author, and that failing profile and feed answers leave the landing usable. Native graphics mode
 * decodes real bitmaps, so avatar pixels can be compared with the image the server serves.
 */
package com.mivevik.kidibot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.mivevik.kidibot.engine.UserManager;
import com.mivevik.kidibot.fragments.BaseTabFragment;
import com.mivevik.kidibot.fragments.ChatFragment;
import com.mivevik.kidibot.fragments.FeedFragment;
import com.mivevik.kidibot.fragments.LecturiFragment;
import com.mivevik.kidibot.fragments.ProfileFragment;
import com.mivevik.kidibot.fragments.TopsFragment;
import com.mivevik.kidibot.fragments.UserLandingFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The landing's tabs and the own avatar, and the feed. A tall screen, so that every feed row is laid out. */
@Config(qualifiers = "h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LandingFeedTest extends AppTestBase {

    @Test
    public void landingShowsFourTabsWithTheOwnAvatarWhichOpensTheOwnProfile() throws Exception {
        startLoggedIn("ana", "parola1");
        UserLandingFragment landing = waitForFragment(UserLandingFragment.class);
        TabHost tabHost = (TabHost) landing.getView().findViewById(R.id.tabHost);
        // The landing opens on the feed tab.
        assertEquals(FeedFragment.TAG, tabHost.getCurrentTabTag());
        List<String> tags = Arrays.asList(FeedFragment.TAG, TopsFragment.TAG, LecturiFragment.TAG, ChatFragment.TAG);
        for (int i = 0; i < tags.size(); i++) {
            // Switching tabs by index and reading each spec's tag fixes the tab order to the order
            // of tags.
            tabHost.setCurrentTab(i);
            assertEquals(tags.get(i), shadowOf(tabHost).getCurrentTabSpec().getTag());
        }

        // Every tab's header shows the image served at the own profile's avatar URL.
        int expected;
        // The expected pixel comes from fetching the loaded profile's avatar URL straight from the
        // server and decoding it.
        try (InputStream in = new URL(UserManager.getInstance().getUserProfile().getAvatar()).openStream()) {
            expected = BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
        for (Class<? extends BaseTabFragment> type : Arrays.asList(FeedFragment.class, TopsFragment.class,
                LecturiFragment.class, ChatFragment.class)) {
            ImageView avatar = (ImageView) waitForTab(type).getView().findViewById(R.id.avatar);
            // Avatars load in the background, so the test waits until the first pixel of the
            // drawable matches; firstPixel gives 0 until a bitmap is set.
            waitFor(() -> firstPixel(avatar.getDrawable()) == expected);
            assertEquals(View.VISIBLE, avatar.getVisibility());
        }

        // Tapping the own avatar opens a profile with its edit control shown, unlike the other
        // user's profile in the next test.
        waitForTab(FeedFragment.class).getView().findViewById(R.id.avatar).performClick();
        ProfileFragment profile = waitForFragment(ProfileFragment.class);
        assertEquals("Ana Pop", text(profile.getView(), R.id.name));
        assertEquals(View.VISIBLE, profile.getView().findViewById(R.id.edit).getVisibility());
    }

    @Test
    public void feedListsEntriesTakesLikesAndOpensAuthors() {
        startLoggedIn("ana", "parola1");
        FeedFragment feed = waitForTab(FeedFragment.class);
        RecyclerView list = (RecyclerView) feed.getView().findViewById(R.id.list);
        // Waits until all five rows of the server's feed are laid out; the empty-list placeholder
        // must stay hidden.
        waitFor(() -> list.getChildCount() == 5);
        assertEquals(View.GONE, feed.getView().findViewById(R.id.no_item).getVisibility());
        List<String> authors = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            authors.add(text(list.getChildAt(i), R.id.username));
        }
        assertEquals(Arrays.asList("Radu Ionescu", "Ana Pop", "Elena Stan", "Ana Pop", "Mihai Popescu"), authors);
        // Row 3 is the fourth entry, the second one written by the logged-in user.
        View anasFirst = list.getChildAt(3);
        assertEquals("Capra cu trei iezi", text(anasFirst, R.id.book_title));
        assertEquals("+15p", text(anasFirst, R.id.points));
        assertEquals("2026-11-25 17:05", text(anasFirst, R.id.date));
        assertEquals("Mihai Popescu", text(anasFirst, R.id.likes));
        // Row 4 has four voters, cut after two by the voters-line rule.
        assertEquals("Ana Pop,Ioana Marin si alti 2", text(list.getChildAt(4), R.id.likes));
        // Row 1 hides its likes line completely.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.likes).getVisibility());

        View radus = list.getChildAt(0);
        // Full opacity marks an entry the user has not liked yet.
        assertEquals(1.0f, radus.findViewById(R.id.like).getAlpha(), 0);
        radus.findViewById(R.id.like).performClick();
        // The like goes to the server and the list is rebuilt, so the wait reads row 0 again until
        // the own name is added to its voters; after that the button drops to 0.3 opacity.
        waitFor(() -> list.getChildCount() == 5 && text(list.getChildAt(0), R.id.likes).equals("Maria Georgescu,Ana Pop"));
        assertEquals(0.3f, list.getChildAt(0).findViewById(R.id.like).getAlpha(), 0.001);

        list.getChildAt(0).findViewById(R.id.username).performClick();
        ProfileFragment profile = waitForFragment(ProfileFragment.class);
        assertEquals("Radu Ionescu", text(profile.getView(), R.id.name));
        // Another user's profile hides the edit control.
        assertEquals(View.GONE, profile.getView().findViewById(R.id.edit).getVisibility());
    }

    @Test
    public void failingProfileAndFeedAnswersLeaveTheLandingUsable() throws Exception {
        // Both answers fail with status 500 while the login still succeeds, so the app reaches the
        // landing without a profile.
        server.fail("get_profile", 500);
        server.fail("get_feed", 500);
        storeSession("ana", "parola1");
        startApp();
        FeedFragment feed = waitForTab(FeedFragment.class);
        waitForRequests();
        View loading = activity.findViewById(R.id.loading);
        // Once every request has finished, the loading indicator must be hidden, not left showing
        // after the failures.
        assertEquals(View.GONE, loading.getVisibility());
        assertNull(UserManager.getInstance().getUserProfile());

        // With no profile loaded, tapping the avatar must keep the landing on top and leave the
        // loader hidden.
        feed.getView().findViewById(R.id.avatar).performClick();
        waitForRequests();
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue(currentFragment() instanceof UserLandingFragment);
    }

    /**
     * Any drawable other than a BitmapDrawable, null included, counts as pixel 0, so the avatar
     * wait keeps polling.
     */
    private static int firstPixel(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(0, 0);
    }
}
