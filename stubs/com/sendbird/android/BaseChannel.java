// Stand-in for the Sendbird chat SDK (not served by Maven Central): only the members the app's code calls.
// The SDK names its classes twice in the app's code, by real and by obfuscated name; the obfuscated class is
// the base of the real one so an object answers to both (n_2 / BaseMessage, d3_2 / UserMessage, q0_2 /
// FileMessage, l_2 / BaseChannel, r0_2 / GroupChannel, a3_2 / User, k1_2 / Member, r2_2 / SendBird).
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

/** A channel and its messages, in memory. */
public class BaseChannel extends l_2 {
    public enum MessageTypeFilter {
        ALL(""), USER("MESG"), FILE("FILE"), ADMIN("ADMM");

        private final String value;

        MessageTypeFilter(String value) { this.value = value; }

        public String value() { return value; }
    }

    public enum ChannelType { OPEN, GROUP }

    public interface UserMessageCallback {
        void onResult(UserMessage message, SendBirdException e);
    }

    public interface FileMessageCallback {
        void onResult(FileMessage message, SendBirdException e);
    }

    protected final String url;
    protected final long createdAt = System.currentTimeMillis();
    protected final List<BaseMessage> messages = new ArrayList<>();

    protected BaseChannel(String url) {
        this.url = url;
    }

    public String getUrl() { return url; }

    @Override
    public String x() { return url; }

    public long getCreatedAt() { return createdAt; }

    public byte[] serialize() { return url.getBytes(java.nio.charset.StandardCharsets.UTF_8); }

    /** the group channel of that url (the channel a message was sent in) */
    public static BaseChannel forChannel(String channelUrl, String requestId) throws SendBirdException {
        if (channelUrl == null || channelUrl.isEmpty()) throw new SendBirdException("Channel not found", 400201);
        return GroupChannel.getOrCreate(channelUrl);
    }

    /** the channel that serialize() wrote */
    public static BaseChannel fromSerializedData(byte[] data) {
        if (data == null || data.length == 0) return null;
        return GroupChannel.getOrCreate(new String(data, java.nio.charset.StandardCharsets.UTF_8));
    }

    /** sends the message again: it is stored in the channel as sent and handed to the callback */
    public void sendUserMessage(UserMessage message, UserMessageCallback callback) {
        resend(message);
        if (callback != null) callback.onResult(message, null);
    }

    public void sendFileMessage(FileMessage message, FileMessageCallback callback) {
        resend(message);
        if (callback != null) callback.onResult(message, null);
    }

    private synchronized void resend(BaseMessage message) {
        messages.remove(message);
        message.markSent();
        messages.add(message);
    }
}
