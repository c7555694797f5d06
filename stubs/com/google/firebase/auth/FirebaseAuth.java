// Stand-in for Firebase Auth (not served by Maven Central): only the members the app's code calls.
package com.google.firebase.auth;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** A sign-in SDK: no Firebase project here, so a provider sign-in fails and the caller's failure path runs. */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, FederatedAuthProvider provider) {
        return Tasks.forException(new FirebaseAuthException("ERROR_OPERATION_NOT_ALLOWED",
                "Sign-in with " + provider.getProviderId() + " is not available"));
    }
}
