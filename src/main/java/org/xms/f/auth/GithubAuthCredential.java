/*
 * Declares a GitHub credential type whose every operation is unsupported. The static helpers, the
 * provider and sign-in method getters, the Parcelable methods and even the CREATOR factory all
 * throw a RuntimeException, so only the box constructor yields an object.
 */
package org.xms.f.auth;

public class GithubAuthCredential extends org.xms.f.auth.AuthCredential {

	public GithubAuthCredential(org.xms.g.utils.XBox box){super(box);}

	public static org.xms.f.auth.GithubAuthCredential dynamicCast(java.lang.Object param) {
		throw new java.lang.RuntimeException("Not Supported");
	}

	public static boolean isInstance(java.lang.Object param) {
		throw new java.lang.RuntimeException("Not Supported");
	}

	@Override
	public java.lang.String getProvider() {
		throw new java.lang.RuntimeException("Not Supported");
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

	/**
	 * Android Parcel code that reaches this type through CREATOR fails on unparcelling or array
	 * creation rather than receiving an object.
	 */
	public static final android.os.Parcelable.Creator<org.xms.f.auth.GithubAuthCredential> CREATOR = new android.os.Parcelable.Creator<org.xms.f.auth.GithubAuthCredential>() {

		@Override
		public org.xms.f.auth.GithubAuthCredential createFromParcel(android.os.Parcel src) {
			throw new java.lang.RuntimeException("Not Supported");
		}

		@Override
		public org.xms.f.auth.GithubAuthCredential[] newArray(int size) {
			throw new java.lang.RuntimeException("Not Supported");
		}
	};

}
