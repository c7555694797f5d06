// Stand-in for Instabug (its internal classes, which the served SDK names differently) (not served by Maven Central): only the members the app's code calls.
package com.instabug.featuresrequest;

public class a_2 {
    public static final int a = 0;
    public static final int b = 0;
}
