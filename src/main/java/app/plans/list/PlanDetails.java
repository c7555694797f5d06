/*
 * Carries one plan's type, usage category, price, allowance and service pack, and can be built
 * only through PlanDetailsBuilder because the constructor is private. The builder's setters chain,
 * and build copies their current values, so one builder can produce several objects.
 */
package app.plans.list;

import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.type.UsageUnit;

public class PlanDetails {

  protected PlanType planType;
  protected UsageUnit category;
  protected double price;
  protected double allowance;
  protected ServicePack servicePack;

  /**
   * Starts a builder with nothing set: object fields stay null and numbers stay 0.0 unless a
   * setter is called.
   */
  public static PlanDetailsBuilder newBuilder() {
    return new PlanDetailsBuilder();
  }

  public PlanType getPlanType() {
    return planType;
  }

  public double getAllowance() {
    return allowance;
  }

  public UsageUnit getCategory() {
    return category;
  }

  public ServicePack getServicePack() {
    return servicePack;
  }

  public double getPrice() {
    return price;
  }

  /**
   * Copies each builder value once, so later changes to the builder do not affect this object.
   */
  private PlanDetails(PlanDetailsBuilder builder) {
    planType = builder.planType;
    category = builder.category;
    price = builder.price;
    allowance = builder.allowance;
    servicePack = builder.servicePack;
  }

  public static final class PlanDetailsBuilder {

    private PlanType planType;
    private UsageUnit category;
    private double price;
    private double allowance;
    private ServicePack servicePack;

    public PlanDetails build() {
      // Each call creates a new object from the builder's values at that moment.
      return new PlanDetails(this);
    }

    public PlanDetailsBuilder setPlanType(PlanType planType) {
      this.planType = planType;
      return this;
    }

    public PlanDetailsBuilder setAllowance(double allowance) {
      this.allowance = allowance;
      return this;
    }

    public PlanDetailsBuilder setCategory(UsageUnit category) {
      this.category = category;
      return this;
    }

    public PlanDetailsBuilder setServicePack(ServicePack servicePack) {
      this.servicePack = servicePack;
      return this;
    }

    public PlanDetailsBuilder setPrice(double price) {
      this.price = price;
      return this;
    }

    /**
     * Private, so newBuilder is the only way to obtain a builder.
     */
    private PlanDetailsBuilder() {
    }
  }
}
