package app.repository;

import gn.d_2;

public final class ProviderFactory implements d_2 {

    /**
     * Returns a new ConfigRepository2 on every call; nothing is shared between callers.
     */
    public static ConfigRepository2 createProvider() {
        return new ConfigRepository2();
    }
}
