/*
 * Renders one list row for a pending SIM. bind puts the SIM's name into the tag label, or the
 * display form of its mobile number when the name is empty, and then connects the activate button
 * to the callbacks. The label and button come from ActivationHolder's view binding, so the
 * holder's bindView must run before bind.
 */
package valtedex;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.DeviceTagBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.family.activation.controller.ActivationFamilyController;

public abstract class DeviceActivationBase extends BaseRxController<DeviceActivationBase.ActivationHolder> {

    PendingSIM pendingSIM;
    ActivationFamilyController.Callbacks callbacks;

    @Override
    public void bind(@NonNull ActivationHolder holder) {
        super.bind(holder);

        // Without a SIM the row's views keep what they already showed, and no click handler is
        // added.
        if (pendingSIM == null) return;

        if (TextUtils.isEmpty(pendingSIM.getName())) {
            holder.binding.tagName.setText(pendingSIM.getMobileNumber().getNumberForDisplay());
        } else {
            holder.binding.tagName.setText(pendingSIM.getName());
        }

        // When callbacks is null the label is still filled in, but the activate button gets no
        // handler.
        if (callbacks == null) return;
        addRxClick(holder.binding.activateButton, this::onActivateClick);
    }

    private void onActivateClick(View view) throws Exception {
        // The click passes the SIM that was bound to onPendingSimChanged.
        callbacks.onPendingSimChanged(pendingSIM);
    }

    public static class ActivationHolder extends EpoxyHolder {
        private DeviceTagBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = DeviceTagBinding.bind(itemView);
        }
    }

}
