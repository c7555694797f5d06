package sa.dalnevan.vm.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.adjust.sdk.Adjust;
import com.google.firebase.messaging.RemoteMessage;
import com.sendbird.android.SendBirdException;

import java.util.concurrent.atomic.AtomicReference;

import actions.ActionType;
import app.chat.ChannelPermissions;
import java.util.logging.Logger;
import app.analytics.UserPreferences;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.push_notification.NotificationResponseBuilder;
import sa.dalnevan.vm.model.push_notification.PushNotificationData;
import sa.dalnevan.vm.navigationrouter.NavigationDetails;
import sa.dalnevan.vm.navigationrouter.NavigationRouter;
import sa.dalnevan.vm.ui.splash.SplashActivity;
import sa.dalnevan.vm.util.DeviceUtils2;

/**
 * Receives FCM token refreshes and messages. Chat messages go to ChannelPermissions, and all
 * others become one local notification.
 */
public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * @param token the new token for the device to send notifications
     */
    @Override
    public void onNewToken(String token) {
        // the token itself is not logged
        Logger.getLogger(TAG).info("Refreshed token");
        // The new token goes to attribution, then chat registration, then Adjust, in that order.
        trackAttribution(token);
        ChannelPermissions.register(token);
        // Adjust gets the application context when one is available, and the overload without a
        // context otherwise.
        if (getApplicationContext() != null) {
            Adjust.setPushToken(token, getApplicationContext());
        } else {
            Adjust.setPushToken(token, this);
        }

    }
    private void trackAttribution(String token){
        Adjust.getAttribution(attribution -> DeviceUtils2.updateAttribution(this, token, attribution));
    }

    /**
     * @param remoteMessage push notification from the system
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.getLogger(TAG).info("From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            // Only a holder: it stays empty when parsing throws, so data.get() returns null.
            AtomicReference<PushNotificationData> data = new AtomicReference<>();
            // Any parse failure is logged here. showNotification then receives null and shows
            // nothing.
            try {
                // parse push notification data from the message
                data.set(NotificationResponseBuilder.builder().getResponseModel(remoteMessage.getData()));
            } catch (Exception e) {
                Log.e(TAG, "Failed to parse push notification data", e);
            }

            // if the data contains sendbird data, then it's a message from chat and should be handled accordingly
            if (remoteMessage.getData().containsKey("sendbird")) {
                // Chat messages skip showNotification, so the parsed data is not used on this
                // path.
                handleSendbirdMessage(remoteMessage);
            } else {
                // display notification to the user
                showNotification(data.get());
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Logger.getLogger(TAG).info("Message Notification Body: " + remoteMessage.getNotification().getBody());

        }
    }

    private void handleSendbirdMessage(RemoteMessage remoteMessage) {
        ChannelPermissions.handle(remoteMessage,
                (message, channel, title, body, e) -> showSendbirdNotification(message, channel, title, body, e));
    }

    private void showSendbirdNotification(String message,
                                          String channel,
                                          String title,
                                          String body,
                                          SendBirdException exception) {
        // A failed chat lookup shows no notification and logs the error.
        if (exception != null) {
            Log.e(TAG, "Failed to resolve chat notification", exception);
            return;
        }
        ChannelPermissions.show(this, message, channel, title, body);
    }

    /**
     * @param data push notification data received from the system
     */
    private void showNotification(PushNotificationData data) {
        // Null means the payload could not be parsed.
        if (data == null) return;
        String actionScene = data.getScene();

        // Create an explicit intent for an Activity in your app
        // resolve the intent to be sent based on the rules in the navigation router
        Intent intent = new NavigationRouter()
                .resolveIntent(this, new NavigationDetails(ActionType.fromString(actionScene),
                        UserPreferences.getHomeSelectedNumber(), data.getActionParams()));
        // The splash screen is used when the router resolves no intent for the scene.
        if (intent == null) {
            intent = SplashActivity.intentFactory.createIntent(this);
        }

        // send notification ID to the app on entry
        intent.putExtra("extra_starter_notification_id", data.getNotificationId());

        // An existing instance of the target activity is brought forward, and the activities above
        // it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 is shared, so intents that differ only in extras map to the same
        // PendingIntent; FLAG_UPDATE_CURRENT replaces its extras.
        int flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flag);

        // The payload type doubles as the channel id, so each distinct type gets its own channel.
        String channelId = data.getType();
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.vm_logo_white)
                .setContentTitle(data.getTitle())
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(data.getContent()));

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating an existing channel again is allowed. Every channel made here gets the same
            // display name and default importance.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 means each new notification replaces the one currently shown.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
