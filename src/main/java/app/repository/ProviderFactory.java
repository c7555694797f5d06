/*
 * Returns a new ConfigRepository2 on each call; nothing is kept or shared between calls.
 */
package app.repository;


public final class ProviderFactory {

    public static ConfigRepository2 createProvider() {
        return new ConfigRepository2();
    }
}
