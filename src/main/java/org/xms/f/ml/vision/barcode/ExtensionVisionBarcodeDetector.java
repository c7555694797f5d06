/*
 * Adapts a barcode detector to whichever backend GlobalEnvSetting selects: the HMS scan analyzer
 * or the Firebase vision barcode detector. Each operation reads the flag on every call and casts
 * the stored instance for that backend, so the wrapper must have been built with the matching slot
 * filled. detectInImage unwraps the image in the same way and rewraps the returned task, while
 * close releases the underlying detector.
 */
package org.xms.f.ml.vision.barcode;

import java.io.Closeable;
import java.io.IOException;

import org.xms.f.ml.vision.common.ExtensionVisionImage;
import org.xms.g.utils.XBox;

public class ExtensionVisionBarcodeDetector extends org.xms.g.utils.XObject implements Closeable {
    public ExtensionVisionBarcodeDetector(XBox box) {
        super(box);
    }

    public static ExtensionVisionBarcodeDetector dynamicCast(Object obj) {
        return (ExtensionVisionBarcodeDetector) obj;
    }

    /**
     * Returns false for anything that is not an XGettable. Otherwise it checks only the instance
     * for the active backend, so a wrapper that holds only the other backend's object yields
     * false.
     */
    public static boolean isInstance(Object obj) {
        if (!(obj instanceof org.xms.g.utils.XGettable)) {
            return false;
        }

        if (org.xms.g.utils.GlobalEnvSetting.isHms()) {
            return ((org.xms.g.utils.XGettable) obj).getHInstance() instanceof com.huawei.hms.ml.scan.HmsScanAnalyzer;
        } else {
            return ((org.xms.g.utils.XGettable) obj).getGInstance() instanceof com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
        }
    }

    /**
     * Under HMS the analyzer is released through its destory method, which takes the place of
     * close on that side.
     */
    @Override
    public void close() throws IOException {
        if (org.xms.g.utils.GlobalEnvSetting.isHms()) {
            org.xms.g.utils.XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScanAnalyzer) this.getHInstance()).destory()");
            ((com.huawei.hms.ml.scan.HmsScanAnalyzer) this.getHInstance()).destory();
        } else {
            org.xms.g.utils.XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector) this.getGInstance()).close()");
            ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector) this.getGInstance()).close();
        }
    }

    /**
     * A null image is passed on as a null frame rather than rejected. The backend's task is boxed
     * in the slot for the active backend, and a null task from the backend becomes a null return
     * here.
     */
    public org.xms.g.tasks.Task<java.util.List<org.xms.f.ml.vision.barcode.ExtensionVisionBarcode>> detectInImage(ExtensionVisionImage image) {
        if (org.xms.g.utils.GlobalEnvSetting.isHms()) {
            org.xms.g.utils.XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScanAnalyzer) this.getHInstance()).analyzInAsyn(((com.huawei.hms.mlsdk.common.MLFrame) ((param0) == null ? null : (param0.getHInstance()))))");
            com.huawei.hmf.tasks.Task result = ((com.huawei.hms.ml.scan.HmsScanAnalyzer) this.getHInstance()).analyzInAsyn(((com.huawei.hms.mlsdk.common.MLFrame) ((image) == null ? null : (image.getHInstance()))));
            return result != null ? new org.xms.g.tasks.Task.XImpl<>(new XBox(null, result)) : null;
        } else {
            org.xms.g.utils.XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector) this.getGInstance()).detectInImage(((com.google.firebase.ml.vision.common.FirebaseVisionImage) ((param0) == null ? null : (param0.getGInstance()))))");
            com.google.android.gms.tasks.Task result = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector) this.getGInstance()).detectInImage(((com.google.firebase.ml.vision.common.FirebaseVisionImage) ((image) == null ? null : (image.getGInstance()))));
            return result != null ? new org.xms.g.tasks.Task.XImpl<>(new XBox(result, null)) : null;
        }
    }
}
