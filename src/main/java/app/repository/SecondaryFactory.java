package app.repository;

import dagger.internal.Provider;

public final class SecondaryFactory implements Provider {
  /**
   * Creates a fresh OfferActionRepository on each call rather than reusing one.
   */
  public static OfferActionRepository provideOfferActionRepository() {
    return new OfferActionRepository();
  }
}
