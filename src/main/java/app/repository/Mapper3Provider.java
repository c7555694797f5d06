package app.repository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class Mapper3Provider implements Provider {
  /**
   * The repository passes through instance.providePlanRepository, then through Preconditions.d, before it is
   * returned.
   */
  public static PlanRepository providePlanRepository(ReferenceAdapters instance,
      PlanRepository2 planRepository2) {
    return Preconditions.d(instance.providePlanRepository(planRepository2));
  }
}
