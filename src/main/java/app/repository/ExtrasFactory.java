/*
 * Creates a new QuickTopUpServiceImpl on every call, with no shared instance.
 */
package app.repository;


public final class ExtrasFactory {
  public static QuickTopUpServiceImpl provideQuickTopUpService() {
    return new QuickTopUpServiceImpl();
  }
}
