/*
 * Abstract Epoxy model base for a promo loading item. Its holder binds EpoxyLoadingPromoBinding to
 * the row view when Epoxy creates that holder.
 */
package dashboard.promo;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.EpoxyLoadingPromoBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

public abstract class PromoLoadingModelBase extends EpoxyModelWithHolder<PromoLoadingModelBase.PromoLoadingHolder> {


    public static class PromoLoadingHolder extends EpoxyHolder{

        EpoxyLoadingPromoBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = EpoxyLoadingPromoBinding.bind(itemView);
        }

    }
}
