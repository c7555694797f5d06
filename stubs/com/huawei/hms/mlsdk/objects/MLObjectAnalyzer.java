// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.mlsdk.objects;

public class MLObjectAnalyzer {
    public void stop() { }
    public com.huawei.hmf.tasks.Task asyncAnalyseFrame(com.huawei.hms.mlsdk.common.MLFrame p0) { return null; }
}
