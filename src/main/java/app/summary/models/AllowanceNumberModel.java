/*
 * Binds one SIM card's allowance price and display number into a top-up row, shows its divider on
 * request, and sends top-up taps to a listener. The builder subclass fills the three
 * package-private fields before Epoxy calls bind with a holder whose binding is already set.
 */
package app.summary.models;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.TopUpAllowanceBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.model.SimCard;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.family.summary.controllers.SummaryAllowanceController;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class AllowanceNumberModel extends BaseRxController<AllowanceNumberModel.AllowanceNumberHolder>
{
    boolean showDivider;

    SimCard simCard;

    SummaryAllowanceController.AllowanceListener allowanceListener;

    @Override
    public void bind(@NonNull AllowanceNumberHolder holder)
    {
        super.bind(holder);
        // With no SIM card the method returns before touching any view, so a recycled holder keeps
        // its previous price and number.
        if (simCard == null)
            return;
        holder.binding.priceAllowance.setPrice(simCard.getAllowance().getPriceFormatted());
        holder.binding.lblNumber.setText(simCard.getMobileNumber().getNumberForDisplay());
        ViewUtils.setVisibleOrGone(holder.binding.dividerAllowance, showDivider);
        // Without a listener no click handler is attached, but price, number and divider are still
        // shown.
        if (allowanceListener == null)
            return;
        addRxClick(holder.binding.btnTopUp, this::onAllowanceClick);
    }

    private void onAllowanceClick(View view) throws Exception
    {
        allowanceListener.onAllowanceSelected(simCard);
    }

    public static class AllowanceNumberHolder extends EpoxyHolder
    {
        TopUpAllowanceBinding binding;

        @Override
        protected void bindView(@NonNull View itemView)
        {
            binding = TopUpAllowanceBinding.bind(itemView);
        }
    }
}
