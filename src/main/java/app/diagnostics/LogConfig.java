/*
 * Static, mutable logging settings shared by the diagnostics classes: tag prefix, debug switch and
 * an atomic initialized flag.
 */
package app.diagnostics;

import java.util.concurrent.atomic.AtomicBoolean;

public class LogConfig {
    public static String tagPrefix = "dtx";
    public static boolean debugEnabled = false;
    public static AtomicBoolean initialized = new AtomicBoolean(false);
}
