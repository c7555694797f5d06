/*
 * Shows a promo card for either the roaming or the international category. While isLoading is set,
 * the card is dimmed and its add button is disabled. The image and title, plus the description for
 * the international case, follow roamingInternationalType. A click on the add button asks the
 * DashboardListener to open plan details and, for the international case, also logs an analytics
 * event. Subclasses fill the package-private fields that bind reads.
 */
package app.dashboard.epoxy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsEvents2;
import app.binding.RoamingPromoBinding;
import app.dashboard.callbacks.DashboardListener;
import roamingtype.RoamingCategory;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.TransitionAnimations;

public abstract class AbstractRoamingInternationalDashboardModel extends BaseRxController<AbstractRoamingInternationalDashboardModel.Holder> {

    DashboardListener dashboardListener;
    RoamingCategory roamingInternationalType;
    boolean isLoading;

    /**
     * Taken from the root card on every bind, so getDrawable resolves resources against the
     * context of the view being bound.
     */
    Context context;

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        TransitionAnimations.setViewsDimmed(isLoading, holder.binding.rootCard);
        holder.binding.addRoaming.setEnabled(!isLoading);
        context = holder.binding.rootCard.getContext();
        Drawable drawable;
        // roamingInternationalType must be set before bind, because a switch on a null enum throws
        // NullPointerException.
        switch (roamingInternationalType) {
            case ROAMING:
                drawable = getDrawable(context, R.drawable.ic_roaming);
                holder.binding.promoImg.setImageDrawable(drawable);
                holder.binding.roamingLbl.setText(R.string.scr_13_3_5_1_e_lbl_roaming_header_title);
                break;

            case INTERNATIONAL:
                drawable = getDrawable(context, R.drawable.ic_dashboard_international);
                holder.binding.promoImg.setImageDrawable(drawable);
                holder.binding.roamingLbl.setText(R.string.scr_14_4_a_lbl_international_header_title);
                holder.binding.tvDescription.setText(R.string.scr_14_4_d_lbl_international_promo_title);
                break;
        }
        // The click handler is registered on each bind, so the recycled button always calls
        // onPlanClicked with this model's current category and listener.
        addRxClick(holder.binding.addRoaming, this::onPlanClicked);
    }
    /**
     * The listener is optional; the INTERNATIONAL analytics event is still logged when no listener
     * is set, and it is logged after the listener call returns.
     */
    private void onPlanClicked(View view) throws Exception {
        if (dashboardListener != null) {
            dashboardListener.openPlanDetails(roamingInternationalType);
        }
        if(roamingInternationalType == RoamingCategory.INTERNATIONAL) {
            AnalyticsEvents2.logInternationalMinutes("int_plan_get", "1", "0", "0");
        }
    }

    /**
     * Definition for the holder used with the AbstractRoamingInternationalDashboardModel.
     */
    public static class Holder extends EpoxyHolder {
        RoamingPromoBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            // binding stays null until Epoxy calls bindView with the inflated item view, so bind
            // must not run earlier.
            binding = RoamingPromoBinding.bind(itemView);
        }
    }

}
