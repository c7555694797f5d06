package app.repository;

import gn.c_2;
import gn.d_2;

public final class ResultMapper implements d_2 {
  public static StorefrontApi mapResult(ReferenceAdapters util, StorefrontRepository
      storefrontRepository) {
    // storefrontRepository passes through util.toReference before it reaches c_2.d.
    return c_2.d(util.toReference(storefrontRepository));
  }
}
