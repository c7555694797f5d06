// Stands in for Firebase App Check's Play Integrity provider factory (PlayIntegrityAppCheckProviderFactory, served
// only outside Maven Central), beside the in-tree App Check code (appcheck) that it plugs into. There are no
// Google Play services here: each token request fails, as on a device without them.
package providerfactory;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import appcheck.TokenProvider;
import appcheck.TokenProviderFactory;

public final class DefaultProviderFactory implements TokenProviderFactory {
    private static final DefaultProviderFactory instance = new DefaultProviderFactory();

    private DefaultProviderFactory() {
    }

    @NonNull
    public static DefaultProviderFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public TokenProvider create(@NonNull FirebaseApp firebaseApp) {
        return () -> Tasks.forException(new IllegalStateException("Play Integrity is not available"));
    }
}
