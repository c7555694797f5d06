/*
 * Renders transaction history as date groups that expand one at a time. Each group adds a header
 * row, then its transactions when expanded or a divider when collapsed. A header tap records that
 * group's date in expandedTime and rebuilds. Every later build resets each group's enabled flag to
 * whether its date equals expandedTime. On the very first build only the first group keeps the
 * flag it arrived with; the others are compared with the still-null expandedTime and collapse.
 */
package sa.dalnevan.vm.ui.usagehistory_simple.controller;

import com.airbnb.epoxy.EpoxyController;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.DateTime;

import app.payment.PaymentTransaction2;

import sa.dalnevan.vm.util.ListUtils;

import com.annimon.stream.Stream;

import app.usage.UsageFilter;

import app.usagehistory.epoxy.DividerMrgStartModel;
import app.usagehistory.epoxy.PaymentTransactionItemModel;
import app.usagehistory.epoxy.THGroupModel;
import app.usagehistory.epoxy.TransactionSubGroupModel;

public class THDetailsController extends EpoxyController {

    private List<UsageFilter> thBundlesList;
    private DateTime expandedTime;
    /**
     * True only until the first group of the first build is added. setThBundlesList never resets
     * it.
     */
    private boolean initBuild = true;

    @Override
    protected void buildModels() {
        if (ListUtils.isEmpty(thBundlesList)) {
            return;
        }

        Stream.of(thBundlesList).forEachIndexed((index, thBundle) -> {

            // Only the group whose date equals expandedTime stays expanded; a null expandedTime
            // collapses every group.
            if (!initBuild) {
                thBundle.setEnabled(thBundle.getDate().equals(expandedTime));
            }

            new THGroupModel()
                    .id("th_group_id_" + index)
                    .setExpanded(thBundle.getEnabled())
                    .setThBundle(thBundle)
                    .setDetailsListener(() -> {
                        // Tapping an expanded group clears expandedTime so all groups collapse.
                        // Tapping a collapsed one makes it the single expanded group.
                        expandedTime = thBundle.getEnabled() ? null : thBundle.getDate();
                        thBundle.setEnabled(!thBundle.getEnabled());
                        requestModelBuild();
                    }).addTo(this);


            if (initBuild) {
                initBuild = false;
            }


            if (thBundle.getEnabled()) {
                // A maxItems of zero groups the transactions by service type, with a sub-header
                // before each transfer-type group. Any other value lists items in their own order,
                // with a sub-header before each transfer-type item.
                if (thBundle.getMaxItems() == 0) {
                    // One running counter spans all service-type groups, so item IDs and the
                    // divider test use a single index. For example, with 3 items only the row at
                    // index 2 has no bottom divider.
                    final AtomicInteger inner = new AtomicInteger();
                    Stream.of(thBundle.getItems())
                            .groupBy(PaymentTransaction2::getServiceType)
                            .forEach(thSubBundle -> {
                                if (ListUtils.isNotEmpty(thSubBundle.getValue())) {
                                    if (UsageFilter.isTransferType(thSubBundle.getKey())) {
                                        // The sub-header ID uses only the service type, which
                                        // groupBy makes unique within one date group.
                                        new TransactionSubGroupModel()
                                                .id("th_group_" + thSubBundle.getKey())
                                                .setServiceType(thSubBundle.getKey())
                                                .addTo(this);
                                    }

                                    Stream.of(thSubBundle.getValue()).forEach(thBundleItem -> {
                                        new PaymentTransactionItemModel()
                                                .id("th_item_" + inner + "_from_group_" + index)
                                                .setTransaction(thBundleItem)
                                                .setShowBottomDivider(inner.get() < thBundle.getItems().size() - 1)
                                                .addTo(this);
                                        inner.getAndIncrement();
                                    });
                                }
                            });
                } else {
                    final AtomicInteger inner = new AtomicInteger();
                    Stream.of(thBundle.getItems()).forEach(thBundleItem -> {
                        if (UsageFilter.isTransferType(thBundleItem.getServiceType())) {
                            new TransactionSubGroupModel()
                                    .id("th_group_" + thBundleItem.getServiceType() + "_" + inner + "_from_group_" + index)
                                    .setServiceType(thBundleItem.getServiceType())
                                    .addTo(this);
                        }

                        // Streams the single transaction, so exactly one item row follows each
                        // optional sub-header.
                        Stream.of(thBundleItem).forEach(item -> {
                            new PaymentTransactionItemModel()
                                    .id("th_item_" + inner + "_from_group_" + index)
                                    .setTransaction(item)
                                    .setShowBottomDivider(inner.get() < thBundle.getItems().size() - 1)
                                    .addTo(this);
                            inner.getAndIncrement();
                        });
                    });
                }
            }


            // Collapsed groups end with a divider whose ID includes the group date.
            if (!thBundle.getEnabled()) {
                new DividerMrgStartModel()
                        .id("th_divider" + thBundle.getDate())
                        .addTo(this);
            }
        });
    }

    public void setThBundlesList(List<UsageFilter> thBundlesList) {
        this.thBundlesList = thBundlesList;
        requestModelBuild();
    }
}
