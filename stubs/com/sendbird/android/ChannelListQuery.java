// Stand-in for the Sendbird chat SDK (not served by Maven Central): only the members the app's code calls.
// The SDK names its classes twice in the app's code, by real and by obfuscated name; the obfuscated class is
// the base of the real one so an object answers to both (n_2 / BaseMessage, d3_2 / UserMessage, q0_2 /
// FileMessage, l_2 / BaseChannel, r0_2 / GroupChannel, a3_2 / User, k1_2 / Member, r2_2 / SendBird).
package com.sendbird.android;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The current user's group channels (the channels kept in memory), a page at a time; the token is the next offset. */
public class ChannelListQuery {
    public enum ChannelSortOrder {
        CHRONOLOGICAL, LATEST_LAST_MESSAGE, CHANNEL_NAME_ALPHABETICAL, METADATA_VALUE_ALPHABETICAL;

        public int getValue() { return ordinal(); }

        public static ChannelSortOrder from(int value) {
            for (ChannelSortOrder o : values()) if (o.ordinal() == value) return o;
            return LATEST_LAST_MESSAGE;
        }
    }

    private final ChannelSortOrder order;
    private final int limit;
    private String token = "";
    private boolean finished;
    private boolean running;

    public ChannelListQuery(ChannelSortOrder order, int limit) {
        this.order = order;
        this.limit = limit;
    }

    public ChannelSortOrder getOrder() { return order; }

    public synchronized boolean isRunning() { return running; }

    public synchronized boolean hasMore() { return !finished; }

    public synchronized String getToken() { return token; }

    public synchronized void setToken(String token) { this.token = token == null ? "" : token; }

    public synchronized void setFinished(boolean finished) { this.finished = finished; }

    /** the next page of channels in this order; the last page ends the query */
    public List<GroupChannel> nextBlocking() throws SendBirdException {
        synchronized (this) { running = true; }
        try {
            List<GroupChannel> channels = GroupChannel.all();
            Comparator<GroupChannel> byCreated = Comparator.comparingLong(GroupChannel::getCreatedAt);
            switch (order) {
                case CHRONOLOGICAL:
                    channels.sort(byCreated.reversed());
                    break;
                case CHANNEL_NAME_ALPHABETICAL:
                    channels.sort(Comparator.comparing(GroupChannel::getName));
                    break;
                default:
                    channels.sort(Comparator.comparingLong((GroupChannel c) ->
                            c.getLastMessage() == null ? c.getCreatedAt() : c.getLastMessage().getCreatedAt()).reversed());
            }
            int from;
            synchronized (this) {
                from = token.isEmpty() ? 0 : Integer.parseInt(token);
            }
            int to = Math.min(channels.size(), from + limit);
            List<GroupChannel> page = from >= to ? new ArrayList<>() : new ArrayList<>(channels.subList(from, to));
            synchronized (this) {
                token = String.valueOf(to);
                if (to >= channels.size()) finished = true;
            }
            return page;
        } catch (NumberFormatException e) {
            throw new SendBirdException("Invalid token", 400111);
        } finally {
            synchronized (this) { running = false; }
        }
    }
}
