/*
 * Shows a usage total split by source as up to five rows (plan, pay-as-you-go, booster, promotion
 * and other) from one UsageChartSummary. setItems and clear replace the summary and request a
 * rebuild. buildModels then adds nothing when the summary or its unit is null.
 */
package sa.dalnevan.vm.ui.usagehistorysummary;

import com.airbnb.epoxy.EpoxyController;

import sa.dalnevan.vm.type.BundleType;

import usage.history.UsageHistoryItemModel;

import usagechart.UsageChartSummary;

public class UsageHistoryController extends EpoxyController {

  private UsageChartSummary usageHistoryBundle;

  @Override
  protected void buildModels() {

    // Every row shares the summary's unit, and addIf drops a row whose value is exactly zero. For
    // example, plan 0, pay-as-you-go 2.5 and the rest 0 give a single pay-as-you-go row.
    if (usageHistoryBundle != null && usageHistoryBundle.getUnit() != null) {
      new UsageHistoryItemModel()
        .setSourceType(BundleType.Plan).setTotalValue(usageHistoryBundle.getPlanValue()).setUnitType(usageHistoryBundle.getUnit())
          .id("usage_history_bundle" + BundleType.Plan)
        .addIf(usageHistoryBundle.getPlanValue() != 0F, this);
      new UsageHistoryItemModel()
        .setSourceType(BundleType.PAYG).setTotalValue(usageHistoryBundle.getPayAsYouGoValue()).setUnitType(usageHistoryBundle.getUnit()).id("usage_history_bundle" + BundleType.PAYG)
        .addIf(usageHistoryBundle.getPayAsYouGoValue() != 0F, this);
      new UsageHistoryItemModel()
        .setSourceType(BundleType.Booster).setTotalValue(usageHistoryBundle.getBoosterValue()).setUnitType(usageHistoryBundle.getUnit()).id("usage_history_bundle" + BundleType.Booster)
        .addIf(usageHistoryBundle.getBoosterValue() != 0F, this);
      new UsageHistoryItemModel()
        .setSourceType(BundleType.Promotion).setTotalValue(usageHistoryBundle.getPromotionValue()).setUnitType(usageHistoryBundle.getUnit()).id("usage_history_bundle" + BundleType.Promotion)
        .addIf(usageHistoryBundle.getPromotionValue() != 0F, this);
      new UsageHistoryItemModel()
        .setSourceType(BundleType.Other).setTotalValue(usageHistoryBundle.getOtherValue()).setUnitType(usageHistoryBundle.getUnit()).id("usage_history_bundle" + BundleType.Other)
        .addIf(usageHistoryBundle.getOtherValue() != 0F, this);
    }
  }

  public void clear() {
    // Setting the summary to null makes the next build add no rows.
    usageHistoryBundle = null;
    requestModelBuild();
  }

  public void setItems(UsageChartSummary usageHistoryBundle) {

    this.usageHistoryBundle = usageHistoryBundle;
    requestModelBuild();
  }


}
