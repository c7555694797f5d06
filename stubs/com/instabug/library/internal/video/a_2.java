// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
package com.instabug.library.internal.video;

public class a_2 {
    public static com.instabug.library.internal.video.a_2 e() { return new com.instabug.library.internal.video.a_2(); }
    public void c() { }
    public android.net.Uri d() { return null; }
    public boolean i() { return false; }
}
