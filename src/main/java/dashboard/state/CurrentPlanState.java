/*
 * Holds one snapshot of the current-plan part of the dashboard, assembled through the nested
 * Builder and read back through getters. Callers get a Builder from newBuilder, call any subset of
 * its setters in any order, then call build, which copies every builder field into a new instance
 * through the private constructor. Fields never set keep Java defaults: null for references and
 * false for the flags. The instance has no setters, so its field values stay as built, though the
 * objects they point to are shared with the builder and the caller.
 */
package dashboard.state;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.joda.time.DateTime;

import app.dashboard.callbacks.DashboardListener;
import app.dashboard.callbacks.LineStatusCallback;
import app.dashboard.callbacks.PlanListener;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.payg.PAYGDataInfo;
import sa.dalnevan.vm.model.plans.PlanChangeInfo;
import sa.dalnevan.vm.ui.dashboard.enums.LineStatus;
import sa.dalnevan.vm.view.plandetailsview.BoosterDetailsListener;

public class CurrentPlanState {
  private PAYGDataInfo paygDataInfo;
  private PlanChangeInfo planChangeInfo;
  private boolean isPending;
  private boolean isEligible;
  private ArrayList<CurrentPlanDetails> currentPlans;
  private PlanListener usageSummary;
  private BoosterDetailsListener planDetailsView;
  private DashboardListener usageInfo;
  private LineStatusCallback balanceInfo;
  private CurrentPlanInfoBundle planInfoBundle;
  private EvveViaDetails vanityDetails;
  private DateTime lastUpdated;
  private LineStatus lineStatus;
  /**
   * isLoaded and isRefreshing are independent flags; nothing in this class keeps them consistent
   * with each other or with lastUpdated.
   */
  private boolean isLoaded;
  private boolean isRefreshing;

  /**
   * Copies field by field, and the list and other objects are passed by reference, so a later
   * change to the list handed to setCurrentPlans shows through getCurrentPlans. Calling build
   * twice on the same builder yields two instances sharing those references.
   */
  private CurrentPlanState(Builder b_) {
    planInfoBundle = b_.planInfoBundle;
    paygDataInfo = b_.paygDataInfo;
    planChangeInfo = b_.planChangeInfo;
    isPending = b_.isPending;
    isEligible = b_.isEligible;
    currentPlans = b_.currentPlans;
    usageSummary = b_.usageSummary;
    planDetailsView = b_.planDetailsView;
    usageInfo = b_.usageInfo;
    balanceInfo = b_.balanceInfo;
    vanityDetails = b_.vanityDetails;
    lastUpdated = b_.lastUpdated;
    lineStatus = b_.lineStatus;
    isLoaded = b_.isLoaded;
    isRefreshing = b_.isRefreshing;
  }

  /**
   * Only way to obtain a Builder, since its constructor is private; each call starts with every
   * field unset.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  public BoosterDetailsListener getPlanDetailsView() {
    return planDetailsView;
  }

  public LineStatusCallback getBalanceInfo() {
    return balanceInfo;
  }

  public ArrayList<CurrentPlanDetails> getCurrentPlans() {
    return currentPlans;
  }

  public CurrentPlanInfoBundle getPlanInfoBundle() {
    return planInfoBundle;
  }

  /**
   * Null-safe shortcut to the bundle's local plans info: it returns null when no bundle was set or
   * when the bundle's getLocal result is null, and otherwise that result, so callers need one null
   * check instead of two.
   */
  @Nullable
  public CurrentPlansInfo getCurrentPlansInfo() {
    if (planInfoBundle == null || planInfoBundle.getLocal() == null) {
      return null;
    }

    return planInfoBundle.getLocal();
  }

  public DashboardListener getUsageInfo() {
    return usageInfo;
  }

  public DateTime getLastUpdated() {
    return lastUpdated;
  }

  public LineStatus getLineStatus() {
    return lineStatus;
  }

  public PAYGDataInfo getPaygDataInfo() {
    return paygDataInfo;
  }

  public PlanChangeInfo getPlanChangeInfo() {
    return planChangeInfo;
  }

  public PlanListener getUsageSummary() {
    return usageSummary;
  }

  public EvveViaDetails getVanityDetails() {
    return vanityDetails;
  }

  public boolean isPending() {
    return isPending;
  }

  public boolean isLoaded() {
    return isLoaded;
  }

  public boolean isRefreshing() {
    return isRefreshing;
  }

  public boolean isEligible() {
    return isEligible;
  }

  /**
   * Mirrors every field of the outer class; each setter returns this so calls can be chained, and
   * the builder keeps its values after build, so it can produce further instances.
   */
  public static class Builder {
    private PAYGDataInfo paygDataInfo;
    private PlanChangeInfo planChangeInfo;
    private boolean isPending;
    private boolean isEligible;
    private ArrayList<CurrentPlanDetails> currentPlans;
    private PlanListener usageSummary;
    private BoosterDetailsListener planDetailsView;
    private DashboardListener usageInfo;
    private LineStatusCallback balanceInfo;
    private CurrentPlanInfoBundle planInfoBundle;
    private EvveViaDetails vanityDetails;
    private DateTime lastUpdated;
    private LineStatus lineStatus;
    private boolean isLoaded;
    private boolean isRefreshing;

    private Builder() {
    }

    public Builder setLineStatus(LineStatus val) {
      lineStatus = val;
      return this;
    }

    public Builder setPaygDataInfo(PAYGDataInfo val) {
      paygDataInfo = val;
      return this;
    }

    public Builder setPlanChangeInfo(PlanChangeInfo val) {
      planChangeInfo = val;
      return this;
    }

    public Builder setUsageSummary(PlanListener val) {
      usageSummary = val;
      return this;
    }

    public Builder setVanityDetails(EvveViaDetails info) {
      vanityDetails = info;
      return this;
    }

    /**
     * Can be called at any point; fields not yet set arrive as null or false rather than being
     * rejected, since no validation happens here.
     */
    public CurrentPlanState build() {
      return new CurrentPlanState(this);
    }

    public Builder setPlanDetailsView(BoosterDetailsListener val) {
      planDetailsView = val;
      return this;
    }

    public Builder setBalanceInfo(LineStatusCallback val) {
      balanceInfo = val;
      return this;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public Builder setCurrentPlans(ArrayList<CurrentPlanDetails> val) {
      currentPlans = val;
      return this;
    }

    public Builder setIsPending(boolean val) {
      isPending = val;
      return this;
    }

    public Builder setPlanInfoBundle(CurrentPlanInfoBundle val) {
      planInfoBundle = val;
      return this;
    }

    public Builder setUsageInfo(DashboardListener val) {
      usageInfo = val;
      return this;
    }

    public Builder setIsRefreshing(boolean val) {
      isRefreshing = val;
      return this;
    }

    public Builder setIsLoaded(boolean val) {
      isLoaded = val;
      return this;
    }

    public Builder setLastUpdated(DateTime val) {
      lastUpdated = val;
      return this;
    }

    public Builder setIsEligible(boolean val) {
      isEligible = val;
      return this;
    }
  }
}
