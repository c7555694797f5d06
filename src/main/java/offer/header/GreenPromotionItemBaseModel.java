/*
 * Binds a promotion row whose only content is a localized title, looked up by "offer_title_" plus
 * promotion.getPromotionCode(). bind skips everything when promotion is null, and otherwise stores
 * the view's context for the lookup.
 */
package offer.header;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.OfferItemBinding;
import app.model.process.JourneyType;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.LocaleStrings;

public abstract class GreenPromotionItemBaseModel extends BaseRxController<GreenPromotionItemBaseModel.GreenPromotionItemHolder> {

    PlanDetails promotion;

    JourneyType processType;

    boolean isBottomSheetOffers;

    private Context context;


    @Override
    public void bind(@NonNull GreenPromotionItemBaseModel.GreenPromotionItemHolder holder) {
        super.bind(holder);
        // With a null promotion, the recycled view keeps its previous title.
        if (promotion == null) return;

        context = holder.binding.rootLayout.getContext();

        bindPromotionTitle(holder);  
    }

    private void bindPromotionTitle(GreenPromotionItemHolder holder) {
        // The key uses the promotion code, not the promotion id used by the offer card.
        String offerTitle = LocaleStrings.getStringFromLokaliseOrResources(context, "offer_title_" + "" + promotion.getPromotionCode());
        holder.binding.offerName.setText(offerTitle);
    }

    public static class GreenPromotionItemHolder extends EpoxyHolder {

        OfferItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = OfferItemBinding.bind(itemView);
        }
    }
}
