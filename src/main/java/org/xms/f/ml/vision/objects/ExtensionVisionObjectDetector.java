/*
 * Wraps an object detector from the active backend and routes close and processImage to the HMS
 * MLObjectAnalyzer or the Firebase FirebaseVisionObjectDetector. It picks the backend by
 * GlobalEnvSetting.isHms() on each call and logs under XMSRouter. processImage hands back the
 * backend's asynchronous task boxed in a Task.XImpl.
 */
package org.xms.f.ml.vision.objects;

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

public class ExtensionVisionObjectDetector extends XObject implements Closeable {
    public ExtensionVisionObjectDetector(XBox box) {

        super(box);

    }

    /**
     * Plain cast: a non-matching object throws ClassCastException, and null comes back as null.
     */
    public static ExtensionVisionObjectDetector dynamicCast(Object o) {
        return (ExtensionVisionObjectDetector) o;
    }

    /**
     * Returns false for non-XGettable objects. Only the active backend's instance is checked, so a
     * wrapper built for the other backend reports false.
     */
    public static boolean isInstance(Object o) {
        if (!(o instanceof XGettable)) {
            return false;
        }
        if (GlobalEnvSetting.isHms()) {
            return ((XGettable) o).getHInstance() instanceof com.huawei.hms.mlsdk.objects.MLObjectAnalyzer;
        }

        return ((XGettable) o).getGInstance() instanceof com.google.firebase.ml.vision.objects.FirebaseVisionObjectDetector;
    }

    /**
     * HMS analyzers are stopped and Firebase detectors closed. An IOException from the Firebase
     * close reaches the caller.
     */
    public void close() throws IOException {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.objects.MLObjectAnalyzer) this.getHInstance()).stop()");
            ((com.huawei.hms.mlsdk.objects.MLObjectAnalyzer) this.getHInstance()).stop();
            return;
        }

        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.objects.FirebaseVisionObjectDetector) this.getGInstance()).close()");
        ((com.google.firebase.ml.vision.objects.FirebaseVisionObjectDetector) this.getGInstance()).close();
    }

    /**
     * A null image reaches the backend as a null frame or image. The HMS task goes into the second
     * XBox slot and the Firebase task into the first, the slot the active backend reads from. A
     * null task from the backend yields a null result.
     */
    public Task<List<ExtensionVisionObject>> processImage(ExtensionVisionImage image) {
        org.xms.g.tasks.Task.XImpl result = null;
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.objects.MLObjectAnalyzer) this.getHInstance()).asyncAnalyseFrame(((com.huawei.hms.mlsdk.common.MLFrame) ((param0) == null ? null : (param0.getHInstance()))))");
            com.huawei.hmf.tasks.Task hTask = ((com.huawei.hms.mlsdk.objects.MLObjectAnalyzer) this.getHInstance()).asyncAnalyseFrame(((com.huawei.hms.mlsdk.common.MLFrame) ((image) == null ? null : (image.getHInstance()))));
            result = (null == hTask) ? null : new org.xms.g.tasks.Task.XImpl(new XBox(null, hTask));

            return result;
        }

        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.objects.FirebaseVisionObjectDetector) this.getGInstance()).processImage(((com.google.firebase.ml.vision.common.FirebaseVisionImage) ((param0) == null ? null : (param0.getGInstance()))))");
        com.google.android.gms.tasks.Task gTask = ((com.google.firebase.ml.vision.objects.FirebaseVisionObjectDetector) this.getGInstance()).processImage(((com.google.firebase.ml.vision.common.FirebaseVisionImage) ((image) == null ? null : (image.getGInstance()))));
        result = (null == gTask) ? null : new org.xms.g.tasks.Task.XImpl(new XBox(gTask, null));
        return result;
    }


}
