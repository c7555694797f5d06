// Stand-in for Firebase Auth (not served by Maven Central): only the members the app's code calls.
package com.google.firebase.auth;

/** B0() is the obfuscated name the app calls for the OAuth token secret. */
public class OAuthCredential extends AuthCredential {
    private final String provider;
    private final String accessToken;
    private final String secret;

    public OAuthCredential(String provider, String accessToken, String secret) {
        this.provider = provider;
        this.accessToken = accessToken;
        this.secret = secret;
    }

    @Override
    public String getProvider() { return provider; }

    public String getAccessToken() { return accessToken; }

    public String B0() { return secret; }
}
