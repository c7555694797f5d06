/*
 * Base list row for adding a SIM. AddSimHolder turns the inflated item view into an AddSimBinding.
 * bind then hands that binding's addSimImage to addRxClick, so a tap calls the listener's
 * onAddSimClicked.
 */
package app.family.simlist;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.AddSimBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.family.listsimdevices.controller.ListSIMsIoTController;

public abstract class AddSimBaseModel extends BaseRxController<AddSimBaseModel.AddSimHolder> {

    ListSIMsIoTController.Listener listener;

    private void onAddSimClicked(View obj) throws Exception {
        listener.onAddSimClicked();
    }

    @Override
    public void bind(@NonNull AddSimHolder holder) {
        super.bind(holder);
        // When no listener is set, no click handler is attached, so onAddSimClicked is never wired
        // up to dereference a null listener.
        if (listener == null) {
            return;
        }

        addRxClick(holder.binding.addSimImage, this::onAddSimClicked);
    }

    public static class AddSimHolder extends EpoxyHolder {

        AddSimBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = AddSimBinding.bind(itemView);
        }
    }
}
