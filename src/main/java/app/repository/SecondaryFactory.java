package app.repository;

import gn.d_2;

public final class SecondaryFactory implements d_2 {
  /**
   * Creates a fresh OfferActionRepository on each call rather than reusing one.
   */
  public static OfferActionRepository provideOfferActionRepository() {
    return new OfferActionRepository();
  }
}
