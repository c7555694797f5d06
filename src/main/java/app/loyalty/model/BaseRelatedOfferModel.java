/*
 * Binds a related-offer card with the merchant name, offer title and merchant image, and sends
 * clicks to the dashboard listener. The image request is built by loadMerchantImage and applied to
 * the image view by applyMerchantImage through an inherited disposable helper. Both helpers read
 * fields set during bind, so bind must run first.
 */
package app.loyalty.model;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;

import app.binding.EpoxyItemLoyaltyOtherOfferBinding;
import app.loyalty.dashboard.LoyaltyDashboardListener;

import sa.dalnevan.vm.model.loyalty.RelatedOffer;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.util.ThemeImageResolver;

public abstract class BaseRelatedOfferModel extends BaseRxController<BaseRelatedOfferModel.RelatedOfferHolder> {

    RelatedOffer relatedOffer;
    LoyaltyDashboardListener listener;

    private Context context;

    @Override
    public void bind(@NonNull RelatedOfferHolder holder) {
        super.bind(holder);
        // With no offer, the recycled view keeps its previous content and click handler.
        if (relatedOffer == null) return;

        // Must be set before the callable runs, because loadMerchantImage reads this field.
        context = holder.binding.offerImage.getContext();
        // Building the request and applying it to the view are split into two steps, so the
        // request is created in the callable and then put into the image view by the consumer.
        addDisposableCallableSkipErrorMainThread(
                this::loadMerchantImage,
                imageRequest -> applyMerchantImage(holder, imageRequest)
        );
        holder.binding.merchantName.setText(relatedOffer.getMerchantName());
        holder.binding.offerDiscount.setText(relatedOffer.getOfferTitle());

        bindOfferClick(holder);
    }

    private GlideRequestBuilder loadMerchantImage() throws Exception {
        // Reads relatedOffer when the callable runs, not when bind started.
        return ThemeImageResolver.createLoadingRequest(context, relatedOffer.getMerchantImage());
    }

    private static void applyMerchantImage(
            RelatedOfferHolder holder,
            GlideRequestBuilder imageRequestBuilder) throws Exception {
        imageRequestBuilder.into(holder.binding.offerImage);
    }

    private void bindOfferClick(RelatedOfferHolder holder) {
        addRxClick(
                holder.binding.container,
                this::onOfferClicked
        );
    }


    /**
     * relatedOffer is read at click time, so a reset model ignores the click instead of sending a
     * stale id.
     */
    private void onOfferClicked(View view) throws Exception {
        if (relatedOffer == null)
            return;
        listener.onOfferClick(relatedOffer.getOfferID(), false);
    }

    public static class RelatedOfferHolder extends EpoxyHolder {
        EpoxyItemLoyaltyOtherOfferBinding binding;
        @Override
        protected void bindView(@NonNull View view) {
            binding = EpoxyItemLoyaltyOtherOfferBinding.bind(view);
        }
    }
}
