package app.repository;

import gn.d_2;

public final class PaymentProvider implements d_2 {
  /**
   * Returns a new PlanRepository2 on every call, not a shared instance.
   */
  public static PlanRepository2 create$app_prodRelease() {
    return new PlanRepository2();
  }
}
