/*
 * Fills a plan detail row with a label and a price, chosen by the type of the bound PriceDetail.
 * bind caches the view's Context, and bindPriceText then uses it to look up string resources.
 * CARBON shows the formatted price under the carbon offset label, while PLAN shows the price
 * recomputed with addOnPrice under the payment amount label.
 */
package app.ui.roaming;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.PlanDetailBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.model.roaming.PriceDetail;
import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class BasePriceDetailItem extends BaseRxController<BasePriceDetailItem.PriceDetailItemHolder> {

    PriceDetail priceDetail;

    /**
     * Only PLAN rows use this amount, which is passed to updatedPrice.
     */
    double addOnPrice;

    /**
     * Taken from the bound view in bind, and read only by bindPriceText, so it must be set before
     * that call.
     */
    private Context context;

    @Override
    public void bind(@NonNull PriceDetailItemHolder holder) {
        super.bind(holder);
        // With no detail, bind returns before touching the texts, so they keep whatever they
        // showed before.
        if(priceDetail == null) return;

        context = holder.binding.container.getContext();

        bindPriceText(holder);
    }

    private void bindPriceText(PriceDetailItemHolder holder) {
        switch (priceDetail.getType()) {
            case CARBON: {
                holder.binding.planDetailPrice.setText(context.getString(sa.friendimobile.vm.R.string.general_currency_formatting, priceDetail.getPriceFormatted()));
                holder.binding.planDetailName.setText(context.getString(sa.friendimobile.vm.R.string.general_total_price_lbl_carbon_offset));
                break;
            }

            case PLAN: {
                holder.binding.planDetailPrice.setText(context.getString(sa.friendimobile.vm.R.string.general_currency_formatting, priceDetail.updatedPrice(addOnPrice)));
                holder.binding.planDetailName.setText(context.getString(sa.friendimobile.vm.R.string.general_total_price_lbl_payment_amount));
                break;
            }

            // Any other type sets neither text.
            default:
                break;
        }
    }

    public static class PriceDetailItemHolder extends EpoxyHolder {
        PlanDetailBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = PlanDetailBinding.bind(itemView);
        }
    }
}
