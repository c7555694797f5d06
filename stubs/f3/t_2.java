// Stand-in for the Dynatrace agent (not served by Maven Central): its UserPrivacyOptions under the obfuscated
// name f3.t_2, with the builder names the app's code calls (f = builder, h = withDataCollectionLevel,
// g = withCrashReportingOptedIn, f(boolean) = withCrashReplayOptedIn, e = build).
package f3;

public class t_2 {
    private final h dataCollectionLevel;
    private final boolean crashReportingOptedIn;
    private final boolean crashReplayOptedIn;

    t_2(h dataCollectionLevel, boolean crashReportingOptedIn, boolean crashReplayOptedIn) {
        this.dataCollectionLevel = dataCollectionLevel;
        this.crashReportingOptedIn = crashReportingOptedIn;
        this.crashReplayOptedIn = crashReplayOptedIn;
    }

    public static a_2 f() { return new a_2(); }

    /** the data collection level */
    public h g() { return dataCollectionLevel; }

    public boolean isCrashReportingOptedIn() { return crashReportingOptedIn; }

    public boolean isCrashReplayOptedIn() { return crashReplayOptedIn; }

    public static class a_2 {
        private h level = h.OFF;
        private boolean crashReporting;
        private boolean crashReplay;

        public a_2 h(h level) { this.level = level; return this; }

        public a_2 g(boolean optedIn) { crashReporting = optedIn; return this; }

        public a_2 f(boolean optedIn) { crashReplay = optedIn; return this; }

        public t_2 e() { return new t_2(level, crashReporting, crashReplay); }
    }
}
