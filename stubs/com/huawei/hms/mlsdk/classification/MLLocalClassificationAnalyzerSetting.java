// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.mlsdk.classification;

public class MLLocalClassificationAnalyzerSetting {
    public float getMinAcceptablePossibility() { return 0; }
    public static class Factory {
        public com.huawei.hms.mlsdk.classification.MLLocalClassificationAnalyzerSetting create() { return new com.huawei.hms.mlsdk.classification.MLLocalClassificationAnalyzerSetting(); }
        public com.huawei.hms.mlsdk.classification.MLLocalClassificationAnalyzerSetting.Factory setMinAcceptablePossibility(float p0) { return this; }
    }
}
