/*
 * Epoxy header model for a promo offer group: the holder caches the header's view binding, and
 * bind dims the content while loading and shows the title. Subclasses set the package-private
 * fields before binding.
 */
package offer.header;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.OffersTitleBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.TransitionAnimations;

public abstract class BasePromoOfferGroupHeaderModel extends BaseRxController<BasePromoOfferGroupHeaderModel.Holder> {

    boolean isLoading;

    String title;

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);

        TransitionAnimations.setViewsDimmed(isLoading, holder.binding.contentLayout);

        holder.binding.titleOffers.setText(title);
    }


    public static class Holder extends EpoxyHolder {

        OffersTitleBinding binding;

        @Override
        protected void bindView(@NonNull View view) {
            // EpoxyHolder calls bindView once when the holder's view is created, so bind reuses
            // this cached binding.
            binding = OffersTitleBinding.bind(view);
        }
    }

}
