/*
 * Checks the notification list and push handling for logged-in users against the test server.
 * Notices are added to the store before login. openNotifications opens the list from the drawer
 * and settles, and later pages come by scrolling to the last row inside AppRunner.until. One test
 * replaces the notifications endpoint with a handler that fails or comes back empty after page 1,
 * then registers BuyerApi on the server again in a finally block. Push messages go straight to the
 * messaging service and are read back from the shadow NotificationManager.
 */
package com.teltator.browse;

import static com.teltator.browse.Screens.openMenu;
import static com.teltator.browse.Screens.row;
import static com.teltator.browse.Screens.settle;
import static com.teltator.browse.Screens.store;
import static com.teltator.browse.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.google.firebase.messaging.RemoteMessage;
import com.teltator.AppRunner;
import com.teltator.R;
import com.teltator.TestServer;
import com.teltator.models.Language;
import com.teltator.notifications.TeltatorFirebaseMessagingService;
import com.teltator.ui.activities.MainActivity;
import com.teltator.ui.activities.notification.NotificationActivity;
import com.teltator.ui.activities.seller.DashBoardActivity;
import com.teltator.ui.activities.splash.GetStartedActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BuyerApi;
import stubserver.ShopJson;
import stubserver.ShopServer;
import stubserver.ShopStore;

/** The notification list (paged, English and Arabic) and push messages. */
@RunWith(RobolectricTestRunner.class)
public class BrowseNotificationsTest {

    /**
     * Opens the list from the drawer and returns it once its first page has settled.
     */
    private static RecyclerView openNotifications(MainActivity main) {
        openMenu(main, main.getString(R.string.menu_notification));
        RecyclerView list = AppRunner.follow(NotificationActivity.class).findViewById(R.id.rvNotification);
        settle();
        return list;
    }

    @Test
    public void notificationsPageInTheUsersLanguage() {
        // Six notices, each in both languages; the newest one, Notice 6, is expected first.
        ShopStore.User buyer = store().userByEmail("buyer@teltator.test");
        for (int i = 1; i <= 6; i++)
            store().notify(buyer.id, "news", null, "Notice " + i, "إشعار " + i, "Message " + i, "رسالة " + i);
        MainActivity main = AppRunner.login(buyer.email, "buyer123");
        RecyclerView list = openNotifications(main);
        // Scrolling to the end inside the wait keeps asking for the next page until the sixth
        // notice is in.
        AppRunner.until(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() >= 6;   // five a page
        });
        settle();
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Notice 6", text(row(list, 0).findViewById(R.id.tvStatus)));
        assertEquals("Message 6", text(row(list, 0).findViewById(R.id.tvNotificationMessage)));

        // Picks Arabic as the language dialog would; the main screen is followed again, and the
        // list is reopened from the new MainActivity.
        main.onDialogOk("DIALOG_TAG_LANGUAGE_SELECTION", new Language("ar", "العربية"));
        RecyclerView arabic = openNotifications(AppRunner.follow(MainActivity.class));
        assertEquals("إشعار 6", text(row(arabic, 0).findViewById(R.id.tvStatus)));
        assertEquals("رسالة 6", text(row(arabic, 0).findViewById(R.id.tvNotificationMessage)));
    }

    @Test
    public void aFailedOrEmptyLaterPageKeepsTheLoadedNotifications() {
        // A fresh user, marked OTP-verified before login, whose only notices are the six added
        // here.
        ShopStore.User reader = Screens.addUser("Reader");
        reader.otpStatus = ShopStore.OTP_VERIFIED;
        List<ShopStore.Notification> mine = new ArrayList<>();
        // Inserting at index 0 keeps the newest first, the order the list shows.
        for (int i = 1; i <= 6; i++)
            mine.add(0, store().notify(reader.id, "news", null, "Notice " + i, "إشعار " + i, "Message " + i, "رسالة " + i));
        ShopServer server = TestServer.start();
        ShopJson json = new ShopJson(server);
        // One-element arrays let the handler lambda and the test share values and change them.
        boolean[] down = {true};
        int[] asked = {0};
        // the first page comes; the next one fails, or comes back empty
        server.api("GET", "user/notifications", r -> {
            // Page 1 is served as usual. Each later page adds to asked, then fails with HTTP 500
            // while down is true, or comes back empty once it is false.
            if (r.page() == 1)
                return ShopServer.ok("result", server.paged(r, mine, json::notification));
            asked[0]++;
            if (down[0])
                throw new ShopServer.HttpError(500, "Down for a moment.");
            return ShopServer.ok("result", server.paged(r, new ArrayList<>(), json::notification));
        });
        try {
            MainActivity main = AppRunner.login(reader.email, "secret12");
            RecyclerView list = openNotifications(main);
            // Scrolls until page 2 has been asked for at least once.
            AppRunner.until(() -> {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return asked[0] > 0;
            });
            settle();
            assertEquals(5, list.getAdapter().getItemCount());   // the spinner row is gone

            down[0] = false;
            // Remembers the request count so that the second wait looks for a new request.
            int failed = asked[0];
            // Reopened with the server up, the next page comes back empty; the five loaded rows
            // must stay and the list must stay visible.
            RecyclerView again = openNotifications(main);
            AppRunner.until(() -> {
                again.scrollToPosition(again.getAdapter().getItemCount() - 1);
                return asked[0] > failed;
            });
            settle();
            assertEquals(View.VISIBLE, again.getVisibility());
            assertEquals(5, again.getAdapter().getItemCount());
        } finally {
            new BuyerApi(server).register();
        }
    }

    /** Posts a push as Firebase would and returns the system notification shown, or null. */
    private static Notification push(String... data) {
        // Earlier notifications are cancelled first, so any one returned came from this push.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        RemoteMessage.Builder message = new RemoteMessage.Builder("teltator@fcm.googleapis.com");
        // Arguments are key, value pairs; an odd count throws when the last key has no value.
        for (int i = 0; i < data.length; i += 2)
            message.addData(data[i], data[i + 1]);
        // The service is created through Robolectric and onMessageReceived is called directly,
        // without Firebase delivery.
        Robolectric.setupService(TeltatorFirebaseMessagingService.class).onMessageReceived(message.build());
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        return shown.isEmpty() ? null : shown.get(0);
    }

    @Test
    public void pushOpensTheListOrTheAdminPage() {
        MainActivity main = AppRunner.login("buyer@teltator.test", "buyer123");
        // A plain title and message push opens the notification list when tapped.
        Notification shown = push("title", "Order shipped", "message", "On its way");
        assertEquals("Order shipped", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("On its way", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(NotificationActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // A push with a url opens the dashboard with that url loaded and its menu icon not shown.
        String page = "http://127.0.0.1/pages/admin?order=7";
        Intent open = shadowOf(push("title", "New order", "url", page).contentIntent).getSavedIntent();
        assertEquals(DashBoardActivity.class.getName(), open.getComponent().getClassName());
        // Builds the dashboard from the saved intent, as a tap on the notification would.
        DashBoardActivity admin = Robolectric.buildActivity(DashBoardActivity.class, open).setup().get();
        assertEquals(page, shadowOf((WebView) admin.findViewById(R.id.wvWebView)).getLastLoadedUrl());
        assertTrue(admin.findViewById(R.id.ivMenu).getVisibility() != View.VISIBLE);

        // Drains the started-activity queue, so the leftover launch is not mistaken for the screen
        // that logout leads to.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null)
            ;   // the admin page's storage permission request
        openMenu(main, main.getString(R.string.menu_logout));
        AppRunner.follow(GetStartedActivity.class);
        // Once logged out, a push shows nothing.
        assertNull(push("title", "After logout", "message", "Not for a guest"));
    }
}
