/*
 * Binds one loyalty offer into an item view. bind stores the view's context and hands image
 * loading to addDisposableCallableSkipErrorMainThread. It then fills the merchant name and offer
 * title and wires two click handlers. isFavorites picks the image URL, and both click handlers
 * forward the offer's ID to the dashboard listener.
 */
package app.loyalty.model;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;

import app.binding.EpoxyItemLoyaltyOfferBinding;
import app.loyalty.dashboard.LoyaltyDashboardListener;

import sa.dalnevan.vm.model.loyalty.Datum;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.util.ThemeImageResolver;

public abstract class OfferModelBase extends BaseRxController<OfferModelBase.OfferHolder> {

        boolean isFavorites;
        Datum offer;

        LoyaltyDashboardListener dashboardListener;
        /**
         * Set in bind from the image view and read later by loadImage, so it must be assigned
         * before the load request runs.
         */
        private Context context;

        private static void applyImage(OfferHolder holder, GlideRequestBuilder glideRequestBuilder) throws Exception {
            glideRequestBuilder.into(holder.binding.offerImage);
        }

    private GlideRequestBuilder loadImage(String url) throws Exception {
        return ThemeImageResolver.createLoadingRequest(context, url);
    }

    public static class OfferHolder extends EpoxyHolder {

            EpoxyItemLoyaltyOfferBinding binding;

            @Override
            protected void bindView(@NonNull View itemView) {
                // binding stays null until Epoxy calls bindView for the item view.
                binding = EpoxyItemLoyaltyOfferBinding.bind(itemView);
            }

    }

    private void onOfferDetailsClicked(View v) throws Exception {
            // Checked again at click time because reset can null the offer after the handler was
            // wired.
            if (offer == null) {
                return;
            }

            dashboardListener.openOffers(offer.getOfferID(), false);
        }

    private void onFavoriteClicked(View v) throws Exception {
            if (offer == null) {
                return;
            }

            dashboardListener.onSavedOfferClick(offer.getOfferID());
        }

        private void bindClickListeners(OfferHolder holder) {
            addRxClick(holder.binding.contentLayout, this::onOfferDetailsClicked);
            addRxClick(holder.binding.getNowButton, this::onFavoriteClicked);
        }


    @Override
        public void bind(@NonNull OfferHolder holder) {
            super.bind(holder);

            // With no offer, bind returns before setting context, image, text or clicks.
            if (offer == null) {
                return;
            }


            context = holder.binding.offerImage.getContext();


            // Favorites show the offer image, everything else the merchant image
            String imageUrl = isFavorites ? offer.getOfferImage() : offer.getMerchantImage();

            // loadImage builds the request and applyImage puts it into offerImage; imageUrl is
            // captured here, so a later change to isFavorites does not alter this load.
            addDisposableCallableSkipErrorMainThread(() -> loadImage(imageUrl), glideRequestBuilder -> applyImage(holder, glideRequestBuilder));
            holder.binding.merchantName.setText(offer.getMerchantName());
            holder.binding.discountText.setText(offer.getOfferTitle());

            bindClickListeners(holder);
        }
    }
