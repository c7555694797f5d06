// Stand-in for the Sendbird chat SDK (not served by Maven Central): only the members the app's code calls.
package com.sendbird.android;

/** A reaction added to or removed from a message by a user, at a time. */
public class ReactionUpdate {
    public enum Operation { ADD, DELETE }

    private final long messageId;
    private final String key;
    private final String userId;
    private final Operation operation;
    private final long updatedAt;

    public ReactionUpdate(long messageId, String key, String userId, Operation operation, long updatedAt) {
        this.messageId = messageId;
        this.key = key;
        this.userId = userId;
        this.operation = operation;
        this.updatedAt = updatedAt;
    }

    public long getMessageId() { return messageId; }

    public String getKey() { return key; }

    public String getUserId() { return userId; }

    public Operation getOperation() { return operation; }

    public long getUpdatedAt() { return updatedAt; }
}
