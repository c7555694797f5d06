package app.chat;

import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.User;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import app.cache.PreferenceStore;
import sa.dalnevan.vm.util.UserSessionHelper;

/**
 * The support chat's connection to Sendbird: connects the signed-in customer (or the guest, under
 * the guest name and an id kept for this install), and tells the screens that registered a
 * connection handler, each under its own id, when the connection is made.
 */
public final class ConnectionHandlerRegistry {

    /** Result of a connect call: the connected user, or the error. */
    public interface ConnectHandler {
        void onConnected(User user, SendBirdException e);
    }

    /**
     * Told when the connection is there: reconnect is false when it already was at registration,
     * true when it was made afterwards.
     */
    public interface ConnectionHandler {
        void onConnected(boolean reconnect);
    }

    /** Told when the disconnection is done. */
    public interface DisconnectHandler {
        void onDisconnected();
    }

    private static final String PREF_GUEST_NAME = "fmksaPREF_CHAT_GUEST_NAME";
    private static final String PREF_GUEST_ID = "fmksaPREF_CHAT_GUEST_ID";

    private static final Map<String, ConnectionHandler> HANDLERS = new LinkedHashMap<>();
    private static boolean initialized;

    private ConnectionHandlerRegistry() {
    }

    /** True once a connection was asked for, until the next disconnect. */
    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isConnected() {
        return SendBird.getCurrentUser() != null;
    }

    /**
     * The customer's user id when signed in with an account, else the guest id of this install.
     */
    public static String getUserId() {
        long userId = UserSessionHelper.getUserId();
        if (userId != -1L) {
            return String.valueOf(userId);
        }
        String guestId = PreferenceStore.getString(PREF_GUEST_ID);
        if (guestId == null || guestId.isEmpty()) {
            guestId = "guest-" + UUID.randomUUID();
            PreferenceStore.putString(PREF_GUEST_ID, guestId);
        }
        return guestId;
    }

    /**
     * The customer's name when signed in, else the name the guest typed.
     */
    public static String getUserName() {
        if (UserSessionHelper.getUserId() != -1L) {
            String name = UserSessionHelper.getLatestUserName();
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }
        String guestName = PreferenceStore.getString(PREF_GUEST_NAME);
        return guestName == null ? "" : guestName;
    }

    /**
     * Connects the current customer. When notifyHandlers is true the registered connection
     * handlers are told once the connection is made.
     */
    public static void connect(ConnectHandler handler, boolean notifyHandlers) {
        initialized = true;
        SendBird.connect(getUserId(), getUserName(), (user, e) -> {
            if (e == null) {
                ChannelPermissions.onConnected();
                // The handlers registered before the connection was made are told first; one that
                // the callback below registers is told once, at its registration.
                if (notifyHandlers) {
                    notifyHandlers();
                }
            }
            if (handler != null) {
                handler.onConnected(user, e);
            }
        });
    }

    public static void disconnect(DisconnectHandler handler) {
        initialized = false;
        synchronized (HANDLERS) {
            HANDLERS.clear();
        }
        SendBird.disconnect(() -> {
            if (handler != null) {
                handler.onDisconnected();
            }
        });
    }

    /**
     * Registers the handler under id, replacing any handler of that id. While connected it is
     * told at once, so a screen that registers after the connection loads its data straight away.
     */
    public static void addConnectionHandler(String id, ConnectionHandler handler) {
        synchronized (HANDLERS) {
            HANDLERS.put(id, handler);
        }
        if (isConnected()) {
            handler.onConnected(false);
        }
    }

    public static void removeConnectionHandler(String id) {
        synchronized (HANDLERS) {
            HANDLERS.remove(id);
        }
    }

    private static void notifyHandlers() {
        ConnectionHandler[] handlers;
        synchronized (HANDLERS) {
            handlers = HANDLERS.values().toArray(new ConnectionHandler[0]);
        }
        for (ConnectionHandler h : handlers) {
            h.onConnected(true);
        }
    }
}
