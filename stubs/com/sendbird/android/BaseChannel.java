// Stand-in for the Sendbird chat SDK (not served by Maven Central): only the members the app's code calls.
// The SDK names its classes twice in the app's code, by real and by obfuscated name; the obfuscated class is
// the base of the real one so an object answers to both (n_2 / BaseMessage, d3_2 / UserMessage, q0_2 /
// FileMessage, l_2 / BaseChannel, r0_2 / GroupChannel, a3_2 / User, k1_2 / Member, r2_2 / SendBird).
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

/** A channel and its messages, in memory. */
public class BaseChannel extends l_2 {
    public enum MessageTypeFilter { ALL, USER, FILE, ADMIN }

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
}
