/*
 * Renders a row showing a pending SIM's display number and connects the activate button to
 * onPendingSimChanged. NumberHolder's bindView must have created the binding before bind uses it.
 */
package valtedex;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.SimNumberBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.family.activation.controller.ActivationFamilyController;

public abstract class SimNumberBase extends BaseRxController<SimNumberBase.NumberHolder> {

    PendingSIM pendingSIM;
    ActivationFamilyController.Callbacks callbacks;

    @Override
    public void bind(@NonNull NumberHolder holder) {
        super.bind(holder);

        // A null SIM leaves the number unset and adds no click handler.
        if (pendingSIM == null) return;

        holder.binding.tvNumber.setText(pendingSIM.getMobileNumber().getNumberForDisplay());

        // The number is shown even without callbacks; only the button handler depends on them.
        if (callbacks == null) return;
        addRxClick(holder.binding.btnActivate, this::onSimClick);
    }

    private void onSimClick(View view) throws Exception {
        callbacks.onPendingSimChanged(pendingSIM);
    }

    public static class NumberHolder extends EpoxyHolder {
        SimNumberBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = SimNumberBinding.bind(itemView);
        }
    }

}
