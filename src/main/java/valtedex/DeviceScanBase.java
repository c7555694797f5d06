/*
 * Renders one list row for a pending SIM that carries a scan button. bind shows the SIM's name, or
 * the display form of its number when the name is empty, in the tag label. It then connects the
 * scan button to the callbacks. ScanHolder's bindView must have created the binding before bind
 * reads it.
 */
package valtedex;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.EpoxyItemDeviceScanBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.family.activation.controller.ActivationFamilyController;

public abstract class DeviceScanBase extends BaseRxController<DeviceScanBase.ScanHolder> {

    PendingSIM pendingSIM;
    ActivationFamilyController.Callbacks callbacks;

    @Override
    public void bind(@NonNull ScanHolder holder) {
        super.bind(holder);

        // A null SIM leaves the row's views unchanged and adds no click handler.
        if (pendingSIM == null) return;

        if (TextUtils.isEmpty(pendingSIM.getName())) {
            holder.binding.tagName.setText(pendingSIM.getMobileNumber().getNumberForDisplay());
        } else {
            holder.binding.tagName.setText(pendingSIM.getName());
        }

        // With no callbacks the label is still set, but the scan button stays without a handler.
        if (callbacks == null) return;
        addRxClick(holder.binding.scanButton, this::onScanClick);
    }

    private void onScanClick(View view) throws Exception {
        // A click on the scan button passes the SIM that was bound to onPendingSimRemoved.
        callbacks.onPendingSimRemoved(pendingSIM);
    }

    public static class ScanHolder extends EpoxyHolder {
        EpoxyItemDeviceScanBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = EpoxyItemDeviceScanBinding.bind(itemView);
        }
    }

}
