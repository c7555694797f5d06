/*
 * Base list row for a device. bind shows the attached or not-attached device image, hides the scan
 * button when a SIM is attached, and writes the PendingSIM name into tvNumber. When a listener
 * exists, it also hides the edit button for paid entries and wires scan taps to onDeviceClicked
 * and edit taps to onSimClicked, both passing pendingSim.
 */
package app.family.simlist;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.DeviceNumberBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.family.listsimdevices.controller.ListSIMsIoTController;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class DeviceBaseModel extends BaseRxController<DeviceBaseModel.DeviceHolder> {

    PendingSIM pendingSim;
    ListSIMsIoTController.Listener listener;

    private void onPrimaryClicked(View obj) throws Exception {
        listener.onDeviceClicked(pendingSim);
    }

    private void onSecondaryClicked(View obj) throws Exception {
        listener.onSimClicked(pendingSim);
    }

    @Override
    public void bind(@NonNull DeviceHolder holder) {
        super.bind(holder);
        // Without a pendingSim, nothing in the row is touched, so the view keeps whatever an
        // earlier bind set.
        if (pendingSim == null) {
            return;
        }

        if (pendingSim.isSimAttached()) {
            holder.binding.imgDevice.setImageResource(R.drawable.ic_device_attached);
            ViewUtils.hide(holder.binding.btnScan);
        } else {
            holder.binding.imgDevice.setImageResource(R.drawable.ic_device_not_attached);
            ViewUtils.show(holder.binding.btnScan);
        }

        holder.binding.tvNumber.setText(pendingSim.getName());

        // The remaining steps need the listener. With none, edit visibility and both click
        // handlers are left unset.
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

    public static class DeviceHolder extends EpoxyHolder {

        DeviceNumberBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = DeviceNumberBinding.bind(itemView);
        }
    }
}
