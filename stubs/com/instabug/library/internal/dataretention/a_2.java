// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
package com.instabug.library.internal.dataretention;

public class a_2 {
    public static com.instabug.library.internal.dataretention.a_2.a_3 a() { return new com.instabug.library.internal.dataretention.a_2.a_3(); }
    public static class a {
    }
    public static class a_3 {
    }
}
