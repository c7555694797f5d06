package app.repository;

import dagger.internal.Preconditions;

public final class Mapper2Provider {
  /**
   * The service passes through instance.provideOffersService, then through Preconditions.checkNotNullFromProvides, before
   * it is returned.
   */
  public static OffersService provideOfferActionRepository(ReferenceAdapters instance,
      OfferActionRepository service) {
    return Preconditions.checkNotNullFromProvides(instance.provideOffersService(service));
  }
}
