// Stand-in for the Sendbird chat SDK (not served by Maven Central): only the members the app's code calls.
// The SDK names its classes twice in the app's code, by real and by obfuscated name; the obfuscated class is
// the base of the real one so an object answers to both (n_2 / BaseMessage, d3_2 / UserMessage, q0_2 /
// FileMessage, l_2 / BaseChannel, r0_2 / GroupChannel, a3_2 / User, k1_2 / Member, r2_2 / SendBird).
package com.sendbird.android;

import org.json.JSONException;
import org.json.JSONObject;
import java.nio.charset.StandardCharsets;

/** A message of a channel, kept in memory. */
public class BaseMessage extends n_2 {
    public enum SendStatus {
        NONE("none"), PENDING("pending"), FAILED("failed"), SUCCEEDED("succeeded"), CANCELED("canceled");

        private final String value;

        SendStatus(String value) { this.value = value; }

        public String getValue() { return value; }
    }

    private static long lastId;

    protected long messageId;
    protected String requestId;
    protected String message;
    protected String data = "";
    protected String customType = "";
    protected String channelUrl;
    protected long createdAt;
    protected long updatedAt;
    protected Sender sender;
    protected long parentMessageId;
    protected int errorCode;
    protected boolean autoResendable;
    protected boolean registeredForResend;
    public SendStatus sendingStatus = SendStatus.NONE;

    protected BaseMessage(String channelUrl, String message, Sender sender) {
        this.channelUrl = channelUrl;
        this.message = message;
        this.sender = sender;
        this.createdAt = System.currentTimeMillis();
        this.updatedAt = createdAt;
        this.requestId = java.util.UUID.randomUUID().toString();
    }

    static synchronized long nextId() {
        return ++lastId;
    }

    /** marks the message sent: it gets its id */
    void markSent() {
        // Message ids here come from a counter in this process that starts at 1, unlike Sendbird,
        // where the server assigns each sent message its id.
        messageId = nextId();
        sendingStatus = SendStatus.SUCCEEDED;
    }

    @Override public long q() { return createdAt; }

    @Override public long w() { return messageId; }

    @Override public String z() { return requestId; }

    @Override public String v() { return message; }

    @Override public Sender B() { return sender; }

    @Override public String s() { return data; }

    public long getMessageId() { return messageId; }

    public String getRequestId() { return requestId; }

    public String getMessage() { return message; }

    public String getData() { return data; }

    public String getCustomType() { return customType; }

    public String getChannelUrl() { return channelUrl; }

    public long getCreatedAt() { return createdAt; }

    public long getUpdatedAt() { return updatedAt; }

    public Sender getSender() { return sender; }

    public long getParentMessageId() { return parentMessageId; }

    /**
     * This stub always returns false, unlike Sendbird, which reads from the message's data whether
     * a thread reply was also sent to the channel.
     */
    public boolean isReplyToChannel() { return false; }

    public boolean hasChildMessages() { return false; }

    public void applyParentMessage(BaseMessage parent) { parentMessageId = parent == null ? 0 : parent.messageId; }

    public SendStatus getSendingStatus() { return sendingStatus; }

    public SendStatus getSendStatus() { return sendingStatus; }

    public void setSendStatus(SendStatus status) { sendingStatus = status; }

    public void setSendingStatus(SendStatus status) { sendingStatus = status; }

    public int getErrorCode() { return errorCode; }

    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }

    public boolean isAutoResendable() { return autoResendable; }

    public void setAutoResendable(boolean autoResendable) { this.autoResendable = autoResendable; }

    public boolean isAutoResendRegistered() { return registeredForResend; }

    public void setAutoResendRegistered(boolean registered) { registeredForResend = registered; }

    public boolean isRegisteredForResend() { return registeredForResend; }

    public void setRegisteredForResend(boolean registered) { registeredForResend = registered; }

    /** the message as JSON bytes (for the app's message cache) */
    public byte[] serialize() {
        try {
            JSONObject o = new JSONObject()
                    .put("type", this instanceof FileMessage ? "file" : this instanceof AdminMessage ? "admin" : "user")
                    .put("message_id", messageId).put("request_id", requestId).put("message", message)
                    .put("data", data).put("custom_type", customType).put("channel_url", channelUrl)
                    .put("created_at", createdAt).put("updated_at", updatedAt).put("send_status", sendingStatus.name());
            if (sender != null) o.put("sender_id", sender.e()).put("sender_nickname", sender.b()).put("sender_profile", sender.d());
            if (this instanceof FileMessage) {
                FileMessage f = (FileMessage) this;
                o.put("url", f.getUrl()).put("name", f.getName()).put("file_type", f.getType()).put("size", f.getSize());
            }
            return o.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return new byte[0];
        }
    }

    public static BaseMessage deserialize(byte[] bytes) {
        if (bytes == null) return null;
        try {
            JSONObject o = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            Sender sender = o.has("sender_id") ? new Sender(o.getString("sender_id"), o.optString("sender_nickname"), o.optString("sender_profile")) : null;
            String url = o.optString("channel_url", null);
            BaseMessage m;
            switch (o.optString("type")) {
                case "file":
                    m = new FileMessage(url, sender, o.optString("url"), o.optString("name"), o.optString("file_type"), o.optInt("size"));
                    break;
                case "admin":
                    m = new AdminMessage(url, o.optString("message"));
                    break;
                default:
                    m = new UserMessage(url, o.optString("message"), sender);
            }
            m.messageId = o.optLong("message_id");
            m.requestId = o.optString("request_id");
            m.data = o.optString("data");
            m.customType = o.optString("custom_type");
            m.createdAt = o.optLong("created_at");
            m.updatedAt = o.optLong("updated_at");
            m.sendingStatus = SendStatus.valueOf(o.optString("send_status", "NONE"));
            return m;
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    private final java.util.Map<String, java.util.Set<String>> reactions = new java.util.LinkedHashMap<>();
    private int replyCount;
    private long lastRepliedAt;
    private long threadInfoUpdatedAt;

    /** the users of each reaction key */
    public synchronized java.util.Map<String, java.util.Set<String>> getReactions() { return new java.util.LinkedHashMap<>(reactions); }

    public int getReplyCount() { return replyCount; }

    public long getLastRepliedAt() { return lastRepliedAt; }

    /** applies a reaction of this message; false when it is another message's or changes nothing */
    public synchronized boolean applyReactionUpdate(ReactionUpdate update) {
        if (update == null || update.getMessageId() != messageId) return false;
        java.util.Set<String> users = reactions.get(update.getKey());
        if (update.getOperation() == ReactionUpdate.Operation.ADD) {
            if (users == null) {
                users = new java.util.LinkedHashSet<>();
                reactions.put(update.getKey(), users);
            }
            return users.add(update.getUserId());
        }
        if (users == null || !users.remove(update.getUserId())) return false;
        if (users.isEmpty()) reactions.remove(update.getKey());
        return true;
    }

    /** applies newer thread info of this message; false when it is another message's or older */
    public synchronized boolean applyThreadInfoUpdate(ThreadInfoUpdate update) {
        if (update == null || update.getTargetMessageId() != messageId || update.getUpdatedAt() < threadInfoUpdatedAt) return false;
        replyCount = update.getReplyCount();
        lastRepliedAt = update.getLastRepliedAt();
        threadInfoUpdatedAt = update.getUpdatedAt();
        return true;
    }

    /** a short description of the message for logs: type, request id, message id and send status */
    public String getSummary() {
        return getClass().getSimpleName() + "(requestId=" + requestId + ", messageId=" + messageId + ", status=" + sendingStatus + ")";
    }

    /** a message as the API lists it (the same fields serialize writes), in the channel of that url */
    public static BaseMessage fromJson(com.google.gson.JsonElement element, String channelUrl, BaseChannel.ChannelType channelType) {
        if (element == null || !element.isJsonObject()) return null;
        com.google.gson.JsonObject o = element.getAsJsonObject().deepCopy();
        if (!o.has("channel_url")) o.addProperty("channel_url", channelUrl);
        return deserialize(o.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static BaseMessage copy(BaseMessage message) {
        return message == null ? null : deserialize(message.serialize());
    }
}
