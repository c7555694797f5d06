// Stand-in for Instabug (its internal classes, which the served SDK names differently) (not served by Maven Central): only the members the app's code calls.
package com.instabug.library;

public class m_2 {
    public static com.instabug.library.m_2 b() { return new com.instabug.library.m_2(); }
    public void j(Runnable p0) { }
}
