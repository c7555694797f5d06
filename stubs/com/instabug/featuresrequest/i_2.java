// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
package com.instabug.featuresrequest;

public class i_2 {
    public static final int A = 865;
    public static final int B = 0;
    public static final int J = 342;
    public static final int a = 0;
    public static final int b = 0;
    public static final int c = 0;
    public static final int d = 0;
    public static final int e = 0;
    public static final int f = 0;
    public static final int g = 0;
    public static final int h = 0;
    public static final int j = 0;
    public static final int k = 0;
    public static final int l = 0;
    public static final int m = 0;
    public static final int o = 0;
    public static final int p = 0;
    public static final int q = 0;
    public static final int s = 0;
    public static final int t = 0;
    public static final int w = 0;
    public static final int x = 0;
    public static final int y = 0;
    public static final int z = 0;
}
