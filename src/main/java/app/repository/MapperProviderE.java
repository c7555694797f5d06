package app.repository;

import gn.c_2;
import gn.d_2;

public final class MapperProviderE implements d_2 {
  /**
   * The service passes through instance.provideBalanceRepository, then through c_2.d, before it is
   * returned.
   */
  public static BalanceRepository3 provideBalanceRepository(ReferenceAdapters instance,
      BalanceRepositoryImpl service) {
    return c_2.d(instance.provideBalanceRepository(service));
  }
}
