/*
 * Lists usage details grouped by date, newest group first, with at most one group expanded at a
 * time. expandedTime holds the date of the open group, and each build resets every group's enabled
 * flag from it. Tapping a header toggles that group and rebuilds. Expanded groups list their items
 * newest first, and collapsed groups end with a divider.
 */
package sa.dalnevan.vm.ui.usagehistory_simple.controller;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;

import java.util.List;

import org.joda.time.DateTime;

import sa.dalnevan.vm.util.ListUtils;

import com.annimon.stream.Stream;

import app.usage.UsageDetails;

import app.usagehistory.epoxy.DividerMrgStartModel;
import app.usagehistory.epoxy.UsageGroupModel;
import app.usagehistory.epoxy.UsageItemModel;

public class UHSDetailsController extends EpoxyController {

    private List<UsageDetails> uhsBundles;

    @Nullable
    private DateTime expandedTime;


    @Override
    protected void buildModels() {
        if (ListUtils.isEmpty(uhsBundles)) {
            return;
        }

        Stream.of(uhsBundles).sorted((o1, o2) -> o2.getDate().compareTo(o1.getDate())).forEach(uhsBundle -> {
            // Every build overwrites the stored flag, so expandedTime alone decides which group is
            // open; a null value closes all groups.
            uhsBundle.setEnabled(uhsBundle.getDate().equals(expandedTime));
            new UsageGroupModel()
                    .id("reward group" + uhsBundle.getDate())
                    .expanded(uhsBundle.getEnabled())
                    .bundle(uhsBundle)
                    .detailsListener(() -> {
                        // Tapping the open group clears expandedTime; tapping a closed one makes
                        // its date the expanded one.
                        expandedTime = uhsBundle.getEnabled() ? null : uhsBundle.getDate();
                        uhsBundle.setEnabled(!uhsBundle.getEnabled());
                        requestModelBuild();
                    }).addTo(this);


            if (uhsBundle.getEnabled()) {
                // Null items sort after all others and are then skipped, while the remaining items
                // are ordered by descending date-time.
                Stream.of(uhsBundle.getItems()).sorted((o1, o2) -> o1 == null ? (o2 == null ? 0 : 1)
                        : o2 == null ? -1 : o2.getDateTime().compareTo(o1.getDateTime())).forEachIndexed((index, uhsBundleItem) -> {
                    if (uhsBundleItem == null) {
                        return;
                    }

                    // The divider test counts every item, nulls included. For example, with 4
                    // items only index 3 gets no bottom divider.
                    new UsageItemModel()
                            .usageItem(uhsBundleItem)
                            .planType(uhsBundle.getPlan())
                            .showBottomDivider(index < uhsBundle.getItems().size() - 1)
                            .id("index" + index + uhsBundleItem.getDateTime().toString())
                            .addTo(this);
                });
            }


            if (!uhsBundle.getEnabled()) {
                new DividerMrgStartModel()
                        .id("uhs_divider" + uhsBundle.getDate())
                        .addTo(this);
            }
        });
    }

    public void setUHSBundles(List<UsageDetails> uhsBundles) {
        this.uhsBundles = uhsBundles;
        // Resets the expansion, then opens the group whose date belongs to the last element of the
        // list as given, before any sorting. A null or empty list leaves every group collapsed.
        expandedTime = null;

        if (ListUtils.isNotEmpty(uhsBundles)) {
            expandedTime = uhsBundles.get(uhsBundles.size() - 1).getDate();
        }
        requestModelBuild();
    }

    public interface ActionListener {
        void onAction();
    }


}
