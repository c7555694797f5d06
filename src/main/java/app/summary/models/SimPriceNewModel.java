/*
 * Fills the newer bold summary item with a SIM price label and amount, taken from a SimCard or a
 * MobileNumberSummary. bind applies the card first and the summary second, so the summary's values
 * win if both are set, and a row with neither keeps its old text. Only the type label and the
 * value are written, both chosen by the same eSIM check.
 */
package app.summary.models;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.TopUpItemBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.MobileNumberSummary;
import sa.dalnevan.vm.model.SimCard;
import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class SimPriceNewModel extends BaseRxController<SimPriceNewModel.SimPriceNewHolder>
{
    SimCard simCard;

    MobileNumberSummary mobileNumberSummary;

    boolean showDivider;

    @Override
    public void bind(@NonNull SimPriceNewHolder holder)
    {
        super.bind(holder);
        bindSimCard(holder);
        bindMobileNumberSummary(holder);
    }

    private void bindSimCard(@NonNull SimPriceNewHolder holder)
    {
        // Returning early lets a missing card leave the row to the summary step.
        if (simCard == null)
            return;

        holder.binding.lblType.setText(simCard.isEsim() ? R.string.scr_7_4_d_lbl_esim_price : R.string.scr_7_4_d_lbl_sim_price);
        holder.binding.lblValue.setPrice(simCard.getSimPrice().getPriceFormatted());
    }

    private void bindMobileNumberSummary(SimPriceNewHolder holder)
    {
        if (mobileNumberSummary == null)
            return;

        holder.binding.lblType.setText(mobileNumberSummary.isEsim() ? R.string.scr_7_4_d_lbl_esim_price : R.string.scr_7_4_d_lbl_sim_price);
        // The summary price goes through String.valueOf, while the card path uses its preformatted
        // price text.
        holder.binding.lblValue.setPrice(String.valueOf(mobileNumberSummary.getSimPrice()));
    }

    public static class SimPriceNewHolder extends EpoxyHolder
    {
        TopUpItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = TopUpItemBinding.bind(itemView);
        }
    }
}
