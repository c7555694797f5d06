/*
 * Binds the spin-the-wheel banner card on the dashboard. Each bind takes a context from the
 * holder's title view and wires card taps to whichever listeners are set. It then loads the
 * theme's banner image into the banner view, with a gradient overlay drawable. The holder does not
 * inflate anything itself; it only wraps the item view in its generated binding, which bind then
 * reads.
 */
package app.ralrovo;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.SpinWheelBannerBinding;

import com.airbnb.epoxy.EpoxyHolder;

import app.dashboard.callbacks.DashboardListener;
import app.loyalty.dashboard.LoyaltyDashboardListener;
import sa.dalnevan.vm.model.AutoRechargeDetails;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ThemeImageResolver;

public abstract class DashboardSpinRewardBaseModel extends BaseRxController<DashboardSpinRewardBaseModel.DashboardSpinRewardHolder> {

    /**
     * Nullable, and not read by bind. The generated subclass compares it by value in equals and
     * clears it in reset.
     */
    @Nullable
    AutoRechargeDetails autoRechargeDetails;
    DashboardListener dashboardListener;
    LoyaltyDashboardListener loyaltyDashboardListener;

    private Context context;

    private void onDashboardClick(View view) throws Exception {
        this.dashboardListener.showLoading();
    }

    private void onLoyaltyClick(View view) throws Exception {
       this.loyaltyDashboardListener.openSpinTheWheel();
    }

    /**
     * Each listener that is not null gets its own click handler on the same root card. When both
     * are null the card gets no handler.
     */
    private void bindClicks(DashboardSpinRewardHolder holder) {
        if(dashboardListener!=null) {
            addRxClick(holder.binding.rootCard, this::onDashboardClick);
        }
        if(loyaltyDashboardListener!=null) {
            addRxClick(holder.binding.rootCard, this::onLoyaltyClick);
        }
    }

    @Override
    public void bind(@NonNull DashboardSpinRewardHolder holder) {
        super.bind(holder);
        context = holder.binding.titleText.getContext();
        bindClicks(holder);
        ThemeImageResolver.loadImageWithAnimation(context, ThemeImageResolver.getSpinTheWheelBannerUrl(), holder.binding.bannerImage, sa.friendimobile.vm.R.drawable.image_overlay_gradient_card);
    }


    public static class DashboardSpinRewardHolder extends EpoxyHolder {
        SpinWheelBannerBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = SpinWheelBannerBinding.bind(itemView);
        }
    }
}
