/*
 * Wraps one platform image object so callers use a single type whether the app runs on HMS or on
 * Google services. Every method checks GlobalEnvSetting.isHms() at call time. It then forwards to
 * the HMS MLFrame or the Firebase FirebaseVisionImage, logging the routed call under the XMSRouter
 * tag first. The static factories build the SDK image and box it in an XBox. They fill only the
 * slot for the active platform, putting the Firebase object first or the MLFrame second and
 * passing null for the other. getBitmap and isInstance then read the slot for whichever platform
 * is active when they run.
 */
package org.xms.f.ml.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.Image;
import android.net.Uri;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XGettable;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

public class ExtensionVisionImage extends XObject {
    //<editor-fold desc="Public Method">
    public Bitmap getBitmap() {
        // The cast assumes the held object matches the platform chosen now. HMS reads the frame
        // through readBitmap and Firebase through getBitmap, and either result is returned
        // unchanged.
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.common.MLFrame) this.getHInstance()).readBitmap()");
            return ((com.huawei.hms.mlsdk.common.MLFrame) this.getHInstance()).readBitmap();
        } else {
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.common.FirebaseVisionImage) this.getGInstance()).getBitmap()");
            return ((com.google.firebase.ml.vision.common.FirebaseVisionImage) this.getGInstance()).getBitmap();
        }
    }
    //</editor-fold>

    public static ExtensionVisionImage dynamicCast(Object obj) {
        // A plain Java cast with no platform check: null stays null, and any other type throws
        // ClassCastException.
        return (ExtensionVisionImage) obj;
    }

    /**
     * Builds the SDK image for the active platform from the bitmap. A null SDK result gives null
     * rather than an empty wrapper, and every factory below follows the same null rule.
     */
    public static ExtensionVisionImage fromBitmap(Bitmap bitmap) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.common.MLFrame.fromBitmap(param0)");
            com.huawei.hms.mlsdk.common.MLFrame tmp = com.huawei.hms.mlsdk.common.MLFrame.fromBitmap(bitmap);
            return tmp != null ? new ExtensionVisionImage(new org.xms.g.utils.XBox(null, tmp)) : null;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.common.FirebaseVisionImage.fromBitmap(param0)");
            com.google.firebase.ml.vision.common.FirebaseVisionImage tmp = com.google.firebase.ml.vision.common.FirebaseVisionImage.fromBitmap(bitmap);
            return tmp != null ? new ExtensionVisionImage(new org.xms.g.utils.XBox(tmp, null)) : null;
        }
    }

    /**
     * Metadata is optional. A null argument reaches the SDK as null; otherwise its inner object
     * for the active platform is unwrapped and cast to MLFrame.Property or
     * FirebaseVisionImageMetadata.
     */
    public static ExtensionVisionImage fromByteArray(byte[] data, ExtensionVisionImageMetadata metadata) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.common.MLFrame.fromByteArray(param0, ((com.huawei.hms.mlsdk.common.MLFrame.Property) ((param1) == null ? null : (param1.getHInstance()))))");
            com.huawei.hms.mlsdk.common.MLFrame tmp = com.huawei.hms.mlsdk.common.MLFrame.fromByteArray(data, (com.huawei.hms.mlsdk.common.MLFrame.Property) (metadata == null ? null : metadata.getHInstance()));
            return tmp != null ? new ExtensionVisionImage(new org.xms.g.utils.XBox(null, tmp)) : null;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.common.FirebaseVisionImage.fromByteArray(param0, ((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata) ((param1) == null ? null : (param1.getGInstance()))))");
            com.google.firebase.ml.vision.common.FirebaseVisionImage tmp = com.google.firebase.ml.vision.common.FirebaseVisionImage.fromByteArray(data, (com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata) (metadata == null ? null : metadata.getGInstance()));
            return tmp != null ? new ExtensionVisionImage(new org.xms.g.utils.XBox(tmp, null)) : null;
        }
    }

    /**
     * Unwraps metadata the same way as fromByteArray, but the pixel data is a ByteBuffer handed to
     * the SDK as is.
     */
    public static ExtensionVisionImage fromByteBuffer(ByteBuffer buffer, ExtensionVisionImageMetadata metadata) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.common.MLFrame.fromByteBuffer(param0, ((com.huawei.hms.mlsdk.common.MLFrame.Property) ((param1) == null ? null : (param1.getHInstance()))))");
            com.huawei.hms.mlsdk.common.MLFrame tmp = com.huawei.hms.mlsdk.common.MLFrame.fromByteBuffer(buffer, (com.huawei.hms.mlsdk.common.MLFrame.Property) (metadata == null ? null : metadata.getHInstance()));
            return tmp != null ? new ExtensionVisionImage(new org.xms.g.utils.XBox(null, tmp)) : null;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.common.FirebaseVisionImage.fromByteBuffer(param0, ((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata) ((param1) == null ? null : (param1.getGInstance()))))");
            com.google.firebase.ml.vision.common.FirebaseVisionImage tmp = com.google.firebase.ml.vision.common.FirebaseVisionImage.fromByteBuffer(buffer, (com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata) (metadata == null ? null : metadata.getGInstance()));
            return tmp != null ? new ExtensionVisionImage(new org.xms.g.utils.XBox(tmp, null)) : null;
        }
    }

    /**
     * Any IOException from the SDK's file read passes straight to the caller; nothing is caught
     * here.
     */
    public static ExtensionVisionImage fromFilePath(Context context, Uri uri)
            throws IOException {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.common.MLFrame.fromFilePath(param0, param1)");
            com.huawei.hms.mlsdk.common.MLFrame tmp = com.huawei.hms.mlsdk.common.MLFrame.fromFilePath(context, uri);
            return tmp != null ? new ExtensionVisionImage(new org.xms.g.utils.XBox(null, tmp)) : null;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.common.FirebaseVisionImage.fromFilePath(param0, param1)");
            com.google.firebase.ml.vision.common.FirebaseVisionImage tmp = com.google.firebase.ml.vision.common.FirebaseVisionImage.fromFilePath(context, uri);
            return tmp != null ? new ExtensionVisionImage(new org.xms.g.utils.XBox(tmp, null)) : null;
        }
    }

    /**
     * The rotation int goes unchanged to either SDK, with no range check in this method.
     */
    public static ExtensionVisionImage fromMediaImage(Image image, int rotation) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.common.MLFrame.fromMediaImage(param0, param1)");
            com.huawei.hms.mlsdk.common.MLFrame tmp = com.huawei.hms.mlsdk.common.MLFrame.fromMediaImage(image, rotation);
            return tmp != null ? new ExtensionVisionImage(new org.xms.g.utils.XBox(null, tmp)) : null;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.common.FirebaseVisionImage.fromMediaImage(param0, param1)");
            com.google.firebase.ml.vision.common.FirebaseVisionImage tmp = com.google.firebase.ml.vision.common.FirebaseVisionImage.fromMediaImage(image, rotation);
            return tmp != null ? new ExtensionVisionImage(new org.xms.g.utils.XBox(tmp, null)) : null;
        }
    }

    /**
     * True only for an XGettable whose inner object for the active platform is an MLFrame or a
     * FirebaseVisionImage. Null and non-XGettable objects give false, so this can guard a call to
     * dynamicCast.
     */
    public static boolean isInstance(Object obj) {
        if (!(obj instanceof XGettable)) {
            return false;
        }
        if (GlobalEnvSetting.isHms()) {
            return ((XGettable) obj).getHInstance() instanceof com.huawei.hms.mlsdk.common.MLFrame;
        } else {
            return ((XGettable) obj).getGInstance() instanceof com.google.firebase.ml.vision.common.FirebaseVisionImage;
        }
    }

    /**
     * Adopts an already-built XBox as is; the factories above call this after choosing which slot
     * to fill.
     */
    public ExtensionVisionImage(XBox xBox) {
        super(xBox);
    }
}
