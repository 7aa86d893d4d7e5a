package com.teltator.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.teltator.AppRunner;
import com.teltator.R;
import com.teltator.TestServer;
import com.teltator.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopStore;

/**
 * The home screen for a logged-in user: the cart badge and the push token. Alone in its class: Firebase keeps
 * the first test's token store for the whole JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggedInHomeTest {

    @Test
    public void loggedInUserGetsCartBadgeAndChangedPushTokenIsSentOnce() {
        ShopStore store = TestServer.start().getStore();
        String email = "home-" + System.nanoTime() + "@teltator.test";
        ShopStore.User user = store.addUser(email, "secret123", "Hala", "Home", "501234567", 1, 1, "en");
        user.otpStatus = ShopStore.OTP_VERIFIED;
        for (int quantity = 2, productId = 1; productId <= 2; productId++, quantity--) {
            ShopStore.CartItem line = new ShopStore.CartItem();
            line.id = store.nextId("cart");
            line.userId = user.id;
            line.productId = productId;
            line.quantity = quantity;
            store.cart.add(line);
        }
        hostIssuesPushToken("host-token-1");

        MainActivity main = AppRunner.login(email, "secret123");
        TextView badge = main.findViewById(R.id.tvCartItemsCount);
        AppRunner.until(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());

        HomeSteps.closeWelcomeAndLoadHome(main);
        AppRunner.until(() -> "host-token-1".equals(user.pushToken));

        // The same token is not sent again when the home screen is shown again.
        user.pushToken = "kept";
        MainActivity again = AppRunner.startApp();
        HomeSteps.closeWelcomeAndLoadHome(again);
        assertEquals("kept", user.pushToken);
    }

    /** What Firebase does on the device: the token it was issued is kept in its own store. */
    private static void hostIssuesPushToken(String token) {
        Context firebase = FirebaseApp.getInstance().getApplicationContext();
        String sender = firebase.getString(R.string.gcm_defaultSenderId);
        firebase.getSharedPreferences("com.google.android.gms.appid", 0).edit()
                .putString("|T|" + sender + "|*", "{\"token\":\"" + token + "\",\"appVersion\":\"1\",\"timestamp\":"
                        + System.currentTimeMillis() + "}")
                .commit();
        assertTrue(token.equals(FirebaseInstanceId.getInstance().getToken()));
    }
}
