// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.mlsdk.landmark;

/**
 * Factory setters ignore their arguments here, so the created setting's getLargestNumOfReturns and
 * getPatternType return 0, unlike HMS, which keeps the configured values.
 */
public class MLRemoteLandmarkAnalyzerSetting {
    public static final com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting DEFAULT_SETTINGS = null;
    public static final int NEWEST_PATTERN = 568;
    public static final int STEADY_PATTERN = 696;
    public com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.Factory create() { return new com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.Factory(); }
    public int getLargestNumOfReturns() { return 0; }
    public int getPatternType() { return 0; }
    public static class Factory {
        public com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.Factory enableFingerprintVerification() { return this; }
        public com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.Factory setLargestNumOfReturns(int p0) { return this; }
        public com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.Factory setPatternType(int p0) { return this; }
        public com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting create() { return new com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting(); }
    }
}
