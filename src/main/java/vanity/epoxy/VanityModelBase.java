/*
 * Binds an EvveViaDetails into a PriceBinding-backed row: highlighted name, optional description
 * and a price area. bind picks one of four price layouts, tested in order: free, discounted,
 * non-discounted with a promotion discount and a positive discount price, or plain price.
 * Subclasses in this package set the details through the package-private field.
 */
package vanity.epoxy;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.PriceBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.CurrencyFormatter;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class VanityModelBase extends BaseRxController<VanityModelBase.ViewHolder> {

    /**
     * When null, bind stops right after super.bind and leaves every view as it already is.
     */
    EvveViaDetails vanityDetails;

    @Override
    public void bind(@NonNull VanityModelBase.ViewHolder holder) {
        super.bind(holder);
        if (null == vanityDetails) {
            return;
        }

        Context context = holder.views.vanityName.getContext();

        holder.views.vanityName.setText(FormattingUtils.highlightVanityName(vanityDetails, context));
        // The description is fetched twice, once for the text and once for the visibility test. A
        // null or empty result passes false to setVisibleOrGone.
        holder.views.vanityDescription.setText(vanityDetails.getVanityDescription(context, vanityDetails.getId()));
        ViewUtils.setVisibleOrGone(holder.views.vanityDescription, !TextUtils.isEmpty(vanityDetails.getVanityDescription(context, vanityDetails.getId())));
        // The branches exclude each other, so a free item never reaches the discount branch, even
        // if haveAnyDiscount would also be true.
        if (vanityDetails.isVanityFree()) {
            holder.views.priceOrDiscountLabel.setText(R.string.general_free);
            ViewUtils.hideAll(holder.views.priceNumber, holder.views.strike, holder.views.discount);
        } else if (vanityDetails.haveAnyDiscount()) {
            holder.views.priceOrDiscountLabel.setText(CurrencyFormatter.formatWithCurrency(context, vanityDetails.getDiscountPrice()));
            holder.views.priceNumber.setText(CurrencyFormatter.formatWithCurrency(context, vanityDetails.getPrice()));
            ViewUtils.showAll(holder.views.priceNumber, holder.views.strike);

            // The null check must come first because get(0) reads the promotion list. Only the
            // first promotion's value is shown.
            if (vanityDetails.getPromotion() != null && vanityDetails.hasPromotionDiscount()) {
                ViewUtils.show(holder.views.discount);
                // Amount discounts format the value with the currency string. Otherwise the value
                // gets a % suffix, so 20 becomes "20%".
                if (vanityDetails.isVanityAmountDiscount()) {
                    holder.views.discount.setText(context.getString(R.string.general_text_align,
                            vanityDetails.getPromotion().get(0).getValue(), context.getString(R.string.general_currency), context.getString(R.string.scr_4_2_lbl_discount)));
                } else {
                    holder.views.discount.setText(context.getString(R.string.general_valid_format,
                            vanityDetails.getPromotion().get(0).getValue() + "%", context.getString(R.string.scr_4_2_lbl_discount)));
                }
            } else {
                ViewUtils.setVisibleOrGone(holder.views.discount, false);
            }
        } else if (vanityDetails.getPromotion() != null && vanityDetails.hasPromotionDiscount() && vanityDetails.getDiscountPrice() > 0.0) {
            holder.views.priceNumber.setText(CurrencyFormatter.formatWithCurrency(context, vanityDetails.getPrice()));
            holder.views.priceOrDiscountLabel.setText(R.string.general_free);
        } else {
            // Plain price: the discount, number and strike views are hidden and only the label
            // shows the formatted price.
            ViewUtils.hideAll(holder.views.discount, holder.views.priceNumber, holder.views.strike);
            ViewUtils.show(holder.views.priceOrDiscountLabel);
            holder.views.priceOrDiscountLabel.setText(CurrencyFormatter.formatWithCurrency(context, vanityDetails.getPrice()));
        }
    }

    /**
     * bindView caches the PriceBinding, so bind reads the row's views through it without looking
     * them up again.
     */
    public static class ViewHolder extends EpoxyHolder {
        PriceBinding views;

        @Override
        protected void bindView(@NonNull View view) {
            views = PriceBinding.bind(view);
        }
    }

}
