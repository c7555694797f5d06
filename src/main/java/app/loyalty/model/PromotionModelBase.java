/*
 * Binds one home slider entry into an item view. bind stores the image view's context and hands
 * loading of the slider image to addDisposableCallableSkipErrorMainThread. It also wires a click
 * on the container that opens offers for the slider's redirect page ID.
 */
package app.loyalty.model;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;

import app.binding.EpoxyLoyaltySliderItemBinding;
import app.loyalty.dashboard.LoyaltyDashboardListener;

import sa.dalnevan.vm.model.loyalty.HomesliderDatum;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.util.ThemeImageResolver;

public abstract class PromotionModelBase extends BaseRxController<PromotionModelBase.PromotionHolder> {


  HomesliderDatum slider;

  LoyaltyDashboardListener dashboardListener;
  private Context context;

  /**
   * Reads both slider and context from the fields when invoked, not at bind time, so it relies on
   * bind having set context first.
   */
  private GlideRequestBuilder loadSliderImage() throws Exception {
    return ThemeImageResolver.createLoadingRequest(context, slider.getSliderImage());
  }

  private static void applyImage(PromotionHolder holder, GlideRequestBuilder glideRequestBuilder) throws Exception {
    glideRequestBuilder.into(holder.binding.promotionImage);
  }

  public static class PromotionHolder extends EpoxyHolder {
    EpoxyLoyaltySliderItemBinding binding;

    @Override
    protected void bindView(@NonNull View itemView) {
      binding = EpoxyLoyaltySliderItemBinding.bind(itemView);
    }
  }

  private void onSliderClicked(View v) throws Exception {
    // Clicks are ignored while no dashboard listener is set.
    if (dashboardListener != null) {
      dashboardListener.openOffers(slider.getRedirectPageID(), false);
    }
  }

  private void bindClickListeners(PromotionHolder holder) {
    addRxClick(holder.binding.container, this::onSliderClicked, 300);
  }

  @Override
  public void bind(@NonNull PromotionHolder holder) {
    super.bind(holder);

    // With no slider, bind stops before loading an image or wiring the click.
    if (slider == null) {
      return;
    }

    context = holder.binding.promotionImage.getContext();

    addDisposableCallableSkipErrorMainThread(this::loadSliderImage, glideRequestBuilder -> applyImage(holder, glideRequestBuilder));
    bindClickListeners(holder);
  }
}
