// Stand-in for the Sendbird chat SDK (not served by Maven Central): only the members the app's code calls.
package com.sendbird.android;

/** New thread info of a parent message: its reply count and when the last reply came, at a time. */
public class ThreadInfoUpdate {
    private final long targetMessageId;
    private final int replyCount;
    private final long lastRepliedAt;
    private final long updatedAt;

    public ThreadInfoUpdate(long targetMessageId, int replyCount, long lastRepliedAt, long updatedAt) {
        this.targetMessageId = targetMessageId;
        this.replyCount = replyCount;
        this.lastRepliedAt = lastRepliedAt;
        this.updatedAt = updatedAt;
    }

    public long getTargetMessageId() { return targetMessageId; }

    public int getReplyCount() { return replyCount; }

    public long getLastRepliedAt() { return lastRepliedAt; }

    public long getUpdatedAt() { return updatedAt; }
}
