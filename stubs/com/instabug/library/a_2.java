// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
package com.instabug.library;

public enum a_2 {
    REPRO_STEPS, USER_DATA, WHITE_LABELING;
    public enum a_3 {
        DISABLED, ENABLED;
    }
}
