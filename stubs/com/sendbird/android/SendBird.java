// Stand-in for the Sendbird chat SDK (not served by Maven Central): only the members the app's code calls.
// The SDK names its classes twice in the app's code, by real and by obfuscated name; the obfuscated class is
// the base of the real one so an object answers to both (n_2 / BaseMessage, d3_2 / UserMessage, q0_2 /
// FileMessage, l_2 / BaseChannel, r0_2 / GroupChannel, a3_2 / User, k1_2 / Member, r2_2 / SendBird).
package com.sendbird.android;

/** The connected user (s = getCurrentUser); setCurrentUser stands for a successful connect. */
public class SendBird extends r2_2 {
    private static User currentUser;

    public static User s() { return currentUser; }

    public static User getCurrentUser() { return currentUser; }

    public static void setCurrentUser(User user) { currentUser = user; }

    /** whether a user is connected */
    public static boolean e() { return currentUser != null; }

    static Sender currentSender() {
        User u = currentUser;
        return u == null ? new Sender("", "", "") : new Sender(u.getUserId(), u.getNickname(), u.getProfileUrl());
    }
}
