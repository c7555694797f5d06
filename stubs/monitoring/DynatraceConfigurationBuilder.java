// Stand-in for the Dynatrace agent's DynatraceConfigurationBuilder (not served by Maven Central): the
// application id, the beacon URL and the switches the app sets, built into a configuration.
package monitoring;

/**
 * Collects an application id, a beacon URL and four switches through chained setters that each
 * return the same builder; build() copies the current values into a Configuration whose final
 * fields are read back only through getters, with no checks on any value.
 */
public final class DynatraceConfigurationBuilder {
    private final String applicationId;
    private final String beaconUrl;
    private boolean crashReporting;
    private boolean userOptIn;
    private boolean activityMonitoring;
    private boolean debugLogging;

    public DynatraceConfigurationBuilder(String applicationId, String beaconUrl) {
        this.applicationId = applicationId;
        this.beaconUrl = beaconUrl;
    }

    public DynatraceConfigurationBuilder withCrashReporting(boolean crashReporting) {
        this.crashReporting = crashReporting;
        return this;
    }

    public DynatraceConfigurationBuilder withUserOptIn(boolean userOptIn) {
        this.userOptIn = userOptIn;
        return this;
    }

    public DynatraceConfigurationBuilder withActivityMonitoring(boolean activityMonitoring) {
        this.activityMonitoring = activityMonitoring;
        return this;
    }

    public DynatraceConfigurationBuilder withDebugLogging(boolean debugLogging) {
        this.debugLogging = debugLogging;
        return this;
    }

    public Configuration build() {
        return new Configuration(applicationId, beaconUrl, crashReporting, userOptIn, activityMonitoring, debugLogging);
    }

    public static final class Configuration {
        private final String applicationId;
        private final String beaconUrl;
        private final boolean crashReporting;
        private final boolean userOptIn;
        private final boolean activityMonitoring;
        private final boolean debugLogging;

        Configuration(String applicationId, String beaconUrl, boolean crashReporting, boolean userOptIn,
                      boolean activityMonitoring, boolean debugLogging) {
            this.applicationId = applicationId;
            this.beaconUrl = beaconUrl;
            this.crashReporting = crashReporting;
            this.userOptIn = userOptIn;
            this.activityMonitoring = activityMonitoring;
            this.debugLogging = debugLogging;
        }

        public String getApplicationId() {
            return applicationId;
        }

        public String getBeaconUrl() {
            return beaconUrl;
        }

        public boolean isCrashReporting() {
            return crashReporting;
        }

        public boolean isUserOptIn() {
            return userOptIn;
        }

        public boolean isActivityMonitoring() {
            return activityMonitoring;
        }

        public boolean isDebugLogging() {
            return debugLogging;
        }
    }
}
