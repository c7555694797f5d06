/*
 * Feeds push payloads straight into the messaging services set up by Robolectric and reads the
 * resulting notifications from the shadowed NotificationManager. For data pushes it checks the
 * notification's title and the intent saved in its PendingIntent: which activity it opens, the
 * destination extra and the notification id. The Firebase and Huawei services get the same data
 * JSON and must produce the same intent. A chat push instead gets its own notification, with the
 * channel's hash as its id, that opens the chat screen.
 */
package sa.dalnevan.vm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.chat.SendBirdChatActivity;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;

/** Entry point: a push message becomes a notification that opens the screen its scene names. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.server();
    }

    @Test
    public void showsANotificationThatOpensTheScene() throws Exception {
        // Starts each data-push test with a freshly signed-in account on the shared server.
        AppUser.fresh(TestApi.server());
        // setupService creates the service and calls onCreate, as the system would before any
        // message arrives.
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);

        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("data", "{\"title\":\"Usage\",\"content\":\"See your usage\",\"type\":\"general\",\"notificationId\":\"n1\",\"scene\":\"UsageHistory\"}")
                .build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Data pushes are posted with notification id 0, which is what getNotification(0) reads
        // back.
        Notification notification = shadowOf(manager).getNotification(0);
        assertNotNull(notification);
        assertEquals("Usage", notification.extras.getString(Notification.EXTRA_TITLE));
        // The saved intent is the one the PendingIntent wraps, that is, what a tap on the
        // notification would start.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());
        // String.valueOf accepts the extra whatever its type is, so the destination is compared by
        // its text.
        assertEquals("UsageHistory", String.valueOf(opens.getExtras().get("arg.navigation.destinations")));
        assertEquals("n1", opens.getStringExtra("extra_starter_notification_id"));
    }

    @Test
    public void aSecondPushOpensWithItsOwnId() throws Exception {
        AppUser.fresh(TestApi.server());
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        // Both pushes are posted with id 0, so the second replaces the first.
        for (String id : new String[]{"n1", "n2"})
            service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                    .addData("data", "{\"title\":\"Usage\",\"content\":\"See your usage\",\"type\":\"general\",\"notificationId\":\"" + id + "\",\"scene\":\"UsageHistory\"}")
                    .build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent opens = shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent();
        // The intent read back must carry the second push's id, not extras left over from the
        // first.
        assertEquals("n2", opens.getStringExtra("extra_starter_notification_id"));
    }

    @Test
    public void aHuaweiPushTakesTheSamePath() throws Exception {
        AppUser.fresh(TestApi.server());
        HuaweiMessagingService service = Robolectric.setupService(HuaweiMessagingService.class);

        // The same data JSON goes in as a plain map under the data key, so both push services have
        // to take the same path to the notification.
        service.onMessageReceived(new com.huawei.hms.push.RemoteMessage("hms", java.util.Map.of("data",
                "{\"title\":\"Offers\",\"content\":\"New offers\",\"type\":\"general\",\"notificationId\":\"h1\",\"scene\":\"UsageHistory\"}"), null));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Offers", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("h1", opens.getStringExtra("extra_starter_notification_id"));
    }

    @Test
    public void aChatPushBecomesAChatNotification() throws Exception {
        // There is no fresh sign-in here, so the chat push is handled without relying on an
        // account.
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);

        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("sendbird", "{\"message\":\"Hello, how can I help?\",\"channel\":{\"channel_url\":\"desk_1\"},\"sender\":{\"name\":\"Agent\"}}")
                .build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the channel URL's hashCode, so each channel keeps one
        // notification of its own.
        Notification notification = shadowOf(manager).getNotification("desk_1".hashCode());
        assertNotNull(notification);
        assertEquals("Agent", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SendBirdChatActivity.class.getName(), opens.getComponent().getClassName());
        // The channel URL is passed in the intent so the chat screen opens that channel.
        assertEquals("desk_1", opens.getStringExtra("EXTRA_CHANNEL_URL"));
    }
}
