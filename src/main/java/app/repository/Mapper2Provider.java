package app.repository;

import gn.c_2;
import gn.d_2;

public final class Mapper2Provider implements d_2 {
  /**
   * The service passes through instance.provideOfferActionRepository, then through c_2.d, before
   * it is returned.
   */
  public static OffersService provideOfferActionRepository(ReferenceAdapters instance,
      OfferActionRepository service) {
    return c_2.d(instance.provideOfferActionRepository(service));
  }
}
