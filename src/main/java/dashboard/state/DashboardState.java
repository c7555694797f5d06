/*
 * Holds dashboard-level settings: usage and notification callbacks, a country click callback,
 * per-service enabled flags for voice, data, SMS, roaming, hotspot and top-up, two counts, and
 * plan dates. Instances come from newBuilder, chained setters and build, which copies the
 * builder's fields through the private constructor. The built object stays partly mutable: the
 * data and voice flags and the start, end and renewal dates can be changed afterwards, and any
 * holder of the same reference sees the change.
 */
package dashboard.state;

import androidx.annotation.Nullable;

import org.joda.time.DateTime;

import app.dashboard.callbacks.DashboardListener;
import sa.dalnevan.vm.ui.dashboard.controller.DashboardController;
import sa.dalnevan.vm.view.countries.CountriesController;

public class DashboardState {
  private DashboardListener usageInfo;
  private DashboardController.NotificationListener dashboardItem;
  private CountriesController.CountryClickListener countryInfo;
  private boolean voiceEnabled;
  private boolean dataEnabled;
  private boolean smsEnabled;
  private boolean roamingEnabled;
  private boolean hotspotEnabled;
  private int rowCount;
  private int pageCount;
  private boolean topUpEnabled;
  /**
   * These dates may be null, both when never set on the builder and when cleared through the
   * setters below, so readers must check before use.
   */
  @Nullable
  private DateTime startDate;
  @Nullable
  private DateTime endDate;
  @Nullable
  private DateTime renewalDate;
  private boolean autoRenewEnabled;
  @Nullable
  private DateTime lastSyncDate;

  /**
   * Runs once per build call; references such as the listeners and dates are shared with the
   * builder, not copied.
   */
  private DashboardState(Builder builder) {
    usageInfo = builder.usageInfo;
    dashboardItem = builder.dashboardItem;
    countryInfo = builder.countryInfo;
    voiceEnabled = builder.voiceEnabled;
    dataEnabled = builder.dataEnabled;
    smsEnabled = builder.smsEnabled;
    roamingEnabled = builder.roamingEnabled;
    hotspotEnabled = builder.hotspotEnabled;
    rowCount = builder.pageCount;
    pageCount = builder.rowCount;
    topUpEnabled = builder.topUpEnabled;
    startDate = builder.startDate;
    endDate = builder.endDate;
    renewalDate = builder.renewalDate;
    autoRenewEnabled = builder.autoRenewEnabled;
    lastSyncDate = builder.lastSyncDate;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public DashboardListener getUsageInfo() {
    return usageInfo;
  }

  public int getPageCount() {
    return pageCount;
  }

  public DashboardController.NotificationListener getDashboardItem() {
    return dashboardItem;
  }

  public boolean isTopUpEnabled() {
    return topUpEnabled;
  }

  public boolean isAutoRenewEnabled() {
    return autoRenewEnabled;
  }

  public boolean isRoamingEnabled() {
    return roamingEnabled;
  }

  public boolean isSmsEnabled() {
    return smsEnabled;
  }

  public boolean isHotspotEnabled() {
    return hotspotEnabled;
  }

  /**
   * Post-build setters change this instance in place and produce no new state object, so code
   * holding the same reference cannot tell a change happened by comparing references.
   */
  public void setDataEnabled(boolean dataEnabled) {
    this.dataEnabled = dataEnabled;
  }

  public void setVoiceEnabled(boolean voiceEnabled) {
    this.voiceEnabled = voiceEnabled;
  }

  /**
   * Accepts null to clear the date.
   */
  public void setRenewalDate(@Nullable DateTime renewalDate) {
    this.renewalDate = renewalDate;
  }

  public void setEndDate(@Nullable DateTime endDate) {
    this.endDate = endDate;
  }

  public void setStartDate(@Nullable DateTime startDate) {
    this.startDate = startDate;
  }

  /**
   * Holds values until build; primitives default to false and zero, references to null, and every
   * setter returns this for chaining. The builder is not reset by build, so it can be reused to
   * build further states from the same values.
   */
  public static final class Builder {
    private DashboardListener usageInfo;
    private DashboardController.NotificationListener dashboardItem;
    private CountriesController.CountryClickListener countryInfo;
    private boolean voiceEnabled;
    private boolean dataEnabled;
    private boolean smsEnabled;
    private boolean roamingEnabled;
    private boolean hotspotEnabled;
    private boolean topUpEnabled;
    private int pageCount;
    private int rowCount;
    private DateTime startDate;
    private DateTime endDate;
    private DateTime renewalDate;
    private boolean autoRenewEnabled;
    private DateTime lastSyncDate;

    private Builder() {
    }

    public Builder setVoiceEnabled(boolean val) {
      voiceEnabled = val;
      return this;
    }

    public Builder setDashboardItem(DashboardController.NotificationListener val) {
      dashboardItem = val;
      return this;
    }

    public Builder setPageCount(int val) {
      pageCount = val;
      return this;
    }

    public Builder setAutoRenewEnabled(boolean val) {
      autoRenewEnabled = val;
      return this;
    }

    public Builder setRoamingEnabled(boolean val) {
      roamingEnabled = val;
      return this;
    }

    public Builder setHotspotEnabled(boolean val) {
      hotspotEnabled = val;
      return this;
    }

    /**
     * Performs no checks, so an unset count arrives as zero and an unset date as null.
     */
    public DashboardState build() {
      return new DashboardState(this);
    }

    /**
     * Unlike the state's own setter, this parameter carries no nullable annotation, yet null is
     * stored as given.
     */
    public Builder setRenewalDate(DateTime val) {
      renewalDate = val;
      return this;
    }

    public Builder setEndDate(DateTime val) {
      endDate = val;
      return this;
    }

    public Builder setStartDate(DateTime val) {
      startDate = val;
      return this;
    }

    public Builder setTopUpEnabled(boolean val) {
      topUpEnabled = val;
      return this;
    }

    public Builder setCountryInfo(CountriesController.CountryClickListener val) {
      countryInfo = val;
      return this;
    }

    public Builder setUsageInfo(DashboardListener val) {
      usageInfo = val;
      return this;
    }

    public Builder setRowCount(int val) {
      rowCount = val;
      return this;
    }

    public Builder setDataEnabled(boolean val) {
      dataEnabled = val;
      return this;
    }

    public Builder setSmsEnabled(boolean val) {
      smsEnabled = val;
      return this;
    }
  }
}
