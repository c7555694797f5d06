/*
 * Supplies a string through b_2: each get() call takes a fresh Context from the injected provider
 * and passes it through f_2.b, then d_2.d.
 */
package transport;

import android.content.Context;

import scoped.b_2;
import scoped.d_2;

import transport.f_2;

public final class PackageNameFactory implements b_2<String> {

  private final javax.inject.Provider<Context> contextProvider;

  public PackageNameFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PackageNameFactory create(javax.inject.Provider<Context> contextProvider) {
    return new PackageNameFactory(contextProvider);
  }

  /**
   * Static form lets callers compute the value without creating a factory.
   */
  public static String providePackageName(Context context) {
    return d_2.d(f_2.b(context));
  }

  @Override
  public String get() {
    return providePackageName(contextProvider.get());
  }
}
