/*
 * Fills a plan row's labels from PlanDetails, choosing an offer layout or a subscription layout by
 * the isOffer flag. bind takes the Context from the price label and stores it in a field before
 * calling either helper. Both helpers read that field, so they must only run after bind has set
 * it. The planDetails and isOffer fields are package-visible so the subclass can set, compare and
 * hash them.
 */
package contentservice2;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.SeriesPlanItemBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class ContentServiceBottomSheetModelBase extends BaseRxController<ContentServiceBottomSheetModelBase.ContentServiceHolder> {

    PlanDetails planDetails;
    boolean isOffer = false;
    /**
     * Set in bind from the holder's views; null until the first bind that has plan details.
     */
    private Context context;

    private void bindOffers(PlanDetails planDetails, ContentServiceHolder holder) {
        holder.binding.subscriptionsLabel.setText(R.string.scr_3107_c_lbl_available_offers);
        holder.binding.seriesPlanLabel.setText(R.string.scr_3107_c_lbl_with_selected_plan);
        ViewUtils.hide(holder.binding.strikeView);
        ViewUtils.hide(holder.binding.priceRadio);

        if (planDetails.isPromotionUnlimited()) {
            holder.binding.priceLabel.setText(R.string.scr_3107_c_lbl_included);
        } else {
            // A limited promotion shows a month count. If toBillingCycles returns 3, the label
            // reads the plural month string for 3, a space, then the included text.
            int promotionDuration = PromotionPlanUtils.toBillingCycles(planDetails.getPromotionDuration());
            String pricing = context.getResources().getQuantityString(R.plurals.general_plural_month, promotionDuration, promotionDuration) + " " + context.getString(R.string.scr_3107_c_lbl_included);
            holder.binding.priceLabel.setText(pricing);
        }
    }

    private void bindSubscription(PlanDetails planDetails, ContentServiceHolder holder) {
        holder.binding.subscriptionsLabel.setText(R.string.scr_3107_a_lbl_subscriptions);
        holder.binding.priceLabel.setText(context.getString(R.string.general_currency) + " " + planDetails.getWorth().getPriceFormatted());
        // The subscription view shows the strike line, unlike the offer view; the radio stays
        // hidden in both.
        ViewUtils.show(holder.binding.strikeView);
        ViewUtils.hide(holder.binding.priceRadio);
        String stringRes;
        // Each content-service plan type picks its own series-plan string, and two types share
        // one. Any other type falls through to the empty default.
        switch (planDetails.getPlanType()) {
            case ANGHAMI_CONTENT_SERVICE:
                stringRes = context.getString(R.string.scr_3107_c_lbl_series_plan);
                break;
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
                stringRes = context.getString(R.string.scr_3107_c_lbl_series_plan_starzplay);
                break;
            case UFC_CONTENT_SERVICE:
                stringRes = context.getString(R.string.scr_3109_e_lbl_series_plan_ufc);
                break;
            case STC_CONTENT_SERVICE:
                stringRes = context.getString(R.string.scr_3109_e_lbl_series_plan_stc);
                break;
            case BLUTV_CONTENT_SERVICE:
                stringRes = context.getString(R.string.scr_3109_e_lbl_series_plan_blu_tv);
                break;
            case CRICKET_SERVICE:
                stringRes = context.getString(R.string.scr_3109_e_lbl_series_plan_cricket);
                break;
            case DISCOVERY_CONTENT_SERVICE:
                stringRes = context.getString(R.string.scr_3109_e_lbl_series_plan_discovery_plus);
                break;
            case STARZPLAY_CONTENT_SERVICE:
                stringRes = context.getString(R.string.scr_3107_c_lbl_series_plan_starzplay);
                break;
            case OSN_CONTENT_SERVICE:
                stringRes = context.getString(R.string.scr_3109_e_lbl_series_plan_osn);
                break;
            default:
                // With an empty pattern, String.format returns an empty string, so the label below
                // ends up empty.
                stringRes = "";
        }
        // The resource key is built from the commitment: commitment 12 gives
        // general_plan_commitment_12. Its text is wrapped in parentheses and substituted into the
        // chosen string.
        String formattedString = String.format(stringRes, "(" + LocaleStrings.getStringFromLokaliseOrResources(context, String.format("general_plan_commitment_" + planDetails.getCommitment())) + ")");
        HtmlTextUtils.setHtmlText(formattedString, holder.binding.seriesPlanLabel);
    }

    @Override
    public void bind(@NonNull ContentServiceHolder holder) {
        super.bind(holder);
        // Without plan details, the row keeps whatever its views already show and context is not
        // updated.
        if(planDetails == null){
            return;
        }
        // Must come before both helpers, which read context for strings and resources.
        context = holder.binding.priceLabel.getContext();
        if (isOffer) {
            bindOffers(planDetails, holder);
        } else {
            bindSubscription(planDetails, holder);
        }
    }

    public static class ContentServiceHolder extends EpoxyHolder {

        /**
         * Null until Epoxy calls bindView on the inflated row.
         */
        SeriesPlanItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = SeriesPlanItemBinding.bind(itemView);
        }
    }
}
