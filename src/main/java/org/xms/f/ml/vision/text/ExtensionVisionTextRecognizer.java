/*
 * Wraps a text analyzer so callers can run recognition, query its type and close it under either
 * backend. processImage unwraps the image for the active mode, starts the backend's asynchronous
 * analysis and boxes the returned task in Task.XImpl, with the backend text object as its result.
 * The type constants return different literals per mode, so compare them with getRecognizerType
 * only under the same mode.
 */
package org.xms.f.ml.vision.text;

import org.xms.g.tasks.Task;
import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XmsLog;

public class ExtensionVisionTextRecognizer extends org.xms.g.utils.XObject implements java.io.Closeable {

    
    public  ExtensionVisionTextRecognizer(org.xms.g.utils.XBox param0) {
        super(param0);
    }


    public static ExtensionVisionTextRecognizer dynamicCast(Object param0) {
        return (ExtensionVisionTextRecognizer)param0;
    }


    /**
     * Returns a hard-coded 1 under HMS and 2 otherwise; the log only names the backend constant.
     * Under HMS, cloud is 1, the same number ON_DEVICE returns otherwise, so a stored type value
     * cannot be carried across modes.
     */
    public static  int getCLOUD() {
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.text.MLTextAnalyzer.OCR_REMOTE_TYPE");
            return 1;
        }
        XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer.CLOUD");
        return 2;
        
    }

    /**
     * Returns a hard-coded 0 under HMS and 1 otherwise.
     */
    public static  int getON_DEVICE() {
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.text.MLTextAnalyzer.OCR_LOCAL_TYPE");
            return 0;
        }
        XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer.ON_DEVICE");
        return 1;
        
    }

    public static  boolean isInstance(Object param0) {
        if (!(param0 instanceof org.xms.g.utils.XGettable)) {
            return false;
        } else if (GlobalEnvSetting.isHms()){
            return ((org.xms.g.utils.XGettable)param0).getHInstance() instanceof com.huawei.hms.mlsdk.text.MLTextAnalyzer;
        }
        return ((org.xms.g.utils.XGettable)param0).getGInstance() instanceof com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;
    }

    /**
     * Delegates to the backend's close, and an IOException it throws passes straight to the
     * caller.
     */
    public  void close()
                throws java.io.IOException {
        
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.text.MLTextAnalyzer) this.getHInstance()).close()");
            ((com.huawei.hms.mlsdk.text.MLTextAnalyzer) this.getHInstance()).close();
        }else{
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer) this.getGInstance()).close()");
            ((com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer) this.getGInstance()).close();
        }
        
    }

    /**
     * The backend's raw int, from getAnalyseType under HMS; match it against getCLOUD or
     * getON_DEVICE read in the same mode.
     */
    public  int getRecognizerType() {
        
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.text.MLTextAnalyzer) this.getHInstance()).getAnalyseType()");
            return ((com.huawei.hms.mlsdk.text.MLTextAnalyzer) this.getHInstance()).getAnalyseType();
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer) this.getGInstance()).getRecognizerType()");
        return ((com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer) this.getGInstance()).getRecognizerType();
        
    }

    /**
     * A null image is passed on as a null frame; a null task from the backend returns null instead
     * of a wrapper, and any other task is boxed in its mode's slot.
     */
    public  org.xms.g.tasks.Task<org.xms.f.ml.vision.text.ExtensionVisionText> processImage(org.xms.f.ml.vision.common.ExtensionVisionImage param0) {
        
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.text.MLTextAnalyzer) this.getHInstance()).asyncAnalyseFrame(((com.huawei.hms.mlsdk.common.MLFrame) ((param0) == null ? null : (param0.getHInstance()))))");
            com.huawei.hmf.tasks.Task<com.huawei.hms.mlsdk.text.MLText> return_hms_type = ((com.huawei.hms.mlsdk.text.MLTextAnalyzer) this.getHInstance()).asyncAnalyseFrame(((com.huawei.hms.mlsdk.common.MLFrame) ((param0) == null ? null : (param0.getHInstance()))));
            return return_hms_type==null ? null : new Task.XImpl<>(new org.xms.g.utils.XBox(null, return_hms_type));
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer) this.getGInstance()).processImage(((com.google.firebase.ml.vision.common.FirebaseVisionImage) ((param0) == null ? null : (param0.getGInstance()))))");
        com.google.android.gms.tasks.Task<com.google.firebase.ml.vision.text.FirebaseVisionText> return_gms_type = ((com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer) this.getGInstance()).processImage(((com.google.firebase.ml.vision.common.FirebaseVisionImage) ((param0) == null ? null : (param0.getGInstance()))));
        return return_gms_type==null ? null : new Task.XImpl<>(new org.xms.g.utils.XBox(return_gms_type, null));
        
    }

}
