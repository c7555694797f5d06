/*
 * Binds one service entry. The text and icon come from resource ids, and a tap on the container
 * passes the stored OptionalNavigation to the listener. textRes and iconRes must hold real
 * resource ids when bind runs, because both are used without checks.
 */
package app.dashboard.optionalnavigation;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.LogoNavigationBinding;

import com.airbnb.epoxy.EpoxyHolder;

import app.services.OptionalNavigation;

import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.dashboard.otherservices.navigation.controller.OptionalServiceController;

/**
 * Common base class for a model with {@link OptionalNavigationModel}
 */
public abstract class OptionalNavigationBaseModel extends BaseRxController<OptionalNavigationBaseModel.OptionalNavigationHolder> {

    int textRes;

    int iconRes;

    OptionalNavigation optionalNavigation;

    OptionalServiceController.OptionalNavigationListener optionalNavigationListener;


    /**
     * A tap does nothing unless both a listener and a navigation target are set.
     */
    private void onItemClicked(View view) throws Exception {
        if (optionalNavigationListener != null && optionalNavigation != null) {
            optionalNavigationListener.onServiceSelected(optionalNavigation);
        }
    }

    @Override
    public void bind(@NonNull OptionalNavigationHolder holder) {
        super.bind(holder);
        // The string is resolved through the text view's own Context, so this model keeps no
        // Context field.
        holder.binding.textNavigation.setText(holder.binding.textNavigation.getContext().getString(textRes));
        holder.binding.imgLogo.setImageResource(iconRes);
        // The click is attached to the container, not to the text or the logo.
        addRxClick(holder.binding.container, this::onItemClicked);
    }

    /**
     * Holder for a {@link OptionalNavigationModel}
     */
    public static class OptionalNavigationHolder extends EpoxyHolder {
        LogoNavigationBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = LogoNavigationBinding.bind(itemView);
        }
    }
}
