// Stand-in for the Dynatrace agent's UserPrivacyOptions (not served by Maven Central): the data collection
// level and the crash reporting opt-in. With user opt-in, collection starts OFF until the app raises it.
package monitoring;

public final class UserPrivacyOptions {
    private final DataCollectionLevel collectionLevel;
    private final boolean crashReportingOptIn;

    private UserPrivacyOptions(DataCollectionLevel collectionLevel, boolean crashReportingOptIn) {
        this.collectionLevel = collectionLevel;
        this.crashReportingOptIn = crashReportingOptIn;
    }

    public DataCollectionLevel getCollectionLevel() {
        return collectionLevel;
    }

    public boolean isCrashReportingOptIn() {
        return crashReportingOptIn;
    }

    public static final class Builder {
        private DataCollectionLevel collectionLevel = DataCollectionLevel.OFF;
        private boolean crashReportingOptIn;

        public Builder withCollectionLevel(DataCollectionLevel collectionLevel) {
            this.collectionLevel = collectionLevel;
            return this;
        }

        public Builder withCrashReportingOptIn(boolean crashReportingOptIn) {
            this.crashReportingOptIn = crashReportingOptIn;
            return this;
        }

        public UserPrivacyOptions build() {
            return new UserPrivacyOptions(collectionLevel, crashReportingOptIn);
        }
    }
}
