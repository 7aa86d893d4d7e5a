package com.teltator.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltator.AppRunner;
import com.teltator.R;
import com.teltator.TestServer;
import com.teltator.ui.activities.MainActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** Steps of the home, drawer and language tests. */
final class HomeSteps {

    private HomeSteps() {
    }

    /** Lets the welcome dialog's 200 ms delay pass and returns the dialog (null when not shown). */
    static Fragment welcomeDialog(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return main.getSupportFragmentManager().findFragmentByTag("DIALOG_TAG_WELCOME");
    }

    /** Closes the welcome dialog with its X and waits for the home screen's products. */
    static void closeWelcomeAndLoadHome(MainActivity main) {
        Fragment welcome = welcomeDialog(main);
        assertNotNull(welcome);
        AppRunner.click(welcome.getView().findViewById(R.id.ivClose));
        waitForHome(main);
    }

    static void waitForHome(Activity main) {
        AppRunner.until(() -> {
            RecyclerView list = main.findViewById(R.id.rvPopularNowList);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                    && main.findViewById(R.id.rvLovableSellers) != null;
        });
    }

    /** Taps the menu icon and draws frames (as the screen would) until the drawer is open. */
    static void openDrawer(Activity main) {
        AppRunner.click(main.findViewById(R.id.ivMenu));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        View decor = main.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            decor.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Picks a language in the dialog of the toolbar's language label (the drawer must be open). */
    static void chooseLanguage(Activity main, String label) {
        AppRunner.click(main.findViewById(R.id.tvLanguage));
        Fragment dialog = ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("DIALOG_TAG_LANGUAGE_SELECTION");
        RecyclerView items = dialog.getView().findViewById(R.id.rvItemList);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView item = items.getChildAt(i).findViewById(R.id.rb_filterDialog_radioButton);
            if (item.getText().toString().equals(label)) {
                AppRunner.click(item);
            }
        }
        AppRunner.click(dialog.getView().findViewById(R.id.btnItemListDialogSelect));
    }

    /** Titles shown by the rows of a list, in order. */
    static List<String> texts(RecyclerView list, int textViewId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(textViewId)).getText().toString());
        }
        return out;
    }

    /** Asks the shop server itself (not through the app) for a path under its API. */
    static JsonObject server(String path) {
        try (InputStream in = new URL(TestServer.start().getBaseUrl() + "api/v3/" + path).openStream()) {
            return JsonParser.parseString(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
