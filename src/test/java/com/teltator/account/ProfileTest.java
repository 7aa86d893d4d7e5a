/*
 * Tests for a signed-in user: updating the profile, changing the password and logging out from the
 * drawer or from the logout dialog. Each test makes its own user with AccountSteps.account, signs
 * in through the app's screens and then checks both the screens and that user's record in the
 * server's ShopStore. guest() runs before every test so no signed-in user carries over.
 * launcherStarts counts how often GetStartedActivity was started, which lets the logout tests
 * check that logging out starts the launcher exactly once.
 */
package com.teltator.account;

import static com.teltator.account.AccountSteps.dialogMessage;
import static com.teltator.account.AccountSteps.text;
import static com.teltator.account.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltator.AppRunner;
import com.teltator.R;
import com.teltator.TestServer;
import com.teltator.managers.SharedPreferencesManager;
import com.teltator.managers.UserManager;
import com.teltator.ui.activities.MainActivity;
import com.teltator.ui.activities.account.MyAccountActivity;
import com.teltator.ui.activities.registration.generic.ChangePasswordActivity;
import com.teltator.ui.activities.splash.GetStartedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.ShopStore;

/** Change password, profile update and logout of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void guest() {
        // Logging out first means AppRunner.login always starts from the guest state its steps
        // expect.
        UserManager.logoutUser(RuntimeEnvironment.getApplication());
    }

    /** Signs in and opens My account on the profile tab from the bottom bar. */
    private static MyAccountActivity openProfile(ShopStore.User user, String password) {
        MainActivity main = AppRunner.login(user.email, password);
        AppRunner.click(main.findViewById(R.id.ivProfile));
        // Only a signed-in user reaches My account here; a guest would be sent to registration.
        return AppRunner.follow(MyAccountActivity.class);
    }

    private static void clickDialog(FragmentActivity activity, String tag, int button) {
        // Waits until the dialog exists and shows its message, so its buttons can be found.
        AppRunner.until(() -> dialogMessage(activity, tag) != null);
        AppRunner.click(((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag))
                .getDialog().findViewById(button));
    }

    /** How many times the app has started its launcher since the last call. */
    private static int launcherStarts() {
        int starts = 0;
        // Drains every started intent, so each call also resets the count for the next one.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (GetStartedActivity.class.getName().equals(i.getComponent().getClassName()))
                starts++;
        return starts;
    }

    @Test
    public void profileUpdateSurvivesNewLogin() {
        ShopStore.User user = AccountSteps.account("profile1", true);
        MyAccountActivity account = openProfile(user, "profile1");
        assertEquals("Huda", text(account, R.id.etfName));
        type(account, R.id.etfName, "Hanan");
        type(account, R.id.etMobileNumber, "971507654321");
        type(account, R.id.etStreetAddress, "Palm street 4");
        type(account, R.id.etAptSuiteVilla, "12");
        // Row 1 of the city list; the assertions below expect it to be saved as cityId 2.
        AccountSteps.pick(account, R.id.pvCityPicker, 1);
        AppRunner.click(account.findViewById(R.id.btnUpdateProfile));
        // The update goes to the server asynchronously, so the test waits for the record to change
        // before checking the other fields.
        AppRunner.until(() -> "Hanan".equals(user.firstName));
        assertEquals("971507654321", user.mobile);
        assertEquals(2, user.cityId);
        assertEquals("Palm street 4", user.streetAddress);

        // Logs out and in again, so the form must be filled from what the server stored, not from
        // the values typed before.
        guest();
        account = openProfile(user, "profile1");
        assertEquals("Hanan", text(account, R.id.etfName));
        assertEquals("12", text(account, R.id.etAptSuiteVilla));
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        ShopStore.User user = AccountSteps.account("change1", true);
        MyAccountActivity account = openProfile(user, "change1");
        assertEquals(View.VISIBLE, account.findViewById(R.id.btnChangePassword).getVisibility());
        AppRunner.click(account.findViewById(R.id.btnChangePassword));
        ChangePasswordActivity change = AppRunner.follow(ChangePasswordActivity.class);

        // A wrong old password, with a matching new pair, isolates the old-password check.
        type(change, R.id.etOldPassword, "change2");
        type(change, R.id.etNewPassword, "renewed9");
        type(change, R.id.etConfirmPassword, "renewed9");
        AppRunner.click(change.findViewById(R.id.btnChangePassword));
        AppRunner.until(() -> dialogMessage(change, "DIALOG_TAG_INFO") != null);
        // The refusal leaves the stored password as it was.
        assertEquals("change1", user.password);

        type(change, R.id.etOldPassword, "change1");
        AppRunner.click(change.findViewById(R.id.btnChangePassword));
        // The activity finishing marks the successful change.
        AppRunner.until(change::isFinishing);
        assertEquals("renewed9", user.password);
    }

    @Test
    public void drawerLogoutClearsTheUserAndLandsOnTheLauncher() {
        ShopStore.User user = AccountSteps.account("logout1", true);
        MainActivity main = AppRunner.login(user.email, "logout1");
        // Kept before logging out, to check afterwards that the server dropped this token.
        String token = UserManager.getInstance().getUser().getToken();
        AppRunner.click(main.findViewById(R.id.ivMenu));
        RecyclerView menu = main.findViewById(R.id.recyclerMenu);
        // The logout row is the menu's last adapter position; scrolling makes the RecyclerView lay
        // it out, which happens on the looper, hence the wait.
        int last = menu.getAdapter().getItemCount() - 1;
        menu.scrollToPosition(last);
        AppRunner.until(() -> menu.findViewHolderForAdapterPosition(last) != null);
        View logout = menu.findViewHolderForAdapterPosition(last).itemView;
        assertEquals(main.getString(R.string.menu_logout), ((android.widget.TextView) logout.findViewById(R.id.tvTitle)).getText().toString());
        AppRunner.click(logout);

        // Logging out starts the launcher, which then goes on to MainActivity as in
        // AppRunner.startApp, followed at the end.
        AppRunner.follow(GetStartedActivity.class);
        assertFalse(UserManager.getInstance().isUserLogin());
        // The saved user under this preferences key must be gone, not only the in-memory user.
        assertNull(SharedPreferencesManager.getInstance().getString("KEY_LOGGED_IN_USER", null));
        assertFalse(TestServer.start().getStore().tokens.containsKey(token));
        AppRunner.follow(MainActivity.class);
    }

    /** OK on the logout dialog logs out once, in My account and on the home screen. */
    @Test
    public void logoutDialogLogsOutOnce() {
        ShopStore.User user = AccountSteps.account("dialog1", true);
        MyAccountActivity account = openProfile(user, "dialog1");
        synchronized (TestServer.start().getStore()) {
            // Removing every token of this user makes the server refuse the next authenticated
            // request, which here is the profile update.
            TestServer.start().getStore().tokens.values().removeIf(id -> id == user.id);
        }
        type(account, R.id.etStreetAddress, "Palm street 4");
        type(account, R.id.etAptSuiteVilla, "12");
        AppRunner.click(account.findViewById(R.id.btnUpdateProfile));
        clickDialog(account, "DIALOG_TAG_LOGOUT", R.id.btnDialogOK);
        // The refused update shows the logout dialog; OK must start the launcher exactly once.
        assertEquals(1, launcherStarts());
        assertFalse(UserManager.getInstance().isUserLogin());

        // Home: once the welcome dialog is closed, the home fragment shows and also listens.
        MainActivity main = AppRunner.login(user.email, "dialog1");
        // The welcome dialog appears after 200 ms, so the clock is moved 300 ms ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        clickDialog(main, "DIALOG_TAG_WELCOME", R.id.ivClose);
        AppRunner.until(() -> main.getCurrentFragment() != null);
        // Drains the intents from signing in, so the next count only sees the logout.
        launcherStarts();
        // Shows the logout error directly while the home fragment listens too; one OK must still
        // start the launcher only once.
        main.showLogoutError();
        clickDialog(main, "DIALOG_TAG_LOGOUT", R.id.btnDialogOK);
        assertEquals(1, launcherStarts());
    }
}
