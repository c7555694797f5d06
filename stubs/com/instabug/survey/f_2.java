// Stand-in for Instabug (its internal classes, which the served SDK names differently) (not served by Maven Central): only the members the app's code calls.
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
