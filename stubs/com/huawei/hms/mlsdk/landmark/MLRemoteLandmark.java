// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.mlsdk.landmark;

public class MLRemoteLandmark {
    public android.graphics.Rect getBorder() { return null; }
    public float getPossibility() { return 0; }
    public java.util.List<com.huawei.hms.mlsdk.common.MLCoordinate> getPositionInfos() { return new java.util.ArrayList<>(); }
    public String getLandmarkIdentity() { return null; }
    public String getLandmark() { return null; }
}
