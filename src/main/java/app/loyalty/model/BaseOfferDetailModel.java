package app.loyalty.model;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;

import app.binding.OfferItemBinding5;
import app.loyalty.dashboard.LoyaltyDashboardListener;

import sa.dalnevan.vm.model.loyalty.OfferDetail;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.util.ThemeImageResolver;

/**
 * Epoxy row for an offer detail, showing the image, title and tagline. A click reports the offer
 * ID.
 */
public abstract class BaseOfferDetailModel extends BaseRxController<BaseOfferDetailModel.OfferDetailHolder> {

    OfferDetail offerDetail;
    LoyaltyDashboardListener listener;

    private Context context;

    @Override
    public void bind(@NonNull OfferDetailHolder holder) {
        super.bind(holder);
        if (offerDetail == null) return;

        // context must be set before the image callable, because loadOfferImage reads it.
        context = holder.binding.layout.getContext();

        // Without an offer image no request is made, and offerImg is not touched by this bind.
        if (offerDetail.getOfferImage() != null) {
            addDisposableCallableSkipErrorMainThread(
                    this::loadOfferImage,
                    imageRequest -> applyOfferImage(holder, imageRequest)
            );
        }

        holder.binding.title.setText(offerDetail.getOfferTitle());
        holder.binding.description.setText(offerDetail.getOfferTagline());

        bindOfferClick(holder);
    }

    private GlideRequestBuilder loadOfferImage() throws Exception {
        return ThemeImageResolver.createLoadingRequest(context, offerDetail.getOfferImage());
    }

    private static void applyOfferImage(
            OfferDetailHolder holder,
            GlideRequestBuilder imageRequestBuilder) throws Exception {
        imageRequestBuilder.into(holder.binding.offerImg);
    }

    private void bindOfferClick(OfferDetailHolder holder) {
        addRxClick(
                holder.binding.layout,
                this::onOfferClicked
        );
    }


    private void onOfferClicked(View view) throws Exception {
        // offerDetail is read at click time, not captured at bind. If it is null, the click is a
        // no-op.
        if (offerDetail == null)
            return;
        listener.onOfferClick(offerDetail.getOfferID(), false);
    }

    public static class OfferDetailHolder extends EpoxyHolder {
        OfferItemBinding5 binding;

        @Override
        protected void bindView(@NonNull View view) {
            binding = OfferItemBinding5.bind(view);
        }
    }
}
