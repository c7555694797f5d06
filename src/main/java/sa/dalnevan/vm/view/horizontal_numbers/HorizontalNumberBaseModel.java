/*
 * Epoxy model base that binds one NumberDetails into a row showing its full display number, with
 * Holder keeping the view binding made from the inflated row. The subclass supplies the layout and
 * sets numberDetails; bind leaves the row untouched while it is null.
 */
package sa.dalnevan.vm.view.horizontal_numbers;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.NumberLabelBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.base.BaseRxController;

/**
 * Horizontal number item views inflated on recycler view
 */

public abstract class HorizontalNumberBaseModel extends BaseRxController<HorizontalNumberBaseModel.Holder>
{
    /**
     * Package-private so HorizontalNumberItemModel can set it and use it in equals and hashCode.
     */
    NumberDetails numberDetails;

    @Override public void bind(@NonNull Holder holder) {
        super.bind(holder);
        if (numberDetails == null)
            return;
        holder.binding.lblNumber.setText(numberDetails.getMobileNumber().getNumberForDisplayFull());
        addRxClick(holder.binding.frame, this::onRowClicked);
    }

    private void onRowClicked(final View view) throws Exception {
    }

    public static class Holder extends EpoxyHolder
    {
        NumberLabelBinding binding;

        @Override protected void bindView(@NonNull View itemView) {
            // Runs once per holder on the inflated row, so bind can reuse the cached binding.
            binding = NumberLabelBinding.bind(itemView);
        }
    }
}
