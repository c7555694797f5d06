// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
package com.instabug.featuresrequest.ui.custom;

public class l_2 {
    public l_2(int p0, int p1, com.instabug.featuresrequest.ui.custom.l_2.a_2 p2, com.instabug.featuresrequest.ui.custom.l_2.b_2 p3) { }
    public interface a_2 {
        void a();
    }
    public enum b_2 {
        ICON, TEXT, VOTE;
    }
}
