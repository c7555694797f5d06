/*
 * Supplies a TokenProvider for whichever FirebaseApp is passed to create.
 */
package appcheck;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

public interface TokenProviderFactory {
    @NonNull
    TokenProvider create(@NonNull FirebaseApp firebaseApp);
}
