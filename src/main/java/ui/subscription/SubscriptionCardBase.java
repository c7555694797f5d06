/*
 * Base Epoxy model for a subscription card. Its holder creates a ServiceContentBinding for the
 * item view. On each bind, the model records the container's Context and passes its public
 * plansBundle field, along with the binding, to bindPlansBundle.
 */
package ui.subscription;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.ServiceContentBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class SubscriptionCardBase extends BaseRxController<SubscriptionCardBase.SubscriptionCardHolder> {
    private Context context;
    /**
     * Callers set this before binding. SubscriptionCardModel clears it on reset and includes it in
     * equals and hashCode.
     */
    public PlansBundle plansBundle;

    @Override
    public void bind(@NonNull SubscriptionCardHolder holder) {
        super.bind(holder);
        // The context is taken again on every bind, so it always belongs to the currently bound
        // view.
        context = holder.binding.container.getContext();
        bindPlansBundle(holder.binding, plansBundle);
    }

    private void bindPlansBundle(ServiceContentBinding binding, PlansBundle plansBundle) {

    }

    public static class SubscriptionCardHolder extends EpoxyHolder {
        ServiceContentBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            // The binding exists only after Epoxy has called bindView, so bind must not run on a
            // fresh holder before that.
            binding = ServiceContentBinding.bind(itemView);
        }
    }
}
