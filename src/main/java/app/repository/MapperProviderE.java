package app.repository;

import dagger.internal.Preconditions;

public final class MapperProviderE {
  /**
   * The service passes through instance.provideBalanceRepository, then through Preconditions.checkNotNullFromProvides, before it is
   * returned.
   */
  public static BalanceRepository3 provideBalanceRepository(ReferenceAdapters instance,
      BalanceRepositoryImpl service) {
    return Preconditions.checkNotNullFromProvides(instance.provideBalanceRepository(service));
  }
}
