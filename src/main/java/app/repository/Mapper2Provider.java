package app.repository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class Mapper2Provider implements Provider {
  /**
   * The service passes through instance.provideOfferActionRepository, then through Preconditions.d, before
   * it is returned.
   */
  public static OffersService provideOfferActionRepository(ReferenceAdapters instance,
      OfferActionRepository service) {
    return Preconditions.d(instance.provideOfferActionRepository(service));
  }
}
