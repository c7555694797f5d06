// Stand-in for the Sendbird chat SDK (not served by Maven Central): only the members the app's code calls.
package com.sendbird.android;

/** Options of a message list query: whether replies and the parent message's info come with the messages. */
public class MessageListOptions implements Cloneable {
    private final boolean includeReplies;
    private final boolean includeParentMessageInfo;

    private MessageListOptions(Builder builder) {
        this.includeReplies = builder.includeReplies;
        this.includeParentMessageInfo = builder.includeParentMessageInfo;
    }

    public boolean isIncludeReplies() { return includeReplies; }

    public boolean isIncludeParentMessageInfo() { return includeParentMessageInfo; }

    @Override
    public MessageListOptions clone() {
        try {
            return (MessageListOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public static class Builder {
        private boolean includeReplies;
        private boolean includeParentMessageInfo;

        public Builder setIncludeReplies(boolean includeReplies) { this.includeReplies = includeReplies; return this; }

        public Builder setIncludeParentMessageInfo(boolean include) { this.includeParentMessageInfo = include; return this; }

        public MessageListOptions build() { return new MessageListOptions(this); }
    }
}
