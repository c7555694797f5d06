// Stand-in for Firebase Auth (not served by Maven Central): only the members the app's code calls.
package com.google.firebase.auth;

/** y0() is the obfuscated name the app calls for the provider id. */
public class PlayGamesAuthCredential extends AuthCredential {
    @Override
    public String getProvider() { return "playgames.google.com"; }

    public String y0() { return getProvider(); }
}
