// Stand-in for the Dynatrace agent's Dynatrace class (not served by Maven Central) under the obfuscated name
// app.diagnostics.t_2, with the method names the app's code calls (a = applyUserPrivacyOptions,
// d = getUserPrivacyOptions, e = identifyUser). No monitoring: the options and the user tag are only kept.
package app.diagnostics;

public final class t_2 {

    private static volatile f3.t_2 privacyOptions = f3.t_2.f().e();
    private static volatile String userTag;

    private t_2() {
    }

    /** Applies the user's privacy options. */
    public static void a(f3.t_2 options) {
        privacyOptions = options;
    }

    /** The privacy options in force. */
    public static f3.t_2 d() {
        return privacyOptions;
    }

    /** Tags the session with the user. */
    public static void e(String tag) {
        userTag = tag;
    }
}
