/*
 * Wraps a cloud detector options object and its builder so callers use one API whether the HMS
 * landmark analyzer setting or the Firebase cloud detector options is the backend. Every method
 * asks GlobalEnvSetting.isHms() which backend is active, logs the target call under the XMSRouter
 * tag, casts the boxed object for that backend, delegates to it, and wraps any non-null result in
 * a new wrapper. A result goes in the second XBox slot for HMS and the first for Google. The usual
 * path is new Builder(), then its setters, then build(), which yields an options wrapper;
 * getDEFAULT gives a ready-made one. Each wrapper fills only the slot for the backend active when
 * it was made, so every call assumes isHms() keeps giving the same answer afterwards.
 */
package org.xms.f.ml.vision.cloud;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XGettable;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

/**
 * Has no fields of its own; all of its state is the backend object inside the box given to the
 * constructor.
 */
public class ExtensionVisionCloudDetectorOptions extends XObject {
	/**
	 * The box must hold the backend object in the slot that matches the backend active when
	 * methods run, because each method reads only that slot and casts it.
	 */
	public ExtensionVisionCloudDetectorOptions(final XBox xBox) {
		super(xBox);
	}

	/**
	 * Plain Java cast: null comes back as null, and any object that is not this wrapper type
	 * throws ClassCastException. The boxed object's type is not checked here; use isInstance for
	 * that.
	 */
	public static ExtensionVisionCloudDetectorOptions dynamicCast(Object obj) {
		return (ExtensionVisionCloudDetectorOptions) obj;
	}

	/**
	 * Reads the backend's static default on every call and wraps it in a new object each time, so
	 * two calls give wrappers that differ under == but compare equal through equals, which
	 * delegates to the same default.
	 */
	public static ExtensionVisionCloudDetectorOptions getDEFAULT() {

		if (GlobalEnvSetting.isHms()) {
			XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.DEFAULT_SETTINGS");

			com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting t = com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.DEFAULT_SETTINGS;
			// A null static default becomes null rather than a wrapper holding nothing.
			return t == null ? null : new org.xms.f.ml.vision.cloud.ExtensionVisionCloudDetectorOptions(new XBox(null, t));
		}
		else {
			XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.DEFAULT");

			com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions t = com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.DEFAULT;
			return t == null ? null : new org.xms.f.ml.vision.cloud.ExtensionVisionCloudDetectorOptions(new XBox(t, null));
		}
	}

	/**
	 * Returns the raw constant of whichever backend is active. Pass it only to setModelType, or
	 * compare it with getModelType, under that same backend, since the number is read from that
	 * backend's own class.
	 */
	public static int getLATEST_MODEL() {

		if (GlobalEnvSetting.isHms()) {
			XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.NEWEST_PATTERN");

			int t = com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.NEWEST_PATTERN;
			return t;
		}
		else {
			XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.LATEST_MODEL");

			int t = com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.LATEST_MODEL;
			return t;
		}
	}

	/**
	 * Same routing as getLATEST_MODEL, using the backend's stable-model constant.
	 */
	public static int getSTABLE_MODEL() {

		if (GlobalEnvSetting.isHms()) {
			XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.STEADY_PATTERN");

			int t = com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.STEADY_PATTERN;
			return t;
		}
		else {
			XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.STABLE_MODEL");

			int t = com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.STABLE_MODEL;
			return t;
		}
	}

	/**
	 * Checks what the wrapper holds, not the wrapper's own class: null and any object that is not
	 * XGettable give false. Otherwise only the slot for the active backend is tested. For example,
	 * a box holding only a Google options object gives false while isHms() is true.
	 */
	public static boolean isInstance(Object obj) {
		if (!(obj instanceof org.xms.g.utils.XGettable))
			return false;

		if (GlobalEnvSetting.isHms()) {
			return ((XGettable) obj).getHInstance() instanceof com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting;
		}
		else {
			return ((XGettable) obj).getGInstance() instanceof com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions;
		}
	}

	/**
	 * Returns a Builder wrapping whatever the backend's builder call returns. On the HMS side that
	 * is the Factory from create(); on the Google side it is the result of builder(). A null
	 * result maps to null, not to an empty Builder.
	 */
	public Builder builder() {

		if (GlobalEnvSetting.isHms()) {
			XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting) this.getHInstance()).create()");


			com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting thiz = null;
			thiz = (com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting) this.getHInstance();


			com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.Factory t = thiz.create();
			return t == null ? null : new org.xms.f.ml.vision.cloud.ExtensionVisionCloudDetectorOptions.Builder(new XBox(null, t));
		}
		else {
			XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions) this.getGInstance()).builder()");


			com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions thiz = null;
			thiz = (com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions) this.getGInstance();


			com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.Builder t = thiz.builder();
			return t == null ? null : new org.xms.f.ml.vision.cloud.ExtensionVisionCloudDetectorOptions.Builder(new XBox(t, null));
		}
	}

	/**
	 * Delegates to the underlying settings object, unwrapping param0 first when it is a wrapper.
	 * hashCode delegates to the same object, which keeps the two in step.
	 */
	@Override
	public boolean equals(Object param0) {

		if (GlobalEnvSetting.isHms()) {
			XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting) this.getHInstance()).equals(param0)");


			com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting thiz = null;
			thiz = (com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting) this.getHInstance();

			// Unwrapping makes two wrappers around equal backend objects compare equal, while a
			// plain non-wrapper argument is passed to the backend's equals as it is.
			Object p0 = param0 instanceof XGettable ? ((XGettable) param0).getHInstance() : param0;


			return thiz.equals(p0);
		}
		else {
			XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions) this.getGInstance()).equals(param0)");


			com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions thiz = null;
			thiz = (com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions) this.getGInstance();

			Object p0 = param0 instanceof XGettable ? ((XGettable) param0).getGInstance() : param0;


			return thiz.equals(p0);
		}
	}

	/**
	 * Returns the backend's current result limit, read live from the wrapped object, so it shows
	 * whatever the builder set before build().
	 */
	public int getMaxResults() {

		if (GlobalEnvSetting.isHms()) {
			XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting) this.getHInstance()).getLargestNumOfReturns()");


			com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting thiz = null;
			thiz = (com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting) this.getHInstance();


			int t = thiz.getLargestNumOfReturns();
			return t;
		}
		else {
			XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions) this.getGInstance()).getMaxResults()");


			com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions thiz = null;
			thiz = (com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions) this.getGInstance();


			int t = thiz.getMaxResults();
			return t;
		}
	}

	/**
	 * The returned number belongs to the active backend's numbering. Compare it with
	 * getLATEST_MODEL or getSTABLE_MODEL, not with a literal.
	 */
	public int getModelType() {

		if (GlobalEnvSetting.isHms()) {
			XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting) this.getHInstance()).getPatternType()");


			com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting thiz = null;
			thiz = (com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting) this.getHInstance();


			int t = thiz.getPatternType();
			return t;
		}
		else {
			XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions) this.getGInstance()).getModelType()");


			com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions thiz = null;
			thiz = (com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions) this.getGInstance();


			int t = thiz.getModelType();
			return t;
		}
	}

	@Override
	public int hashCode() {

		if (GlobalEnvSetting.isHms()) {
			XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting) this.getHInstance()).hashCode()");


			com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting thiz = null;
			thiz = (com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting) this.getHInstance();


			int t = thiz.hashCode();
			return t;
		}
		else {
			XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions) this.getGInstance()).hashCode()");


			com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions thiz = null;
			thiz = (com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions) this.getGInstance();


			int t = thiz.hashCode();
			return t;
		}
	}

	/**
	 * Wraps the backend's mutable builder, an HMS Factory or a Google Builder. Either the
	 * no-argument constructor or builder() on an options wrapper creates one.
	 */
	public static class Builder extends XObject {
		public Builder(final XBox xBox) {
			super(xBox);
		}

		public static Builder dynamicCast(Object obj) {
			return (Builder) obj;
		}

		/**
		 * Same rules as the outer isInstance, but it tests for the backend's builder or Factory
		 * type rather than the options type.
		 */
		public static boolean isInstance(Object obj) {
			if (!(obj instanceof org.xms.g.utils.XGettable))
				return false;

			if (GlobalEnvSetting.isHms()) {
				return ((XGettable) obj).getHInstance() instanceof com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.Factory;
			}
			else {
				return ((XGettable) obj).getGInstance() instanceof com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.Builder;
			}
		}

		/**
		 * Turns the current builder state into a new options wrapper. The HMS side calls create()
		 * and the Google side calls build(). Calling it again gives another wrapper around
		 * whatever the backend returns then.
		 */
		public ExtensionVisionCloudDetectorOptions build() {

			if (GlobalEnvSetting.isHms()) {
				XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.Factory) this.getHInstance()).create()");


				com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.Factory thiz = null;
				thiz = (com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.Factory) this.getHInstance();


				// Whatever limit and model type were set earlier are read by the backend at this
				// point, so setters called afterwards only affect later builds.
				com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting t = thiz.create();
				return t == null ? null : new org.xms.f.ml.vision.cloud.ExtensionVisionCloudDetectorOptions(new XBox(null, t));
			}
			else {
				XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.Builder) this.getGInstance()).build()");


				com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.Builder thiz = null;
				thiz = (com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.Builder) this.getGInstance();


				com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions t = thiz.build();
				return t == null ? null : new org.xms.f.ml.vision.cloud.ExtensionVisionCloudDetectorOptions(new XBox(t, null));
			}
		}

		/**
		 * Maps to enableFingerprintVerification on HMS and to enforceCertFingerprintMatch on
		 * Google. The flag takes no value, so calling it more than once just repeats the backend
		 * call.
		 */
		public Builder enforceCertFingerprintMatch() {

			if (GlobalEnvSetting.isHms()) {
				XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.Factory) this.getHInstance()).enableFingerprintVerification()");


				com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.Factory thiz = null;
				thiz = (com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.Factory) this.getHInstance();


				com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.Factory t = thiz.enableFingerprintVerification();
				// A new Builder wrapper is made even when the backend returns its own builder, so
				// chained calls give distinct wrappers around what may be the same backend object.
				// Compare builders with isInstance or by their contents, not with ==.
				return t == null ? null : new org.xms.f.ml.vision.cloud.ExtensionVisionCloudDetectorOptions.Builder(new XBox(null, t));
			}
			else {
				XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.Builder) this.getGInstance()).enforceCertFingerprintMatch()");


				com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.Builder thiz = null;
				thiz = (com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.Builder) this.getGInstance();


				com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.Builder t = thiz.enforceCertFingerprintMatch();
				return t == null ? null : new org.xms.f.ml.vision.cloud.ExtensionVisionCloudDetectorOptions.Builder(new XBox(t, null));
			}
		}

		/**
		 * The int is passed through unchanged with no range check here, so zero, negative or very
		 * large limits are accepted or rejected only by the backend. It maps to
		 * setLargestNumOfReturns on HMS.
		 */
		public Builder setMaxResults(int param0) {

			if (GlobalEnvSetting.isHms()) {
				XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.Factory) this.getHInstance()).setLargestNumOfReturns(param0)");


				com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.Factory thiz = null;
				thiz = (com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.Factory) this.getHInstance();

				int p0 = param0;


				com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.Factory t = thiz.setLargestNumOfReturns(p0);
				return t == null ? null : new org.xms.f.ml.vision.cloud.ExtensionVisionCloudDetectorOptions.Builder(new XBox(null, t));
			}
			else {
				XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.Builder) this.getGInstance()).setMaxResults(param0)");


				com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.Builder thiz = null;
				thiz = (com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.Builder) this.getGInstance();

				int p0 = param0;


				com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.Builder t = thiz.setMaxResults(p0);
				return t == null ? null : new org.xms.f.ml.vision.cloud.ExtensionVisionCloudDetectorOptions.Builder(new XBox(t, null));
			}
		}

		/**
		 * Expects a constant from getLATEST_MODEL or getSTABLE_MODEL of the active backend. It
		 * maps to setPatternType on HMS and is not checked here.
		 */
		public Builder setModelType(int param0) {

			if (GlobalEnvSetting.isHms()) {
				XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.Factory) this.getHInstance()).setPatternType(param0)");


				com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.Factory thiz = null;
				thiz = (com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.Factory) this.getHInstance();

				int p0 = param0;


				com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.Factory t = thiz.setPatternType(p0);
				return t == null ? null : new org.xms.f.ml.vision.cloud.ExtensionVisionCloudDetectorOptions.Builder(new XBox(null, t));
			}
			else {
				XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.Builder) this.getGInstance()).setModelType(param0)");


				com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.Builder thiz = null;
				thiz = (com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.Builder) this.getGInstance();

				int p0 = param0;


				com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.Builder t = thiz.setModelType(p0);
				return t == null ? null : new org.xms.f.ml.vision.cloud.ExtensionVisionCloudDetectorOptions.Builder(new XBox(t, null));
			}
		}

		/**
		 * Passes no box to the superclass, then stores a fresh backend builder only in the slot
		 * for the backend active at this moment. A Builder made while one backend is active holds
		 * nothing in the other slot, so it cannot serve the other backend.
		 */
		public Builder() {
			super(null);
			if (GlobalEnvSetting.isHms()) {
				this.setHInstance(new com.huawei.hms.mlsdk.landmark.MLRemoteLandmarkAnalyzerSetting.Factory());
			}
			else {
				this.setGInstance(new com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.Builder());
			}
		}
	}

}
