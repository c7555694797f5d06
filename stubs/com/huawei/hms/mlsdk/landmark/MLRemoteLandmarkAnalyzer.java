// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.mlsdk.landmark;

public class MLRemoteLandmarkAnalyzer {
    public void close() { }
    public com.huawei.hmf.tasks.Task asyncAnalyseFrame(com.huawei.hms.mlsdk.common.MLFrame p0) { return null; }
}
