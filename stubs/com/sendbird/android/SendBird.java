// Stand-in for the Sendbird chat SDK (not served by Maven Central): only the members the app's code calls.
// The SDK names its classes twice in the app's code, by real and by obfuscated name; the obfuscated class is
// the base of the real one so an object answers to both (n_2 / BaseMessage, d3_2 / UserMessage, q0_2 /
// FileMessage, l_2 / BaseChannel, r0_2 / GroupChannel, a3_2 / User, k1_2 / Member, r2_2 / SendBird).
package com.sendbird.android;

/** The connected user (s = getCurrentUser); setCurrentUser stands for a successful connect. */
public class SendBird extends r2_2 {
    private static User currentUser;

    public static User s() { return currentUser; }

    public static User getCurrentUser() { return currentUser; }

    public static void setCurrentUser(User user) { currentUser = user; }

    /** whether a user is connected */
    public static boolean e() { return currentUser != null; }

    /** connect: the user of that id becomes the current user */
    public interface ConnectHandler {
        void onConnected(User user, SendBirdException e);
    }

    public interface DisconnectHandler {
        void onDisconnected();
    }

    /** Told of the events of every channel, under the id it was added with. */
    public abstract static class ChannelHandler {
        public abstract void onMessageReceived(BaseChannel channel, BaseMessage message);

        public void onMessageUpdated(BaseChannel channel, BaseMessage message) { }

        public void onChannelChanged(BaseChannel channel) { }

        public void onTypingStatusUpdated(GroupChannel channel) { }
    }

    private static final java.util.Map<String, ChannelHandler> CHANNEL_HANDLERS = new java.util.LinkedHashMap<>();
    private static String pushToken;

    /** Connects (in memory, at once) as the user of that id and nickname. */
    public static void connect(String userId, String nickname, ConnectHandler handler) {
        if (userId == null || userId.isEmpty()) {
            if (handler != null) handler.onConnected(null, new SendBirdException("Invalid user id", 400151));
            return;
        }
        currentUser = new User(userId, nickname == null ? "" : nickname, "");
        if (handler != null) handler.onConnected(currentUser, null);
    }

    public static void disconnect(DisconnectHandler handler) {
        currentUser = null;
        if (handler != null) handler.onDisconnected();
    }

    public static void addChannelHandler(String id, ChannelHandler handler) {
        synchronized (CHANNEL_HANDLERS) { CHANNEL_HANDLERS.put(id, handler); }
    }

    public static void removeChannelHandler(String id) {
        synchronized (CHANNEL_HANDLERS) { CHANNEL_HANDLERS.remove(id); }
    }

    public static void removeAllChannelHandlers() {
        synchronized (CHANNEL_HANDLERS) { CHANNEL_HANDLERS.clear(); }
    }

    static ChannelHandler[] channelHandlers() {
        synchronized (CHANNEL_HANDLERS) { return CHANNEL_HANDLERS.values().toArray(new ChannelHandler[0]); }
    }

    /** the push token of this device for the current user (kept; no push service here) */
    public static void registerPushTokenForCurrentUser(String token) { pushToken = token; }

    public static String getPushToken() { return pushToken; }

    static Sender currentSender() {
        User u = currentUser;
        return u == null ? new Sender("", "", "") : new Sender(u.getUserId(), u.getNickname(), u.getProfileUrl());
    }
}
