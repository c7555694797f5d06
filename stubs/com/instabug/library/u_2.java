// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
package com.instabug.library;

public class u_2 {
    public static final int D = 963;
    public static final int X = 540;
    public static final int e = 0;
    public static final int f = 0;
    public static final int l = 0;
    public static final int m = 0;
}
