// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.mlsdk.objects;

public class MLObject {
    public android.graphics.Rect getBorder() { return null; }
    public int getTypeIdentity() { return 0; }
    public Float getTypePossibility() { return null; }
    public Integer getTracingIdentity() { return null; }
}
