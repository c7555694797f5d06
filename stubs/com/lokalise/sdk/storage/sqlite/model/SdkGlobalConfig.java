// Stand-in for the Lokalise SDK (not served by Maven Central): only the members the app's code calls.
package com.lokalise.sdk.storage.sqlite.model;

/** A row of global_config. */
public class SdkGlobalConfig {
    private final String userUUID;
    private final long bundleId;
    private final String lastKnownAppVersion;

    public SdkGlobalConfig(String userUUID, long bundleId, String lastKnownAppVersion) {
        this.userUUID = userUUID;
        this.bundleId = bundleId;
        this.lastKnownAppVersion = lastKnownAppVersion;
    }

    public String getUserUUID() { return userUUID; }

    public long getBundleId() { return bundleId; }

    public String getLastKnownAppVersion() { return lastKnownAppVersion; }

    @Override
    public String toString() {
        return "SdkGlobalConfig(userUUID=" + userUUID + ", bundleId=" + bundleId + ", lastKnownAppVersion=" + lastKnownAppVersion + ")";
    }
}
