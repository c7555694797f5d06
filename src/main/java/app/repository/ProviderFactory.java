package app.repository;

import dagger.internal.Provider;

public final class ProviderFactory implements Provider {

    /**
     * Returns a new ConfigRepository2 on every call; nothing is shared between callers.
     */
    public static ConfigRepository2 createProvider() {
        return new ConfigRepository2();
    }
}
