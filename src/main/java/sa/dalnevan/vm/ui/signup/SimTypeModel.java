/*
 * Shared base for SIM delivery option rows. On bind it picks a title and icon for the delivery
 * method, and a tap reports that method to the selection listener. The subclass setters fill
 * simType and listener before bind. Clicks are wired through addRxClick from BaseRxController.
 */
package sa.dalnevan.vm.ui.signup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.SimCardBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.signup.getsim.controller.GetSimController;
import sa.dalnevan.vm.util.ViewUtils;

import app.tordatro.DeliveryMethod;

public abstract class SimTypeModel extends BaseRxController<SimTypeModel.SimTypeHolder> {

    /**
     * Must be non-null when bound, because switching on a null enum throws NullPointerException.
     */
    DeliveryMethod simType;
    GetSimController.SimTypeListener listener;
    /**
     * Refreshed from the row's view on every bind and used to load the icon drawables.
     */
    Context context;

    @Override
    public void bind(@NonNull SimTypeHolder holder) {
        super.bind(holder);

        bindContent(holder);
    }

    private void bindContent(SimTypeHolder holder) {
        context = holder.binding.getRoot().getContext();
        // Made visible first, so a reused view that an earlier bind hid in the default branch
        // shows again.
        holder.binding.getRoot().setVisibility(View.VISIBLE);

        switch (simType) {
            case DeliverSim:
                holder.binding.titleLabel.setText(R.string.src_5050_ca_action_deliver_sim);
                holder.binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_delivery_moped));
                break;
            case ScanSim:
                holder.binding.titleLabel.setText(R.string.src_5050_ca_action_have_sim);
                holder.binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_activate_sim_banner));
                break;
            case ActivateEsim:
                holder.binding.titleLabel.setText(R.string.src_5050_ca_action_activate_esim);
                holder.binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_get_esim_banner));
                break;
            case PickUpSim:
                holder.binding.titleLabel.setText(R.string.src_5050_ca_action_pick_up_sim);
                holder.binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_kiosk));
                break;
            default:
                // Other SIM types are not offered in this list
                ViewUtils.hide(holder.binding.getRoot());
                break;
        }
        // Every bind registers the tap handler, including for hidden rows. The handler reads
        // simType and listener when tapped, not at bind time.
        addRxClick(holder.binding.getRoot(), this::onGetSimClicked);
    }

    private void onGetSimClicked(View view) throws Exception {
        // The listener must be set by then, or this call throws NullPointerException.
        listener.onSimTypeSelected(simType);
    }

    public static class SimTypeHolder extends EpoxyHolder {

        /**
         * Set by bindView when Epoxy attaches the inflated view; null before that.
         */
        SimCardBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = SimCardBinding.bind(itemView);
        }
    }
}
