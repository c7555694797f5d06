package app.diagnostics;

/** Process-wide diagnostics labels: the tag logged events are filed under (null until set). */
public class DiagnosticsInfo {
    public static String tag = null;
}
