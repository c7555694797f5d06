// Stand-in for the Sendbird chat SDK (not served by Maven Central): only the members the app's code calls.
// The SDK names its classes twice in the app's code, by real and by obfuscated name; the obfuscated class is
// the base of the real one so an object answers to both (n_2 / BaseMessage, d3_2 / UserMessage, q0_2 /
// FileMessage, l_2 / BaseChannel, r0_2 / GroupChannel, a3_2 / User, k1_2 / Member, r2_2 / SendBird).
package com.sendbird.android;

/** q0_2: a file message (the base of FileMessage; c0 = mime type, d0 = url, b0 = thumbnails). */
public abstract class q0_2 extends BaseMessage {
    protected q0_2(String channelUrl, Sender sender) {
        super(channelUrl, "", sender);
    }

    public abstract String c0();

    public abstract String d0();

    public abstract java.util.List<FileMessage.Thumbnail> b0();
}
