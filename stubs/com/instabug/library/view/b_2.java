// Stand-in for Instabug (its internal classes, which the served SDK names differently) (not served by Maven Central): only the members the app's code calls.
package com.instabug.library.view;

public class b_2 {
    public static int a(android.content.Context p0, float p1) { return 0; }
}
