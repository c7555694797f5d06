/*
 * A base class for a SIM scan row. Its holder binds a SimScanBinding from the item view, and bind
 * writes the pending SIM's display number. When callbacks are present, bind also wires the scan
 * button to hand that same SIM to onPendingSimRemoved.
 */
package valtedex;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.SimScanBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.family.activation.controller.ActivationFamilyController;

public abstract class SimScanBase extends BaseRxController<SimScanBase.SimScanHolder> {

  public static class SimScanHolder extends EpoxyHolder {
    SimScanBinding binding;

    @Override
    protected void bindView(@NonNull View itemView) {
      binding = SimScanBinding.bind(itemView);
    }
  }

  PendingSIM pendingSIM;
  ActivationFamilyController.Callbacks callbacks;

  @Override
  public void bind(@NonNull final SimScanHolder holder) {
    super.bind(holder);
    // With no pending SIM, nothing is written and no click is attached. With a SIM but no
    // callbacks, the number shows but the button stays unwired.
    if (pendingSIM == null) return;
    holder.binding.tvNumber.setText(pendingSIM.getMobileNumber().getNumberForDisplay());
    if (callbacks == null) return;
    addRxClick(holder.binding.btnScan, this::onActivateClicked);
  }

  private void onActivateClicked(View v) throws Exception {
    callbacks.onPendingSimRemoved(pendingSIM);
  }
}
