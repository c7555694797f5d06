// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
package com.instabug.library.view;

public class b_2 {
    public static int a(android.content.Context p0, float p1) { return 0; }
}
