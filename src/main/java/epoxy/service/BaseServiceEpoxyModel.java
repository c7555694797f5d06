/*
 * Binds a quick-service card: bind reads the offer held in service, fills the title and the
 * description from its promotion content, and wires a tap on the container to onServiceClick. Both
 * fields are filled through the protected setters before binding. Either may be null, which leaves
 * the texts empty or makes a tap do nothing.
 */
package epoxy.service;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyHolder;

import app.binding.QuickServiceBinding;
import app.dashboard.callbacks.DashboardListener;

import sa.dalnevan.vm.model.ads.AdsDetails;
import sa.dalnevan.vm.model.ads.PromotionContentDetails;
import sa.dalnevan.vm.ui.base.BaseRxController;

/**
 * Quick-service card of the dashboard: the title and the description of a service offer (an ad).
 * Tapping the card asks the dashboard to show the offer's pop-up.
 */
public abstract class BaseServiceEpoxyModel extends BaseRxController<BaseServiceEpoxyModel.ServiceHolder> {

    @Nullable
    private AdsDetails service;
    @Nullable
    private DashboardListener dashboardListener;

    @Nullable
    public AdsDetails getService() {
        return service;
    }

    protected void setServiceValue(@Nullable AdsDetails service) {
        this.service = service;
    }

    @Nullable
    public DashboardListener getDashboardListener() {
        return dashboardListener;
    }

    protected void setDashboardListenerValue(@Nullable DashboardListener dashboardListener) {
        this.dashboardListener = dashboardListener;
    }

    @Override
    public void bind(@NonNull ServiceHolder holder) {
        super.bind(holder);
        // A missing offer or missing promotion content gives null for both texts, so a recycled
        // card does not keep the previous card's words.
        PromotionContentDetails details = service == null ? null : service.getPromotionContentDetails();
        holder.binding.titleText.setText(details == null ? null : details.getPromotionTitle());
        holder.binding.descriptionText.setText(details == null ? null : details.getPromotionSubtitle());
        addRxClick(holder.binding.container, this::onServiceClick);
    }

    private void onServiceClick(View view) {
        // A tap is dropped unless both a listener and an offer are set.
        if (dashboardListener != null && service != null) {
            dashboardListener.showAdsPopup(service);
        }
    }

    public static class ServiceHolder extends EpoxyHolder {
        QuickServiceBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            // binding stays null until bindView runs for the inflated view.
            binding = QuickServiceBinding.bind(itemView);
        }
    }
}
