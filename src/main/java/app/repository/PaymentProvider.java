/*
 * Builds a new PlanRepository2 on every call; no instance is shared.
 */
package app.repository;


public final class PaymentProvider {
  public static PlanRepository2 create$app_prodRelease() {
    return new PlanRepository2();
  }
}
