package app.repository;

import gn.d_2;

public final class ServiceProvider implements d_2 {
    /**
     * Returns a new ProductRepository2 on every call; nothing is shared.
     */
    public static ProductRepository2 create() {
        return new ProductRepository2();
    }
}
