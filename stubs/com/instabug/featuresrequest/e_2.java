// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
package com.instabug.featuresrequest;

/**
 * Holds only int constants, and 24 of its 40 are 0, so code that compares those by value cannot
 * tell them apart.
 */
public class e_2 {
    public static final int A = 865;
    public static final int C = 64;
    public static final int C0 = 979;
    public static final int D0 = 419;
    public static final int E0 = 752;
    public static final int F = 627;
    public static final int G = 115;
    public static final int H = 929;
    public static final int I = 421;
    public static final int L = 566;
    public static final int M = 175;
    public static final int N = 187;
    public static final int O = 610;
    public static final int P = 22;
    public static final int Q = 186;
    public static final int T = 429;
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
