/*
 * Binds a phone-number card with optional discount pricing. bind chooses a tint colour, fills the
 * price, discount and number labels from cardItem and its extra details, and installs a click
 * handler that passes the card to listener.onCardItemLearnMore. The colour chosen in the pricing
 * step is reused for the number text, the vanity label and the left image, so the pricing block
 * must run first. Concrete subclasses supply the layout and the setters that fill cardItem and the
 * listeners.
 */
package storefront;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.DiscountBinding;

import com.airbnb.epoxy.EpoxyHolder;

import callbacks2.ValueCallback;
import instrumentation.ClickCallback;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.VanityMobileNumber;
import sa.dalnevan.vm.model.storefront.CardItem;
import sa.dalnevan.vm.type.plan.PromotionType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.storefront.SfPlanViewAllListController;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ThemeColors;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class SfNumberBaseModel extends BaseRxController<SfNumberBaseModel.SfNumberBaseHolder> {
    /**
     * Must be non-null when bind runs, because bind reads it without a check.
     */
    public CardItem cardItem;

    ValueCallback<VanityMobileNumber> onItemClickListener;
    SfPlanViewAllListController.CardItemListener listener;
    private Context context;

    @Override
    public void bind(@NonNull SfNumberBaseHolder holder) {
        super.bind(holder);
        context = holder.binding.getRoot().getContext();

        // Default tint used when there are no extra details; otherwise it is replaced by the
        // vanity colour, which Color.parseColor must parse or it throws IllegalArgumentException.
        int color = context.getResources().getColor(R.color.app_primary_color);
        context = holder.binding.getRoot().getContext();
        if (cardItem.getNumberExtraDetails() != null) {
            color = Color.parseColor(ThemeColors.getVanityColor(cardItem.getNumberExtraDetails().getName()));
            // Original prices below 1 show the free-number string: 0.5 counts as free, while 1
            // shows the formatted price.
            if (cardItem.getNumberExtraDetails().getOriginalPrice() < 1) {
                holder.binding.amountText.setText(context.getString(R.string.scr_4_2_e_free_number_price));
            } else {
                holder.binding.amountText.setText(context.getString(R.string.general_price_format_sf,
                        FormattingUtils.formatPrice(cardItem.getNumberExtraDetails().getOriginalPrice())));
            }
            // A positive discount overwrites the amount set just above with the discounted price
            // and moves the original price into priceWithoutDiscount. With original 100 and
            // discount 80, amountText shows 80 and priceWithoutDiscount shows 100. This also
            // happens when the original price is below 1, so the free text is replaced.
            if (cardItem.getNumberExtraDetails().getDiscountprice() > 0) {
                ViewUtils.show(holder.binding.discountGroup);
                holder.binding.amountText.setText(context.getString(R.string.general_price_format_sf,
                        FormattingUtils.formatPrice(cardItem.getNumberExtraDetails().getDiscountprice())));
                holder.binding.priceWithoutDiscount.setText(context.getString(R.string.general_price_format_sf,
                        FormattingUtils.formatPrice(cardItem.getNumberExtraDetails().getOriginalPrice())));

                // Percentage promotions show the formatted percentage followed by a percent sign;
                // every other promotion type shows the discount amount in the price format.
                if (cardItem.getNumberExtraDetails().getType() == PromotionType.PERCENT_DISCOUNT) {
                    holder.binding.discountText.setText(context.getString(R.string.sf_numbers_discount, FormattingUtils.formatPrice(cardItem.getNumberExtraDetails().getDiscountPercentage()) + "%"));
                } else {
                    holder.binding.discountText.setText(String.format("%s", context.getString(R.string.sf_numbers_discount,
                            context.getString(R.string.general_price_format_sf,
                                    FormattingUtils.formatPrice(cardItem.getNumberExtraDetails().getDiscountAmount())))));
                }

            } else {
                ViewUtils.hide(holder.binding.discountGroup);

            }

        } else {
            // Without extra details the amount is blank, the discount row is hidden and the
            // default colour is kept.
            holder.binding.amountText.setText("");
            ViewUtils.hide(holder.binding.discountGroup);
        }

        // The vanity label comes from a localised key built from the vanity value; for a vanity X
        // the key is general_vanity_title_X.
        if (ViewUtils.isNotEmpty(cardItem.getNumber())) {
            holder.binding.numberLabel.setText(FormattingUtils.formatNumberWithColor(cardItem.getNumber(), color));
            holder.binding.vanityLabel.setText(cardItem.getNumberExtraDetails() != null ? LocaleStrings.getStringFromLokaliseOrResources(context, "general_vanity_title_" + cardItem.getNumberExtraDetails().getVanity()) : "");
            holder.binding.vanityLabel.setTextColor(color);
        } else {
            holder.binding.numberLabel.setText("");
            holder.binding.vanityLabel.setText("");
        }
        // The image is tinted whether or not a number is present, so an empty card still shows the
        // chosen colour.
        holder.binding.leftImage.setColorFilter(color);
        holder.binding.vanityLabel.setTextColor(color);

        bindClickListener(holder.binding, cardItem);
    }

    private void bindClickListener(DiscountBinding binding, CardItem cardItem) {
        binding.getRoot().setOnClickListener(v -> {
            handleCardClick(SfNumberBaseModel.this, cardItem, v);
        });
    }

    /**
     * The try/finally makes onClickExit run even when dispatching to the listener throws.
     */
    private static void handleCardClick(SfNumberBaseModel epoxyController, CardItem data, View v) {
        // Click handling is wrapped by the tracing enter/exit hooks
        ClickCallback.onClickEnter(v);
        try {
            epoxyController.dispatchItemClick(data, v);
        } finally {
            ClickCallback.onClickExit();
        }
    }

    private void dispatchItemClick(CardItem data, View v) {
        listener.onCardItemLearnMore(data);
    }

    /**
     * Holds the DiscountBinding created once per inflated view; bind reads all of its labels, the
     * discount group and the left image through it.
     */
    public static class SfNumberBaseHolder extends EpoxyHolder {
        DiscountBinding binding;
        @Override
        protected void bindView(@NonNull View itemView) {
            binding = DiscountBinding.bind(itemView);

        }
    }
}
