/*
 * Fills a plan summary section header, made of a title and an optional price label inside a
 * PriceLabelBinding. bind takes the Context from the title view and passes planType and
 * plansSummary to bindPlanType, which picks the title, start icon and price according to the
 * header type. Subclasses set these two package-private fields before binding. When planType is
 * null, nothing is written and the view keeps whatever an earlier bind left in it.
 */
package sa.dalnevan.vm.ui.summary.controller;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.PriceLabelBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.PlansSummary;
import sa.dalnevan.vm.model.SavedNumbersPlans;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class PlanHeaderBaseModel extends EpoxyModelWithHolder<PlanHeaderBaseModel.PlanHeaderHolder> {

    /**
     * Assigned in bind just before bindPlanType runs; every string lookup in bindPlanType goes
     * through it.
     */
    private Context context;

    PlanHeaderType planType;
    PlansSummary plansSummary;

    public enum PlanHeaderType {
        Plan,
        FreePromotion,
        ContentService
    }

    private void bindPlanType(PlanHeaderHolder holder, PlanHeaderType planType, PlansSummary plansSummary) {

        // The price is hidden first, so only the Plan branches that fill it show it again;
        // otherwise a recycled view would keep an old price.
        ViewUtils.hide(holder.binding.labelPrice);

        switch (planType) {
            case Plan:
                // Title text and icon are cleared because the same holder may earlier have shown a
                // FreePromotion or ContentService header with a drawable.
                holder.binding.lblTitle.setText("");
                holder.binding.lblTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (plansSummary != null) {
                    if (plansSummary.hasPlans()) {
                        SavedNumbersPlans numbersPlans = plansSummary.getNumbersPlans();

                        if (numbersPlans != null){
                            // A missing or empty plan code means a custom plan, which gets a fixed
                            // title.
                            if (numbersPlans.getPlanCode() == null || numbersPlans.getPlanCode().isEmpty()) {
                                holder.binding.lblTitle.setText(context.getString(R.string.scr_5_0_b_title_custom_plan));
                            } else {
                                // The lookup key is the code lowercased with hyphens turned into
                                // underscores; for example, code "ABC-10" gives key
                                // general_plan_name_abc_10.
                                String planLabel = LocaleStrings.getStringFromLokaliseOrResources(
                                    context, "general_plan_name_" + numbersPlans.getPlanCode().toLowerCase().replace("-", "_"));
                                
                                holder.binding.lblTitle.setText(planLabel);
                            }
                            // Shows the original price; getOriginalPrice is dereferenced directly,
                            // so it must be non-null whenever numbersPlans is present.
                            holder.binding.labelPrice.setPrice(numbersPlans.getOriginalPrice().getPriceFormatted());
                            ViewUtils.show(holder.binding.labelPrice);
                        }
                    } else if (ListUtils.isNullOrEmpty(plansSummary.getNumberPremiumPromotions())) {
                        holder.binding.labelPrice.setTextWithoutSubTitle(R.string.scr_7_0_price_free);
                        ViewUtils.show(holder.binding.labelPrice);
                    }
                }
                break;
            case FreePromotion:
                holder.binding.lblTitle.setText(R.string.scr_1700_a_free_add_on_lbl);
                holder.binding.lblTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_storefront_summery, 0, 0, 0);
                break;
            case ContentService:
                holder.binding.lblTitle.setText(R.string.scr_1700_a_included_service_lbl);
                holder.binding.lblTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_media_blue, 0, 0, 0);
                break;
            default:
                holder.binding.lblTitle.setText("");
                break;
        }
    }

    @Override
    public void bind(@NonNull PlanHeaderHolder holder) {
        super.bind(holder);
        // Without a type there is no branch to choose, so binding stops before the Context is
        // read.
        if (planType == null) {
            return;
        }
        context = holder.binding.lblTitle.getContext();
        //bind data
        bindPlanType(holder, planType, plansSummary);
    }

    public static class PlanHeaderHolder extends EpoxyHolder {

        PriceLabelBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = PriceLabelBinding.bind(itemView);
        }
    }
}
