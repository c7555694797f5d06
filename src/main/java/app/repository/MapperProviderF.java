package app.repository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MapperProviderF implements Provider {
  /**
   * Built from instance.provideDataPoolRepository(service) and passed through Preconditions.d before
   * returning.
   */
  public static DataPoolApi provideDataPoolRepository(ReferenceAdapters instance,
      DataPoolRepositoryImpl service) {
    return Preconditions.d(instance.provideDataPoolRepository(service));
  }
}
