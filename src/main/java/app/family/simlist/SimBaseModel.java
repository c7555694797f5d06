/*
 * Base list row for a SIM. bind takes a Context from tvNumber, then updateStatus uses the
 * PendingSIM status to set the number text, its colour and whether the scan button is enabled.
 * bind then picks the attached or not-attached SIM image and hides scan when a SIM is attached.
 * With a listener, it also hides edit for paid entries and wires scan to onDeviceClicked and edit
 * to onSimClicked.
 */
package app.family.simlist;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.EpoxyItemSimBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.family.listsimdevices.controller.ListSIMsIoTController;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class SimBaseModel extends BaseRxController<SimBaseModel.SimHolder> {

    PendingSIM pendingSim;
    ListSIMsIoTController.Listener listener;
    /**
     * Taken from the bound view on each bind. updateStatus reads it for strings and colours, so it
     * holds a usable value only after bind has set it.
     */
    private Context context;

    private void onPrimaryClicked(View obj) throws Exception {
        listener.onDeviceClicked(pendingSim);
    }

    private void onSecondaryClicked(View obj) throws Exception {
        listener.onSimClicked(pendingSim);
    }

    private void updateStatus(PendingSIM pendingSIM, SimHolder holder) {
        // Canceled and auto-canceled entries show the expired label in the brand colour with scan
        // disabled. Every other status shows the display number in the foreground colour with scan
        // enabled. getStatus must not return null, since a switch on a null enum throws a
        // NullPointerException.
        switch (pendingSIM.getStatus()) {
            case AUTO_CANCELED:
            case CANCELED:
                holder.binding.tvNumber.setText(context.getString(R.string.scr_22_10_f_lbl_number_expired));
                holder.binding.tvNumber.setTextColor(ContextCompat.getColor(context, R.color.interactive_brand));
                holder.binding.btnScan.setEnabled(false);
                break;
            default:
                holder.binding.tvNumber.setText(pendingSIM.getMobileNumber().getNumberForDisplay());
                holder.binding.tvNumber.setTextColor(ContextCompat.getColor(context, R.color.foreground_1));
                holder.binding.btnScan.setEnabled(true);
                break;
        }
    }

    @Override
    public void bind(@NonNull SimHolder holder) {
        super.bind(holder);
        if (pendingSim == null) {
            return;
        }

        // This must come before updateStatus, which reads context.
        context = holder.binding.tvNumber.getContext();

        updateStatus(pendingSim, holder);

        if (pendingSim.isSimAttached()) {
            holder.binding.imgSim.setImageResource(R.drawable.ic_attached_sim);
            ViewUtils.hide(holder.binding.btnScan);
        } else {
            holder.binding.imgSim.setImageResource(R.drawable.ic_not_attached_sim);
            ViewUtils.show(holder.binding.btnScan);
        }

        if (listener == null) {
            return;
        }

        if (pendingSim.isPaid()) {
            ViewUtils.hide(holder.binding.btnEdit);
        } else {
            ViewUtils.show(holder.binding.btnEdit);
        }

        addRxClick(holder.binding.btnScan, this::onPrimaryClicked);
        addRxClick(holder.binding.btnEdit, this::onSecondaryClicked);
    }

    public static class SimHolder extends EpoxyHolder {

        EpoxyItemSimBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = EpoxyItemSimBinding.bind(itemView);
        }
    }

}
