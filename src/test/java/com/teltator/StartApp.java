package com.teltator;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltator.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app from its launcher under Robolectric, against the stand-in shop server, then
 * prints what the home screen shows and saves a screenshot. Not a test (surefire skips the name):
 * run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity main = AppRunner.startApp();
        // the welcome dialog comes after 200 ms; a user closes it, and the home screen loads
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        android.support.v4.app.Fragment welcome = main.getSupportFragmentManager().findFragmentByTag("DIALOG_TAG_WELCOME");
        if (welcome != null) {
            AppRunner.click(welcome.getView().findViewById(R.id.ivClose));
        }
        // let the home call, the lists and the images arrive
        long end = System.currentTimeMillis() + 3000;
        AppRunner.until(() -> System.currentTimeMillis() > end);

        System.out.println("== The screen shows:");
        print(main.getWindow().getDecorView());

        View decor = main.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        File out = new File(System.getProperty("screenshot", "target/start-screen.png")).getAbsoluteFile();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== Screenshot: " + out);
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
