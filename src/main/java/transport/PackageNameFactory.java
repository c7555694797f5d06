package transport;

import android.content.Context;

import scoped.b_2;
import scoped.d_2;

import transport.f_2;

public final class PackageNameFactory implements b_2<String> {

  private final ip.a_2<Context> contextProvider;

  public PackageNameFactory(ip.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PackageNameFactory create(ip.a_2<Context> contextProvider) {
    return new PackageNameFactory(contextProvider);
  }

  /**
   * This is static, so code that already has a Context can get the value without a provider. get()
   * reads the provider again on every call.
   */
  public static String providePackageName(Context context) {
    return d_2.d(f_2.b(context));
  }

  @Override
  public String get() {
    return providePackageName(contextProvider.get());
  }
}
