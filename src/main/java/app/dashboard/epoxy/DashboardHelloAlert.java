/*
 * Abstract dashboard greeting item. On bind it picks the message text and shows or hides the
 * buy-again label from isPlanActive, then routes that label's clicks to the dashboard listener.
 * The package-visible fields are set from outside before binding, and the holder keeps a
 * SmileyMessageBinding for the item view.
 */
package app.dashboard.epoxy;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.SmileyMessageBinding;
import app.dashboard.callbacks.DashboardListener;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class DashboardHelloAlert extends BaseRxController<DashboardHelloAlert.DashboardHelloAlertHolder> {
    private Context context;
    DashboardListener dashboardListener;
    boolean isPlanActive;

    private void onActionClick(View view) throws Exception {
        dashboardListener.showLinkedLines();
    }

    /**
     * No click handler is added without a listener, so the label does nothing when tapped, even
     * when it is shown for an inactive plan.
     */
    private void setupClickListener(DashboardHelloAlertHolder holder) {
        if (dashboardListener != null)
            addRxClick(holder.binding.lblBuyAgain, this::onActionClick);
    }

    @Override public void bind(@NonNull DashboardHelloAlertHolder holder) {
        super.bind(holder);
        // The context is taken from a bound view and refreshed on every bind.
        this.context = holder.binding.lblTitle.getContext();
        if (isPlanActive) {
            ViewUtils.hide(holder.binding.lblBuyAgain);
            holder.binding.lblMessage.setText(context.getString(R.string.scr_3100_gc_tap_here_to_learn_more_about_your_dashboard));
        } else {
            holder.binding.lblMessage.setText(context.getString(R.string.scr_3100_gc_you_donot_have_any_active_plan_yet));
            ViewUtils.show(holder.binding.lblBuyAgain);
        }
        setupClickListener(holder);
    }

    public static class DashboardHelloAlertHolder extends EpoxyHolder {
        SmileyMessageBinding binding;
        @Override
        protected void bindView(@NonNull View itemView) {
            binding = SmileyMessageBinding.bind(itemView);
        }
    }
}
