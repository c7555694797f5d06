// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzer {
    public void destory() { }
    public com.huawei.hmf.tasks.Task analyzInAsyn(com.huawei.hms.mlsdk.common.MLFrame p0) { return null; }
}
