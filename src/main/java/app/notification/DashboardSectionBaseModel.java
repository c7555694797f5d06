/*
 * Renders a two-step clear-all control for an Epoxy list row. Binding shows the clear-all button,
 * the first tap swaps it for a confirmation label, and tapping that label tells the shared
 * notification listener that notifications were cleared.
 */
package app.notification;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.ClearAllBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.dashboard.controller.DashboardController;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class DashboardSectionBaseModel extends BaseRxController<DashboardSectionBaseModel.ButtonsHolder> {



    /**
     * Set by subclasses such as DeleteSectionModel.withListener; it must be set before the label
     * can be tapped.
     */
    DashboardController.NotificationListener listener;

    @Override
    public void bind(@NonNull DashboardSectionBaseModel.ButtonsHolder holder) {
        super.bind(holder);
        // Each bind restores the first step, so a recycled row never opens already showing the
        // confirmation label.
        ViewUtils.show( holder.binding.btnClearAll );
        ViewUtils.hide( holder.binding.lblClear );


        addRxClick(holder.binding.btnClearAll, v -> {
           onPrimaryClick(holder,v);
        });
        addRxClick(holder.binding.lblClear,this::onSecondaryClick);


    }

    private static void onPrimaryClick(ButtonsHolder holder,View v) throws Exception {
        ViewUtils.hide( holder.binding.btnClearAll );
        ViewUtils.show( holder.binding.lblClear );
    }

    private void onSecondaryClick(View v) throws Exception {
        // Only reachable after onPrimaryClick has revealed the label, so clearing always takes two
        // taps.
        listener.onNotificationsCleared();
    }


    public static class ButtonsHolder extends EpoxyHolder {

        ClearAllBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = ClearAllBinding.bind(itemView);
        }

    }



}
