/*
 * Receives push messages and passes their data payload to NotificationHelper, but only while a
 * user is logged in and the payload is not empty. Otherwise the message is dropped without any
 * notification.
 */
package com.teltator.notifications;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.teltator.managers.NotificationHelper;
import com.teltator.managers.UserManager;

public class TeltatorFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // A logged-out user gets no notification processing at all.
        if (!UserManager.getInstance().isUserLogin()) {
            return;
        }

        // A message without data key-value pairs has nothing for the helper to process.
        if (remoteMessage.getData().isEmpty()) {
            return;
        }

        new NotificationHelper(this).processNotification(remoteMessage.getData());

        // The payload is logged only after processing has run.
        Log.e("remoteMessage", String.valueOf(remoteMessage.getData()));
    }

}
