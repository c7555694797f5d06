/*
 * Creates a new OfferActionRepository on every call, with no shared instance.
 */
package app.repository;


public final class SecondaryFactory {
  public static OfferActionRepository provideOfferActionRepository() {
    return new OfferActionRepository();
  }
}
