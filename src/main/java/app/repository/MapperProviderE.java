package app.repository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MapperProviderE implements Provider {
  /**
   * The service passes through instance.provideBalanceRepository, then through Preconditions.d, before it is
   * returned.
   */
  public static BalanceRepository3 provideBalanceRepository(ReferenceAdapters instance,
      BalanceRepositoryImpl service) {
    return Preconditions.d(instance.provideBalanceRepository(service));
  }
}
