package com.teltator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Runs the app as its host would under Robolectric: network results arrive on the main looper
 * only when it is idled, and an activity that the app starts is built from the intent it sent.
 */
public final class AppRunner {

    private AppRunner() {
    }

    /** Idles the main looper until the condition holds (10 s at the most). */
    public static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the app to start an activity and returns the intent it sent. */
    public static Intent nextIntent() {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the app to start the given activity, then creates, starts and resumes it. */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent intent = nextIntent();
        assertNotNull(intent.getComponent());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        until(() -> true);
        return activity;
    }

    /** Starts the app from its launcher and returns the main screen once init has loaded. */
    public static com.teltator.ui.activities.MainActivity startApp() {
        Robolectric.buildActivity(com.teltator.ui.activities.splash.GetStartedActivity.class).setup();
        return follow(com.teltator.ui.activities.MainActivity.class);
    }

    /**
     * Starts the app, logs in through its login screen (email and password) and returns the main
     * screen that opens after it.
     */
    public static com.teltator.ui.activities.MainActivity login(String email, String password) {
        startApp();
        Activity login = Robolectric.buildActivity(com.teltator.ui.activities.LoginActivity.class).setup().get();
        until(() -> true);
        ((android.widget.TextView) login.findViewById(R.id.etUserNameOrEmail)).setText(email);
        ((android.widget.TextView) login.findViewById(R.id.etPassword)).setText(password);
        click(login.findViewById(R.id.btnLogin));
        return follow(com.teltator.ui.activities.MainActivity.class);
    }

    /** Clicks a view and lets ButterKnife's click debouncing re-enable clicks. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
