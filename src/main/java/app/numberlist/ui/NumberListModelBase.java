/*
 * Draws one vanity number row. On bind it finds the vanity details for the number's vanity id in
 * the supplied list and colors the number, label and icon with that vanity's color. It then fills
 * the price area in one of four modes and finally wires a click that passes the number to the
 * callback. The three fields are written through the subclass's setters and read here during bind
 * and on click.
 */
package app.numberlist.ui;

import android.content.Context;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.PriceDiscountBinding;

import com.airbnb.epoxy.EpoxyHolder;

import callbacks2.ValueCallback;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.model.VanityMobileNumber;
import sa.dalnevan.vm.model.VanityDetailsList;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.CurrencyFormatter;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class NumberListModelBase extends BaseRxController<NumberListModelBase.NumberListHolder> {
    public static class NumberListHolder extends EpoxyHolder {
        PriceDiscountBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = PriceDiscountBinding.bind(itemView);
        }
    }

    /**
     * This field and vanities must both be present for bind to draw anything.
     */
    VanityMobileNumber vanityMobileNumber;

    VanityDetailsList vanities;

    ValueCallback<VanityMobileNumber> onItemClickListener;

    @Override
    public void bind(@NonNull NumberListHolder holder) {
        super.bind(holder);

        // With no number or an empty list there are no details to look up. bind stops here, before
        // setting any text or click handling.
        if (vanityMobileNumber == null || ListUtils.isEmpty(vanities))
            return;

        Context context = holder.binding.vanity.getContext();

        // Shown at the start; the free branch and the plain-price branch hide it again.
        ViewUtils.show(holder.binding.priceNumber);

        // The color, the name and every price value below come from the list entry whose id
        // matches the number's vanity id.
        EvveViaDetails details = vanities.getVanityDetailsById(vanityMobileNumber.getVanityId());
        holder.binding.textNumber.setText(FormattingUtils.formatNumberWithColor(vanityMobileNumber.getNumber(), details.getColor()));
        // Fills general_valid_format with the localized vanity name and a number label, then
        // parses the result as HTML.
        holder.binding.vanity.setText(Html.fromHtml(String.format(context.getString(R.string.general_valid_format), details.getLokaliseName(context), context.getString(R.string.scr_5020_number))));
        holder.binding.vanity.setTextColor(details.getColor());

        holder.binding.leftImage.setColorFilter(details.getColor());

        // The order of the branches sets priority. A free vanity comes before any discount, a
        // regular discount comes before a promotion-only one, and the plain price is the fallback.
        if (details.isVanityFree()) {
            holder.binding.priceOrDiscountNumber.setText(R.string.general_free);
            ViewUtils.hideAll(holder.binding.discountLabel, holder.binding.priceNumber, holder.binding.strikeView);
        } else if (details.haveAnyDiscount()) {
            holder.binding.priceOrDiscountNumber.setText(CurrencyFormatter.formatWithCurrency(context, details.getDiscountPrice()));
            holder.binding.priceNumber.setText(CurrencyFormatter.formatWithCurrency(context, details.getPrice()));
            ViewUtils.showAll(holder.binding.priceNumber, holder.binding.strikeView);
            // Hidden first, then shown again only when a promotion discount applies.
            ViewUtils.hide(holder.binding.discountLabel);
            if (details.getPromotion() != null && details.hasPromotionDiscount()) {
                ViewUtils.showAll(holder.binding.discountLabel, holder.binding.priceDiscount);
                // Amount promotions show the first promotion's value with the currency label.
                // Otherwise the value is shown as a percentage, so a value of 20 goes into the
                // label as 20%.
                if (details.isVanityAmountDiscount()) {
                    holder.binding.priceDiscount.setText(context.getString(R.string.general_text_align,
                            details.getPromotion().get(0).getValue(),
                            context.getString(R.string.general_currency),
                            context.getString(R.string.scr_4_2_lbl_discount)));
                } else {
                    holder.binding.priceDiscount.setText(context.getString(R.string.general_valid_format,
                            details.getPromotion().get(0).getValue() + "%",
                            context.getString(R.string.scr_4_2_lbl_discount)));
                }
            }
        } else if (details.getPromotion()!=null && details.hasPromotionDiscount() && details.getDiscountPrice() > 0) {
            // Promotion-only discount with a positive discount price: the full price is shown with
            // the strike view, and the main figure reads free.
            ViewUtils.showAll(holder.binding.discountLabel, holder.binding.priceDiscount);
            holder.binding.priceNumber.setText(CurrencyFormatter.formatWithCurrency(context, details.getPrice()));
            ViewUtils.showAll(holder.binding.priceNumber, holder.binding.strikeView);
            holder.binding.priceOrDiscountNumber.setText(context.getString(R.string.general_free));
            ViewUtils.showAll(holder.binding.priceDiscount, holder.binding.priceNumber, holder.binding.priceOrDiscountNumber);
        } else {
            // No discount of any kind, so only the full price is shown.
            ViewUtils.hideAll(holder.binding.discountLabel, holder.binding.priceNumber, holder.binding.strikeView);
            ViewUtils.show(holder.binding.priceOrDiscountNumber);
            holder.binding.priceOrDiscountNumber.setText(CurrencyFormatter.formatWithCurrency(context, details.getPrice()));
        }

        // Without a callback, no click is registered.
        if (onItemClickListener == null)
            return;

        // addRxClick from the base class connects clicks on the container to onVanityClicked.
        addRxClick(
            holder.binding.container,
            this::onVanityClicked
        );
    }

    private void onVanityClicked(View view) throws Exception {
        // Reads the fields when the click happens, so it passes whatever number the model holds at
        // that moment.
        onItemClickListener.accept(vanityMobileNumber);
    }
}
