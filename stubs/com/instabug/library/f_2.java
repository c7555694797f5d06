// Stand-in for Instabug (its internal classes, which the served SDK names differently) (not served by Maven Central): only the members the app's code calls.
package com.instabug.library;

public class f_2 {
    public enum a_2 {
        FEATURES_REQUEST, FEATURES_REQUEST_ADD_FEATURE_TOAST;
    }
}
