/*
 * Epoxy model for one age-range row: it shows the range name, marks the view selected when the
 * range id matches ageRangeSelected, and reports taps to an AgeRangeListener.
 */
package quabenia;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.TextViewBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.model.family.NumberRange;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.family_new.add_new_sim.controller.AgeRangeController;

public abstract class AgeRangeModel extends BaseRxController<AgeRangeModel.AgeRangeHolder> {

    NumberRange ageRange;
    long ageRangeSelected;
    AgeRangeController.AgeRangeListener listener;

    private void onRangeClicked(View v) throws Exception {
        // A model without a listener ignores taps.
        if (listener != null)
            listener.onAgeRangeSelected(ageRange);
    }

    @Override
    public void bind(@NonNull AgeRangeHolder holder) {
        super.bind(holder);
        // With no range set, the bind stops after the base class and sets nothing on the view.
        if (ageRange == null)
            return;

        holder.binding.text.setText(ageRange.getRangeName());
        addRxClick(holder.binding.text, this::onRangeClicked);
        // Selected only on equal ids; for example, ageRangeSelected 3 with range id 3 selects the
        // row, and an unset ageRangeSelected is 0.
        holder.binding.text.setSelected(ageRangeSelected == ageRange.getRangeId());
    }

    public static class AgeRangeHolder extends EpoxyHolder {
        TextViewBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = TextViewBinding.bind(itemView);
        }
    }
}
