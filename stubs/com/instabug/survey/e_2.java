// Stand-in for Instabug (its internal classes, which the served SDK names differently) (not served by Maven Central): only the members the app's code calls.
package com.instabug.survey;

public class e_2 {
    public static final int e = 0;
}
