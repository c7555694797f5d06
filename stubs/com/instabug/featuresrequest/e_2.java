// Stand-in for Instabug (its internal classes, which the served SDK names differently) (not served by Maven Central): only the members the app's code calls.
package com.instabug.featuresrequest;

public class e_2 {
    public static final int A = 125;
    public static final int C = 656;
    public static final int C0 = 941;
    public static final int D0 = 583;
    public static final int E0 = 92;
    public static final int F = 400;
    public static final int G = 943;
    public static final int H = 532;
    public static final int I = 476;
    public static final int L = 82;
    public static final int M = 332;
    public static final int N = 713;
    public static final int O = 404;
    public static final int P = 964;
    public static final int Q = 926;
    public static final int T = 545;
    public static final int a = 0;
    public static final int b0 = 0;
    public static final int c = 0;
    public static final int d = 0;
    public static final int e = 0;
    public static final int h = 0;
    public static final int h0 = 0;
    public static final int i = 0;
    public static final int j = 0;
    public static final int k = 0;
    public static final int l = 0;
    public static final int m = 0;
    public static final int m0 = 0;
    public static final int n = 0;
    public static final int n0 = 0;
    public static final int o = 0;
    public static final int p = 0;
    public static final int q = 0;
    public static final int r0 = 0;
    public static final int t0 = 0;
    public static final int w = 0;
    public static final int x = 0;
    public static final int y = 0;
    public static final int z = 0;
}
