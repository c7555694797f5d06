package app.repository;

import dagger.internal.Provider;

public final class TertiaryFactory implements Provider {
  /**
   * Returns a new StorefrontRepository on each call; it is not the StorefrontRepository2
   * singleton.
   */
  public static StorefrontRepository provideStorefrontRepository() {
    return new StorefrontRepository();
  }
}
