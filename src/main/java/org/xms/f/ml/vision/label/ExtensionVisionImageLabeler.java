/*
 * Wraps an image-labeling analyzer from whichever backend is active, HMS or Firebase, behind one
 * API. Each call asks GlobalEnvSetting.isHms() which backend is in use, logs the routed call under
 * the tag XMSRouter, then casts the held HMS or Firebase instance and delegates to it. Constants
 * come back as the active backend's own numbers. processImage hands back the backend's task boxed
 * in a Task.XImpl, so results and type codes stay in backend terms.
 */
package org.xms.f.ml.vision.label;

import com.google.firebase.ml.vision.label.FirebaseVisionImageLabeler;
import com.huawei.hms.mlsdk.classification.MLImageClassificationAnalyzer;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import org.xms.f.ml.vision.common.ExtensionVisionImage;
import org.xms.g.tasks.Task;
import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XGettable;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

public class ExtensionVisionImageLabeler extends XObject implements Closeable {
    public ExtensionVisionImageLabeler(XBox box) {

        super(box);

    }

    /**
     * Returns the active backend's cloud code: 1 on HMS, 2 on Firebase. The same number means
     * different things on each backend: 1 is cloud on HMS but on-device on Firebase. Compare it
     * only with getImageLabelerType in the same run, and never store it for use under the other
     * backend.
     */
    public static int getCLOUD() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.classification.MLImageClassificationAnalyzer.TYPE_REMOTE");
            return 1;
        }

        XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.label.FirebaseVisionImageLabeler.CLOUD");
        return 2;
    }

    public static int getON_DEVICE() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.classification.MLImageClassificationAnalyzer.TYPE_LOCAL");
            return 0;
        }

        XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.label.FirebaseVisionImageLabeler.ON_DEVICE");
        return 1;
    }

    /**
     * Always throws a RuntimeException on both backends, so no caller can obtain this constant.
     */
    public static int getON_DEVICE_AUTOML() {
        throw new RuntimeException("Not Supported");

    }

    /**
     * Plain cast: an object of another type throws ClassCastException, and null comes back as
     * null.
     */
    public static ExtensionVisionImageLabeler dynamicCast(Object o) {
        return (ExtensionVisionImageLabeler) o;
    }

    /**
     * Returns false for anything that is not an XGettable. Otherwise only the active backend's
     * instance is tested, so a wrapper that holds just the other backend's object reports false.
     */
    public static boolean isInstance(Object o) {
        if (!(o instanceof XGettable)) {
            return false;
        }
        if (GlobalEnvSetting.isHms()) {
            return ((XGettable) o).getHInstance() instanceof MLImageClassificationAnalyzer;
        }

        return ((XGettable) o).getGInstance() instanceof FirebaseVisionImageLabeler;
    }

    /**
     * On HMS the analyzer is stopped rather than closed. Any IOException from the Firebase close
     * propagates to the caller unchanged.
     */
    public void close() throws IOException {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.classification.MLImageClassificationAnalyzer) this.getHInstance()).stop()");
            ((com.huawei.hms.mlsdk.classification.MLImageClassificationAnalyzer) this.getHInstance()).stop();
            return;
        }

        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.label.FirebaseVisionImageLabeler) this.getGInstance()).close()");
        ((com.google.firebase.ml.vision.label.FirebaseVisionImageLabeler) this.getGInstance()).close();
    }

    /**
     * Returns the backend's raw type code, to be compared with getCLOUD or getON_DEVICE. On HMS
     * those are 0 for on-device and 1 for cloud; on Firebase they are 1 and 2.
     */
    public int getImageLabelerType() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.classification.MLImageClassificationAnalyzer) this.getHInstance()).getAnalyzerType()");
            return ((com.huawei.hms.mlsdk.classification.MLImageClassificationAnalyzer) this.getHInstance()).getAnalyzerType();
        }

        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.label.FirebaseVisionImageLabeler) this.getGInstance()).getImageLabelerType()");
        return ((com.google.firebase.ml.vision.label.FirebaseVisionImageLabeler) this.getGInstance()).getImageLabelerType();
    }

    /**
     * A null image is passed on to the backend as null rather than rejected. The backend task goes
     * into the XBox slot for its own backend, Firebase first and HMS second. A null task from the
     * backend yields a null result instead of an empty task.
     */
    public Task<List<ExtensionVisionImageLabel>> processImage(ExtensionVisionImage image) {
        org.xms.g.tasks.Task.XImpl result = null;
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.classification.MLImageClassificationAnalyzer) this.getHInstance()).asyncAnalyseFrame(((com.huawei.hms.mlsdk.common.MLFrame) ((param0) == null ? null : (param0.getHInstance()))))");
            com.huawei.hmf.tasks.Task hTask = ((com.huawei.hms.mlsdk.classification.MLImageClassificationAnalyzer) this.getHInstance()).asyncAnalyseFrame(((com.huawei.hms.mlsdk.common.MLFrame) ((image) == null ? null : (image.getHInstance()))));
            result = (null == hTask) ? null : new org.xms.g.tasks.Task.XImpl(new XBox(null, hTask));

            return result;
        }

        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.label.FirebaseVisionImageLabeler) this.getGInstance()).processImage(((com.google.firebase.ml.vision.common.FirebaseVisionImage) ((param0) == null ? null : (param0.getGInstance()))))");
        com.google.android.gms.tasks.Task gTask = ((com.google.firebase.ml.vision.label.FirebaseVisionImageLabeler) this.getGInstance()).processImage(((com.google.firebase.ml.vision.common.FirebaseVisionImage) ((image) == null ? null : (image.getGInstance()))));
        result = (null == gTask) ? null : new org.xms.g.tasks.Task.XImpl(new XBox(gTask, null));
        return result;
    }


}
