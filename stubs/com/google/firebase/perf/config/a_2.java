// Stand-in for Firebase Performance (not served by Maven Central): only the members the app's code calls.
// a_2 is the obfuscated name under which the app's code reaches Performance's ConfigResolver; g() its getInstance().
package com.google.firebase.perf.config;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 g() { return INSTANCE; }
}
