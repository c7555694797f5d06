// Stands in for Huawei's install-referrer API (served only outside Maven Central), which the Branch SDK reads
// beside Google Play's. There is no Huawei AppGallery here.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
