/*
 * Epoxy model base for an add-SIM row. bind attaches a click handler to the row's container, and
 * each click runs through dispatchClick, which wraps the call to the AccountView listener in
 * tracing enter and exit calls. The subclass supplies the layout and sets the listener field.
 */
package sa.dalnevan.vm.ui.dashboard.controller;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.SingleRootBinding;

import com.airbnb.epoxy.EpoxyHolder;

import okhttp.tracing.Trace;

import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.dashboard.account.AccountView;

public abstract class AddNewSimBaseModel extends BaseRxController<AddNewSimBaseModel.Holder> {
  AccountView mainInteractionListener;
  Holder holder;

  public AddNewSimBaseModel() {
  }

  private void onMainInteraction(View view) {
    // The listener is used without a null check, so it must be set before the row can be clicked.
    this.mainInteractionListener.onAddSimClicked();
  }

  @Override
  public void bind(@NonNull final Holder holder) {
    super.bind(holder);
    this.holder = holder;
    holder.binding.container.setOnClickListener(view -> dispatchClick(AddNewSimBaseModel.this, view));
  }

  public static class Holder extends EpoxyHolder {
    SingleRootBinding binding;

    @Override
    protected void bindView(@NonNull View itemView) {
      this.binding = SingleRootBinding.bind(itemView);
    }
  }

  // Wraps the click handling in the tracing enter/exit callbacks.
  private static void dispatchClick(AddNewSimBaseModel model, View view) {
    Trace.onClickEnter(view);

    // Because the exit call sits in finally, the trace is closed even when the listener throws.
    try {
      model.onMainInteraction(view);
    } finally {
      Trace.onClickExit();
    }
  }
}
