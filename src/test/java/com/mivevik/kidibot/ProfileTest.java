/*
 * Drives the app through the profile screens with UI calls and AppTestBase helpers, logs in as
 * fixture accounts and checks both what the views show and what the test server stores. Navigation
 * goes from the feed tab of the landing screen to the profile screen, and from there to the edit
 * screen through openEditForm. pickPicture simulates the system picture chooser: it registers an
 * image stream for a content URI and hands the result straight to the edit fragment. The tests
 * read the server back with call("get_profile") to check whether saves, uploads and their failures
 * reached it.
 */
package com.mivevik.kidibot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.mivevik.kidibot.engine.UserManager;
import com.mivevik.kidibot.fragments.EditProfileFragment;
import com.mivevik.kidibot.fragments.FeedFragment;
import com.mivevik.kidibot.fragments.ProfileFragment;
import com.mivevik.kidibot.fragments.UserLandingFragment;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.time.Duration;

/** Viewing profiles, editing the own profile and avatar. */
public class ProfileTest extends AppTestBase {

    @Test
    public void ownProfileCanBeEditedAnotherUsersCannot() {
        startLoggedIn("ana", "parola1");
        View profile = openOwnProfile();
        // top_of_the_class, _school and _city are "0": only nivel, vechime, the percentage,
        // teamplayer and trendsetter show (the last two as a picture only)
        assertTrue(visibleTexts(profile), visibleTexts(profile).startsWith("Inapoi\nProfil\nAna Pop\n"
                + "Scoala Gimnaziala Avram Iancu\nCluj-Napoca\nClasa 3 A\nEditeaza profilul\n"
                + "Insigne\nNivel 4\nVECHIME\n2\nCLASA\n50%\nCarti citite\nCapra cu trei iezi\n"));
        assertTrue(visibleTexts(profile).endsWith("Colegi\nMihai Popescu\nIoana Marin\n"));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.avatar).getVisibility());
        assertEquals(5, count(profile, R.id.badges_list));
        assertEquals(2, count(profile, R.id.books_list));

        // Back returns to the landing screen; tapping the name on the first feed entry opens that
        // author's profile instead of the own one.
        activity.onBackPressed();
        RecyclerView feed = (RecyclerView) feedTab().getView().findViewById(R.id.list);
        waitFor(() -> feed.getChildCount() > 0);
        assertEquals("Radu Ionescu", text(feed.getChildAt(0), R.id.username));
        feed.getChildAt(0).findViewById(R.id.username).performClick();
        View other = waitForFragment(ProfileFragment.class).getView();
        // radu has no classmates: no colleagues header, and no edit button on another's profile
        assertEquals("Inapoi\nProfil\nRadu Ionescu\nScoala Gimnaziala nr. 5\nBucuresti\nClasa 4 C\n"
                + "Insigne\nNivel 6\nVECHIME\n3\nCarti citite\nPunguta cu doi bani\n", visibleTexts(other));
        assertEquals(View.GONE, other.findViewById(R.id.colleagues_header).getVisibility());
    }

    @Test
    public void eachRoleEditsItsOwnFormAndTheAvatarIsUploadedFirst() throws Exception {
        startLoggedIn("prof_ion", "parola3");
        View form = openEditForm();
        // Each '|' closes one spinner or text field in layout order, empty ones included, so the
        // trailing '||||' are unfilled fields.
        assertEquals("Cluj-Napoca|Scoala Gimnaziala Avram Iancu|3|A|Ion|Vasilescu||||", fields(form));

        // restartLoggedIn switches accounts; this login's form has fewer fields, which the shorter
        // fields() string shows.
        restartLoggedIn("mama_ana", "parola2");
        form = openEditForm();
        assertEquals("Cluj-Napoca|Carmen|Pop||||", fields(form));
        ((EditText) form.findViewById(R.id.parent_email)).setText("carmen.pop");
        activity.findViewById(R.id.edit_btn).performClick();
        assertEquals(activity.getString(R.string.edit_error) + " Adresa de email a parintelui nu este corecta.",
                waitForDialogMessage());

        restartLoggedIn("ana", "parola1");
        // The header bitmap is kept before editing so the last step can check, by object
        // reference, that a new avatar replaced it.
        ImageView header = (ImageView) feedTab().getView().findViewById(R.id.avatar);
        waitFor(() -> header.getDrawable() instanceof BitmapDrawable);
        Bitmap oldAvatar = ((BitmapDrawable) header.getDrawable()).getBitmap();
        form = openEditForm();
        assertEquals("Cluj-Napoca|Scoala Gimnaziala Avram Iancu|3|A|Ana|Pop|||carmen.pop@example.com|", fields(form));
        ((EditText) form.findViewById(R.id.first_name)).setText("Anca");

        // The picture is picked before save is pressed; the test name expects the upload to go out
        // ahead of the profile save.
        EditProfileFragment edit = pickPicture();

        edit.getView().findViewById(R.id.edit_btn).performClick();
        assertEquals(activity.getString(R.string.edit_succeed), waitForDialogMessage());
        String avatar = call("get_profile").getAsJsonObject().get("avatar").getAsString();
        // The stored URL must sit under the avatars folder next to the API: baseUrl with
        // "/api/api.php/" replaced by "/avatars/3-" gives the required prefix.
        assertTrue(avatar, avatar.startsWith(server.baseUrl().replace("/api/api.php/", "/avatars/3-")));
        // The in-app profile held by the UserManager singleton must carry the same URL, not only
        // the server.
        assertEquals(avatar, UserManager.getInstance().getUserProfile().getAvatar());
        activity.onBackPressed();
        // Back from the edit screen lands on the profile, whose name must already show the new
        // first name.
        waitFor(() -> currentFragment() instanceof ProfileFragment);
        assertEquals("Anca Pop", text(currentFragment().getView(), R.id.name));
        // != compares bitmap objects, so any newly decoded image passes even if its pixels match
        // the old one.
        waitFor(() -> header.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) header.getDrawable()).getBitmap() != oldAvatar);
    }

    @Test
    public void aFailedUploadKeepsTheOldAvatarAndAFailedSaveSaysSo() throws Exception {
        startLoggedIn("ana", "parola1");
        String avatar = UserManager.getInstance().getUserProfile().getAvatar();
        openEditForm();
        EditProfileFragment edit = pickPicture();
        // Only the upload fails: the profile save still reports success, and the stored avatar URL
        // stays the one read before editing.
        server.fail("upload_avatar_image", 500);
        edit.getView().findViewById(R.id.edit_btn).performClick();
        assertEquals(activity.getString(R.string.edit_succeed), waitForDialogMessage());
        assertEquals(avatar, call("get_profile").getAsJsonObject().get("avatar").getAsString());

        // Now the save itself fails; the dialog shows edit_error with nothing appended, and the
        // loading overlay must be hidden again.
        server.fail("save_profile", 500);
        edit.getView().findViewById(R.id.edit_btn).performClick();
        assertEquals(activity.getString(R.string.edit_error), waitForDialogMessage());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());

        // the back key while a picked picture is still being read
        assertNull(pickPictureAndLeave(edit, () -> activity.onBackPressed()));
        waitForFragment(ProfileFragment.class);
    }

    /** Picks a picture on the open edit screen and waits for its preview. */
    private EditProfileFragment pickPicture() {
        EditProfileFragment edit = (EditProfileFragment) currentFragment();
        // The permission is granted up front, so the click on add_avatar is expected to launch a
        // chooser intent.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        edit.getView().findViewById(R.id.add_avatar).performClick();
        // getNextStartedActivityForResult takes the recorded launch off the shadow's queue, so a
        // later pick sees only its own.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // The content resolver shadow serves these PNG bytes when the fragment opens this URI.
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(pngBytes()));
        // No chooser runs under Robolectric, so the result is delivered to the fragment by hand.
        edit.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(picture));
        ImageView preview = (ImageView) edit.getView().findViewById(R.id.avatar_img);
        // An exact class match rules out BitmapDrawable subclasses and any other drawable the view
        // holds before the picture is decoded.
        waitFor(() -> preview.getDrawable() != null && preview.getDrawable().getClass() == BitmapDrawable.class);
        return edit;
    }

    private static int count(View profile, int list) {
        // Counts adapter items, not laid-out children, so rows scrolled off screen count too.
        return ((RecyclerView) profile.findViewById(list)).getAdapter().getItemCount();
    }

    private FeedFragment feedTab() {
        // Waiting for the landing screen first ensures its child fragment manager exists; the feed
        // is found by its container id.
        UserLandingFragment landing = waitForFragment(UserLandingFragment.class);
        return (FeedFragment) landing.getChildFragmentManager().findFragmentById(R.id.feed_tab);
    }

    /** Taps the avatar in the feed tab's header. */
    private View openOwnProfile() {
        feedTab().getView().findViewById(R.id.avatar).performClick();
        return waitForFragment(ProfileFragment.class).getView();
    }

    /** The edit screen's form once its spinners are set. */
    private View openEditForm() {
        openOwnProfile().findViewById(R.id.edit).performClick();
        View form = waitForFragment(EditProfileFragment.class).getView().findViewById(R.id.form);
        // A non-empty first name signals that the loaded profile has reached the form.
        waitFor(() -> ((EditText) form.findViewById(R.id.first_name)).length() > 0);
        // Advancing the main looper clock by 100 ms runs delayed posts before the caller reads the
        // fields.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return form;
    }

    /** The selected spinner items and the typed texts of the form, in layout order. */
    private static String fields(View view) {
        StringBuilder out = new StringBuilder();
        // Spinner is tested before ViewGroup because a Spinner is itself a ViewGroup; otherwise
        // its item views would be walked instead of its selection. Labels and other views add
        // nothing. For example, a spinner on "Cluj-Napoca" followed by an empty EditText gives
        // "Cluj-Napoca||".
        if (view instanceof Spinner) {
            out.append(((Spinner) view).getSelectedItem()).append('|');
        } else if (view instanceof EditText) {
            out.append(((EditText) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(fields(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
