// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public static class Creator {
        public com.huawei.hms.ml.scan.HmsScanAnalyzerOptions create() { return new com.huawei.hms.ml.scan.HmsScanAnalyzerOptions(); }
        public com.huawei.hms.ml.scan.HmsScanAnalyzerOptions.Creator setHmsScanTypes(int p0, int[] p1) { return this; }
    }
}
