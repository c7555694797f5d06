// Stand-in for Instabug (its internal classes, which the served SDK names differently) (not served by Maven Central): only the members the app's code calls.
package com.instabug.library;

public class u_2 {
    public static final int D = 963;
    public static final int X = 540;
    public static final int e = 0;
    public static final int f = 0;
    public static final int l = 0;
    public static final int m = 0;
}
