package app.repository;

import dagger.internal.Preconditions;

public final class Mapper4Provider {
  /**
   * The service passes through instance.provideQuickTopUpService, then through Preconditions.checkNotNullFromProvides, before it is
   * returned.
   */
  public static QuickTopUpService provideQuickTopUpService(ReferenceAdapters instance,
      QuickTopUpServiceImpl service) {
    return Preconditions.checkNotNullFromProvides(instance.provideQuickTopUpService(service));
  }
}
