package app.repository;

import dagger.internal.Provider;

public final class ExtrasFactory implements Provider {
  /**
   * Returns a new QuickTopUpServiceImpl on every call; nothing is shared.
   */
  public static QuickTopUpServiceImpl provideQuickTopUpService() {
    return new QuickTopUpServiceImpl();
  }
}
