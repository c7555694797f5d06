package org.xms.f.auth;

/**
 * A sign-in credential of the adapter layer: a Firebase AuthCredential (G) or an AGConnect
 * AGConnectAuthCredential (H). Each provider's credential (Google, GitHub, Play Games) names its
 * provider; it travels in a Parcel like the vendor credential does.
 */
public abstract class AuthCredential extends org.xms.g.utils.XObject implements android.os.Parcelable {

    public AuthCredential(org.xms.g.utils.XBox box) {
        super(box);
    }

    public abstract java.lang.String getProvider();

    public abstract java.lang.String getSignInMethod();
}
