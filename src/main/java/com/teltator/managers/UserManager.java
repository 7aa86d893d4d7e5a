/*
 * Keeps one process-wide record of the signed-in user, caching the User that
 * SharedPreferencesManager stores under KEY_LOGGED_IN_USER. updateUser saves a user and sets the
 * logged-in flag, and getUser reloads the cache from preferences when it is empty. The role checks
 * combine that flag with fields of the cached user. logoutUser deletes the stored keys, clears the
 * cache, posts a cart count of zero and clears notifications.
 */
package com.teltator.managers;

import android.content.Context;
import android.text.TextUtils;

import com.teltator.events.OnCartItemsChangeEvent;
import com.teltator.globals.Consts;
import com.teltator.network.models.response.registration.User;

public class UserManager {

    /**
     * The nested holder class is initialised only on the first getInstance call, and JVM class
     * initialisation creates INSTANCE exactly once.
     */
    private static class InstanceHolder {
        private static final UserManager INSTANCE = new UserManager();
    }

    private User user = null;

    private UserManager() {

    }

    public static UserManager getInstance() {
        return InstanceHolder.INSTANCE;

    }

    public static void logoutUser(Context context) {
        SharedPreferencesManager.getInstance().delete("KEY_LOGGED_IN_USER");
        SharedPreferencesManager.getInstance().delete("KEY_IS_USER_LOGGED_IN");
        SharedPreferencesManager.getInstance().delete("KEY_WELCOME_MESSAGE_DIALOG_SHOWN");
        SharedPreferencesManager.getInstance().delete("KEY_IS_DASHBOARD_OPEN");
        // Without this, getUser would keep returning the old user, since it reloads from
        // preferences only when the cache is null.
        getInstance().user = null;
        EventManager.getInstance().postSticky(new OnCartItemsChangeEvent(0));

        NotificationHelper mNotificationHelper = new NotificationHelper(context);
        mNotificationHelper.clearBadgeAndNotification(context);

    }

    public User getUser() {
        // Lazy reload: after logout or a process restart, the user is rebuilt from the stored
        // string.
        if (user == null) {
            user = User.deserialize(
                    SharedPreferencesManager.getInstance().getString(
                            "KEY_LOGGED_IN_USER", ""));
        }
        return user;
    }

    public boolean isUserLogin() {
        return SharedPreferencesManager.getInstance().getBoolean("KEY_IS_USER_LOGGED_IN", false);
    }

    public boolean isUserSeller() {
        // Lowercasing makes the match case-insensitive, so "Seller" or "SELLER" both count.
        return isUserLogin() && getUser().getUserType() != null && getUser().getUserType().toLowerCase().equals("seller");
    }

    public boolean isRegularUser() {
        // A user counts as regular when the social media type is null or its string form is empty.
        return isUserLogin() && (getUser().getSocialMediaType() == null || TextUtils.isEmpty(getUser().getSocialMediaType().toString()));
    }

    public boolean isPremiumUser() {
        return isUserLogin() && getUser().getUserType() != null && getUser().getUserType().toLowerCase().equals("seller")
                && getUser().getShop().getIsPremium() != null && getUser().getShop().getIsPremium().equals("1");
    }

    public void updateUser(User user) {
        if (user == null)
            return;
        // If the incoming user has no token, the stored user's token is copied in so the session
        // token survives an update.
        String token = UserManager.getInstance().getUser() != null ? UserManager.getInstance().getUser().getToken() : "";
        if (TextUtils.isEmpty(user.getToken())) {
            user.setToken(token);
        }
        SharedPreferencesManager.getInstance().putObject("KEY_LOGGED_IN_USER", user);
        // The flag becomes true only when the id is set and otp_verification equals
        // Consts.OTP_STATUS_VERIFY; every other case stores false.
        if (user.getId() == null) {
            SharedPreferencesManager.getInstance().putBoolean("KEY_IS_USER_LOGGED_IN", false);   // Login false
        } else if (user.getId() != null && user.getOtp_verification() != null && user.getOtp_verification().equals(Consts.OTP_STATUS_VERIFY)) {
            SharedPreferencesManager.getInstance().putBoolean("KEY_IS_USER_LOGGED_IN", true);    // Login true
        } else {
            SharedPreferencesManager.getInstance().putBoolean("KEY_IS_USER_LOGGED_IN", false);    // Login false
        }
        // The cache is updated after saving, so getUser returns the same user that was persisted.
        this.user = user;

    }

    public String getCurrentLanguageID() {
        // Default value is "en" for English
        return SharedPreferencesManager.getInstance().getString("KEY_SELECTED_LOCALE", "en");
    }
}
