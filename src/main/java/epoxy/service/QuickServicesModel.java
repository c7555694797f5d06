package epoxy.service;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.CarouselModel_;
import com.airbnb.epoxy.EpoxyModel;

import java.util.ArrayList;
import java.util.List;

import actions.ActionType;
import app.dashboard.callbacks.DashboardListener;

import sa.dalnevan.vm.model.ads.AdsDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;

/**
 * Dashboard row of quick services: a sideways-scrolling carousel with one service card each. The
 * line validity service (extend validity) is only offered to a line eligible for it.
 */
public class QuickServicesModel extends CarouselModel_ {

    /**
     * @param services        the quick services of the line's product
     * @param isEligible      whether the line may extend its validity
     * @param currentPlanInfo the current plan of the line (not needed to draw the cards)
     * @param listener        hears a tap on a card
     */
    public QuickServicesModel(@Nullable List<AdsDetails> services, boolean isEligible,
                              @Nullable CurrentPlanInfoBundle currentPlanInfo,
                              @Nullable DashboardListener listener) {
        List<EpoxyModel<?>> cards = new ArrayList<>();
        if (services != null) {
            for (int i = 0; i < services.size(); i++) {
                AdsDetails service = services.get(i);
                if (service == null
                        || (!isEligible && service.getNavigationDestination() == ActionType.LineValidity)) {
                    continue;
                }
                cards.add(new ServiceEpoxyModel()
                        .id("quick_service", i)
                        .setService(service)
                        .setDashboardListener(listener));
            }
        }
        id("quick_services");
        models(cards);
    }
}
