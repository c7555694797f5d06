/*
 * Fills one row of a pack details list, either the validity or the price of a standalone pack.
 * bind takes the view's Context into a shared field, hides the bonus-offer line and then
 * dispatches on type to bindValidity or bindPrice. Both helpers read that context and the pack
 * fields, so they only work after bind has set it. A missing pack or an empty service-pack list
 * leaves the row unfilled.
 */
package app.pack.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ValidityInfoBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.DimensionUtils;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.PackMessageHelper;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.SpannedTextBuilder;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class PackDetailsBase extends BaseRxController<PackDetailsBase.PackDetailsHolder> {
    /**
     * Taken from the bound view on each bind and read by every private helper, so none of them may
     * run before bind.
     */
    private Context context;

    PackDetailsType type;
    StandalonePack standalonePack;
    ServicePack servicePack;

    /**
     * Sets the wallet icon and title, then takes one of three value branches: a wallet top-up
     * trigger, a normally priced plan, or a promotional charging type that shows an offer message.
     */
    private void bindPrice(PackDetailsHolder holder) {
        ViewUtils.hide(holder.binding.validitySubTitle);
        holder.binding.validityIcon.setImageDrawable
                (ContextCompat.getDrawable(context, R.drawable.ic_wallet_top_up));
        // The total-price title needs more than one service pack and a charging type other than
        // Promotion or RepurchaseBonus; e.g. two service packs with BuyAndEarn get the mix-plan
        // total label, while two with Promotion get the plain price label.
        if (hasMultipleServicePacks() && servicePack.getChargingType()
                != BundleType.Promotion && servicePack.getChargingType() != BundleType.RepurchaseBonus) {
            holder.binding.name.setText(context.getString(R.string.scr_3250_lbl_mix_plan_total_price));
        } else {
            holder.binding.name.setText(context.getString(R.string.scr_3250_lbl_price));
        }

        if (context != null) {
            if (PackMessageHelper.hasWalletTopupTrigger(servicePack)) { //Recharge offer
                holder.binding.value.setText(context.getString(R.string.general_free));
                String price = context.getString(R.string.general_currency_formatting,
                        FormattingUtils.formatPrice(servicePack.getAnyTopupWalletValue()));
                String bonusOfferFormat = context.getString(R.string.scr_3250_lbl_with_every_recharge);
                HtmlTextUtils.setHtmlText(String.format(bonusOfferFormat, price), holder.binding.bonusOffer);

                // The bonus line becomes visible only when the V2 trigger value is null; otherwise
                // it stays gone.
                ViewUtils.setVisibleOrGone(holder.binding.bonusOffer, servicePack.getWalletTopupTriggerValueV2() == null);
            } else if (servicePack == null || !EnumUtils.containsEnum(servicePack.getChargingType(),
                    BundleType.Promotion, BundleType.RepurchaseBonus, BundleType.BuyAndEarn)) {
                //normal plan
                holder.binding.value.setText(String.format(context.getString(R.string.general_currency_formatting),
                        standalonePack.getPrice().getPriceFormatted()));
            } else {
                //promotional charging types show an offer message
                holder.binding.value.setText(context.getString(R.string.general_free));

                //build promo message
                String promoMessage = PlanDescriptionHelper
                        .buildPackSpannable(context, standalonePack).build().toString();

                // RepurchaseBonus gets its own wording, while Promotion and BuyAndEarn share the
                // purchase wording.
                int promoStringResource = servicePack.getChargingType() == BundleType.RepurchaseBonus
                        ? R.string.scr_3250_o_lbl_with_repurchase : R.string.scr_3250_o_lbl_with_purchase;

                HtmlTextUtils.setHtmlText(String.format(context.getString(promoStringResource), promoMessage),
                        holder.binding.bonusOffer);

                // An empty promo message would leave only the template text, so the line is shown
                // only when the message has content.
                ViewUtils.setVisibleOrGone(holder.binding.bonusOffer, ViewUtils.isNotEmpty(promoMessage));
            }
        }

    }

    /**
     * Shows the subtitle that the price row hides, because a recycled holder keeps the visibility
     * the previous row gave it.
     */
    private void bindValidity(PackDetailsHolder holder) {

        holder.binding.name.setText(context.getString(R.string.scr_3250_lbl_validity));
        ViewUtils.show(holder.binding.validitySubTitle);
        String validityLabel;
        if (servicePack == null) return;

        // A validity of -1 marks an unlimited pack, labelled with a time-segment string looked up
        // by a key built from the segment; when that lookup is empty, the plain unlimited label is
        // used instead.
        if ((int) servicePack.getValidity() == -1) {
            String unlimitedKey = "general_plan_time_segment_label_" + servicePack.getTimeSegment();
            String unlimitedPrefix = LocaleStrings.getStringFromResourcesOrLokalise(context, unlimitedKey);
            if (ViewUtils.isNotEmpty(unlimitedPrefix)) {
                SpannedTextBuilder stringBuilder = new SpannedTextBuilder();
                stringBuilder.openSpan(new StyleSpan(Typeface.BOLD));
                stringBuilder.appendString(unlimitedPrefix);
                stringBuilder.closeSpan();
                stringBuilder.appendString(" - ");
                stringBuilder.appendString(context.getString(R.string.scr_3250_lbl_unlimited_validity));

                holder.binding.value.setText(stringBuilder.build());
            } else {
                holder.binding.value.setText(context.getString(R.string.scr_3250_lbl_unlimited_validity));
            }
        } else {
            // A finite validity first tries a duration label built from the package card name and
            // the charging type; without a package type, or when that label is empty, the raw
            // validity is shown as short days-or-hours text.
            if (standalonePack != null && standalonePack.getPackageType() != null) {
                validityLabel = PlanDescriptionHelper.getDurationLabel(context, servicePack.getValidity(),
                        standalonePack.getPackageType().getPackageCardName(),
                        servicePack.getChargingType().name());
            } else {
                validityLabel = "";
            }

            if (!TextUtils.isEmpty(validityLabel)) {
                holder.binding.value.setText(validityLabel);
            } else {
                holder.binding.value.setText(DateTimeUtils3.formatDaysOrHoursShort(context, servicePack.getValidity()));
            }
        }

    }

    private boolean hasMultipleServicePacks() {
        return standalonePack.getServicePacks().size() > 1;
    }

    /**
     * Sets the top margin to the size_16 dimension and zeroes the other three; the cast requires
     * the container to be the view laid out directly by the RecyclerView.
     */
    private void applyTopMargin(PackDetailsHolder holder, boolean isTopMargin) {
        if (isTopMargin) {
            int margin = DimensionUtils.getDimensionPixelSize(context, R.dimen.size_16);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.binding.container.getLayoutParams();
            params.setMargins(0, margin, 0, 0);
            holder.binding.container.setLayoutParams(params);
        }
    }

    @Override
    public void bind(@NonNull PackDetailsHolder holder) {
        super.bind(holder);

        context = holder.binding.name.getContext();
        // Without a pack and at least one service pack nothing is rebound, so the views keep
        // whatever the holder last showed.
        if (standalonePack == null || standalonePack.getServicePacks().isEmpty()) return;
        // Hidden here so that only the price branches that have an offer turn it back on.
        ViewUtils.hide(holder.binding.bonusOffer);

        // type must be set before binding, because a switch on a null enum throws.
        switch (type) {
            case VALIDITY:
                bindValidity(holder);
                break;
            case PRICE:
                bindPrice(holder);
                applyTopMargin(holder, true);
                break;
        }
    }

    public static class PackDetailsHolder extends EpoxyHolder {
        private ValidityInfoBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = ValidityInfoBinding.bind(itemView);
        }
    }
}
