/*
 * Epoxy list item that shows one Extra. bind does nothing more when no Extra is set. Otherwise it
 * reveals the added-promotion group, hides the add-upselling label and writes the price as
 * formatted currency. For a non-null plan type it also sets the plan-name and after-trial texts
 * and wires a tap on the trial label to the PlanCallbacks listener. The extra and
 * selectionListener fields are package-private and are set from outside before binding.
 */
package app.ui.promotion;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.EpoxySummaryOptionalItemContentServiceBinding;

import com.airbnb.epoxy.EpoxyHolder;

import plan.listener.PlanCallbacks;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Extra;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class ExtraItem extends BaseRxController<ExtraItem.ExtraItemHolder> {

    Extra extra;

    PlanCallbacks selectionListener;

    private void onExtraClicked(PlanType planType, View v) throws Exception {
        selectionListener.onHistoryItemClicked(planType);
    }

    /**
     * The price text comes from the general_currency_formatting resource with extra.getPrice() as
     * its format argument; the StringBuilder holds only that one string.
     */
    private void bindExtra(ExtraItemHolder holder) {
        ViewUtils.show(holder.binding.addedPromotionGroup);
        ViewUtils.hide(holder.binding.addUpsellingLabel);

        StringBuilder value = new StringBuilder()
            .append(holder.binding.valueLabel.getResources().getString(R.string.general_currency_formatting, extra.getPrice()));

        // The trial label is shown only while getDaysOfTrailLeft() is above zero: 3 days left
        // shows it, 0 hides it.
        ViewUtils.setVisibleOrGone(holder.binding.valueTrialLabel, extra.getDaysOfTrailLeft() > 0);
        holder.binding.valueLabel.setText(value.toString());

        // A null plan type ends binding here, leaving the name and trial labels untouched and
        // attaching no click handler. It also keeps the switch below from throwing
        // NullPointerException, which a switch on a null enum does.
        PlanType planType = extra.getPlanTypePerExtra();
        if (planType == null) {
            return;
        }

        // Plan types not listed reach default, which leaves both labels with the text they already
        // had but still goes on to the click wiring below.
        switch (planType) {
            case ANGHAMI_CONTENT_SERVICE:
                holder.binding.promotionDetailsLabel.setText(R.string.scr_1700_b_plan_name_anghami_plus);
                holder.binding.valueTrialLabel.setText(R.string.scr_1700_b_lbl_after_trial_anghami);
                break;

            case STARZPLAY_CONTENT_SERVICE:
                holder.binding.promotionDetailsLabel.setText(R.string.scr_1700_b_plan_name_starzplay);
                holder.binding.valueTrialLabel.setText(R.string.scr_1700_b_lbl_after_trial_starzplay);
                break;

            case OSN_CONTENT_SERVICE:
                holder.binding.promotionDetailsLabel.setText(R.string.scr_1700_b_plan_name_osn);
                holder.binding.valueTrialLabel.setText(R.string.scr_1700_b_lbl_after_trial_osn);
                break;

            case UFC_CONTENT_SERVICE:
                holder.binding.promotionDetailsLabel.setText(R.string.scr_1700_b_plan_name_ufc);
                holder.binding.valueTrialLabel.setText(R.string.scr_1700_b_lbl_after_trial_ufc);
                break;

            case DISCOVERY_CONTENT_SERVICE:
                holder.binding.promotionDetailsLabel.setText(R.string.scr_1700_b_plan_name_discovery_plus);
                holder.binding.valueTrialLabel.setText(R.string.scr_1700_b_lbl_after_trial_discovery_plus);
                break;

            case BLUTV_CONTENT_SERVICE:
                holder.binding.promotionDetailsLabel.setText(R.string.scr_1700_b_plan_name_blu_tv);
                holder.binding.valueTrialLabel.setText(R.string.scr_1700_b_lbl_after_trial_blutv);
                break;

            case STC_CONTENT_SERVICE:
                holder.binding.promotionDetailsLabel.setText(R.string.scr_1700_b_plan_name_stc);
                holder.binding.valueTrialLabel.setText(R.string.scr_1700_b_lbl_after_trial_stc);
                break;

            default:
                break;
        }

        // This runs on every bind. The lambda captures the planType read above and passes it to
        // onHistoryItemClicked when the trial label is tapped.
        addRxClick(holder.binding.valueTrialLabel, v -> onExtraClicked(planType, v));
    }

    @Override
    public void bind(@NonNull ExtraItemHolder holder) {
        super.bind(holder);

        if (extra == null) {
            return;
        }

        bindExtra(holder);
    }

    public static class ExtraItemHolder extends EpoxyHolder {

        EpoxySummaryOptionalItemContentServiceBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = EpoxySummaryOptionalItemContentServiceBinding.bind(itemView);
        }
    }
}
