// Stand-in for the Sendbird chat SDK (not served by Maven Central): only the members the app's code calls.
// The SDK names its classes twice in the app's code, by real and by obfuscated name; the obfuscated class is
// the base of the real one so an object answers to both (n_2 / BaseMessage, d3_2 / UserMessage, q0_2 /
// FileMessage, l_2 / BaseChannel, r0_2 / GroupChannel, a3_2 / User, k1_2 / Member, r2_2 / SendBird).
package com.sendbird.android;

/** a3_2: a user (e = user id, b = nickname, d = profile url). */
public class a3_2 {
    protected final String userId;
    protected final String nickname;
    protected final String profileUrl;

    public a3_2(String userId, String nickname, String profileUrl) {
        this.userId = userId;
        this.nickname = nickname == null ? "" : nickname;
        this.profileUrl = profileUrl == null ? "" : profileUrl;
    }

    public String e() { return userId; }

    public String b() { return nickname; }

    public String d() { return profileUrl; }
}
