// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
package com.instabug.survey;

public class h {
    public static final int i = 0;
    public static final int k = 0;
    public static final int l = 0;
    public static final int m = 0;
}
