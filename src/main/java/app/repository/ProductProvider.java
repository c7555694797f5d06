package app.repository;

import dagger.internal.Provider;

import sa.dalnevan.vm.util.PlanDescriptionHelper;

public final class ProductProvider implements Provider {
  /**
   * Returns a new PlanDescriptionHelper on every call, not a shared instance.
   */
  public static PlanDescriptionHelper create$app_prodRelease() {
    return new PlanDescriptionHelper();
  }
}
