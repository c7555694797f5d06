package app.repository;

import gn.c_2;
import gn.d_2;

public final class Mapper4Provider implements d_2 {
  /**
   * The service passes through instance.provideQuickTopUpService, then through c_2.d, before it is
   * returned.
   */
  public static QuickTopUpService provideQuickTopUpService(ReferenceAdapters instance,
      QuickTopUpServiceImpl service) {
    return c_2.d(instance.provideQuickTopUpService(service));
  }
}
