package appcheck;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

import interop.AppCheckInterop;

/**
 * Abstract entry point. Callers obtain a concrete instance per FirebaseApp through getInstance.
 */
public abstract class AppCheck implements AppCheckInterop {

    /**
     * Returns the instance of {@link AppCheck} for the default {@link FirebaseApp}.
     */
    @NonNull
    public static AppCheck getInstance() {
        // Uses the default app, which must already be initialized.
        return getInstance(FirebaseApp.getInstance());
    }

    /**
     * Returns the instance of {@link AppCheck} for the given {@link FirebaseApp}.
     *
     * @param app the app to use.
     */
    @NonNull
    public static AppCheck getInstance(@NonNull FirebaseApp app) {
        // Resolves the AppCheck component registered with this specific app, so different apps get
        // separate instances.
        return app.get(AppCheck.class);
    }

    /**
     * Sets the {@link TokenProviderFactory} to the App Check instance.
     *
     * @param factory the {@link TokenProviderFactory} to use
     */
    public abstract void setProviderFactory(@NonNull TokenProviderFactory factory);

    /**
     * Listener for token results.
     */
    public interface Listener {
        void onToken(@NonNull TokenResult result);
    }
}
