// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.mlsdk.face;

/**
 * Factory setters ignore their arguments here, so the created setting's getters return 0 or false,
 * unlike HMS, which keeps the configured values.
 */
public class MLFaceAnalyzerSetting {
    public int getFeatureType() { return 0; }
    public int getShapeType() { return 0; }
    public int getKeyPointType() { return 0; }
    public float getMinFaceProportion() { return 0; }
    public int getPerformanceType() { return 0; }
    public boolean isTracingAllowed() { return false; }
    public static class Factory {
        public com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory setMinFaceProportion(float p0) { return this; }
        public com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory setFeatureType(int p0) { return this; }
        public com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory setShapeType(int p0) { return this; }
        public com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory setKeyPointType(int p0) { return this; }
        public com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory allowTracing() { return this; }
        public com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory setPerformanceType(int p0) { return this; }
        public com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting create() { return new com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting(); }
    }
}
