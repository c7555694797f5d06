/*
 * Renders the buy-and-earn card. The holder builds a BuyAndEarnBinding from the item view, and
 * bind then connects the opt-in button to the dashboard listener's showDashboardEmpty. The
 * listener has to be set before bind runs, because no click handler is attached when it is null.
 */
package app.dashboard2;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.BuyAndEarnBinding;
import app.dashboard.callbacks.DashboardListener;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class DashboardBuyEarnBase extends BaseRxController<DashboardBuyEarnBase.Holder> {

    DashboardListener listener;
    private Context context;

    /**
     * This only runs through the handler that bindClickListener registers, and that handler is
     * registered only when listener was non-null at bind time.
     */
    private void onClick(View v) throws Exception {
        this.listener.showDashboardEmpty();
    }

    private void bindClickListener(Holder holder) {
        if (this.listener != null) {
            addRxClick(holder.binding.actionOptIn, this::onClick);
        }
    }

    @Override
    public void bind(@NonNull DashboardBuyEarnBase.Holder holder) {
        super.bind(holder);
        View view = holder.binding.getRoot();
        context = view.getContext();

        bindClickListener(holder);
    }

    public static class Holder extends EpoxyHolder {

        BuyAndEarnBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = BuyAndEarnBinding.bind(itemView);
        }
    }

}
