/*
 * Builds the usage history menu. An optional usage section has a header and one summary row per
 * plan type. A transactions section follows, with a header and one row per menu value. The
 * constructor fixes the listeners and both feature flags. setItems and setTransactionMenu each
 * store their data and request a rebuild, so either may arrive first.
 */
package sa.dalnevan.vm.ui.usagehistory_simple.controller;

import com.airbnb.epoxy.EpoxyController;

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.util.ListUtils;

import com.annimon.stream.Stream;

import app.usagehistory.epoxy.MenuHeaderModel;
import app.usagehistory.epoxy.MenuItemModel;
import app.usagehistory.epoxy.UHSSummaryModel;

import app.usage3.UsageSummaryResponse;

public class UHSController extends EpoxyController {

    private PlanTypeListener usageSimpleListener;
    private UsageSummaryResponse items;
    private List<Integer> transactionMenuItems;
    private TransactionMenuListener transactionMenuListener;
    private boolean enableIntSMSView;
    private boolean isFeatureShowUsageHistory;
    public UHSController(PlanTypeListener usageSimpleListener,
                         boolean enableIntSMSView,
                         boolean isFeatureShowUsageHistory,
                         TransactionMenuListener transactionMenuListener) {

        this.usageSimpleListener = usageSimpleListener;
        this.transactionMenuListener = transactionMenuListener;
        this.enableIntSMSView = enableIntSMSView;
        this.isFeatureShowUsageHistory = isFeatureShowUsageHistory;
    }

    public interface TransactionMenuListener {
        void onTransactionMenuSelected(int transactionMenu);
    }

    @Override
    protected void buildModels() {

        // The usage header appears whenever the feature flag is set, even before any summary data
        // has arrived.
        if ( isFeatureShowUsageHistory) {

            new MenuHeaderModel().id("th_menu_header_usage_history").setTitleRes(R.string.scr_4450_lbl_title).addTo(this);


            if(items != null && ListUtils.isNotEmpty((items.getUsageSummaryList()))){
            // International SMS summaries are kept only when enableIntSMSView is set; every other
            // plan type always passes the filter.
            Stream.of(items.getUsageSummaryList())
                    .filter(item -> item.getPlanType() != PlanType.SMS_INTERNATIONAL ||
                            enableIntSMSView)
                    .forEach(usageSummaryItem -> {
                        // Row IDs are built from the plan type alone, so each plan type is
                        // expected at most once in the summary list.
                        new UHSSummaryModel()
                                .id("model_" + usageSummaryItem.getPlanType())
                                .setUsageSummaryItem(usageSummaryItem)
                                .setUsageSimpleListener(usageSimpleListener)
                                .addTo(this);
                    });
            }
        }
        // The transactions section depends only on the menu list being non-empty, not on the usage
        // feature flag.
        if (ListUtils.isNotEmpty(transactionMenuItems)) {
            new MenuHeaderModel().id("th_menu_header").setTitleRes(R.string.scr_4450_k_lbl_transactions_history).addTo(this);

            Stream.of(transactionMenuItems).forEach(i -> {
                // Each integer serves as both the row's menu type and part of its ID, so the
                // values are expected to be distinct.
                new MenuItemModel().id("th_menu_id_" + i).setMenuType(i).setListener(transactionMenuListener).addTo(this);
            });
        }

    }

    public void setItems(UsageSummaryResponse items) {
        this.items = items;
        requestModelBuild();
    }

    public void setTransactionMenu(List<Integer> transactionMenuItems) {
        this.transactionMenuItems = transactionMenuItems;
        requestModelBuild();
    }

    public interface PlanTypeListener {
        void onPlanTypeSelected(final PlanType planType);
    }
}
