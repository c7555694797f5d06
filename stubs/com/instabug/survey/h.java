// Stand-in for Instabug (its internal classes, which the served SDK names differently) (not served by Maven Central): only the members the app's code calls.
package com.instabug.survey;

public class h {
    public static final int i = 0;
    public static final int k = 0;
    public static final int l = 0;
    public static final int m = 0;
}
