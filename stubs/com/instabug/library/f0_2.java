// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
package com.instabug.library;

public class f0_2 {
    public static com.instabug.library.f0_2 y() { return new com.instabug.library.f0_2(); }
    public com.instabug.library.a_2.a_3 q(com.instabug.library.a_2 p0) { return null; }
}
