package app.repository;

import gn.d_2;

public final class TertiaryFactory implements d_2 {
  /**
   * Returns a new StorefrontRepository on each call; it is not the StorefrontRepository2
   * singleton.
   */
  public static StorefrontRepository provideStorefrontRepository() {
    return new StorefrontRepository();
  }
}
