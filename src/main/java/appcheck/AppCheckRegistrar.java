package appcheck;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import interop.AppCheckInterop;

import java.util.Collections;
import java.util.List;

/**
 * Registers App Check with Firebase's components (named in the manifest under Firebase's
 * ComponentDiscoveryService), so that {@link AppCheck#getInstance(FirebaseApp)} finds one instance per app.
 */
public class AppCheckRegistrar implements ComponentRegistrar {

    @NonNull
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(AppCheck.class, AppCheckInterop.class)
                .add(Dependency.required(FirebaseApp.class))
                .factory(container -> new AppAppCheck(container.get(FirebaseApp.class)))
                .build());
    }

    /**
     * The App Check of one app: the installed factory makes the app's token provider.
     */
    static final class AppAppCheck extends AppCheck {
        private final FirebaseApp app;
        private TokenProvider tokenProvider;

        AppAppCheck(FirebaseApp app) {
            this.app = app;
        }

        @Override
        public void setProviderFactory(@NonNull TokenProviderFactory factory) {
            tokenProvider = factory.create(app);
        }
    }
}
