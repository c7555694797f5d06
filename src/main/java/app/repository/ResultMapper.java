package app.repository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ResultMapper implements Provider {
  public static StorefrontApi mapResult(ReferenceAdapters util, StorefrontRepository
      storefrontRepository) {
    // storefrontRepository passes through util.toReference before it reaches Preconditions.d.
    return Preconditions.d(util.toReference(storefrontRepository));
  }
}
