// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.mlsdk.common;

/**
 * The factories ignore their input, so readBitmap gives null even after fromBitmap. In HMS ML Kit,
 * the frame keeps the given image.
 */
public class MLFrame {
    public android.graphics.Bitmap readBitmap() { return null; }
    public static com.huawei.hms.mlsdk.common.MLFrame fromBitmap(android.graphics.Bitmap p0) { return new com.huawei.hms.mlsdk.common.MLFrame(); }
    public static com.huawei.hms.mlsdk.common.MLFrame fromByteArray(byte[] p0, com.huawei.hms.mlsdk.common.MLFrame.Property p1) { return new com.huawei.hms.mlsdk.common.MLFrame(); }
    public static com.huawei.hms.mlsdk.common.MLFrame fromByteBuffer(java.nio.ByteBuffer p0, com.huawei.hms.mlsdk.common.MLFrame.Property p1) { return new com.huawei.hms.mlsdk.common.MLFrame(); }
    public static com.huawei.hms.mlsdk.common.MLFrame fromFilePath(android.content.Context p0, android.net.Uri p1) { return new com.huawei.hms.mlsdk.common.MLFrame(); }
    public static com.huawei.hms.mlsdk.common.MLFrame fromMediaImage(android.media.Image p0, int p1) { return new com.huawei.hms.mlsdk.common.MLFrame(); }
    public static class Property {
        public Property(com.huawei.hms.mlsdk.common.MLFrame.Property p0) {}
        public Property() {}
        public int getFormatType() { return 0; }
        public int getHeight() { return 0; }
        public int getQuadrant() { return 0; }
        public int getWidth() { return 0; }
        /**
         * The setters ignore their values, so every Property reports zero sizes and format.
         */
        public static class Creator {
            public com.huawei.hms.mlsdk.common.MLFrame.Property create() { return new com.huawei.hms.mlsdk.common.MLFrame.Property(); }
            public com.huawei.hms.mlsdk.common.MLFrame.Property.Creator setFormatType(int p0) { return this; }
            public com.huawei.hms.mlsdk.common.MLFrame.Property.Creator setHeight(int p0) { return this; }
            public com.huawei.hms.mlsdk.common.MLFrame.Property.Creator setQuadrant(int p0) { return this; }
            public com.huawei.hms.mlsdk.common.MLFrame.Property.Creator setWidth(int p0) { return this; }
        }
    }
}
