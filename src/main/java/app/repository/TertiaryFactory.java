/*
 * Creates a new StorefrontRepository on every call, with no shared instance.
 */
package app.repository;


public final class TertiaryFactory {
  public static StorefrontRepository provideStorefrontRepository() {
    return new StorefrontRepository();
  }
}
