// Stand-in for the Sendbird chat SDK (not served by Maven Central): only the members the app's code calls.
// The SDK names its classes twice in the app's code, by real and by obfuscated name; the obfuscated class is
// the base of the real one so an object answers to both (n_2 / BaseMessage, d3_2 / UserMessage, q0_2 /
// FileMessage, l_2 / BaseChannel, r0_2 / GroupChannel, a3_2 / User, k1_2 / Member, r2_2 / SendBird).
package com.sendbird.android;

public class User extends a3_2 {
    public User(String userId, String nickname, String profileUrl) {
        super(userId, nickname, profileUrl);
    }

    public String getUserId() { return userId; }

    public String getNickname() { return nickname; }

    public String getProfileUrl() { return profileUrl; }
}
