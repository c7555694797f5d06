package app.chat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.sendbird.android.BaseChannel;
import com.sendbird.android.BaseMessage;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.desk.android.Ticket;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.chat.SendBirdChatActivity;

/**
 * The app's chat helper (Sendbird channels and Desk tickets): the screens' ticket event handlers,
 * each under its own id, the device's push token, the chat push notifications, and the state
 * checks of a ticket. Set up once when the application is created.
 */
public final class ChannelPermissions {

    /** What a chat push carried: the message, its channel's url, and the notification's texts. */
    public interface PushHandler {
        void onPush(String message, String channel, String title, String body, SendBirdException e);
    }

    /**
     * The events of the channels that a screen listens to; only a received message must be
     * handled.
     */
    public abstract static class TicketEventHandler {
        public abstract void onMessageReceived(BaseChannel channel, BaseMessage message);

        public void onMessageUpdated(BaseChannel channel, BaseMessage message) {
        }

        public void onChannelChanged(GroupChannel channel) {
        }

        public void onTypingUpdated(GroupChannel channel) {
        }
    }

    private static final String NOTIFICATION_CHANNEL_ID = "sendbird_chat";
    private static final String STATUS_INITIALIZED = "INITIALIZED";
    private static final String STATUS_CLOSED = "CLOSED";

    private static ChannelPermissions instance;
    private static final List<String> handlerIds = new ArrayList<>();
    private static String pushToken;

    private boolean inBackground;

    private ChannelPermissions() {
    }

    /**
     * Called from the application's onCreate; later calls keep the instance that exists.
     */
    public static synchronized void initialize() {
        if (instance == null) {
            instance = new ChannelPermissions();
        }
    }

    public static synchronized ChannelPermissions getInstance() {
        initialize();
        return instance;
    }

    public boolean isInBackground() {
        return inBackground;
    }

    public void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
    }

    /**
     * Registers the handler under id, replacing any handler of that id.
     */
    public static void addHandler(String id, TicketEventHandler handler) {
        SendBird.addChannelHandler(id, new SendBird.ChannelHandler() {
            @Override
            public void onMessageReceived(BaseChannel channel, BaseMessage message) {
                handler.onMessageReceived(channel, message);
            }

            @Override
            public void onMessageUpdated(BaseChannel channel, BaseMessage message) {
                handler.onMessageUpdated(channel, message);
            }

            @Override
            public void onChannelChanged(BaseChannel channel) {
                if (channel instanceof GroupChannel) {
                    handler.onChannelChanged((GroupChannel) channel);
                }
            }

            @Override
            public void onTypingStatusUpdated(GroupChannel channel) {
                handler.onTypingUpdated(channel);
            }
        });
        synchronized (handlerIds) {
            if (!handlerIds.contains(id)) {
                handlerIds.add(id);
            }
        }
    }

    public static void remove(String id) {
        SendBird.removeChannelHandler(id);
        synchronized (handlerIds) {
            handlerIds.remove(id);
        }
    }

    /**
     * Drops every ticket handler and the push token (on logout).
     */
    public static void reset() {
        synchronized (handlerIds) {
            for (String id : handlerIds) {
                SendBird.removeChannelHandler(id);
            }
            handlerIds.clear();
        }
        pushToken = null;
        SendBird.registerPushTokenForCurrentUser(null);
    }

    /**
     * The device's new push token: registered for the connected user now, or once connected.
     */
    public static void register(String token) {
        pushToken = token;
        if (SendBird.getCurrentUser() != null) {
            SendBird.registerPushTokenForCurrentUser(token);
        }
    }

    static void onConnected() {
        if (pushToken != null) {
            SendBird.registerPushTokenForCurrentUser(pushToken);
        }
    }

    /**
     * Reads a chat push (its "sendbird" payload) and hands its message, channel url, title and
     * body to the handler, or the error when the payload can't be read.
     */
    public static void handle(RemoteMessage remoteMessage, PushHandler handler) {
        String payload = remoteMessage.getData().get("sendbird");
        try {
            JSONObject sendbird = new JSONObject(payload == null ? "" : payload);
            String message = sendbird.optString("message");
            JSONObject channel = sendbird.optJSONObject("channel");
            String channelUrl = channel == null ? null : channel.optString("channel_url", null);
            JSONObject sender = sendbird.optJSONObject("sender");
            String title = sendbird.optString("push_title", "");
            if (title.isEmpty() && sender != null) {
                title = sender.optString("name", "");
            }
            handler.onPush(message, channelUrl, title, message, null);
        } catch (JSONException e) {
            handler.onPush(null, null, null, null, new SendBirdException(e.getMessage(), 800130));
        }
    }

    /**
     * Shows a chat notification that opens the chat of that channel.
     */
    public static void show(Context context, String message, String channel, String title, String body) {
        Intent intent = SendBirdChatActivity.createClearTopIntent(context);
        if (channel != null) {
            intent.putExtra("EXTRA_CHANNEL_URL", channel);
        }
        int requestCode = channel == null ? 0 : channel.hashCode();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.vm_logo_white)
                .setContentTitle(title)
                .setContentText(body == null ? message : body)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body == null ? message : body));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    context.getString(R.string.scr_4101_ca_lbl_title), NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(requestCode, builder.build());
    }

    /**
     * A message of another channel than the one on screen: shown as a notification.
     */
    public static void showNotification(Context context, BaseChannel channel, BaseMessage message) {
        String title = message.getSender() == null ? "" : message.getSender().getNickname();
        show(context, message.getMessage(), channel.getUrl(), title, message.getMessage());
    }

    /** A ticket that is closed (by the agent, the customer or timeout). */
    public static boolean isClosed(Ticket ticket) {
        return ticket != null && STATUS_CLOSED.equalsIgnoreCase(ticket.u());
    }

    /** A ticket created but without a message yet. */
    public static boolean isNew(Ticket ticket) {
        return ticket != null && STATUS_INITIALIZED.equalsIgnoreCase(ticket.u());
    }

    /** A loaded ticket, whose rows may offer its actions (close, reopen, rate). */
    public static boolean isActionable(Ticket ticket) {
        return ticket != null && ticket.u() != null;
    }
}
