// Stand-in for the Sendbird chat SDK (not served by Maven Central): only the members the app's code calls.
// The SDK names its classes twice in the app's code, by real and by obfuscated name; the obfuscated class is
// the base of the real one so an object answers to both (n_2 / BaseMessage, d3_2 / UserMessage, q0_2 /
// FileMessage, l_2 / BaseChannel, r0_2 / GroupChannel, a3_2 / User, k1_2 / Member, r2_2 / SendBird).
package com.sendbird.android;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A group channel kept in memory: a sent message is stored and handed to its callback as sent, so it is
 * listed by the next query of earlier messages (w). Names the app calls: Q = sendUserMessage,
 * N = sendFileMessage, w = getPreviousMessagesByTimestamp.
 */
public class GroupChannel extends r0_2 {
    private static final Map<String, GroupChannel> CHANNELS = new HashMap<>();

    public enum MemberState {
        NONE("none"), INVITED("invited"), JOINED("joined");

        private final String value;

        MemberState(String value) { this.value = value; }

        public String getValue() { return value; }
    }

    private int unreadCount;
    private String name = "";
    private String customType = "";
    private boolean frozen;
    private boolean superChannel;
    private boolean broadcast;
    private boolean publicChannel;
    private int memberCount = 2;
    private MemberState myMemberState = MemberState.JOINED;
    private final List<k1_2> typingMembers = new ArrayList<>();

    public interface UserMessageHandler {
        void onSent(UserMessage message, SendBirdException e);
    }

    public interface FileMessageHandler {
        void onSent(FileMessage message, SendBirdException e);
    }

    public interface MessageListHandler {
        void onResult(List<BaseMessage> messages, SendBirdException e);
    }

    protected GroupChannel(String url) {
        super(url);
    }

    /** the channel of that url, created when first asked for */
    public static synchronized GroupChannel getOrCreate(String url) {
        GroupChannel c = CHANNELS.get(url);
        if (c == null) {
            c = new GroupChannel(url);
            CHANNELS.put(url, c);
        }
        return c;
    }

    /** every channel made so far */
    public static synchronized List<GroupChannel> all() { return new ArrayList<>(CHANNELS.values()); }

    public String getName() { return name; }

    public void setName(String name) { this.name = name == null ? "" : name; }

    public String getCustomType() { return customType; }

    public boolean isFrozen() { return frozen; }

    public boolean isSuper() { return superChannel; }

    public boolean isBroadcast() { return broadcast; }

    public boolean isPublic() { return publicChannel; }

    public int getMemberCount() { return memberCount; }

    public MemberState getMyMemberState() { return myMemberState; }

    /** a message that arrives from the other side (an agent); it counts as unread, and the channel handlers are told */
    public void receive(BaseMessage message) {
        synchronized (this) {
            message.markSent();
            messages.add(message);
            unreadCount++;
        }
        for (SendBird.ChannelHandler h : SendBird.channelHandlers()) h.onMessageReceived(this, message);
    }

    /** updateUserMessage: the stored message of that id gets the new text, data and custom type; handlers are told */
    public void updateUserMessage(long messageId, String text, String data, String customType, UserMessageHandler handler) {
        UserMessage found = null;
        synchronized (this) {
            for (BaseMessage m : messages) {
                if (m.messageId == messageId && m instanceof UserMessage) {
                    found = (UserMessage) m;
                    if (text != null) found.message = text;
                    if (data != null) found.data = data;
                    if (customType != null) found.customType = customType;
                    found.updatedAt = System.currentTimeMillis();
                }
            }
        }
        if (found == null) {
            if (handler != null) handler.onSent(null, new SendBirdException("Message not found", 400201));
            return;
        }
        for (SendBird.ChannelHandler h : SendBird.channelHandlers()) h.onMessageUpdated(this, found);
        if (handler != null) handler.onSent(found, null);
    }

    public UserMessage Q(String text, UserMessageHandler handler) {
        UserMessage m = new UserMessage(url, text, SendBird.currentSender());
        m.sendingStatus = BaseMessage.SendStatus.PENDING;
        synchronized (this) {
            m.markSent();
            messages.add(m);
        }
        if (handler != null) handler.onSent(m, null);
        return m;
    }

    public FileMessage N(File file, String name, String mimeType, int size, String data, String customType,
                         List<FileMessage.ThumbnailSize> thumbnailSizes, FileMessageHandler handler) {
        FileMessage m = new FileMessage(url, SendBird.currentSender(), file == null ? "" : file.toURI().toString(), name, mimeType, size);
        m.data = data == null ? "" : data;
        m.customType = customType == null ? "" : customType;
        m.sendingStatus = BaseMessage.SendStatus.PENDING;
        synchronized (this) {
            m.markSent();
            messages.add(m);
        }
        if (handler != null) handler.onSent(m, null);
        return m;
    }

    /** up to limit messages created before (or at, when inclusive) the timestamp, oldest first */
    public void w(long timestamp, boolean reverse, int limit, boolean inclusive, MessageTypeFilter filter, String customType,
                  MessageListHandler handler) {
        List<BaseMessage> out = new ArrayList<>();
        synchronized (this) {
            for (BaseMessage m : messages) {
                boolean before = inclusive ? m.createdAt <= timestamp : m.createdAt < timestamp;
                boolean type = filter == null || filter == MessageTypeFilter.ALL
                        || (filter == MessageTypeFilter.USER && m instanceof UserMessage)
                        || (filter == MessageTypeFilter.FILE && m instanceof FileMessage)
                        || (filter == MessageTypeFilter.ADMIN && m instanceof AdminMessage);
                boolean custom = customType == null || customType.equals(m.customType);
                if (before && type && custom) out.add(m);
            }
        }
        if (out.size() > limit) out = new ArrayList<>(out.subList(out.size() - limit, out.size()));
        if (reverse) java.util.Collections.reverse(out);
        if (handler != null) handler.onResult(out, null);
    }

    public synchronized List<BaseMessage> getMessages() { return new ArrayList<>(messages); }

    public synchronized void markAsRead() { unreadCount = 0; }

    public void startTyping() { }

    public void endTyping() { }

    public List<k1_2> getTypingMembers() { return typingMembers; }

    @Override
    public synchronized BaseMessage k0() { return messages.isEmpty() ? null : messages.get(messages.size() - 1); }

    @Override
    public synchronized int v0() { return unreadCount; }

    public BaseMessage getLastMessage() { return k0(); }

    /** getReadReceipt: how many members have not read the message yet (0 once the channel is marked read) */
    public synchronized int r0(BaseMessage message) { return unreadCount > 0 ? 1 : 0; }
}
