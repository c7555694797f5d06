package app.repository;

import gn.c_2;
import gn.d_2;

public final class MapperProviderF implements d_2 {
  /**
   * Built from instance.provideDataPoolRepository(service) and passed through c_2.d before
   * returning.
   */
  public static DataPoolApi provideDataPoolRepository(ReferenceAdapters instance,
      DataPoolRepositoryImpl service) {
    return c_2.d(instance.provideDataPoolRepository(service));
  }
}
