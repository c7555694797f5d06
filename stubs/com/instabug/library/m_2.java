// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
package com.instabug.library;

public class m_2 {
    public static com.instabug.library.m_2 b() { return new com.instabug.library.m_2(); }
    public void j(Runnable p0) { }
}
