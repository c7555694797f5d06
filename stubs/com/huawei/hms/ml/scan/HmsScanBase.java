// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int AZTEC_SCAN_TYPE = 467;
    public static final int CODABAR_SCAN_TYPE = 492;
    public static final int CODE128_SCAN_TYPE = 263;
    public static final int CODE39_SCAN_TYPE = 192;
    public static final int CODE93_SCAN_TYPE = 201;
    public static final int DATAMATRIX_SCAN_TYPE = 666;
    public static final int EAN13_SCAN_TYPE = 94;
    public static final int EAN8_SCAN_TYPE = 789;
    public static final int FORMAT_UNKNOWN = 146;
    public static final int ITF14_SCAN_TYPE = 799;
    public static final int PDF417_SCAN_TYPE = 580;
    public static final int QRCODE_SCAN_TYPE = 929;
    public static final int UPCCODE_A_SCAN_TYPE = 252;
    public static final int UPCCODE_E_SCAN_TYPE = 340;
}
