/*
 * Wraps one detected object from either backend's object analyzer and exposes its box, category,
 * confidence and tracking id. Each getter checks GlobalEnvSetting.isHms(), logs the routed call
 * under XMSRouter and reads the matching field of the held HMS MLObject or Firebase
 * FirebaseVisionObject. The category getters return each backend's own numbering, so compare
 * getClassificationCategory with them in the same run, never with fixed numbers.
 */
package org.xms.f.ml.vision.objects;

import android.graphics.Rect;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XGettable;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

public class ExtensionVisionObject extends XObject {
    public ExtensionVisionObject(XBox box) {

        super(box);

    }

    /**
     * Category codes differ between backends. Fashion goods are 1 on HMS and 2 on Firebase, food 2
     * against 3, home goods 3 against 1, place 5 against 4, and plant 4 against 5.
     */
    public static int getCATEGORY_FASHION_GOOD() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.objects.MLObject.TYPE_GOODS");
            return 1;
        }

        XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.objects.FirebaseVisionObject.CATEGORY_FASHION_GOOD");
        return 2;
    }

    public static int getCATEGORY_FOOD() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.objects.MLObject.TYPE_FOOD");
            return 2;
        }

        XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.objects.FirebaseVisionObject.CATEGORY_FOOD");
        return 3;
    }

    public static int getCATEGORY_HOME_GOOD() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.objects.MLObject.TYPE_FURNITURE");
            return 3;
        }

        XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.objects.FirebaseVisionObject.CATEGORY_HOME_GOOD");
        return 1;
    }

    public static int getCATEGORY_PLACE() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.objects.MLObject.TYPE_PLACE");
            return 5;
        }

        XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.objects.FirebaseVisionObject.CATEGORY_PLACE");
        return 4;
    }

    public static int getCATEGORY_PLANT() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.objects.MLObject.TYPE_PLANT");
            return 4;
        }

        XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.objects.FirebaseVisionObject.CATEGORY_PLANT");
        return 5;
    }

    /**
     * Returns 0 on either backend, the one category code the two share.
     */
    public static int getCATEGORY_UNKNOWN() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.objects.MLObject.TYPE_OTHER");
            return 0;
        }

        XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.objects.FirebaseVisionObject.CATEGORY_UNKNOWN");
        return 0;
    }

    public static ExtensionVisionObject dynamicCast(Object o) {
        return (ExtensionVisionObject) o;
    }

    /**
     * Returns false for non-XGettable arguments. Otherwise it tests only the instance of the
     * active backend.
     */
    public static boolean isInstance(Object o) {
        if (!(o instanceof XGettable)) {
            return false;
        }
        if (GlobalEnvSetting.isHms()) {
            return ((XGettable) o).getHInstance() instanceof com.huawei.hms.mlsdk.objects.MLObject;
        }

        return ((XGettable) o).getGInstance() instanceof com.google.firebase.ml.vision.objects.FirebaseVisionObject;
    }

    /**
     * Returns the backend's rectangle as it comes, the HMS border or the Firebase bounding box,
     * with no conversion.
     */
    public Rect getBoundingBox() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.objects.MLObject) this.getHInstance()).getBorder()");
            return ((com.huawei.hms.mlsdk.objects.MLObject) this.getHInstance()).getBorder();
        }

        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.objects.FirebaseVisionObject) this.getGInstance()).getBoundingBox()");
        return ((com.google.firebase.ml.vision.objects.FirebaseVisionObject) this.getGInstance()).getBoundingBox();
    }

    /**
     * Returns the raw backend code. On HMS a 3 means home goods, since getCATEGORY_HOME_GOOD
     * returns 3 there, while the same 3 from Firebase means food.
     */
    public int getClassificationCategory() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.objects.MLObject) this.getHInstance()).getTypeIdentity()");
            return ((com.huawei.hms.mlsdk.objects.MLObject) this.getHInstance()).getTypeIdentity();
        }

        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.objects.FirebaseVisionObject) this.getGInstance()).getClassificationCategory()");
        return ((com.google.firebase.ml.vision.objects.FirebaseVisionObject) this.getGInstance()).getClassificationCategory();
    }

    /**
     * Returned as a boxed Float, so a null from the backend reaches the caller as null, and
     * unboxing that null to float throws NullPointerException.
     */
    public Float getClassificationConfidence() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.objects.MLObject) this.getHInstance()).getTypePossibility()");
            return ((com.huawei.hms.mlsdk.objects.MLObject) this.getHInstance()).getTypePossibility();
        }

        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.objects.FirebaseVisionObject) this.getGInstance()).getClassificationConfidence()");
        return ((com.google.firebase.ml.vision.objects.FirebaseVisionObject) this.getGInstance()).getClassificationConfidence();
    }

    /**
     * The tracking id is boxed the same way as the confidence, as an Integer. On HMS the value
     * comes from the tracing identity.
     */
    public Integer getTrackingId() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.objects.MLObject) this.getHInstance()).getTracingIdentity()");
            return ((com.huawei.hms.mlsdk.objects.MLObject) this.getHInstance()).getTracingIdentity();
        }

        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.objects.FirebaseVisionObject) this.getGInstance()).getTrackingId()");
        return ((com.google.firebase.ml.vision.objects.FirebaseVisionObject) this.getGInstance()).getTrackingId();
    }


}
