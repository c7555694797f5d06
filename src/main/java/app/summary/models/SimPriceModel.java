/*
 * Fills a SIM price row from either a SimCard or a MobileNumberSummary, setting the divider
 * visibility, a price label chosen by the eSIM flag, the price and the display number. bind runs
 * the card step first and the summary step second, so when both are set the summary's values
 * replace the card's. When neither is set the views keep what they held before.
 */
package app.summary.models;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.SimPriceBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.MobileNumberSummary;
import sa.dalnevan.vm.model.SimCard;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class SimPriceModel extends BaseRxController<SimPriceModel.SimPriceHolder>
{
    MobileNumberSummary mobileNumberSummary;

    SimCard simCard;

    boolean showDivider;

    @Override
    public void bind(@NonNull SimPriceHolder holder)
    {
        super.bind(holder);
        bindSimCard(holder);
        bindMobileNumberSummary(holder);
    }

    private void bindSimCard(SimPriceHolder holder)
    {
        if (simCard == null)
            return;
        ViewUtils.setVisibleOrGone(holder.binding.dividerSimPrice, showDivider);
        // isEsim picks between the eSIM and physical SIM price labels.
        holder.binding.lblSimPrice.setText(simCard.isEsim() ? R.string.scr_7_4_d_lbl_esim_price : R.string.scr_7_4_d_lbl_sim_price);
        holder.binding.priceSim.setPrice(simCard.getSimPrice().getPriceFormatted());
        holder.binding.lblNumber.setText(simCard.getMobileNumber().getNumberForDisplay());
    }

    private void bindMobileNumberSummary(SimPriceHolder holder)
    {
        if (mobileNumberSummary == null)
            return;
        ViewUtils.setVisibleOrGone(holder.binding.dividerSimPrice, showDivider);
        holder.binding.lblSimPrice.setText(mobileNumberSummary.isEsim() ? R.string.scr_7_4_d_lbl_esim_price : R.string.scr_7_4_d_lbl_sim_price);
        // Whatever getSimPrice returns is turned into text with String.valueOf, whereas the card
        // path uses its preformatted price string.
        holder.binding.priceSim.setPrice(String.valueOf(mobileNumberSummary.getSimPrice()));
        holder.binding.lblNumber.setText(mobileNumberSummary.getNumberForDisplay());
    }

    public static class SimPriceHolder extends EpoxyHolder
    {
        /**
         * Set by bindView when Epoxy creates the holder; it is null until then.
         */
        SimPriceBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = SimPriceBinding.bind(itemView);
        }
    }
}
