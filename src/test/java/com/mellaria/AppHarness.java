/*
 * Base class for app tests under Robolectric. Before each test it starts a new server from
 * stubs/server and points the app at it; after each test it closes every activity it launched and
 * stops the server. Subclasses drive screens with launch, type, click and follow, wait for replies
 * with await and awaitToast, and can sign in first with logIn.
 */
package com.mellaria;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import apiserver.ApiServer;

import com.mellaria.ui.activity.login.LoginActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The app against a fresh stub server for each test, with the steps the tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected ApiServer server;
    /**
     * Every activity started through launch, kept so stopServer can close each one.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(new File("stubs/server"));
        // ApiManager compares this property with the URL it last used, so each test's new server
        // gets a freshly built service.
        System.setProperty("mellaria.server", server.start());
        // The host's media player needs to know each source: every one lasts 65.4 s here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65400, 0));
    }

    @After
    public void stopServer() {
        for (ActivityController<?> controller : controllers) {
            controller.close();
        }
        server.stop();
    }

    /** Runs the main looper, where server replies arrive, until the condition holds. */
    protected void await(BooleanSupplier condition) throws InterruptedException {
        // A 15-second deadline in nanoseconds; nanoTime is used because it does not jump with the
        // wall clock.
        long end = System.nanoTime() + 15_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            // Each round runs 50 ms of posted main-looper work, then sleeps 10 ms of real time so
            // the IO threads can deliver replies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // The condition is checked once more, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(condition.getAsBoolean());
    }

    protected void awaitToast(String text) throws InterruptedException {
        // Matches only the newest toast, and only exactly; an earlier toast with the same text
        // does not count once another has followed it.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected SharedPreferences prefs() {
        // Same file that GlobalParams reads the token from and MysettingActivity clears on logout.
        return RuntimeEnvironment.getApplication().getSharedPreferences("xinliUserInfo", Context.MODE_PRIVATE);
    }

    /** Logs the seeded user 13800000001 in through LoginActivity. */
    protected void logIn() throws InterruptedException {
        Activity login = launch(LoginActivity.class, null);
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.fg_psw, "123456");
        click(login, R.id.comnit);
        // Login counts as done once APPUSER_ID is saved with a non-empty value.
        await(() -> !prefs().getString("APPUSER_ID", "").isEmpty());
        // Drops whatever the login screen started, so a later follow sees only activities started
        // by the test's own actions.
        shadowOf(login).clearNextStartedActivities();
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, so initView and initData have
        // already run when this returns.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Brings up the activity that from started last. */
    protected Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns false when no click listener is set, and that fails the test.
        assertTrue(view.performClick());
    }
}
