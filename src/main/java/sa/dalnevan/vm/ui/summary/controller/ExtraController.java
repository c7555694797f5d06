/*
 * Shows each extra in the list as one row, using the new-design layout with a top-up listener or
 * the older layout without one. setList replaces the list and schedules a rebuild.
 */
package sa.dalnevan.vm.ui.summary.controller;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import sa.dalnevan.vm.model.Extra;
import sa.dalnevan.vm.model.ExtraList;
import sa.dalnevan.vm.util.ListUtils;

import plan.listener.PlanCallbacks;

public class ExtraController extends EpoxyController {

    private ExtraList list;
    /**
     * Chosen at construction; the no-argument constructor leaves it false, which selects the older
     * rows, and leaves the listener null.
     */
    boolean isNewDesign;
    PlanCallbacks listener;

    public ExtraController() {

    }

    public ExtraController(boolean isNewDesign, PlanCallbacks listener) {
        this.isNewDesign = isNewDesign;
        this.listener = listener;
    }

    @Override
    protected void buildModels() {
        // Each row's id comes from the extra's toString().
        if (ListUtils.isNullOrEmpty(list)) return;
        if(isNewDesign){
            Stream.of(list)
                    .forEach((Extra extra) -> new ExtraItemNewModel()
                            .id(extra.toString())
                            .setExtra(extra)
                            .setTopUpClick(listener)
                            .addTo(this));
        }else {
            Stream.of(list)
                    .forEach((Extra extra) -> new ExtraItemModel()
                            .id(extra.toString())
                            .setExtra(extra)
                            .addTo(this));
        }

    }

    /**
     * Replacing the list schedules a rebuild; a null or empty list produces no rows.
     */
    public void setList(ExtraList list) {
        this.list = list;
        requestModelBuild();
    }
}
