package app.chat;

import com.sendbird.android.BaseMessage;

import org.json.JSONObject;

/**
 * The Desk admin messages of a ticket's channel (assignment, transfer, close, reopen, notices):
 * they carry the custom type SENDBIRD_DESK_ADMIN_MESSAGE_CUSTOM_TYPE and their kind in the "type"
 * of their JSON data.
 */
public final class MessageTypes {

    static final String ADMIN_CUSTOM_TYPE = "SENDBIRD_DESK_ADMIN_MESSAGE_CUSTOM_TYPE";
    static final String TICKET_ASSIGN = "TICKET_ASSIGN";
    static final String TICKET_TRANSFER = "TICKET_TRANSFER";
    static final String TICKET_CLOSE = "TICKET_CLOSE";
    static final String TICKET_REOPEN = "TICKET_REOPEN";
    static final String TICKET_REMOVE = "TICKET_REMOVE";
    static final String TICKET_STATUS = "TICKET_STATUS_UPDATE";
    static final String NOTIFICATION_PREFIX = "NOTIFICATION_";
    static final String NOTIFICATION_AUTO_CLOSED = "NOTIFICATION_AUTO_CLOSED";
    static final String NOTIFICATION_MANUAL_CLOSED = "NOTIFICATION_MANUAL_CLOSED";

    private MessageTypes() {
    }

    /** The JSON data of the message, or null when it has none or it is not JSON. */
    static JSONObject data(BaseMessage message) {
        if (message == null || message.getData() == null || message.getData().isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(message.getData());
        } catch (Exception e) {
            return null;
        }
    }

    /** The "type" of a Desk admin message's data, or "" for any other message. */
    static String adminType(BaseMessage message) {
        if (!isTicketMessage(message)) {
            return "";
        }
        JSONObject data = data(message);
        return data == null ? "" : data.optString("type", "");
    }

    /** A Desk admin message (an event or notice of the ticket). */
    public static boolean isTicketMessage(BaseMessage message) {
        return message != null && ADMIN_CUSTOM_TYPE.equals(message.getCustomType());
    }

    public static boolean isClosedTicketEvent(BaseMessage message) {
        String type = adminType(message);
        return TICKET_CLOSE.equals(type) || NOTIFICATION_AUTO_CLOSED.equals(type);
    }

    public static boolean isReopenedTicketEvent(BaseMessage message) {
        return TICKET_REOPEN.equals(adminType(message));
    }

    public static boolean isTicketRemovedEvent(BaseMessage message) {
        return TICKET_REMOVE.equals(adminType(message));
    }

    /** The ticket was assigned, transferred or reopened. */
    public static boolean isTicketUpdate(BaseMessage message) {
        String type = adminType(message);
        return TICKET_ASSIGN.equals(type) || TICKET_TRANSFER.equals(type) || TICKET_REOPEN.equals(type);
    }

    /** The agent asked to close the ticket. */
    public static boolean isTicketCloseNotice(BaseMessage message) {
        return NOTIFICATION_MANUAL_CLOSED.equals(adminType(message));
    }

    public static boolean isTicketClosed(BaseMessage message) {
        return TICKET_CLOSE.equals(adminType(message));
    }

    /** Closed because nobody wrote for a while. */
    public static boolean isTicketAutoClosed(BaseMessage message) {
        return NOTIFICATION_AUTO_CLOSED.equals(adminType(message));
    }

    /** Any other notice of Desk (welcome, agents away ...). */
    public static boolean isNotice(BaseMessage message) {
        return adminType(message).startsWith(NOTIFICATION_PREFIX);
    }

    /** An entry of the ticket's history (assigned, transferred), shown as a plain label. */
    public static boolean isHistoryEntry(BaseMessage message) {
        String type = adminType(message);
        return TICKET_ASSIGN.equals(type) || TICKET_TRANSFER.equals(type);
    }

    /** The ticket's status changed (reopened, or updated by Desk). */
    public static boolean isStatusNotice(BaseMessage message) {
        String type = adminType(message);
        return TICKET_STATUS.equals(type) || TICKET_REOPEN.equals(type);
    }

    /** A message with nothing to show: no text and no data. */
    public static boolean isHidden(BaseMessage message) {
        return message == null || ((message.getMessage() == null || message.getMessage().isEmpty())
                && data(message) == null);
    }
}
