package app.repository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class Mapper4Provider implements Provider {
  /**
   * The service passes through instance.provideQuickTopUpService, then through Preconditions.d, before it is
   * returned.
   */
  public static QuickTopUpService provideQuickTopUpService(ReferenceAdapters instance,
      QuickTopUpServiceImpl service) {
    return Preconditions.d(instance.provideQuickTopUpService(service));
  }
}
