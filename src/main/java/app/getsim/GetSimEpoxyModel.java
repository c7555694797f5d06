/*
 * Shows one way of getting a SIM as a list row. On each bind, the row's title and icon are chosen
 * from the DeliveryMethod in simType. A tap on the row layout passes that same simType to the
 * listener. Subclass setters must fill simType and listener before the row is bound, and the
 * nested Holder supplies the view binding that bind writes into.
 */
package app.getsim;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.GetSimBinding;
import app.tordatro.DeliveryMethod;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.signup.getsim.controller.GetSimController;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class GetSimEpoxyModel extends BaseRxController<GetSimEpoxyModel.Holder> {

    DeliveryMethod simType;

    GetSimController.SimTypeListener listener;

    Context   context;

    private void onActionClick(View view) throws Exception {
        listener.onSimTypeSelected(simType);
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        // Read from the bound view on every bind and used only to load the icons below.
        context = holder.binding.getRoot().getContext();
        // The row is made visible again first because a recycled row may have been hidden by the
        // default branch for an earlier model.
        holder.binding.getRoot().setVisibility(View.VISIBLE);
        // simType must be set before bind, since a switch on a null enum throws
        // NullPointerException. Any value other than the four cases listed hides the whole row.
        switch (simType) {
            case DeliverSim:
                holder.binding.lblGetSimTitle.setText(R.string.src_5050_ca_action_deliver_sim);
                holder.binding.imgGetSim.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_delivery_moped));
                break;
            case PickUpSim:
                holder.binding.lblGetSimTitle.setText(R.string.src_5050_ca_action_pick_up_sim);
                holder.binding.imgGetSim.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_kiosk));
                break;
            case ScanSim:
                holder.binding.lblGetSimTitle.setText(R.string.src_5050_ca_action_have_sim);
                holder.binding.imgGetSim.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_activate_sim_banner));
                break;
            case ActivateEsim:
                holder.binding.lblGetSimTitle.setText(R.string.src_5050_ca_action_activate_esim);
                holder.binding.imgGetSim.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_activate_esim));
                break;
            default:
                ViewUtils.hide(holder.binding.getRoot());
        }
        // The click is registered again on every bind, and onActionClick reads simType only when
        // the tap happens.
        addRxClick(holder.binding.layout, this::onActionClick);

    }

    public class Holder extends EpoxyHolder {


        GetSimBinding binding;


        @Override
        protected void bindView(@NonNull View itemView) {
            // The binding is created once per holder and reused by every later bind of that
            // holder.
            binding = GetSimBinding.bind(itemView);

        }



    }
}
