/*
 * Fills a pack row's auto-renew or validity section in an Epoxy holder. Nothing is drawn unless
 * both packs are set. The auto-renewal flag then picks either the renew switch, whose touches go
 * to the pack listener, or the expiry date or service status. The holder keeps the layout's
 * original validity label, so a row relabelled as expired can be set back.
 */
package app.pack.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.AutoRenewSectionBinding;
import app.pack.callback.PackListener;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.PackMessageHelper;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class PackBaseModel extends BaseRxController<PackBaseModel.PackBaseHolder> {


    ServicePack servicePack;
    StandalonePack standalonePack;

    boolean autoRenewal;

    PackListener listener;
    /**
     * Set in bind before any helper runs, and read by bindAutoRenew to look up strings, so it is
     * null until the first bind.
     */
    private Context context;

    @Override
    public void bind(@NonNull PackBaseHolder holder) {
        super.bind(holder);
        context = holder.binding.validTillLabel.getContext();
        // If either pack is null nothing is written, so a recycled holder keeps whatever the
        // layout or an earlier bind left in it.
        if (servicePack != null && standalonePack != null) {
            if (autoRenewal) {

                bindAutoRenew(holder, servicePack);
                attachToggleListener(holder, servicePack);
            } else {

                bindExpiry(holder, servicePack);

            }

        }
    }

    private void bindExpiry(PackBaseHolder holder, ServicePack pack) {

        // Packs with a wallet top-up trigger are drawn from the standalone pack's service status
        // instead of the plain expiry date.
        if (PackMessageHelper.hasWalletTopupTrigger(pack)) {
            bindStatus(holder, standalonePack, pack);
        } else if (pack.getExpiryDate() == null) {
            // A missing expiry date hides the whole validity group rather than showing an empty
            // value.
            ViewUtils.hide(holder.binding.validTillGroup);
        } else {
            ViewUtils.show(holder.binding.validTillGroup);
            holder.binding.valueLabel.setText(DateTimeUtils3.formatDateTimeLabel(pack.getExpiryDate()));
        }
    }

    private void attachToggleListener(PackBaseHolder holder, ServicePack pack) {
        if (listener != null) {
            addTouchRx(holder.binding.autoRenewSwitch, event -> onAutoRenewToggled(holder, pack, event));
        }
    }

    private void onAutoRenewToggled(PackBaseHolder holder, ServicePack pack, MotionEvent event) throws Exception {

        // Sends the opposite of the switch's current checked state, together with the pack; the
        // touch event itself is not read.
        listener.onPackToggled(!holder.binding.autoRenewSwitch.isChecked(), pack);

    }

    private void bindAutoRenew(PackBaseHolder holder, ServicePack pack) {


        // The group shows only for the three renewable charging types; any other type hides it
        // with GONE.
        ViewUtils.setVisibleOrGone(holder.binding.autoRenewGroup, EnumUtils.containsEnum(pack.getChargingType(), BundleType.Renewable, BundleType.StandaloneRenewable, BundleType.ConsumptionBasedRenewable));
        ViewUtils.setVisibleOrGone(holder.binding.autoRenewHintLabel, standalonePack.getEligibleToAutoRenew());

        holder.binding.autoRenewSwitch.setChecked(!pack.isPauseRenewal());


        if (standalonePack.isWeeklyPlan() || standalonePack.isDailyPlan()) {
            holder.binding.autoRenewHintLabel.setText(context.getString(R.string.scr_3270_O_lbl_enable_auto_renew_for_discount_strip));

        } else {
            holder.binding.autoRenewHintLabel.setText(context.getString(R.string.scr_3270_O_lbl_enable_auto_renew_for_discount));

        }



    }

    private void bindStatus(PackBaseHolder holder, StandalonePack pack, ServicePack servicePack) {


        // The group is shown before the null check, so a null status leaves it visible with
        // whatever text it already had.
        ViewUtils.show(holder.binding.validTillGroup);


        if (pack.getServiceStatus() == null) return;

        switch (pack.getServiceStatus()) {
            case Disabled:
                holder.binding.valueLabel.setText("--");
                break;
            case Expired:

                holder.binding.validTillLabel.setText(R.string.scr_3250_lbl_expired);
                if (servicePack.getExpiryDate() != null)
                    holder.binding.valueLabel.setText(boldBeforeDash(DateTimeUtils3.formatDateTimeLabel(servicePack.getExpiryDate())));
                break;
            case Active:

                // A value of -1 skips this check: value 500 with remaining 0 reads as expired,
                // while value -1 with remaining 0 keeps the default label.
                if (servicePack.getValue() != -1 && servicePack.getRemaining() == 0) {
                    holder.binding.validTillLabel.setText(R.string.scr_3250_lbl_expired);
                } else {
                    // Restores the layout's own text, which is needed because a recycled holder
                    // may still carry the expired label.
                    holder.binding.validTillLabel.setText(holder.defaultValidTillText);
                }
                if (servicePack.getExpiryDate() != null)
                    holder.binding.valueLabel.setText(boldBeforeDash(DateTimeUtils3.formatDateTimeLabel(servicePack.getExpiryDate())));

                break;
            default:
                if (servicePack.getExpiryDate() != null)
                    holder.binding.valueLabel.setText(boldBeforeDash(DateTimeUtils3.formatDateTimeLabel(servicePack.getExpiryDate())));
                break;
        }
    }

    /**
     * Bolds everything before the first dash: for "AB-CD" the dash index is 2, so "AB" is bold;
     * text without a dash comes back unstyled.
     */
    private SpannableStringBuilder boldBeforeDash(String dateValue) {
        SpannableStringBuilder spannedString = new SpannableStringBuilder(dateValue);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        int dashIndex = dateValue.indexOf("-");
        if (dashIndex != -1) {
            spannedString.setSpan(boldSpan, 0, dashIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        }
        return spannedString;
    }

    public static class PackBaseHolder extends EpoxyHolder {

        AutoRenewSectionBinding binding;
        CharSequence defaultValidTillText;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = AutoRenewSectionBinding.bind(itemView);
            // Captured once per view from the layout, before any bind changes the label.
            defaultValidTillText = binding.validTillLabel.getText();
        }
    }
}
