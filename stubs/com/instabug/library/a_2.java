// Stand-in for Instabug (its internal classes, which the served SDK names differently) (not served by Maven Central): only the members the app's code calls.
package com.instabug.library;

public enum a_2 {
    REPRO_STEPS, USER_DATA, WHITE_LABELING;
    public enum a_3 {
        DISABLED, ENABLED;
    }
}
