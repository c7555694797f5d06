/*
 * Binds a SIM card's allowance price, passed through a currency format string, and its display
 * number into the newer allowance row layout. It keeps the same three fields as the older row, but
 * bind reads only simCard.
 */
package app.summary.models;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.EpoxyAllowanceNewBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.SimCard;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.family.summary.controllers.SummaryAllowanceController;

public abstract class AllowanceNumberNewModel extends BaseRxController<AllowanceNumberNewModel.AllowanceNumberNewHolder>
{
    boolean showDivider;

    SimCard simCard;

    SummaryAllowanceController.AllowanceListener allowanceListener;

    @Override
    public void bind(@NonNull AllowanceNumberNewHolder holder)
    {
        super.bind(holder);
        // Without a SIM card no text is set, so recycled views keep their previous content.
        if (simCard == null)
            return;

        // The context for getString is taken from numberLabel, and the format string gets the
        // already formatted price as its one argument.
        holder.binding.priceLabel.setText(String.format(holder.binding.numberLabel.getContext().getString(R.string.general_currency_formatting),
                simCard.getAllowance().getPriceFormatted()));
        holder.binding.numberLabel.setText(simCard.getMobileNumber().getNumberForDisplay());
    }

    public static class AllowanceNumberNewHolder extends EpoxyHolder
    {
        EpoxyAllowanceNewBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = EpoxyAllowanceNewBinding.bind(itemView);
        }
    }
}
