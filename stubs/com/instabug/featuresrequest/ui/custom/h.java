// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
package com.instabug.featuresrequest.ui.custom;

public class h {
    public void w(int p0) { }
    public void A(int p0) { }
    public android.view.View t() { return null; }
    public void B() { }
    public static com.instabug.featuresrequest.ui.custom.h g(android.widget.RelativeLayout p0, Object p1, int p2) { return new com.instabug.featuresrequest.ui.custom.h(); }
    public void f(int p0, int p1) { }
    public void l(int p0, int p1) { }
}
