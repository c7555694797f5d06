/*
 * Renders age ranges as selectable items in an Epoxy list and keeps the id of the chosen range,
 * which is -1 until one is clicked or preselected. Clicking an item stores its id, tells the
 * listener and rebuilds, so every item is redrawn against the new selection.
 */
package sa.dalnevan.vm.ui.family_new.add_new_sim.controller;

import com.airbnb.epoxy.EpoxyController;

import quabenia.AgeRangeModelBuilder;

import com.annimon.stream.Stream;

import java.util.List;

import sa.dalnevan.vm.model.family.NumberRange;
import sa.dalnevan.vm.util.ListUtils;

public class AgeRangeController extends EpoxyController {

    private List<NumberRange> data;
    private long ageRangeSelected = -1;
    private AgeRangeListener listener;
    private boolean init = true;

    public AgeRangeController(List<NumberRange> data, AgeRangeListener listener) {
        this.data = data;
        this.listener = listener;
        requestModelBuild();
    }

    private void onClickAgeRange(NumberRange numberRange) {
        ageRangeSelected = numberRange.getRangeId();
        if (listener != null) {
            listener.onAgeRangeSelected(numberRange);
        }
        requestModelBuild();
    }

    @Override
    protected void buildModels() {
        // An empty list returns before init is cleared, so preselection still applies on the first
        // build that has data.
        if (ListUtils.isEmpty(data)) {
            return;
        }

        // The scan does not stop at a match, so if several items are preselected the last one
        // wins.
        Stream.of(data).forEach(item -> {
            // Only the first build honours the preselected range.
            if (init && item.isPreselected()) {
                ageRangeSelected = item.getRangeId();
            }
        });

        Stream.of(data).forEach(item -> {

            new AgeRangeModelBuilder()
                    .setAgeRange(item)
                    .setAgeRangeSelected(ageRangeSelected)
                    .setListener(this::onClickAgeRange)
                    .id("age_range" + item.getRangeId())
                    .addTo(this);
        });

        init = false;
    }

    public long getAgeRangeSelected() {
        return ageRangeSelected;
    }

    public interface AgeRangeListener {
        void onAgeRangeSelected(NumberRange numberRange);
    }
}
