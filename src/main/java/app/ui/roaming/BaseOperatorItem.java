/*
 * Renders one selectable operator row in an Epoxy list. bind writes the name and checks the radio
 * button exactly when selectedPosition equals position. Both a check and a tap on the row report
 * position to the listener, so the listener must be set before any event arrives, since neither
 * handler checks it for null.
 */
package app.ui.roaming;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import app.binding.RadioItemBinding;

import com.airbnb.epoxy.EpoxyHolder;

import roaming.OperatorListSheet;

import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class BaseOperatorItem extends BaseRxController<BaseOperatorItem.OperatorItemHolder> {

    /**
     * Index of this row, and the value sent to the listener when it is picked.
     */
    int position;

    int selectedPosition;

    String name;

    OperatorListSheet.OnOperatorSelectedListener itemModelListener;

    @Override
    public void bind(@NonNull OperatorItemHolder holder) {
        super.bind(holder);
        holder.binding.itemNameText.setText(name);

        // Detaching the listener first stops the setChecked call below from firing a selection
        // callback during bind, for example on a recycled view.
        holder.binding.radioButton.setOnCheckedChangeListener(null);
        holder.binding.radioButton.setChecked(selectedPosition == position);
        holder.binding.radioButton.setOnCheckedChangeListener(this::onCheckedChanged);

        holder.binding.getRoot().setOnClickListener(this::onItemClicked);
    }

    /**
     * Reports this row's position only when the button becomes checked.
     */
    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) itemModelListener.onOperatorSelected(position);
    }

    private void onItemClicked(View view) {
        itemModelListener.onOperatorSelected(position);
    }

    public static class OperatorItemHolder extends EpoxyHolder {
        RadioItemBinding binding;

        @Override
        protected void bindView(View view) {
            binding = RadioItemBinding.bind(view);
        }
    }
}
