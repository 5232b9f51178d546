package com.mivevik.kidibot;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivevik.kidibot.components.NetComponent;
import com.mivevik.kidibot.engine.PrefieldValuesManager;
import com.mivevik.kidibot.engine.SavePref;
import com.mivevik.kidibot.engine.UserManager;
import com.mivevik.kidibot.fragments.BaseFragment;
import com.mivevik.kidibot.fragments.UserLandingFragment;
import com.mivevik.kidibot.stubs.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * Starts the stand-in server and the app as the launcher does, and waits for what the app shows.
 * The application is created lazily, once the API URL points at the server.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTestBase {

    protected StubServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // Must run before anything creates the application: under lazy loading the application is
        // only built on first use, and it reads this property then.
        System.setProperty(MyApp.API_URL_PROPERTY, server.baseUrl());
        // The app's singletons outlive one test's application under Robolectric.
        reset(SavePref.class, "sInstance");
        reset(UserManager.class, "sInstance");
        reset(PrefieldValuesManager.class, "mRegPredefinedFields");
        reset(EventBus.class, "defaultInstance");
        // After the reset SavePref has no instance, and storeSession and the app both need one
        // bound to this test's application. This call is also what creates the lazy application.
        SavePref.initializeInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        // The controller is null when the test never started the app, or when closeApp has already
        // destroyed it.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * Sets a static field to null. The name must match the declared field exactly, or
     * getDeclaredField throws and setup fails.
     */
    private static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Starts MainActivity as the launcher does. */
    protected MainActivity startApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** Starts the app with a stored session of this user, which logs in again in the background. */
    protected MainActivity startLoggedIn(String user, String password) {
        storeSession(user, password);
        startApp();
        // Returns only once the background login has filled in the profile, and fails after 10
        // seconds otherwise.
        waitFor(() -> UserManager.getInstance().getUserProfile() != null);
        return activity;
    }

    /** Stores a session of this user, as an earlier run of the app does. */
    protected static void storeSession(String user, String password) {
        SavePref.getInstance().setUser(user);
        SavePref.getInstance().setPassword(password);
        SavePref.getInstance().setLogged(true);
    }

    /** Closes the running app and starts it again with a stored session of another user. */
    protected MainActivity restartLoggedIn(String user, String password) throws Exception {
        closeApp();
        // Without this the previous user's profile would satisfy the wait in startLoggedIn at
        // once.
        UserManager.getInstance().setUserProfile(null);
        return startLoggedIn(user, password);
    }

    /** Closes the app once no answer is on its way to it, as a user would after a while. */
    protected void closeApp() throws Exception {
        // Every request of this run is answered and handled before the activity goes away.
        waitForRequests();
        controller.pause().stop().destroy();
        // Cleared so that stopServer does not destroy the same activity again.
        controller = null;
    }

    /** Waits until the app has no request in flight and has handled the answers. */
    protected void waitForRequests() throws Exception {
        // Only the app's own client's dispatcher knows which of its calls are still queued or
        // running.
        Field component = MyApp.class.getDeclaredField("mNetComponent");
        component.setAccessible(true);
        OkHttpClient client = ((NetComponent) component.get(activity.getApplication())).okHttpClient();
        // a call posts its answer to the main looper before it stops counting as running
        waitFor(() -> client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    protected static void waitFor(Callable<Boolean> condition) {
        // The deadline is wall-clock time. The looper's clock is advanced separately, 10 ms per
        // round.
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Runs what is due within the next 10 ms of looper time, so delayed posts also
                // run. The real sleep below gives network and decoding threads time to progress.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > deadline) {
                    fail("Timed out waiting");
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The fragment on top of the activity's container. */
    protected Fragment currentFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    protected <T extends Fragment> T waitForFragment(final Class<T> type) {
        // A fragment can be found by id before it is resumed, so being on top alone is not enough.
        waitFor(() -> type.isInstance(currentFragment()) && currentFragment().isResumed());
        return type.cast(currentFragment());
    }

    /** The resumed fragment of this type among the landing screen's tabs, once there is one. */
    protected <T extends Fragment> T waitForTab(final Class<T> type) {
        // A one-element array, because the lambda may only capture effectively final locals.
        final Fragment[] found = new Fragment[1];
        waitFor(() -> {
            for (Fragment landing : activity.getSupportFragmentManager().getFragments()) {
                if (landing instanceof UserLandingFragment) {
                    for (Fragment tab : landing.getChildFragmentManager().getFragments()) {
                        if (type.isInstance(tab) && tab.isResumed()) {
                            found[0] = tab;
                            return true;
                        }
                    }
                }
            }
            return false;
        });
        // Not null here, since waitFor only returns after the lambda has set it.
        return type.cast(found[0]);
    }

    /** The message of the dialog the app shows, once one is showing. */
    protected String waitForDialogMessage() {
        // getLatestDialog keeps the last dialog even after it closes, so it must also be showing.
        // After the click below, a later call waits for a dialog that is showing again.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.textView1)).getText().toString();
        dialog.findViewById(R.id.button2).performClick();
        return message;
    }

    /**
     * A plain API call as the app's logged-in user, e.g. call("get_feed"); further fields as
     * name, value pairs. Returns the envelope's "response".
     */
    protected JsonElement call(String method, String... fields) {
        JsonObject body = new JsonObject();
        body.addProperty("method", method);
        // Needs a logged-in user, because the id and session come from UserManager.
        body.addProperty("user_id", UserManager.getInstance().getUser().getID());
        body.addProperty("session_id", UserManager.getInstance().getUser().getSessionId());
        // Fields must come in name, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException. Every value is sent as a JSON string.
        for (int i = 0; i < fields.length; i += 2) {
            body.addProperty(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl())
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try {
            // A separate client, so these calls are not counted by waitForRequests, which only
            // looks at the app's client.
            String answer = new OkHttpClient().newCall(request).execute().body().string();
            return new JsonParser().parse(answer).getAsJsonObject().get("response");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Hands the screen a picked picture that is still being read when leave runs, as when the user
     * leaves while a big picture is decoded; returns what the decoding thread threw, or null.
     */
    protected Throwable pickPictureAndLeave(BaseFragment screen, Runnable leave) throws Exception {
        // Holds every read of the picture until leave has run.
        final CountDownLatch left = new CountDownLatch(1);
        final Thread[] reader = new Thread[1];
        final Throwable[] thrown = new Throwable[1];
        final InputStream png = new ByteArrayInputStream(pngBytes());
        InputStream picture = new InputStream() {
            @Override
            public int read() throws IOException {
                waitUntilLeft();
                return png.read();
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                waitUntilLeft();
                return png.read(b, off, len);
            }

            private void waitUntilLeft() {
                // The first read records the decoding thread. It then installs, from that thread,
                // a handler that keeps whatever the thread throws.
                if (reader[0] == null) {
                    Thread.currentThread().setUncaughtExceptionHandler((t, e) -> thrown[0] = e);
                    reader[0] = Thread.currentThread();
                }
                try {
                    left.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        };
        // The URI only serves as the key under which the content resolver returns the stream
        // below.
        Uri uri = Uri.parse("content://media/external/images/media/8");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, picture);
        screen.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(uri));
        // Waits until the decoding thread is blocked inside read, so leave runs in the middle of
        // the read.
        waitFor(() -> reader[0] != null);
        leave.run();
        // Runs what leave posted to the main looper before reading resumes.
        shadowOf(Looper.getMainLooper()).idle();
        left.countDown();
        reader[0].join(5000);
        // Runs what the decoding thread posted back once it finished.
        shadowOf(Looper.getMainLooper()).idle();
        return thrown[0];
    }

    /**
     * A one-colour 8 x 8 PNG. PNG is lossless, so the quality argument has no effect.
     */
    protected static byte[] pngBytes() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every visible text under the view, in layout order. */
    protected static String visibleTexts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /**
     * A view that is not VISIBLE is skipped together with all its children. Empty texts add
     * nothing, and each text ends with a newline.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
