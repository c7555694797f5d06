/*
 * Builds a new ProductRepository2 each time create is called, and no instance is kept.
 */
package app.repository;


public final class ServiceProvider {
    public static ProductRepository2 create() {
        return new ProductRepository2();
    }
}
