/*
 * Binds a plan's details onto an Epoxy card. On each bind it takes the context from the bound
 * title label, then picks the title string and card image from the plan's type. The plan comes
 * from the package-visible planDetails field, which has to be set before the card is bound. A null
 * plan leaves the card untouched. The context field is state shared by the helpers, and bind
 * refreshes it before any of them reads it, so the helpers only work during or after a bind.
 */
package contentservice2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.ContentServiceItemBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.ThemeImageResolver;

public abstract class ContentServiceCardModel extends BaseRxController<ContentServiceCardModel.CardHolder> {

    /**
     * Plan shown on this card, set by code in the same package before binding. When it is null,
     * bindCardContent returns before touching any view.
     */
    @Nullable
    PlanDetails planDetails;
    /**
     * Context of the view bound most recently. bind sets it first, and loadCardImage and
     * bindPromotion read it afterwards.
     */
    private Context context;

    /**
     * Asks ThemeImageResolver for the full-size image URL of the given key and loads it into the
     * view. The gradient overlay drawable is passed as the last argument. Depends on context
     * having been set by bind.
     */
    private void loadCardImage(ImageView imageView, String planType) {
        String resourceUrl = ThemeImageResolver.getContentServiceFullImageUrl(planType);

        ThemeImageResolver.loadImageWithAnimation(
                context,
                resourceUrl,
                imageView,
                R.drawable.image_overlay_gradient_card
        );
    }

    /**
     * Each listed plan type sets its own title, runs bindPromotion and loads the image for a fixed
     * lowercase key. There is no default branch, so any other plan type leaves the title and image
     * from the card's previous bind.
     */
    private void bindCardContent(CardHolder holder, PlanDetails planDetails) {
        if (planDetails == null) return;

        switch (planDetails.getPlanType()) {
            case ANGHAMI_CONTENT_SERVICE:
                holder.binding.titleLabel.setText(R.string.scr_3107_d_lbl_anghami);
                bindPromotion(holder, planDetails);
                loadCardImage(holder.binding.contentImage, "anghami");
                break;

            case STARZPLAY_CONTENT_SERVICE:
                holder.binding.titleLabel.setText(R.string.scr_3107_d_lbl_starzplay);
                bindPromotion(holder, planDetails);
                loadCardImage(holder.binding.contentImage, "starzplay");
                break;

            case OSN_CONTENT_SERVICE:
                holder.binding.titleLabel.setText(R.string.scr_3107_d_lbl_osn);
                bindPromotion(holder, planDetails);
                loadCardImage(holder.binding.contentImage, "osn");
                break;

            case UFC_CONTENT_SERVICE:
                holder.binding.titleLabel.setText(R.string.scr_3107_d_lbl_ufc);
                bindPromotion(holder, planDetails);
                loadCardImage(holder.binding.contentImage, "ufc");
                break;

            case DISCOVERY_CONTENT_SERVICE:
                holder.binding.titleLabel.setText(R.string.scr_3107_d_lbl_discovery_plus);
                bindPromotion(holder, planDetails);
                loadCardImage(holder.binding.contentImage, "discovery");
                break;
            case BLUTV_CONTENT_SERVICE:
                holder.binding.titleLabel.setText(R.string.scr_3107_d_lbl_blu_tv);
                bindPromotion(holder, planDetails);
                loadCardImage(holder.binding.contentImage, "blutv");
                break;
            case STC_CONTENT_SERVICE:
                holder.binding.titleLabel.setText(R.string.scr_3107_d_lbl_stc);
                bindPromotion(holder, planDetails);
                loadCardImage(holder.binding.contentImage, "stc");
                break;
            case CRICKET_SERVICE:
                holder.binding.titleLabel.setText(R.string.scr_3107_d_lbl_cricket);
                bindPromotion(holder, planDetails);
                loadCardImage(holder.binding.contentImage, "cricket");
                break;
        }
    }

    /**
     * A promotion duration of -1 skips the whole block. Otherwise months starts as the
     * billing-cycle count of the duration. A positive extended validity then replaces months with
     * subtractIfGreater of that count and the extended count, the same steps the selection row
     * uses for its period label.
     */
    private void bindPromotion(CardHolder holder, PlanDetails planDetails) {
        if (planDetails.getPromotionDuration() != -1) {
            int months = PromotionPlanUtils.toBillingCycles(planDetails.getPromotionDuration());

            // Account for the extended validity period.
            if (planDetails.getExtendedValidity() > 0) {
                int freePlanMonths = PromotionPlanUtils.toBillingCycles(planDetails.getExtendedValidity());
                months = PromotionPlanUtils.subtractIfGreater(months, freePlanMonths);
            }

            // The label text is computed but not shown on the card.
            context.getResources().getQuantityString(R.plurals.general_plural_month, months, months);
            context.getString(R.string.general_included).toLowerCase();
        }
    }

    @Override
    public void bind(@NonNull CardHolder holder) {
        super.bind(holder);

        // The context is read from the view being bound, not kept from an earlier bind, so
        // resource and image calls use the context of whichever view this model is bound to now.
        context = holder.binding.titleLabel.getContext();
        bindCardContent(holder, planDetails);
    }

    /**
     * Holder that Epoxy gives the item view once. bindView wraps that view in the view binding,
     * and bind and its helpers read every child view through it.
     */
    public static class CardHolder extends EpoxyHolder {
        ContentServiceItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = ContentServiceItemBinding.bind(itemView);
        }
    }
}
