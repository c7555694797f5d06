/*
 * Supplies a string through b_2 without a Context, by computing d_2.d(f_2.a()) on each get().
 */
package transport;

import scoped.b_2;
import scoped.d_2;

import transport.f_2;

public final class PackageNameSupplier implements b_2<String> {
  public static PackageNameSupplier getInstance() {
    return InstanceHolder.instance;
  }

  public static String getPackageName() {
    return d_2.d(f_2.a());
  }

  @Override
  public String get() {
    return getPackageName();
  }

  /**
   * The holder class defers creating the shared instance until getInstance first runs.
   */
  private static final class InstanceHolder {
    private static final PackageNameSupplier instance = new PackageNameSupplier();
  }
}
