// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
package com.instabug.featuresrequest;

public class f_2 {
    public static final int a = 0;
    public static final int c = 0;
    public static final int k = 0;
}
