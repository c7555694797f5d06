// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
package com.instabug.survey;

public class f_2 {
    public static final int F = 627;
    public static final int I = 421;
    public static final int e = 0;
    public static final int f = 0;
    public static final int g = 0;
    public static final int h = 0;
    public static final int m = 0;
    public static final int o = 0;
    public static final int r = 0;
}
