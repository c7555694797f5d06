package app.repository;

import app.inject.Factory;

public final class ServiceProvider implements Factory {
    /**
     * Returns a new ProductRepository2 on every call; nothing is shared.
     */
    public static ProductRepository2 create() {
        return new ProductRepository2();
    }
}
