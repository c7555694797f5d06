/*
 * Epoxy list item showing one PlanDetails promotion: a name chosen by plan type, a duration line
 * ending in an included label, and a tap that hands the PlanDetails to
 * PlanCallbacks.onPlanDetailsLoaded. bind returns early when no PlanDetails is set. Otherwise it
 * caches the view context and holder in fields, and bindPlanName and bindClickListener then read
 * those fields, so they must run after that caching.
 */
package app.ui.promotion;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.PromotionDetailsBinding;

import com.airbnb.epoxy.EpoxyHolder;

import plan.listener.PlanCallbacks;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class PromotionOptionalItem extends BaseRxController<PromotionOptionalItem.PromotionOptionalItemHolder> {

    PlanCallbacks selectionListener;

    PlanDetails promotionDetails;

    private Context context;
    private boolean selected = false;

    private PromotionOptionalItemHolder holder;

    /**
     * Builds the text for lblValue. Unlimited promotions get only the capitalized included label.
     * Otherwise a capitalized plural month count comes first; getQuantityString uses billingCycles
     * both to pick the plural form and as its format argument.
     */
    private SpannableStringBuilder buildDurationText() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // When EndpointConfig.isDebugLogging() returns true, the month count is added only if the
        // promotion is neither unlimited nor Renewable, and this branch never builds a bonus
        // prefix.
        if (EndpointConfig.isDebugLogging()) {
            if (!promotionDetails.isPromotionUnlimited() && promotionDetails.getChargingType() != BundleType.Renewable) {
                int billingCycles = PromotionPlanUtils.toBillingCycles(promotionDetails.getPromotionDuration());
                sb.append(ViewUtils.capitalizeWords(context.getResources().getQuantityString(R.plurals.general_plural_month, billingCycles, billingCycles)));
                sb.append(" ");
            }
        } else {
            if (!promotionDetails.isPromotionUnlimited()) {
                int billingCycles = PromotionPlanUtils.toBillingCycles(promotionDetails.getPromotionDuration());

                // Extended validity adds a bonus prefix. If it converts to 2 billing cycles, the
                // text starts with "2 + ", and the month count after it uses billingCycles as
                // returned by subtractIfGreater with that bonus.
                if (promotionDetails.getExtendedValidity() > 0) {
                    int bonusBillingCycles = PromotionPlanUtils.toBillingCycles(promotionDetails.getExtendedValidity());
                    sb.append(String.valueOf(bonusBillingCycles));
                    sb.append(" + ");

                    billingCycles = PromotionPlanUtils.subtractIfGreater(
                        billingCycles,
                        bonusBillingCycles
                    );
                }

                sb.append(ViewUtils.capitalizeWords(context.getResources().getQuantityString(R.plurals.general_plural_month, billingCycles, billingCycles)));
                sb.append(" ");
            }
        }
        sb.append(ViewUtils.capitalizeWords(context.getString(R.string.scr_3107_c_lbl_included)));
        return sb;
    }

    private void onItemClicked(View v) throws Exception {
        selectionListener.onPlanDetailsLoaded(promotionDetails);
    }

    private void bindPlanName() {
        // getPlanType() must not return null here, because a switch on a null enum throws
        // NullPointerException. Unlisted types leave lblPromotionDetails unchanged but still get
        // the duration text.
        switch (promotionDetails.getPlanType()) {
            case ANGHAMI_CONTENT_SERVICE:
                holder.binding.lblPromotionDetails.setText(R.string.scr_1700_b_plan_name_anghami_plus);
                break;

            case STARZPLAY_CONTENT_SERVICE:
                holder.binding.lblPromotionDetails.setText(R.string.scr_1700_b_plan_name_starzplay);
                break;

            case OSN_CONTENT_SERVICE:
                holder.binding.lblPromotionDetails.setText(R.string.scr_1700_b_plan_name_osn);
                break;

            case UFC_CONTENT_SERVICE:
                holder.binding.lblPromotionDetails.setText(R.string.scr_1700_b_plan_name_ufc);
                break;

            case DISCOVERY_CONTENT_SERVICE:
                holder.binding.lblPromotionDetails.setText(R.string.scr_1700_b_plan_name_discovery_plus);
                break;

            case BLUTV_CONTENT_SERVICE:
                holder.binding.lblPromotionDetails.setText(R.string.scr_1700_b_plan_name_blu_tv);
                break;

            case STC_CONTENT_SERVICE:
                holder.binding.lblPromotionDetails.setText(R.string.scr_1700_b_plan_name_stc);
                break;

            default:
                break;
        }

        holder.binding.lblValue.setText(buildDurationText());
    }

    private void bindClickListener() {
        addRxClick(holder.binding.container, v -> onItemClicked(v));
    }

    @Override
    public void bind(@NonNull PromotionOptionalItemHolder holder) {
        super.bind(holder);

        if (promotionDetails == null) {
            return;
        }

        // The context is taken from a bound view so that the resource lookups in buildDurationText
        // use that view's resources.
        this.context = holder.binding.lblPromotionDetails.getContext();
        this.selected = promotionDetails.isSelected();
        // The holder is kept in a field because bindPlanName and bindClickListener read it from
        // there instead of taking it as a parameter.
        this.holder = holder;

        bindPlanName();

        bindClickListener();
    }

    public static class PromotionOptionalItemHolder extends EpoxyHolder {

        PromotionDetailsBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = PromotionDetailsBinding.bind(itemView);
        }
    }

}
