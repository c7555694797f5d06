// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
package com.instabug.library;

public class c_2 {
    public static int l() { return 0; }
    public static Object n() { return null; }
    public static android.content.Context i() { return null; }
}
