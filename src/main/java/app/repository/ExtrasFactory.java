package app.repository;

import gn.d_2;

public final class ExtrasFactory implements d_2 {
  /**
   * Returns a new QuickTopUpServiceImpl on every call; nothing is shared.
   */
  public static QuickTopUpServiceImpl provideQuickTopUpService() {
    return new QuickTopUpServiceImpl();
  }
}
