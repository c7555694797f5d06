package app.repository;

import gn.c_2;
import gn.d_2;

public final class Mapper3Provider implements d_2 {
  /**
   * The repository passes through instance.providePlanRepository, then through c_2.d, before it is
   * returned.
   */
  public static PlanRepository providePlanRepository(ReferenceAdapters instance,
      PlanRepository2 planRepository2) {
    return c_2.d(instance.providePlanRepository(planRepository2));
  }
}
