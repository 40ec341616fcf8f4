package com.lorralix.cctp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.ServerStub;

/** Starts the server stand-in on a free port and drives the app's screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ServerStub server;

    @Before
    public void startServer() throws Exception {
        // BeanClass and ComplaintDetails keep static state that outlives a test in the same JVM.
        // It is reset here so earlier tests cannot satisfy later asserts.
        BeanClass.logout();
        ComplaintDetails.type_c = ComplaintDetails.stype_c = 0;
        ComplaintDetails.desc_c = null;
        // Port 0 lets the stub take any free port. The app's url is then pointed at that port.
        server = new ServerStub(0);
        CommunicatorClass.url = "http://localhost:" + server.port() + "/cctp";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, waiting for replies on the way. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds. Each round runs the main thread's posted
        // work, so replies from background requests can reach the screens.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // One last idle runs work posted after the final round before the condition is judged.
        ShadowLooper.idleMainLooper();
        if (!condition.getAsBoolean())
            throw new AssertionError("timed out");
    }

    /** Clicks and waits for the task the click started to dismiss its progress dialog. */
    protected static void clickAndWait(View view) throws InterruptedException {
        view.performClick();
        // Assumes the click shows Progress.alert11. The wait ends once that dialog is dismissed.
        waitFor(() -> !Progress.alert11.isShowing());
    }

    /** The activity that the given one started last, created and shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the intent, so each started activity can be taken only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName()))
            throw new AssertionError("expected " + expected.getSimpleName() + ", started " + intent);
        // Built from the started intent itself, so its extras reach the new activity.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Expects that some dialog has been shown. Returns null once the latest one is dismissed.
        return dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : null;
    }

    protected static LoginActivity loginScreen() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the looper by the splash delay, so the posted Runnable starts LoginActivity
        // without a real two-second wait.
        ShadowLooper.idleMainLooper(MainActivity.SPLASH_MILLIS, java.util.concurrent.TimeUnit.MILLISECONDS);
        return next(splash, LoginActivity.class);
    }

    /** From the app's start to MasterActivity, logged in as the given user. */
    protected static MasterActivity login(String user, String password) throws InterruptedException {
        LoginActivity login = loginScreen();
        ((EditText) login.findViewById(R.id.uname)).setText(user);
        ((EditText) login.findViewById(R.id.pass)).setText(password);
        clickAndWait(login.findViewById(R.id.button1));
        return next(login, MasterActivity.class);
    }
}
