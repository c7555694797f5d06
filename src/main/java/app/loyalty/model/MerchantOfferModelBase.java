/*
 * Binds one merchant offer item with its title, tagline and an optional image, and opens the offer
 * through the dashboard listener on click. When an image is present, the request is built by
 * loadOfferImage and applied by applyOfferImage through an inherited disposable helper. Both
 * helpers read state captured in bind. The fields are package-private so a concrete subclass can
 * set them.
 */
package app.loyalty.model;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;

import app.binding.EpoxyMerchantOffersItemBinding;
import app.loyalty.dashboard.LoyaltyDashboardListener;

import sa.dalnevan.vm.model.loyalty.OfferDetail;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.util.ThemeImageResolver;

public abstract class MerchantOfferModelBase extends BaseRxController<MerchantOfferModelBase.MerchantOfferHolder> {

    OfferDetail offer;
    LoyaltyDashboardListener dashboardListener;

    private Context context;

    @Override
    public void bind(@NonNull MerchantOfferHolder holder) {
        super.bind(holder);
        // With no offer, the recycled view keeps its previous content and click handler.
        if (offer == null) return;

        // Must be set before loadOfferImage runs, since it builds the request from this context.
        context = holder.binding.layout.getContext();

        // Without an offer image no request is made, and offerImg is cleared by this bind.
        if (offer.getOfferImage() != null) {
            addDisposableCallableSkipErrorMainThread(
                    this::loadOfferImage,
                    imageRequest -> applyOfferImage(holder, imageRequest)
            );
        } else {
            holder.binding.offerImg.setImageDrawable(null);
        }

        holder.binding.title.setText(offer.getOfferTitle());
        holder.binding.description.setText(offer.getOfferTagline());

        bindOfferClick(holder);
    }

    private GlideRequestBuilder loadOfferImage() throws Exception {
        // Reads offer when the callable runs, not when bind started.
        return ThemeImageResolver.createLoadingRequest(context, offer.getOfferImage());
    }

    private static void applyOfferImage(
            MerchantOfferHolder holder,
            GlideRequestBuilder imageRequestBuilder) throws Exception {
        imageRequestBuilder.into(holder.binding.offerImg);
    }

    private void bindOfferClick(MerchantOfferHolder holder) {
        // The click handler is registered through the inherited addRxClick on the whole item
        // layout.
        addRxClick(
                holder.binding.layout,
                this::onOfferClicked
        );
    }


    private void onOfferClicked(View view) throws Exception {
        // offer is read at click time, not captured at bind. If it is null, the click is a
        // no-op.
        if (offer == null)
            return;
        dashboardListener.openOffers(offer.getOfferID(), false);
    }

    /**
     * Holder whose binding is created once per view in bindView and reused on every bind.
     */
    public static class MerchantOfferHolder extends EpoxyHolder {
        EpoxyMerchantOffersItemBinding binding;

        @Override
        protected void bindView(@NonNull View view) {
            binding = EpoxyMerchantOffersItemBinding.bind(view);
        }
    }
}
