/*
 * Supplies a StorefrontApi for dependency injection. Dagger's checkNotNullFromProvides throws a
 * NullPointerException if util.provideStorefrontApi returns null.
 */
package app.repository;

import dagger.internal.Preconditions;

public final class ResultMapper {
  public static StorefrontApi mapResult(ReferenceAdapters util, StorefrontRepository
      storefrontRepository) {
    // storefrontRepository passes through util.provideStorefrontApi before it reaches Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(util.provideStorefrontApi(storefrontRepository));
  }
}
