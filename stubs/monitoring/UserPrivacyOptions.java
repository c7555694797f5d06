// Stand-in for the Dynatrace agent's UserPrivacyOptions (not served by Maven Central): the data collection
// level and the crash reporting opt-in. With user opt-in, collection starts OFF until the app raises it.
package monitoring;

public final class UserPrivacyOptions {
    private final CollectionLevel collectionLevel;
    private final boolean crashReportingOptIn;

    private UserPrivacyOptions(CollectionLevel collectionLevel, boolean crashReportingOptIn) {
        this.collectionLevel = collectionLevel;
        this.crashReportingOptIn = crashReportingOptIn;
    }

    public CollectionLevel getCollectionLevel() {
        return collectionLevel;
    }

    public boolean isCrashReportingOptIn() {
        return crashReportingOptIn;
    }

    public static final class Builder {
        private CollectionLevel collectionLevel = CollectionLevel.OFF;
        private boolean crashReportingOptIn;

        public Builder withCollectionLevel(CollectionLevel collectionLevel) {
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
