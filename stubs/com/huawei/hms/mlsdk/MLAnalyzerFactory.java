// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.mlsdk;

public class MLAnalyzerFactory {
    private static final MLAnalyzerFactory INSTANCE = new MLAnalyzerFactory();
    public static MLAnalyzerFactory getInstance() { return INSTANCE; }
    public com.huawei.hms.mlsdk.text.MLTextAnalyzer getLocalTextAnalyzer() { return new com.huawei.hms.mlsdk.text.MLTextAnalyzer(); }
}
