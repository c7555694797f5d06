// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
package com.instabug.library.internal.video;

public class b_2 {
    public static com.instabug.library.internal.video.b_2 f() { return new com.instabug.library.internal.video.b_2(); }
    public boolean i() { return false; }
    public void d() { }
    public void h() { }
    public void l() { }
}
