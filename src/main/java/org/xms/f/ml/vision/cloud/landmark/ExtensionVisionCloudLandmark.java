/*
 * Every getter does the same three steps: it logs the routed call under the tag XMSRouter, casts
 * the slot that GlobalEnvSetting.isHms() selects, and calls the matching SDK method. Where the two
 * SDKs name a method differently, the HMS name is used under HMS; for example, getConfidence reads
 * getPossibility(). Most getters hand back the SDK value unchanged. getLocations is the only one
 * that converts its results, turning each coordinate into an ExtensionVisionLatLng.
 */
package org.xms.f.ml.vision.cloud.landmark;

import android.graphics.Rect;

import java.util.List;

import org.xms.f.ml.vision.common.ExtensionVisionLatLng;
import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.Utils;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XGettable;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

/**
 * Wraps one detected landmark: MLRemoteLandmark under HMS and FirebaseVisionCloudLandmark
 * otherwise. Every getter casts the active platform's slot, so the wrapper must have been made
 * under the same isHms() setting.
 */
public class ExtensionVisionCloudLandmark extends XObject {
	/**
	 * The XBox takes the Google landmark first and the HMS landmark second. The getters never
	 * check the slot for null, so if the active slot is empty, the first getter call throws
	 * NullPointerException.
	 */
	public ExtensionVisionCloudLandmark(final XBox xBox) {
		super(xBox);
	}

	/**
	 * This is a plain cast with no platform check: null passes through and any other type throws
	 * ClassCastException. Call isInstance first when the type is not certain.
	 */
	public static ExtensionVisionCloudLandmark dynamicCast(Object obj) {
		return (ExtensionVisionCloudLandmark) obj;
	}

	/**
	 * Returns false for null and for non-XGettable objects. Only the active platform's slot is
	 * tested.
	 */
	public static boolean isInstance(Object obj) {
		if (!(obj instanceof org.xms.g.utils.XGettable))
			return false;

		// A wrapper made while the other platform was active holds null in this slot, so the
		// instanceof test yields false.
		if (GlobalEnvSetting.isHms()) {
			return ((XGettable) obj).getHInstance() instanceof com.huawei.hms.mlsdk.landmark.MLRemoteLandmark;
		}
		else {
			return ((XGettable) obj).getGInstance() instanceof com.google.firebase.ml.vision.cloud.landmark.FirebaseVisionCloudLandmark;
		}
	}

	/**
	 * Returns the SDK's Rect as given, with no wrapping. Under HMS it comes from getBorder().
	 */
	public Rect getBoundingBox() {

		if (GlobalEnvSetting.isHms()) {
			XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.landmark.MLRemoteLandmark) this.getHInstance()).getBorder()");


			com.huawei.hms.mlsdk.landmark.MLRemoteLandmark thiz = null;
			// This cast throws ClassCastException if the HMS slot holds anything other than an
			// MLRemoteLandmark. The same holds for the Google cast in every other getter.
			thiz = (com.huawei.hms.mlsdk.landmark.MLRemoteLandmark) this.getHInstance();


			android.graphics.Rect t = thiz.getBorder();
			return t;
		}
		else {
			XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.cloud.landmark.FirebaseVisionCloudLandmark) this.getGInstance()).getBoundingBox()");


			com.google.firebase.ml.vision.cloud.landmark.FirebaseVisionCloudLandmark thiz = null;
			thiz = (com.google.firebase.ml.vision.cloud.landmark.FirebaseVisionCloudLandmark) this.getGInstance();


			android.graphics.Rect t = thiz.getBoundingBox();
			return t;
		}
	}

	/**
	 * Under HMS this reads getPossibility().
	 */
	public float getConfidence() {

		if (GlobalEnvSetting.isHms()) {
			XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.landmark.MLRemoteLandmark) this.getHInstance()).getPossibility()");


			com.huawei.hms.mlsdk.landmark.MLRemoteLandmark thiz = null;
			thiz = (com.huawei.hms.mlsdk.landmark.MLRemoteLandmark) this.getHInstance();


			// The value is passed through without rescaling, so its range is whatever each SDK
			// uses.
			float t = thiz.getPossibility();
			return t;
		}
		else {
			XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.cloud.landmark.FirebaseVisionCloudLandmark) this.getGInstance()).getConfidence()");


			com.google.firebase.ml.vision.cloud.landmark.FirebaseVisionCloudLandmark thiz = null;
			thiz = (com.google.firebase.ml.vision.cloud.landmark.FirebaseVisionCloudLandmark) this.getGInstance();


			float t = thiz.getConfidence();
			return t;
		}
	}

	/**
	 * Under HMS this reads getLandmarkIdentity().
	 */
	public String getEntityId() {

		if (GlobalEnvSetting.isHms()) {
			XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.landmark.MLRemoteLandmark) this.getHInstance()).getLandmarkIdentity()");


			com.huawei.hms.mlsdk.landmark.MLRemoteLandmark thiz = null;
			thiz = (com.huawei.hms.mlsdk.landmark.MLRemoteLandmark) this.getHInstance();


			// A null identity from the SDK is returned as null.
			String t = thiz.getLandmarkIdentity();
			return t;
		}
		else {
			XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.cloud.landmark.FirebaseVisionCloudLandmark) this.getGInstance()).getEntityId()");


			com.google.firebase.ml.vision.cloud.landmark.FirebaseVisionCloudLandmark thiz = null;
			thiz = (com.google.firebase.ml.vision.cloud.landmark.FirebaseVisionCloudLandmark) this.getGInstance();


			String t = thiz.getEntityId();
			return t;
		}
	}

	/**
	 * Both SDKs name this method getLandmark, so the two branches differ only in which slot they
	 * cast. A null name is returned unchanged.
	 */
	public String getLandmark() {

		if (GlobalEnvSetting.isHms()) {
			XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.landmark.MLRemoteLandmark) this.getHInstance()).getLandmark()");


			com.huawei.hms.mlsdk.landmark.MLRemoteLandmark thiz = null;
			thiz = (com.huawei.hms.mlsdk.landmark.MLRemoteLandmark) this.getHInstance();


			String t = thiz.getLandmark();
			return t;
		}
		else {
			XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.cloud.landmark.FirebaseVisionCloudLandmark) this.getGInstance()).getLandmark()");


			com.google.firebase.ml.vision.cloud.landmark.FirebaseVisionCloudLandmark thiz = null;
			thiz = (com.google.firebase.ml.vision.cloud.landmark.FirebaseVisionCloudLandmark) this.getGInstance();


			String t = thiz.getLandmark();
			return t;
		}
	}

	/**
	 * Each SDK coordinate is wrapped as an ExtensionVisionLatLng with only its own platform slot
	 * set. The raw List cast skips generic checks, so the element type rests on the mapping
	 * function alone.
	 */
	public List<ExtensionVisionLatLng> getLocations() {

		if (GlobalEnvSetting.isHms()) {
			XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.landmark.MLRemoteLandmark) this.getHInstance()).getPositionInfos()");


			com.huawei.hms.mlsdk.landmark.MLRemoteLandmark thiz = null;
			thiz = (com.huawei.hms.mlsdk.landmark.MLRemoteLandmark) this.getHInstance();


			List<com.huawei.hms.mlsdk.common.MLCoordinate> t = thiz.getPositionInfos();
			// mapCollection applies the function to each coordinate in turn. Because apply always
			// makes a new object, every call to getLocations builds fresh wrappers, even around
			// the same SDK coordinates.
			return (List) Utils.mapCollection(t, new org.xms.g.utils.Function<com.huawei.hms.mlsdk.common.MLCoordinate, ExtensionVisionLatLng>() {
				@Override
				public ExtensionVisionLatLng apply(com.huawei.hms.mlsdk.common.MLCoordinate t) {
					// XBox(null, t) puts the MLCoordinate in the HMS slot, so the returned
					// ExtensionVisionLatLng routes its own calls to the HMS type.
					return new org.xms.f.ml.vision.common.ExtensionVisionLatLng(new XBox(null, t));
				}
			});
		}
		else {
			XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.cloud.landmark.FirebaseVisionCloudLandmark) this.getGInstance()).getLocations()");


			com.google.firebase.ml.vision.cloud.landmark.FirebaseVisionCloudLandmark thiz = null;
			thiz = (com.google.firebase.ml.vision.cloud.landmark.FirebaseVisionCloudLandmark) this.getGInstance();


			List<com.google.firebase.ml.vision.common.FirebaseVisionLatLng> t = thiz.getLocations();
			return (List) Utils.mapCollection(t, new org.xms.g.utils.Function<com.google.firebase.ml.vision.common.FirebaseVisionLatLng, ExtensionVisionLatLng>() {
				@Override
				public ExtensionVisionLatLng apply(com.google.firebase.ml.vision.common.FirebaseVisionLatLng t) {
					// XBox(t, null) puts the FirebaseVisionLatLng in the Google slot, matching the
					// branch that produced it.
					return new org.xms.f.ml.vision.common.ExtensionVisionLatLng(new XBox(t, null));
				}
			});
		}
	}

}
