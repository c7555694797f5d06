package app.repository;


import sa.dalnevan.vm.util.PlanDescriptionHelper;

public final class ProductProvider {
  /**
   * Returns a new PlanDescriptionHelper on every call, not a shared instance.
   */
  public static PlanDescriptionHelper create$app_prodRelease() {
    return new PlanDescriptionHelper();
  }
}
