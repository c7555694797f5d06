// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.mlsdk.text;

public class MLTextAnalyzer {
    public void close() { }
    public int getAnalyseType() { return 0; }
    public com.huawei.hmf.tasks.Task<com.huawei.hms.mlsdk.text.MLText> asyncAnalyseFrame(com.huawei.hms.mlsdk.common.MLFrame p0) { return null; }
}
