/*
 * Epoxy controller for a list of label items, with one pay-as-you-go flag applied to every label.
 * Each add, clear or flag change triggers a rebuild.
 */
package sa.dalnevan.vm.view.plandetailsview;

import com.airbnb.epoxy.EpoxyController;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.util.ListUtils;

public class PlanLabelIoTController extends EpoxyController {

    /**
     * Changed only through addItem and clearItems, and starts empty.
     */
    private transient List<LabelItem> items = new ArrayList<>();
    private boolean isPAYG;

    public static class LabelItem {
        private String title;
        private String subtitle;
        private int amount;
        private int progress;

        public int getProgress() {
            return progress;
        }

        public int getAmount() {
            return amount;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

    }

    @Override
    protected void buildModels() {
        if (ListUtils.isNullOrEmpty(items))
            return;
        for (int i = 0; i < items.size(); i++) {
            LabelItem labelItem = items.get(i);

            // The item's amount is passed as the drawable and its progress as the colour. The id
            // joins the index and the subtitle, so index 2 with subtitle S gives "label2S".
            new PlanLabelIoTModel()
                    .payg(isPAYG)
                    .drawable(labelItem.getAmount())
                    .textLabel(labelItem.getTitle())
                    .textDate(labelItem.getSubtitle())
                    .color(labelItem.getProgress())
                    .id("label" + i + labelItem.getSubtitle())
                    .addTo(this);

        }
    }

    public void addItem(LabelItem labelItem) {

        this.items.add(labelItem);
        requestModelBuild();
    }

    public void clearItems() {
        items.clear();
        requestModelBuild();
    }

    /**
     * Marks every label as pay-as-you-go, which shows the PAYG drawable and colour, and rebuilds.
     */
    public void setPAYG(boolean isPAYG) {
        this.isPAYG = isPAYG;
        requestModelBuild();
    }

}
