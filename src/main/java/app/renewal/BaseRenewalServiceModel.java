/*
 * Binds one checkbox row of an Epoxy list to a SelectedPlan. The service type picks the title and
 * description, the price is shown with a monthly suffix, and the checkbox mirrors the plan's
 * selected flag. The fields are filled by RenewalServiceModel's setters before bind runs. A row is
 * dimmed and disabled when its plan would push the selected cost past the balance, unless it is
 * already selected. A row click reports the plan to the listener and flips the checkbox in place.
 */
package app.renewal;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.CheckboxItemBinding;
import app.renewal.item.SelectedPlan;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.topup.oneoff_topup.controller.RenewalServiceController;
import sa.dalnevan.vm.util.DateTimeUtils3;

public abstract class BaseRenewalServiceModel extends BaseRxController<BaseRenewalServiceModel.RenewalServiceHolder> {
    Context context;
    SelectedPlan renewalItem;
    RenewalServiceController.RenewalItemListener listener;
    double selectedCost;
    double balance;

    public static class RenewalServiceHolder extends EpoxyHolder {
        private CheckboxItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = CheckboxItemBinding.bind(itemView);
        }
    }

    @Override
    public void bind(@NonNull RenewalServiceHolder holder) {
        super.bind(holder);
        // The context is taken from the bound view on each bind, because the model is never given
        // one.
        this.context = holder.binding.title.getContext();
        // The click is wired on the whole row rather than the checkbox, which is made
        // non-clickable below.
        addRxClick(holder.binding.getRoot(), view -> this.onItemClicked(holder, view));

        switch (renewalItem.getServiceType()) {
            // Voice and SMS renewals share one title, and their description shows the plan's
            // renewal date formatted by DateTimeUtils3 with this context.
            case VOICE_LOCAL:
                holder.binding.title.setText(R.string.scr_3550_lbl_plan_renewal);
                holder.binding.description
                        .setText(String.format(
                                this.context.getString(R.string.scr_3125_b_lbl_current_plan_failed_renewal,
                                        DateTimeUtils3.formatWithContext(this.context, renewalItem.getRenewalDate()))));
                break;
            case SMS_LOCAL:
                holder.binding.title.setText(R.string.scr_3550_lbl_plan_renewal);
                holder.binding.description
                        .setText(String.format(
                                this.context.getString(R.string.scr_3125_b_lbl_current_plan_failed_renewal,
                                        DateTimeUtils3.formatWithContext(this.context, renewalItem.getRenewalDate()))));
                break;
            // Content services each get their own title and share one description string; a
            // service type with no case leaves the title and description as they were.
            case ANGHAMI_CONTENT_SERVICE:
                holder.binding.title.setText(R.string.scr_3550_lbl_service_anghami);
                holder.binding.description.setText(R.string.scr_1325_a_premium_sub);
                break;
            case STARZPLAY_CONTENT_SERVICE:
                holder.binding.title.setText(R.string.scr_3550_lbl_service_starz_play);
                holder.binding.description.setText(R.string.scr_1325_a_premium_sub);
                break;
            case OSN_CONTENT_SERVICE:
                holder.binding.title.setText(R.string.scr_3550_lbl_service_osn);
                holder.binding.description.setText(R.string.scr_1325_a_premium_sub);
                break;
            case UFC_CONTENT_SERVICE:
                holder.binding.title.setText(R.string.scr_3550_lbl_service_ufc);
                holder.binding.description.setText(R.string.scr_1325_a_premium_sub);
                break;
            case DISCOVERY_CONTENT_SERVICE:
                holder.binding.title.setText(R.string.scr_3550_lbl_service_discovery_plus);
                holder.binding.description.setText(R.string.scr_1325_a_premium_sub);
                break;
            case BLUTV_CONTENT_SERVICE:
                holder.binding.title.setText(R.string.scr_3550_lbl_service_blu_tv);
                holder.binding.description.setText(R.string.scr_1325_a_premium_sub);
                break;
            case STC_CONTENT_SERVICE:
                holder.binding.title.setText(R.string.scr_3550_lbl_service_stc);
                holder.binding.description.setText(R.string.scr_1325_a_premium_sub);
                break;
        }

        // Only the row click toggles the box, so touching the checkbox directly changes nothing.
        holder.binding.checkbox.setClickable(false);
        // Each rebind restores the box from the plan's selected flag, replacing any local toggle
        // made in onItemClicked.
        holder.binding.checkbox.setChecked(renewalItem.isSelected());
        holder.binding.price.setText(this.context.getString(R.string.general_space,
                renewalItem.getPrice().getPriceFormatted(),
                this.context.getString(R.string.general_monthly_short)));

        // Items that do not fit the remaining balance are disabled unless already selected.
        if (isAffordable() || renewalItem.isSelected()) {
            holder.binding.getRoot().setAlpha(1);
            holder.binding.getRoot().setEnabled(true);
        } else {
            holder.binding.getRoot().setAlpha(0.5f);
            holder.binding.getRoot().setEnabled(false);
        }
    }

    /**
     * Adds this plan's total price to the cost already selected and compares the sum with the
     * balance. For example, selectedCost 30 and price 20 give 50; with balance 50 the plan is
     * affordable, but with balance 49.99 it is not.
     */
    private boolean isAffordable() {
        double price = renewalItem.getPrice().getTotalPrice();
        return (selectedCost + price) <= balance;
    }

    /**
     * Notifies the listener before toggling, so the listener runs while the checkbox still shows
     * its old state; this method does not change the plan's selected flag itself.
     */
    private void onItemClicked(RenewalServiceHolder holder, View view) throws Exception {
        if (listener != null) {
            listener.onItemSelected(renewalItem);
        }
        holder.binding.checkbox.setChecked(!holder.binding.checkbox.isChecked());
    }
}
