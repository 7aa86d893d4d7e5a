/*
 * Turns a push data map into a posted notification. processNotification pulls title, url and
 * message from the map and chooses between the channel-based builder and the compat builder with
 * Utils.hasOreo; both attach the tap intent from getTargetActivity and a time-derived id from
 * createID. The NotificationManager is looked up once and cached on the instance. The static sound
 * helper and clearBadgeAndNotification work apart from posting.
 */
package com.teltator.managers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.teltator.R;
import com.teltator.globals.Utils;
import com.teltator.ui.activities.notification.NotificationActivity;
import com.teltator.ui.activities.seller.DashBoardActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Builds and posts push notifications that open NotificationActivity (DashBoardActivity for a push
 * with a URL). It uses a channel on Android 8 and later and the compat builder before that.
 */
public class NotificationHelper extends ContextWrapper {

    private static final String TAG = NotificationHelper.class.getSimpleName();
    /**
     * Fetched lazily from the system service and reused by every post.
     */
    private NotificationManager notificationManager;
    public static final String CHANNEL_ONE_ID = "com.teltator.NOTIFICATION";
    public static final String CHANNEL_ONE_NAME = "Orders Notifications";
    private static final String KEY_TITLE = "title";
    private static final String KEY_URL = "url";
    private static final String KEY_MESSAGE = "message";

    public NotificationHelper(Context context) {
        super(context);

    }

    /**
     * Gets a notification manager which is used in creating a channel
     */
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * Builds and posts; a notification already showing with the same id is replaced rather than
     * stacked.
     */
    public void notify(int id, Notification.Builder notification) {
        getNotificationManager().notify(id, notification.build());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannel() {

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION); // notification sound
        AudioAttributes att = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        NotificationChannel channelOne = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
        channelOne.enableLights(true); // light
        channelOne.setShowBadge(true); // badge icon
        channelOne.enableVibration(true); // vibrate
        channelOne.enableLights(true);
        channelOne.setLightColor(0xff00ff00);
        channelOne.setSound(soundUri, att);
        channelOne.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        getNotificationManager().createNotificationChannel(channelOne);

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void showNormalOreoNotification(String title, String msg, String url) {
        createChannel();
        try {

            // Sound, lights and vibration come from the channel, so this builder sets only
            // content, icon, tap intent and colour.
            Notification.Builder builder = new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setAutoCancel(true)
                    .setContentIntent(getTargetActivity(url))
                    .setColor(ContextCompat.getColor(this,R.color.gradient_start));

            int id = createID();
            notify(id, builder);

        } catch (Exception ex) {
            // Failures are only logged at debug level, so a notification can be lost without a
            // visible error.
            Log.d(TAG, "Push Fcm failed: " + ex.getMessage());
        }
    }

    private void showNormalNotification(String title, String msg, String url) {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION); // notification sound
        try {
            // Without a channel the sound is attached to each notification, and BigTextStyle lets
            // a long message expand.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setContentIntent(getTargetActivity(url))
                    .setColor(ContextCompat.getColor(this,R.color.gradient_start));

            int notificationID = createID();
            getNotificationManager().notify(notificationID, builder.build());
        } catch (Exception ex) {
            Log.d(TAG, "Push Fcm failed: " + ex.getMessage());
        }
    }

    private PendingIntent getTargetActivity(String url) {
        // The truncated current time gives each PendingIntent its own request code; PendingIntents
        // that differ only in extras count as equal, so with a shared code FLAG_UPDATE_CURRENT
        // would overwrite the URL of a notification still showing.
        int flag = (int) System.currentTimeMillis();
        Intent notificationIntent = new Intent(this, NotificationActivity.class);
        // A push with a URL opens that admin page instead of the list.
        if (!TextUtils.isEmpty(url))
            notificationIntent = new Intent(this, DashBoardActivity.class).putExtra(DashBoardActivity.EXTRA_ADMIN_URL, url)
                    .putExtra(DashBoardActivity.EXTRA_LAUNCH_FROM_NOTIFICATION, true);
        // NEW_TASK allows starting an activity from a non-activity context, and CLEAR_TOP with
        // SINGLE_TOP brings an existing instance forward instead of stacking a new one.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(this, flag, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public int createID() {
        Date now = new Date();
        // Day of month plus time as an int: the 31st at 23:59:59 gives 31235959, well under
        // Integer.MAX_VALUE. Two pushes in the same second share an id, so the later replaces the
        // earlier, and ids repeat each month.
        return Integer.parseInt(new SimpleDateFormat("ddHHmmss", Locale.US).format(now));
    }

    public void processNotification(Map<String, String> data) {
        // Absent keys fall back to an empty string, but a key mapped to null still yields null.
        String title = data.containsKey(KEY_TITLE)
                ? data.get(KEY_TITLE) : "";
        String url = data.containsKey(KEY_URL)
                ? data.get(KEY_URL) : "";
        String msg = data.containsKey(KEY_MESSAGE)
                ? data.get(KEY_MESSAGE) : "";
        if (Utils.hasOreo()) {
            showNormalOreoNotification(title, msg, url);
        } else
            showNormalNotification(title, msg, url);

    }

    public static void playNotificationSound(Context applicationContext) {
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(applicationContext, notification);
            // Any exception while loading or playing the default sound is caught and printed, not
            // thrown.
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearBadgeAndNotification(Context applicationContext) {
        // Cancels all of this app's notifications through the given context rather than this
        // wrapper.
        NotificationManager nManager = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nManager != null)
            nManager.cancelAll();
    }
}
