/*
 * Shows the expiry time in a progress-timer row, formatting expiryDate on bind and leaving the
 * label untouched when no date is set.
 */
package app.dashboard4;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.ProgressTimerBinding;

import com.airbnb.epoxy.EpoxyHolder;

import org.joda.time.DateTime;

import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class ExpiryTimeBase extends BaseRxController<ExpiryTimeBase.ExpiryTimeHolder> {

    DateTime expiryDate;

    public static class ExpiryTimeHolder extends EpoxyHolder {
        ProgressTimerBinding binding;
        @Override
        protected void bindView(@NonNull View itemView) {
            binding = ProgressTimerBinding.bind(itemView);
        }
    }

    @Override
    public void bind(@NonNull ExpiryTimeHolder holder) {
        super.bind(holder);
        if (expiryDate == null) return;

        // The Joda pattern hh:mm a gives a 12-hour clock with an AM/PM marker, so 14:05 shows as
        // 02:05 PM.
        holder.binding.lblTime.setText(expiryDate.toString("hh:mm a"));
    }
}
