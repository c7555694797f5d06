package app.repository;

import dagger.internal.Preconditions;

public final class MapperProviderF {
  /**
   * Built from instance.provideDataPoolApi(service) and passed through Preconditions.checkNotNullFromProvides before
   * returning.
   */
  public static DataPoolApi provideDataPoolRepository(ReferenceAdapters instance,
      DataPoolRepositoryImpl service) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataPoolApi(service));
  }
}
