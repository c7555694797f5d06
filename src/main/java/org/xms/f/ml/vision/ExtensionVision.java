/*
 * Picks the vision entry point for the platform that GlobalEnvSetting.isHms() reports. getInstance
 * boxes MLAnalyzerFactory in the second XBox slot on HMS, or FirebaseVision in the first slot
 * otherwise. getOnDeviceTextRecognizer casts the instance that matches the current environment and
 * wraps the local text analyzer or recognizer. isHms() is read again on each call, so a wrapper
 * only works while the environment it was built in still holds.
 */
package org.xms.f.ml.vision;

import org.xms.f.ml.vision.text.ExtensionVisionTextRecognizer;
import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

/**
 * Entry point of the vision kit: FirebaseVision on Firebase, MLAnalyzerFactory on HMS. Hands out the
 * on-device text recognizer.
 */
public class ExtensionVision extends XObject {

    public ExtensionVision(XBox box) {
        super(box);
    }

    public static ExtensionVision getInstance() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.MLAnalyzerFactory.getInstance()");
            return new ExtensionVision(new XBox(null, com.huawei.hms.mlsdk.MLAnalyzerFactory.getInstance()));
        }
        XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.FirebaseVision.getInstance()");
        return new ExtensionVision(new XBox(com.google.firebase.ml.vision.FirebaseVision.getInstance(), null));
    }

    public ExtensionVisionTextRecognizer getOnDeviceTextRecognizer() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.MLAnalyzerFactory) this.getHInstance()).getLocalTextAnalyzer()");
            com.huawei.hms.mlsdk.text.MLTextAnalyzer analyzer = ((com.huawei.hms.mlsdk.MLAnalyzerFactory) this.getHInstance()).getLocalTextAnalyzer();
            // A null analyzer from the SDK gives null rather than a wrapper around null, and the
            // Google branch below does the same.
            return analyzer == null ? null : new ExtensionVisionTextRecognizer(new XBox(null, analyzer));
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.FirebaseVision) this.getGInstance()).getOnDeviceTextRecognizer()");
        com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer recognizer = ((com.google.firebase.ml.vision.FirebaseVision) this.getGInstance()).getOnDeviceTextRecognizer();
        return recognizer == null ? null : new ExtensionVisionTextRecognizer(new XBox(recognizer, null));
    }
}
