/*
 * Shows a selectable list of renewal plans and tracks which of them the user has picked. Tapping a
 * row toggles that plan in the selection, flips its own selected flag, and tells the button
 * listener whether anything is still selected. It then rebuilds, so every row receives the balance
 * and the new total cost of the selection. setItems must be called before a build, since
 * buildModels reads the list without a null check.
 */
package sa.dalnevan.vm.ui.topup.oneoff_topup.controller;

import java.util.ArrayList;
import java.util.List;

import app.renewal.RenewalServiceModel;

import sa.dalnevan.vm.ui.base.controllers.EpoxyRxController;

import app.renewal.item.SelectedPlan;

import com.annimon.stream.Stream;

public class RenewalServiceController extends EpoxyRxController {
    private List<SelectedPlan> selectedItem = new ArrayList<>();
    private List<SelectedPlan> list;
    private ButtonStateListener buttonListener;

    private double balance;
    public RenewalServiceController() {
    }


    public interface ButtonStateListener {
        void onSelectionChanged(boolean isAnyItemEnabled);
    }

    public interface RenewalItemListener {
        void onItemSelected(SelectedPlan item);
    }

    /**
     * Adds up the total price of every selected plan, and returns zero for an empty selection. For
     * example, plans priced 10 and 15 give 25.
     */
    private double getSelectedCost() {
        if (selectedItem.isEmpty()) return 0F;
        double cost = 0;
        for (SelectedPlan item : selectedItem) {
            cost += item.getPrice().getTotalPrice();
        }
        return cost;
    }

    private void onRenewalSelect(SelectedPlan item) {
        // Membership is decided by equals, so a second tap on an equal plan removes it again.
        if (selectedItem.contains(item)) selectedItem.remove(item);
        else selectedItem.add(item);
        if (buttonListener != null) buttonListener.onSelectionChanged(!selectedItem.isEmpty());

        // Every entry in the list that equals the tapped plan has its selected flag flipped,
        // keeping the row state in step with the selection list.
        Stream.of(list).forEach(iter -> {
            if (iter.equals(item)) {
                iter.setSelected(!iter.isSelected());
            }
        });

        requestModelBuild();
    }

    public List<SelectedPlan> getSelectedItem() {
        return selectedItem;
    }

    /**
     * Does not request a rebuild, so a new balance reaches the rows only on the next build
     * triggered by another call.
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }

    @Override
    protected void buildModels() {
        // The ID joins the plan id and the index with an underscore, e.g. id 1 at index 2 gives
        // "failedRenewal_id_1_2".
        Stream.of(list).forEachIndexed((index, item) -> {
            new RenewalServiceModel()
                    .id("failedRenewal_id_" + item.getId() + "_" + index)
                    .setRenewalItem(item)
                    .setBalance(balance)
                    .setSelectedCost(getSelectedCost())
                    .setListener(this::onRenewalSelect)
                    .addTo(this);
        });
    }

    public void setButtonListener(ButtonStateListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    public void setItems(List<SelectedPlan> list) {
        this.list = list;
        requestModelBuild();
    }
}
