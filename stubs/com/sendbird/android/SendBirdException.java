// Stand-in for the Sendbird chat SDK (not served by Maven Central): only the members the app's code calls.
// The SDK names its classes twice in the app's code, by real and by obfuscated name; the obfuscated class is
// the base of the real one so an object answers to both (n_2 / BaseMessage, d3_2 / UserMessage, q0_2 /
// FileMessage, l_2 / BaseChannel, r0_2 / GroupChannel, a3_2 / User, k1_2 / Member, r2_2 / SendBird).
package com.sendbird.android;

public class SendBirdException extends Exception {
    private final int code;

    public SendBirdException(String message, int code) {
        super(message);
        this.code = code;
    }

    /** wraps a failure (a SendBirdException keeps its code; any other counts as a request failure, 800220) */
    public SendBirdException(Exception cause) {
        super(cause.getMessage(), cause);
        this.code = cause instanceof SendBirdException ? ((SendBirdException) cause).code : 800220;
    }

    public int getCode() { return code; }
}
