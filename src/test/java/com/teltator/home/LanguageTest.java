/*
 * Robolectric tests for switching the app's language from the side drawer, each starting as a
 * logged-out guest with English saved as the selected locale. The first test picks Arabic and then
 * checks the restarted MainActivity: its locale, the first drawer category against the stub
 * server's Arabic init response, right-to-left layout, and that no English string resource is on
 * screen. The second checks that a verified user's language is stored on the server before the
 * restart. The third makes the server's init call fail twice, reads each error dialog through
 * errorShown, and checks that the saved locale stays English.
 */
package com.teltator.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.teltator.AppRunner;
import com.teltator.R;
import com.teltator.TestServer;
import com.teltator.managers.SharedPreferencesManager;
import com.teltator.managers.UserManager;
import com.teltator.models.Language;
import com.teltator.ui.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import stubserver.BuyerApi;
import stubserver.ShopServer;
import stubserver.ShopStore;

/**
 * The toolbar's language choice reloads init in that language and restarts the main screen,
 * right to left and with no English label left.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /**
     * Logging out and writing "en" back means each test starts as a guest in English, whatever
     * locale earlier code saved.
     */
    @Before
    public void englishGuest() {
        UserManager.logoutUser(RuntimeEnvironment.getApplication());
        SharedPreferencesManager.getInstance().putString("KEY_SELECTED_LOCALE", "en");
    }

    @Test
    public void guestSwitchingToArabicReloadsInitAndRestartsMainInArabic() throws IllegalAccessException {
        MainActivity main = AppRunner.startApp();
        // The language row takes taps only once the drawer is open, so both clickable states are
        // checked.
        assertFalse(main.findViewById(R.id.tvLanguage).isClickable());
        HomeSteps.openDrawer(main);
        assertTrue(main.findViewById(R.id.tvLanguage).isClickable());
        HomeSteps.chooseLanguage(main, main.getString(R.string.arabic));

        // Choosing a language restarts the main screen, and follow returns the new MainActivity
        // the app launched.
        MainActivity arabic = AppRunner.follow(MainActivity.class);
        assertEquals("ar", arabic.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(arabic.getString(R.string.arabic), ((TextView) arabic.findViewById(R.id.tvLanguage)).getText().toString());
        // The first drawer title must be the first category name from init fetched with
        // language=ar.
        JsonArray categories = HomeSteps.server("init?language=ar").getAsJsonArray("categories");
        String firstCategory = categories.get(0).getAsJsonObject().get("name").getAsString();
        assertEquals(firstCategory, HomeSteps.texts((RecyclerView) arabic.findViewById(R.id.recyclerMenu), R.id.tvTitle).get(0));

        HomeSteps.closeWelcomeAndLoadHome(arabic);
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
        // Copying the Arabic configuration and setting English on the copy gives English resources
        // without changing the activity's own.
        Configuration english = new Configuration(arabic.getResources().getConfiguration());
        english.setLocale(Locale.ENGLISH);
        Resources en = arabic.createConfigurationContext(english).getResources();
        Set<String> englishLabels = new HashSet<>();
        // Reads every static R.string id through reflection, which is where IllegalAccessException
        // can come from. Any English value with at least one Latin letter counts as a label, so
        // "OK" counts and a digits-only value does not.
        for (Field string : R.string.class.getFields()) {
            String label = en.getString(string.getInt(null));
            if (label.matches(".*[A-Za-z].*"))
                englishLabels.add(label);
        }
        englishLabels.remove(arabic.getString(R.string.app_name));   // the brand stays in Latin letters
        List<String> shown = new ArrayList<>();
        shownTexts(arabic.getWindow().getDecorView(), shown);
        // Only shown texts that exactly match an English label are kept, so a failure lists the
        // English texts still on screen.
        shown.retainAll(englishLabels);
        assertEquals(new ArrayList<String>(), shown);
    }

    /**
     * Depth-first walk that collects the text of each TextView, buttons included, whose isShown is
     * true. A view inside a hidden parent is still visited, but isShown is false for it.
     */
    private static void shownTexts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown())
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                shownTexts(((ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void loggedInUsersLanguageIsSavedOnServerBeforeRestart() {
        ShopStore store = TestServer.start().getStore();
        // The nanoTime suffix keeps the email unique in the store across runs.
        String email = "lang-" + System.nanoTime() + "@teltator.test";
        ShopStore.User user = store.addUser(email, "secret123", "Lina", "Lang", "501234568", 1, 1, "en");
        // A verified OTP lets login go straight to the main screen.
        user.otpStatus = ShopStore.OTP_VERIFIED;

        MainActivity main = AppRunner.login(email, "secret123");
        HomeSteps.openDrawer(main);
        HomeSteps.chooseLanguage(main, main.getString(R.string.arabic));

        MainActivity arabic = AppRunner.follow(MainActivity.class);
        // The store's user already holds "ar" once the restarted screen exists, so the server is
        // updated before the restart.
        assertEquals("ar", user.lang);
        assertEquals("ar", arabic.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void aFailedReloadAfterTheServerChangeShowsTheErrorAndClosesTheProgress() {
        ShopServer server = TestServer.start();
        String email = "reload-" + System.nanoTime() + "@teltator.test";
        server.getStore().addUser(email, "secret123", "Rami", "Reload", "501234569", 1, 1, "en").otpStatus = ShopStore.OTP_VERIFIED;
        MainActivity main = AppRunner.login(email, "secret123");
        try {
            // Replaces the GET init handler so it answers with the server's own failure message.
            server.api("GET", "init", r -> ShopServer.fail("invalid", "This language is not ready yet."));
            // Calls the dialog callback directly, with the tag and Language the language picker
            // would pass.
            main.onDialogOk("DIALOG_TAG_LANGUAGE_SELECTION", new Language("ar", "العربية"));
            // contains compares whole texts, so one shown text must be the message followed by a
            // newline.
            assertTrue(errorShown(main).contains("This language is not ready yet.\n"));

            // A 500 error carries no usable message, so the app's generic server error string is
            // expected instead.
            server.api("GET", "init", r -> {
                throw new ShopServer.HttpError(500, "Down for a moment.");
            });
            main.onDialogOk("DIALOG_TAG_LANGUAGE_SELECTION", new Language("ar", "العربية"));
            assertTrue(errorShown(main).contains(main.getString(R.string.dialog_server_error)));
        } finally {
            // Runs even when an assertion fails, so BuyerApi registers its handlers again after
            // the failing init handlers set above.
            new BuyerApi(server).register();
        }
        // The default is also "en", so this passes either when neither failure saved Arabic or
        // when the key is missing.
        assertEquals("en", SharedPreferencesManager.getInstance().getString("KEY_SELECTED_LOCALE", "en"));
    }

    /** Waits for the error dialog with the progress dialog gone, closes it and returns its texts. */
    private static List<String> errorShown(MainActivity main) {
        // Waits for the info dialog and for the progress dialog to be gone together, so the texts
        // are read only after loading has closed.
        FragmentManager dialogs = main.getSupportFragmentManager();
        AppRunner.until(() -> dialogs.findFragmentByTag("DIALOG_TAG_INFO") != null
                && dialogs.findFragmentByTag("DIALOG_TAG_PROGRESS") == null);
        DialogFragment error = (DialogFragment) dialogs.findFragmentByTag("DIALOG_TAG_INFO");
        List<String> shown = new ArrayList<>();
        shownTexts(error.getDialog().getWindow().getDecorView(), shown);
        error.dismiss();
        // Waiting until the dismissed dialog is removed keeps the next lookup from finding this
        // one again.
        AppRunner.until(() -> dialogs.findFragmentByTag("DIALOG_TAG_INFO") == null);
        return shown;
    }
}
