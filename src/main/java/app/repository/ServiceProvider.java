package app.repository;

import dagger.internal.Provider;

public final class ServiceProvider implements Provider {
    /**
     * Returns a new ProductRepository2 on every call; nothing is shared.
     */
    public static ProductRepository2 create() {
        return new ProductRepository2();
    }
}
