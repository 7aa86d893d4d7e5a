/*
 * Helpers that drive the app's account screens under Robolectric through AppRunner. They set and
 * read text fields by view id, open a picker and tap one of its rows, walk from the guest start to
 * the register and login screens, and add users straight into the ShopStore of the server that
 * TestServer starts. Each navigation step waits in AppRunner.follow for the app to start the
 * expected activity, so openLogin relies on openRegister having reached RegisterActivity first.
 */
package com.teltator.account;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltator.AppRunner;
import com.teltator.R;
import com.teltator.TestServer;
import com.teltator.ui.activities.LoginActivity;
import com.teltator.ui.activities.MainActivity;
import com.teltator.ui.activities.RegisterActivity;
import com.teltator.interfaces.ValidatingControl;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.ShopStore;

/** Steps the account tests share: typing, picking, reaching the register and login screens. */
final class AccountSteps {

    private AccountSteps() {
    }

    /**
     * Sets the text on the view directly, without simulated key events; the id must name a
     * TextView or subclass, or the cast fails.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The view must implement ValidatingControl; this reads the state the app left on it after the
     * last submit.
     */
    static boolean hasError(Activity activity, int id) {
        return ((ValidatingControl) activity.findViewById(id)).hasValidationError();
    }

    /** Opens a picker's list and taps the row at the position. */
    static void pick(Activity activity, int pickerId, int position) {
        AppRunner.click(activity.findViewById(pickerId));
        // Takes the popup most recently shown by the application, so the picker's list must open
        // as a PopupWindow.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Clicks with a null view and the position used as both position and row id.
        findList(popup.getContentView()).performItemClick(null, position, position);
        // One idle of the main looper lets the work the selection posted run before the caller
        // reads the form.
        AppRunner.until(() -> true);
    }

    /**
     * Depth-first search of the popup's views for the first ListView; null when there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView)
            return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null)
                return found;
        }
        return null;
    }

    /** From the start as a guest: the bottom bar's profile icon opens registration. */
    static RegisterActivity openRegister() {
        MainActivity main = AppRunner.startApp();
        // The profile icon opens registration only while no user is signed in.
        AppRunner.click(main.findViewById(R.id.ivProfile));
        return AppRunner.follow(RegisterActivity.class);
    }

    /** Registration's "I have an account" opens the login screen. */
    static LoginActivity openLogin() {
        RegisterActivity register = openRegister();
        AppRunner.click(register.findViewById(R.id.btnHasAccount));
        return AppRunner.follow(LoginActivity.class);
    }

    /**
     * Does not wait for the result; callers follow with AppRunner.until or AppRunner.follow.
     */
    static void submitLogin(LoginActivity login, String email, String password) {
        type(login, R.id.etUserNameOrEmail, email);
        type(login, R.id.etPassword, password);
        AppRunner.click(login.findViewById(R.id.btnLogin));
    }

    /** A new account on the server, as one that signed up earlier (verified unless pending). */
    static ShopStore.User account(String password, boolean verified) {
        ShopStore store = TestServer.start().getStore();
        synchronized (store) {
            // System.nanoTime makes each email new on the shared server, so repeated calls never
            // meet an existing address.
            ShopStore.User user = store.addUser("u" + System.nanoTime() + "@teltator.test", password, "Huda", "Amin",
                    "971501112233", 1, 1, "en");
            user.otpStatus = verified ? ShopStore.OTP_VERIFIED : ShopStore.OTP_PENDING;
            return user;
        }
    }

    /** The alert dialog shown under the tag, or null. */
    static String dialogMessage(android.support.v4.app.FragmentActivity activity, String tag) {
        android.support.v4.app.DialogFragment dialog =
                (android.support.v4.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Null both when no fragment has the tag and when its dialog is not created yet, so
        // callers can poll it with AppRunner.until.
        return dialog == null || dialog.getDialog() == null ? null
                : ((TextView) dialog.getDialog().findViewById(R.id.tvDialogMessage)).getText().toString();
    }
}
