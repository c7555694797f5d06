/*
 * Cloud landmark detection runs through this wrapper, which routes each call by
 * GlobalEnvSetting.isHms() to either the HMS analyzer or the Firebase detector held in the XBox.
 * detectInImage unwraps the image's matching slot and starts the SDK's asynchronous analysis. It
 * then wraps the returned SDK task in Task.XImpl, placing it in the slot of the same platform.
 * close goes straight to the SDK object.
 */
package org.xms.f.ml.vision.cloud.landmark;

import java.io.IOException;
import java.util.List;

import org.xms.f.ml.vision.common.ExtensionVisionImage;
import org.xms.g.tasks.Task;
import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XGettable;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

/**
 * Wraps MLRemoteLandmarkAnalyzer under HMS and FirebaseVisionCloudLandmarkDetector otherwise. The
 * wrapped instance must match the current isHms() setting.
 */
public class ExtensionVisionCloudLandmarkDetector extends XObject {
	/**
	 * The XBox takes the Google detector first and the HMS analyzer second. Every method casts the
	 * active slot without a null check.
	 */
	public ExtensionVisionCloudLandmarkDetector(final XBox xBox) {
		super(xBox);
	}

	/**
	 * Plain cast: null passes through and any other type throws ClassCastException.
	 */
	public static ExtensionVisionCloudLandmarkDetector dynamicCast(Object obj) {
		return (ExtensionVisionCloudLandmarkDetector) obj;
	}

	/**
	 * Returns false for null and for anything that is not XGettable. Only the slot of the active
	 * platform is tested.
	 */
	public static boolean isInstance(Object obj) {
		if (!(obj instanceof org.xms.g.utils.XGettable))
			return false;

		if (GlobalEnvSetting.isHms()) {
			return ((XGettable) obj).getHInstance() instanceof com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzer;
		}
		else {
			return ((XGettable) obj).getGInstance() instanceof com.google.firebase.ml.vision.cloud.landmark.FirebaseVisionCloudLandmarkDetector;
		}
	}

	/**
	 * Closes the underlying detector; an IOException from it propagates to the caller.
	 */
	public void close()
			throws IOException {

		if (GlobalEnvSetting.isHms()) {
			XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzer) this.getHInstance()).close()");


			com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzer thiz = null;
			thiz = (com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzer) this.getHInstance();

			thiz.close();
			return;
		}
		else {
			XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.cloud.landmark.FirebaseVisionCloudLandmarkDetector) this.getGInstance()).close()");


			com.google.firebase.ml.vision.cloud.landmark.FirebaseVisionCloudLandmarkDetector thiz = null;
			thiz = (com.google.firebase.ml.vision.cloud.landmark.FirebaseVisionCloudLandmarkDetector) this.getGInstance();

			thiz.close();
			return;
		}
	}

	/**
	 * param0 must hold an image for the active platform. Under HMS its HMS slot is cast to
	 * MLFrame, and a null param0 is passed on as null. The SDK task is wrapped in Task.XImpl, and
	 * a null task gives null.
	 */
	public Task<List<ExtensionVisionCloudLandmark>> detectInImage(ExtensionVisionImage param0) {

		if (GlobalEnvSetting.isHms()) {
			XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzer) this.getHInstance()).asyncAnalyseFrame(((com.huawei.hms.mlsdk.common.MLFrame) ((param0) == null ? null : (param0.getHInstance()))))");


			com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzer thiz = null;
			thiz = (com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzer) this.getHInstance();

			// This cast throws ClassCastException if the image's HMS slot holds a type other than
			// MLFrame. An empty slot becomes null here, just as a null param0 does.
			com.huawei.hms.mlsdk.common.MLFrame p0 = param0 == null ? null : (com.huawei.hms.mlsdk.common.MLFrame) (param0.getHInstance());


			// The task comes back as a raw type, so its generic result type is not checked at
			// compile time when it is wrapped.
			com.huawei.hmf.tasks.Task t = thiz.asyncAnalyseFrame(p0);
			// XBox(null, t) places the HMS task in the HMS slot, so the Task wrapper routes under
			// HMS.
			return t == null ? null : new org.xms.g.tasks.Task.XImpl(new XBox(null, t));
		}
		else {
			XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.cloud.landmark.FirebaseVisionCloudLandmarkDetector) this.getGInstance()).detectInImage(((com.google.firebase.ml.vision.common.FirebaseVisionImage) ((param0) == null ? null : (param0.getGInstance()))))");


			com.google.firebase.ml.vision.cloud.landmark.FirebaseVisionCloudLandmarkDetector thiz = null;
			thiz = (com.google.firebase.ml.vision.cloud.landmark.FirebaseVisionCloudLandmarkDetector) this.getGInstance();

			// This is the same unwrapping for Firebase, and it throws ClassCastException if the
			// Google slot is not a FirebaseVisionImage.
			com.google.firebase.ml.vision.common.FirebaseVisionImage p0 = param0 == null ? null : (com.google.firebase.ml.vision.common.FirebaseVisionImage) (param0.getGInstance());


			com.google.android.gms.tasks.Task t = thiz.detectInImage(p0);
			// XBox(t, null) places the Google task in the Google slot.
			return t == null ? null : new org.xms.g.tasks.Task.XImpl(new XBox(t, null));
		}
	}

}
