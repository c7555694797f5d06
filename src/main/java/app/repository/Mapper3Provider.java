package app.repository;

import dagger.internal.Preconditions;

public final class Mapper3Provider {
  /**
   * The repository passes through instance.providePlanRepository, then through Preconditions.checkNotNullFromProvides, before it is
   * returned.
   */
  public static PlanRepository providePlanRepository(ReferenceAdapters instance,
      PlanRepository2 planRepository2) {
    return Preconditions.checkNotNullFromProvides(instance.providePlanRepository(planRepository2));
  }
}
