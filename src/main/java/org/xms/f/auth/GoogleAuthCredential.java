/*
 * Wraps a Google sign-in credential for the adapter layer, reading the AGConnect credential when
 * GlobalEnvSetting.isHms() is true and the Firebase one otherwise. Only getProvider gives a result
 * on either side; casting from a wrapped object, isInstance under HMS, getSignInMethod and every
 * Parcel member throw.
 */
package org.xms.f.auth;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XmsLog;

public class GoogleAuthCredential extends org.xms.f.auth.AuthCredential {

	public GoogleAuthCredential(org.xms.g.utils.XBox box){super(box);}

	/**
	 * An instance of this class comes back as is; for any other XGettable its G instance is cast
	 * to the Firebase credential before the throw, and other values are cast directly, so null
	 * returns null and a wrong type throws ClassCastException.
	 */
	public static org.xms.f.auth.GoogleAuthCredential dynamicCast(java.lang.Object param) {
		if (param instanceof org.xms.f.auth.GoogleAuthCredential) {
			return (GoogleAuthCredential) param;
		}
		if (param instanceof org.xms.g.utils.XGettable) {
			com.google.firebase.auth.GoogleAuthCredential gobj = (com.google.firebase.auth.GoogleAuthCredential) ((org.xms.g.utils.XGettable) param).getGInstance();
			throw new java.lang.RuntimeException("AppGallery-connect does not support this API.");
		}
		return (GoogleAuthCredential) param;
	}

	public static boolean isInstance(java.lang.Object param) {
		if (!(param instanceof org.xms.g.utils.XGettable)) {
			return false;
		}
		// Checked only after the XGettable test, so non-wrappers give false even under HMS.
		if (org.xms.g.utils.GlobalEnvSetting.isHms()) {
			throw new java.lang.RuntimeException("AppGallery-connect does not support this API.");
		}
		return ((org.xms.g.utils.XGettable) param).getGInstance() instanceof com.google.firebase.auth.GoogleAuthCredential;
	}

	@Override
	public java.lang.String getProvider() {
		// Under HMS the AGConnect provider goes through String.valueOf, so a null provider comes
		// back as the text null.
		if (GlobalEnvSetting.isHms()) {
			XmsLog.d("XMSRouter", "org.xms.f.auth.GoogleAuthCredential.getProvider()");
			return java.lang.String.valueOf(((com.huawei.agconnect.auth.AGConnectAuthCredential) this.getHInstance()).getProvider());
		}
		XmsLog.d("XMSRouter", "((com.google.firebase.auth.GoogleAuthCredential) this.getGInstance()).getProvider()");
		return ((com.google.firebase.auth.GoogleAuthCredential) this.getGInstance()).y0();
	}

	@Override
	public java.lang.String getSignInMethod() {
		throw new java.lang.RuntimeException("Not Supported");
	}

	@Override
	public int describeContents() {
		throw new java.lang.RuntimeException("Not Supported");
	}

	@Override
	public void writeToParcel(android.os.Parcel dest, int flags) {
		throw new java.lang.RuntimeException("Not Supported");
	}

	public static final android.os.Parcelable.Creator<org.xms.f.auth.GoogleAuthCredential> CREATOR = new android.os.Parcelable.Creator<org.xms.f.auth.GoogleAuthCredential>() {

		@Override
		public org.xms.f.auth.GoogleAuthCredential createFromParcel(android.os.Parcel src) {
			throw new java.lang.RuntimeException("Not Supported");
		}

		@Override
		public org.xms.f.auth.GoogleAuthCredential[] newArray(int size) {
			throw new java.lang.RuntimeException("Not Supported");
		}
	};

}
