/*
 * Turns each incoming push message into a system notification that opens MainActivity when tapped.
 * onMessageReceived reads the title and body of the message's notification part and passes them to
 * sendNotification. That method wraps a launch intent in a PendingIntent and registers a channel
 * on Android O and later. It then posts the notification under a random id, so new messages add
 * entries instead of replacing earlier ones. Any exception raised while reading the payload is
 * caught and printed, and then nothing is posted.
 */
package com.galvinex;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galvinex.views.activity.MainActivity;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * The same id is used to register the channel and on the builder; the two must match for the
     * notification to land in the channel created below.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "my_notification_channel";
    /**
     * intent is rebuilt on every sendNotification call before being wrapped in the PendingIntent.
     */
    private Intent intent = null, broadcastIntent;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Prints the notification part object, not the data payload.
        System.out.println("Data -> " + remoteMessage.getNotification());
        try {
            // getNotification() returns null for data-only messages; the NullPointerException this
            // causes is caught below, so such messages post nothing.
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and posts one notification showing the given title and message. The message also
     * feeds BigTextStyle, so long text can be expanded.
     */
    private void sendNotification(String title, String message) {

        try {
            intent = new Intent(getApplicationContext(), MainActivity.class);
            // If MainActivity is already in the task, the activities above it are closed and it is
            // brought forward instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Create a PendingIntent
        PendingIntent contentIntent = PendingIntent.getActivity(this, new Random().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Get large notification icon
        Bitmap largeIconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        // Get a notification manager for notification
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        //When Android Oreo
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            // Create notification channel
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,"My Notifications", NotificationManager.IMPORTANCE_DEFAULT);

            // Configure the notification channel
            mChannel.setDescription("Channel description");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);

            // Runs on every message; creating a channel with an id that already exists does not
            // add a second channel.
            mNotificationManager.createNotificationChannel(mChannel);

        }

        // Build notification
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(largeIconBitmap)
                .setContentTitle(title)
                .setAutoCancel(true)
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setChannelId(NOTIFICATION_CHANNEL_ID)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message));

        // Asks for the default sound, vibration and lights; on Android O and later the channel's
        // own settings take their place.
        notification.setDefaults(Notification.DEFAULT_ALL);

        // Post notification
        mNotificationManager.notify(new Random().nextInt(), notification.build());
    }

}
