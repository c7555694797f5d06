/*
 * Binds a retry-renewal record into a status row: an icon chosen from the status text, a title
 * built from the service type, the price and the short currency label, and the raw status text.
 * bind stores the view's context first because bindRenewalStatus reads it for the drawable and the
 * strings.
 */
package app.recharge.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.EpoxyRenewalStatusBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.plans.RetryRenewal;
import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class RenewalStatusModelBase extends BaseRxController<RenewalStatusModelBase.RenewalStatusHolder> {
    RetryRenewal renewal;

    Context context;

    public static class RenewalStatusHolder extends EpoxyHolder {
        EpoxyRenewalStatusBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            this.binding = EpoxyRenewalStatusBinding.bind(itemView);
        }
    }

    private void bindRenewalStatus(RenewalStatusHolder holder) {
        // A status equal to Active in any letter case, such as ACTIVE, gets the tick icon, and any
        // other value gets the failed icon. There is no null check, so the renewal and its status
        // must be set before binding.
        holder.binding.leftImage.setImageDrawable(ContextCompat.getDrawable(context, renewal.getStatus().equalsIgnoreCase("Active") ? R.drawable.ic_tick : R.drawable.ic_failed_state));


        String title = context.getString(R.string.general_space_renewal,
                renewal.getServiceType(),
                renewal.getPrice(),
                context.getString(R.string.general_currency_short));

        holder.binding.title.setText(title);
        holder.binding.success.setText(renewal.getStatus());
    }

    @Override
    public void bind(@NonNull RenewalStatusHolder holder) {
        super.bind(holder);

        context = holder.binding.leftImage.getContext();
        bindRenewalStatus(holder);
    }
}
