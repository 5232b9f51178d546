/*
 * Drives the tour, login, register and password-recovery screens of the app against the test
 * server. Each test starts the app with no stored session and reaches a screen by tapping through
 * the tour. It then checks either the dialog the app shows or what UserManager and SavePref hold
 * afterwards. Dialogs are read through waitForDialogMessage, which also closes them, so each later
 * wait needs a new dialog to be shown. Registration compares spinner contents with the
 * register_info answer fetched straight from the server. Picking a picture is played out through
 * Robolectric's permission, activity-result and content-resolver shadows.
 */
package com.mivevik.kidibot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivevik.kidibot.engine.SavePref;
import com.mivevik.kidibot.engine.UserManager;
import com.mivevik.kidibot.fragments.LoginFragment;
import com.mivevik.kidibot.fragments.RecoverPassword;
import com.mivevik.kidibot.fragments.RegisterFragment;
import com.mivevik.kidibot.fragments.TourFragment;
import com.mivevik.kidibot.fragments.UserLandingFragment;
import com.mivevik.kidibot.models.ProfileModel;
import com.mivevik.kidibot.models.UserModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Log in, register as child, parent or teacher, recover a password. */
public class LoginRegisterRecoverTest extends AppTestBase {

    @Test
    public void loginReachesTheLandingOrShowsTheServersRefusal() {
        View login = openLogin();
        login.findViewById(R.id.login_btn).performClick();
        // With both fields empty, the app refuses before sending anything and shows its own
        // message.
        assertEquals("Introdu numele de utilizator si parola.", waitForDialogMessage());
        type(login, R.id.user, "ana");
        type(login, R.id.password, "gresita");
        login.findViewById(R.id.login_btn).performClick();
        // A wrong password shows the server's refusal text in the dialog.
        assertEquals("Nume de utilizator sau parola gresita.", waitForDialogMessage());

        login.findViewById(R.id.register).performClick();
        waitForFragment(RegisterFragment.class);
        // Back from the register screen, and later from the recover screen, returns to the login
        // screen, which must still work afterwards.
        activity.onBackPressed();
        waitForFragment(LoginFragment.class).getView().findViewById(R.id.recover_pass).performClick();
        waitForFragment(RecoverPassword.class);
        activity.onBackPressed();

        login = waitForFragment(LoginFragment.class).getView();
        type(login, R.id.user, "ana");
        type(login, R.id.password, "parola1");
        login.findViewById(R.id.login_btn).performClick();
        waitForFragment(UserLandingFragment.class);
        // A successful login keeps the user ID from the server's answer and saves the user, the
        // password and the logged flag in SavePref, which is the stored session that startLoggedIn
        // sets up in other tests.
        assertEquals("3", UserManager.getInstance().getUser().getID());
        assertTrue(SavePref.getInstance().isLogged());
        assertEquals("ana", SavePref.getInstance().getUser());
        assertEquals("parola1", SavePref.getInstance().getPassword());
    }

    @Test
    public void registerFormsRegisterEachRoleAndShowThePickedPicture() throws Exception {
        // register_info is fetched before the app starts and gives the expected label and values
        // for every spinner below.
        JsonObject info = api("{\"method\": \"register_info\"}").getAsJsonObject("response");
        startApp();
        waitForFragment(TourFragment.class).getView().findViewById(R.id.register).performClick();
        View screen = waitForFragment(RegisterFragment.class).getView();
        ViewGroup forms = (ViewGroup) screen.findViewById(R.id.form);
        View child = forms.getChildAt(0);
        // The spinners are filled from an answer that arrives later, so the test waits until the
        // first one has an adapter.
        waitFor(() -> ((Spinner) child.findViewById(R.id.user_part_1)).getAdapter() != null);
        for (String field : new String[]{"localitate", "scoala", "clasa", "litera"}) {
            assertSpinner(child, spinnerId(field), info.getAsJsonObject(field));
        }
        // The three user_part spinners offer the parts a child's login name is built from.
        assertSpinner(child, R.id.user_part_1, info.getAsJsonObject("copil_select_1"));
        assertSpinner(child, R.id.user_part_2, info.getAsJsonObject("copil_select_2"));
        assertSpinner(child, R.id.user_part_3, info.getAsJsonObject("copil_select_3"));

        pickPicture(screen);

        // Choosing the parent role replaces the child form with a single form that has a place
        // spinner but no school spinner.
        screen.findViewById(R.id.avatar_parent).performClick();
        assertEquals(1, forms.getChildCount());
        assertNull(forms.findViewById(R.id.spinner_scoala));
        assertSpinner(forms, R.id.spinner_localitate, info.getAsJsonObject("localitate"));
        // The teacher form asks for place, school, class and letter, like the child form.
        screen.findViewById(R.id.avatar_teacher).performClick();
        assertEquals(1, forms.getChildCount());
        for (String field : new String[]{"localitate", "scoala", "clasa", "litera"}) {
            assertSpinner(forms, spinnerId(field), info.getAsJsonObject(field));
        }

        type(forms, R.id.user, "prof_ion");
        type(forms, R.id.password, "parola");
        screen.findViewById(R.id.register_btn).performClick();
        // The server refuses a login name that is already taken, and the dialog shows its message;
        // typing a new name on the same form then succeeds.
        assertEquals("Numele de utilizator prof_ion este deja folosit.", waitForDialogMessage());
        type(forms, R.id.user, "prof_nou");
        assertRegistered(screen, "prof_nou", "profesor");

        screen = registerAgain();
        View form = screen.findViewById(R.id.form);
        // A child types no user name: the login is the three picked parts joined with no
        // separator, so Vultur, Rapid and 7 give VulturRapid7.
        select(form, R.id.user_part_1, "Vultur");
        select(form, R.id.user_part_2, "Rapid");
        select(form, R.id.user_part_3, "7");
        select(form, R.id.spinner_localitate, "Cluj-Napoca");
        select(form, R.id.spinner_scoala, "Scoala Gimnaziala Avram Iancu");
        select(form, R.id.spinner_clasa, "3");
        select(form, R.id.spinner_litera, "A");
        type(form, R.id.password, "parola");
        assertRegistered(screen, "VulturRapid7", "copil");
        // The profile loads after the landing appears, so the wait also checks its display name
        // before the place, school, class and letter are compared with the picks.
        waitFor(() -> UserManager.getInstance().getUserProfile() != null
                && "VulturRapid7".equals(UserManager.getInstance().getUserProfile().getDisplayName()));
        ProfileModel profile = UserManager.getInstance().getUserProfile();
        assertEquals("Cluj-Napoca/Scoala Gimnaziala Avram Iancu/3/A",
                profile.getLocalitate() + "/" + profile.getScoala() + "/" + profile.getClasa() + "/" + profile.getLitera());

        screen = registerAgain();
        // A new register screen opens on the child form, so the parent role is chosen again before
        // typing.
        screen.findViewById(R.id.avatar_parent).performClick();
        type(screen, R.id.user, "mama_noua");
        type(screen, R.id.password, "parola");
        assertRegistered(screen, "mama_noua", "parinte");
    }

    @Test
    public void leavingRegisterWhileThePictureIsReadClosesOnlyTheScreen() throws Exception {
        startApp();
        waitForFragment(TourFragment.class).getView().findViewById(R.id.register).performClick();
        RegisterFragment register = waitForFragment(RegisterFragment.class);
        // pickPictureAndLeave blocks the picture read until back has been pressed; null means the
        // decoding thread threw nothing after the screen was gone.
        assertNull(pickPictureAndLeave(register, () -> activity.onBackPressed()));
        // Back from the register screen returns to the tour it was opened from.
        waitForFragment(TourFragment.class);
    }

    @Test
    public void recoverPasswordSaysSentOrShowsTheServersRefusal() {
        openLogin().findViewById(R.id.recover_pass).performClick();
        View recover = waitForFragment(RecoverPassword.class).getView();
        type(recover, R.id.user, "ana");
        recover.findViewById(R.id.reset).performClick();
        // For a known user the dialog shows the app's own sent text from its resources.
        assertEquals(activity.getString(R.string.recover_pass_sent), waitForDialogMessage());
        type(recover, R.id.user, "nimeni");
        recover.findViewById(R.id.reset).performClick();
        // For an unknown user the dialog shows the server's refusal, which names that user.
        assertEquals("Nu exista utilizatorul nimeni.", waitForDialogMessage());
    }

    /** The login screen, reached from the tour. */
    private View openLogin() {
        startApp();
        waitForFragment(TourFragment.class).getView().findViewById(R.id.log_in).performClick();
        return waitForFragment(LoginFragment.class).getView();
    }

    /** Taps the avatar, grants the storage permission asked for, and answers the chooser with a picture. */
    private void pickPicture(View screen) throws Exception {
        ImageView avatar = (ImageView) screen.findViewById(R.id.avatar_img);
        // The drawable from before the pick is kept so the wait below can tell when the avatar has
        // been replaced.
        Drawable before = avatar.getDrawable();
        avatar.performClick();
        // Tapping the avatar first asks for the storage permission. The test grants it in the
        // shadow application and then passes the grant to the activity, and only after that is the
        // chooser started.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // A 30 by 20 red PNG is registered under a content URI, so the content resolver serves it
        // when the screen opens the picked URI.
        Bitmap picture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://com.example.gallery/picture/1");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        // The wait polls until a new BitmapDrawable is set; the checked size of 30 by 20 shows the
        // avatar displays a bitmap with the picked picture's dimensions.
        waitFor(() -> avatar.getDrawable() != before && avatar.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(20, shown.getHeight());
    }

    /** Sends the register form and checks that the new user is logged in with that role. */
    private void assertRegistered(View screen, String login, String capability) {
        screen.findViewById(R.id.register_btn).performClick();
        waitForFragment(UserLandingFragment.class);
        UserModel user = UserManager.getInstance().getUser();
        assertEquals(login, user.getUserLogin());
        // capability is the role the server stored for the user: profesor, copil or parinte in
        // this test.
        assertEquals(capability, user.getCapability());
        assertEquals(login, SavePref.getInstance().getUser());
        // Every registration here uses the password parola, which is saved just as a login saves
        // it.
        assertEquals("parola", SavePref.getInstance().getPassword());
    }

    /** Logs out and opens the register screen from the login screen. */
    private View registerAgain() {
        UserModel user = UserManager.getInstance().getUser();
        // Logging out through the login module brings back the login screen, where register is
        // then tapped.
        activity.getLoginModule().logout(user.getID(), user.getSessionId());
        waitForFragment(LoginFragment.class).getView().findViewById(R.id.register).performClick();
        View screen = waitForFragment(RegisterFragment.class).getView();
        // The place spinner is filled from a later answer, so the screen is returned only once it
        // has an adapter.
        waitFor(() -> ((Spinner) screen.findViewById(R.id.spinner_localitate)).getAdapter() != null);
        return screen;
    }

    private static int spinnerId(String field) {
        switch (field) {
            case "localitate": return R.id.spinner_localitate;
            case "scoala": return R.id.spinner_scoala;
            case "clasa": return R.id.spinner_clasa;
            // Any other field name, not only litera, maps to the letter spinner.
            default: return R.id.spinner_litera;
        }
    }

    /** The spinner shows the field's label first, then its values. */
    private static void assertSpinner(View form, int id, JsonObject field) {
        List<String> expected = new ArrayList<String>();
        // Adapter index 0 holds the label, so the values start at index 1.
        expected.add(field.get("label").getAsString());
        for (JsonElement value : field.getAsJsonArray("values")) {
            expected.add(value.getAsString());
        }
        assertEquals(expected, items(((Spinner) form.findViewById(id)).getAdapter()));
    }

    private static List<String> items(SpinnerAdapter adapter) {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each item is cast to String, so every spinner adapter checked here must hold
            // strings.
            items.add((String) adapter.getItem(i));
        }
        return items;
    }

    private static void select(View form, int id, String value) {
        Spinner spinner = (Spinner) form.findViewById(id);
        // A value is chosen by its position among the adapter's items, label included.
        spinner.setSelection(items(spinner.getAdapter()).indexOf(value));
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** A plain call to the server's API. */
    private JsonObject api(String body) throws Exception {
        // Unlike call in AppTestBase, this sends no user or session fields and returns the whole
        // envelope; setDoOutput makes HttpURLConnection send the body as a POST.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl()).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }
}
