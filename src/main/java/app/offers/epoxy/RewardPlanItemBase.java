/*
 * Binds one reward plan row from a StandalonePack. bind stores the row's context, fills the price,
 * validity and data labels, then sends taps anywhere on the root layout to the listener together
 * with the plan. bindViews reads the context field, so bind has to assign it first. The fields are
 * package-private so the generated RewardPlanItemModel can set and compare them.
 */
package app.offers.epoxy;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.PlanPriceBinding;
import app.offers.listeners.OnRewardPlanClickListener;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;

public abstract class RewardPlanItemBase extends BaseRxController<RewardPlanItemBase.RewardPlanItemHolder> {
    StandalonePack plan;

    OnRewardPlanClickListener listener;

    private Context context;

    /**
     * The listener receives the same plan object the row shows.
     */
    private void onRewardPlanClicked(View v) throws Exception {
        listener.onRewardPlanClicked(plan);
    }

    private void bindRxClick(RewardPlanItemHolder holder) {
        // The whole root layout is the tap target, not a single button.
        addRxClick(holder.binding.rootLayout, this::onRewardPlanClicked);
    }

    private void bindViews(RewardPlanItemHolder holder) {
        // The formatted total price is substituted into the currency string.
        holder.binding.lblPlanPrice.setText(context.getString(R.string.general_currency_formatting, FormattingUtils.formatPrice(plan.getPlanPrice().getTotalPrice())));

        // A negative validity shows the unlimited label; any other value is cast to int and used
        // both as the plural quantity and as the argument, so 30 picks the form for 30 and prints
        // 30.
        if (plan.getValidity() < 0) {
            holder.binding.lblPlanValidity.setText(R.string.scr_3260_lbl_unlimited_validity);
        } else {
            holder.binding.lblPlanValidity.setText(context.getResources()
                    .getQuantityString(R.plurals.scr_3260_lbl_limited_validity, (int) plan.getValidity(), (int) plan.getValidity()));
        }

        // The data label uses only the data part of the spannable that PlanDescriptionHelper
        // builds for this plan and context.
        holder.binding.lblPlanData.setText(PlanDescriptionHelper.buildPackSpannable(context, plan).getDataDescription());
    }

    @Override
    public void bind(@NonNull RewardPlanItemHolder holder) {
        super.bind(holder);
        // With no plan, only super.bind runs and the labels keep what an earlier bind left.
        if (plan == null) {
            return;
        }

        context = holder.binding.rootLayout.getContext();
        bindViews(holder);
        bindRxClick(holder);
    }

    /**
     * Its binding comes from PlanPriceBinding.bind on the inflated row, before bindViews reads it.
     */
    public static class RewardPlanItemHolder extends EpoxyHolder {
        PlanPriceBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = PlanPriceBinding.bind(itemView);
        }
    }
}
