package sa.dalnevan.vm.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.adjust.sdk.Adjust;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import java.util.concurrent.atomic.AtomicReference;

import actions.ActionType;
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
 * HMS counterpart of FirebaseMessagingService, with no chat branch. The token is not registered
 * with ChannelPermissions here.
 */
public class HuaweiMessagingService extends HmsMessageService {

    private static final String TAG = "HuaweiMessagingService";

    /**
     * Same flow as the Firebase service. A null value from a failed parse shows nothing.
     */
    private void showNotification(PushNotificationData data) {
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

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 is shared, so intents that differ only in extras map to the same
        // PendingIntent; FLAG_UPDATE_CURRENT replaces its extras.
        int flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flag);

        // The payload type doubles as the channel id.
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
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Id 0 is also used by FirebaseMessagingService, so a newer notification from either one
        // replaces the one shown.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // There are two types of messages data messages and notification messages. Data messages are handled
        // here.
        Logger.getLogger(TAG).info("From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getDataOfMap().size() > 0) {
            // Logs getData(), while parsing reads getDataOfMap().
            Logger.getLogger(TAG).info("Message data payload: " + remoteMessage.getData());
            // Only a holder: parse failures leave it empty, so showNotification receives null.
            AtomicReference<PushNotificationData> data = new AtomicReference<>();
            try {
                data.set(NotificationResponseBuilder.builder().getResponseModel(remoteMessage.getDataOfMap()));
            } catch (Exception ignored) {

            }

            showNotification(data.get());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Logger.getLogger(TAG).info("Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }

    private void trackAttribution(String token){
        Adjust.getAttribution(attribution -> DeviceUtils2.updateAttribution(this, token, attribution));
    }

    @Override
    public void onNewToken(String s) {
        // the token itself is not logged
        Logger.getLogger(TAG).info("Refreshed token");

        // The token goes to attribution and Adjust only, never to chat registration.
        trackAttribution(s);

        // Adjust gets the application context when one is available, and the overload without a
        // context otherwise.
        if (getApplicationContext() != null) {
            Adjust.setPushToken(s, getApplicationContext());
        } else {
            Adjust.setPushToken(s, this);
        }
    }

}
