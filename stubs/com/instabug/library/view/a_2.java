// Stand-in for Instabug (its internal classes, which the served SDK names differently) (not served by Maven Central): only the members the app's code calls.
package com.instabug.library.view;

public class a_2 {
    public interface a_3 {
    }
}
