// Stand-in for Instabug (its internal classes, which the served SDK names differently) (not served by Maven Central): only the members the app's code calls.
package com.instabug.library;

public class c_2 {
    public static int l() { return 0; }
    public static Object n() { return null; }
    public static android.content.Context i() { return null; }
}
