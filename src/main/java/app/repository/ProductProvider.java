package app.repository;

import gn.d_2;

public final class ProductProvider implements d_2 {
  /**
   * Returns a new PackHelper on every call, not a shared instance.
   */
  public static PackHelper create$app_prodRelease() {
    return new PackHelper();
  }
}
