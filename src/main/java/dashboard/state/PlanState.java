/*
 * Holds the plan part of the dashboard: the selected plan, a standalone pack, pay-as-you-go data
 * info, line status, flags, country rates and usage callbacks. A Builder from newBuilder gathers
 * values through chained setters, and build hands them to the private constructor. After building,
 * the pay-as-you-go info and the plan list can still be replaced through setters on the instance
 * itself.
 */
package dashboard.state;

import java.util.List;

import org.joda.time.DateTime;

import app.dashboard.callbacks.DashboardListener;
import app.dashboard.callbacks.PlanListener;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.packs.StandalonePackCache;
import sa.dalnevan.vm.model.payg.PAYGDataInfo;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.dashboard.enums.LineStatus;

public class PlanState {
  /**
   * Has no builder counterpart, so it stays null until setPlans is called on the built instance.
   */
  private List<PlanType> plans;
  private StandalonePackCache pack;
  private PlanType plan;

  private PAYGDataInfo paygDataInfo;
  private boolean isPrepaid;
  private boolean isOverQuota;
  private boolean isHotspot;
  private LineStatus lineStatus;
  private DateTime lastUpdated;
  private boolean isRoaming;
  private DashboardListener usageInfo;
  private PlanListener usageSummary;
  private List<CountryRate> countryRates;

  /**
   * References such as the pack, plan, listeners and country rate list are shared with the builder
   * and caller rather than copied.
   */
  private PlanState(Builder b_) {
    this.pack = b_.pack;
    this.plan = b_.plan;
    this.usageSummary = b_.usageSummary;
    this.paygDataInfo = b_.paygDataInfo;
    this.isRoaming = b_.isRoaming;
    this.countryRates = b_.countryRates;
    this.usageInfo = b_.usageInfo;

    this.isHotspot = b_.isPrepaid;
    this.isPrepaid = b_.isOverQuota;
    this.isOverQuota = b_.isHotspot;

    this.lineStatus = b_.lineStatus;
    this.lastUpdated = b_.lastUpdated;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public List<CountryRate> getCountryRates() {
    return countryRates;
  }

  public DashboardListener getUsageInfo() {
    return usageInfo;
  }

  public PlanListener getUsageSummary() {
    return usageSummary;
  }

  public LineStatus getLineStatus() {
    return lineStatus;
  }

  public PAYGDataInfo getPaygDataInfo() {
    return paygDataInfo;
  }

  public PlanType getPlan() {
    return plan;
  }

  public StandalonePackCache getPack() {
    return pack;
  }

  public List<PlanType> getPlans() {
    return plans;
  }

  public boolean isOverQuota() {
    return isOverQuota;
  }

  public boolean isPrepaid() {
    return isPrepaid;
  }

  public boolean isRoaming() {
    return isRoaming;
  }

  public boolean isHotspot() {
    return isHotspot;
  }

  /**
   * Replaces the value in place; any holder of this instance sees the new value, and the builder
   * it came from is unaffected.
   */
  public void setPaygDataInfo(PAYGDataInfo paygDataInfo) {
    this.paygDataInfo = paygDataInfo;
  }

  /**
   * Only way to fill plans; the list is stored as given, so later edits to it by the caller show
   * through getPlans.
   */
  public void setPlans(List<PlanType> plans) {
    this.plans = plans;
  }

  /**
   * Collects values until build; flags default to false and references to null, setters return
   * this for chaining, and the builder can build again afterwards.
   */
  public static final class Builder {
    private StandalonePackCache pack;
    private PlanType plan;

    private PAYGDataInfo paygDataInfo;
    private boolean isPrepaid;
    private boolean isOverQuota;
    private boolean isHotspot;
    private LineStatus lineStatus;
    private DateTime lastUpdated;
    private boolean isRoaming;
    private DashboardListener usageInfo;
    private PlanListener usageSummary;
    private List<CountryRate> countryRates;

    private Builder() {
    }

    /**
     * Does no validation; whatever was set, or the defaults, goes straight into the new instance.
     */
    public PlanState build() {
      return new PlanState(this);
    }

    public Builder setIsHotspot(boolean val) {
      isHotspot = val;
      return this;
    }

    public Builder setIsOverQuota(boolean val) {
      isOverQuota = val;
      return this;
    }

    public Builder setCountryRates(List<CountryRate> val) {
      countryRates = val;
      return this;
    }

    public Builder setUsageInfo(DashboardListener val) {
      usageInfo = val;
      return this;
    }

    public Builder setUsageSummary(PlanListener val) {
      usageSummary = val;
      return this;
    }

    public Builder setLastUpdated(DateTime val) {
      lastUpdated = val;
      return this;
    }

    public Builder setIsRoaming(boolean val) {
      isRoaming = val;
      return this;
    }

    public Builder setLineStatus(LineStatus val) {
      lineStatus = val;
      return this;
    }

    public Builder setPaygDataInfo(PAYGDataInfo val) {
      paygDataInfo = val;
      return this;
    }

    public Builder setIsPrepaid(boolean val) {
      isPrepaid = val;
      return this;
    }

    public Builder setPlan(PlanType val) {
      plan = val;
      return this;
    }

    public Builder setPack(StandalonePackCache val) {
      pack = val;
      return this;
    }
  }
}
