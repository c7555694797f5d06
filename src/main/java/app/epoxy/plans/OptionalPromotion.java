/*
 * Binds one plan-summary row that shows a content-service promotion as an icon and an
 * HTML-formatted label. The model carries two optional sources, a Service and a PlanDetails. bind
 * hands the holder's view binding to bindIcon and then to bindText. Each helper switches on the
 * type of whichever source it uses to pick a drawable or a string resource. Both helpers read the
 * same two fields with the same precedence, so during one bind the icon and the label come from
 * the same source.
 */
package app.epoxy.plans;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.EpoxyUpdateSummaryOptionalModelBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.content_service.Service;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.HtmlTextUtils;

/**
 * Abstract, so rows are built from the concrete subclass in this package, which adds the layout,
 * the holder factory and the setters for the two fields below.
 */
public abstract class OptionalPromotion extends BaseRxController<OptionalPromotion.OptionalPromotionHolder> {
    /**
     * Package-private so the subclass can set, compare and clear it; when non-null, its getType()
     * alone decides both the icon and the label.
     */
    Service service;
    /**
     * Read only while service is null; getPlanType() is matched against the same constant names as
     * Service.getType().
     */
    PlanDetails planDetails;

    /**
     * Holds the view binding for one recycled row; Epoxy creates it through createNewHolder and
     * passes the inflated item view to bindView.
     */
    public static class OptionalPromotionHolder extends EpoxyHolder {

        EpoxyUpdateSummaryOptionalModelBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            // binding stays null until this runs, so bindIcon and bindText depend on Epoxy having
            // called bindView before bind.
            binding = EpoxyUpdateSummaryOptionalModelBinding.bind(itemView);
        }
    }

    // The service takes precedence; the plan details are used only when no service is set.
    private void bindText(EpoxyUpdateSummaryOptionalModelBinding promotionBinding) {
        // The model keeps no Context of its own, so the label view supplies one to resolve the
        // string resources.
        Context context = promotionBinding.lblPromotion.getContext();
        if (service != null) {

            // Seven types have a label; for example OSN_CONTENT_SERVICE resolves
            // scr_3203_a_add_osn. Any other type matches no case and leaves lblPromotion with the
            // text it already had, which on a reused row is the text from an earlier bind. A null
            // type makes the switch throw NullPointerException.
            switch (service.getType()) {
                case ANGHAMI_CONTENT_SERVICE: {
                    HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3203_a_lbl_anghami_promo_included), promotionBinding.lblPromotion);
                    break;
                }
                case STARZPLAY_CONTENT_SERVICE: {
                    HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3203_a_add_starzplay_included), promotionBinding.lblPromotion);
                    break;
                }
                case OSN_CONTENT_SERVICE: {
                    HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3203_a_add_osn), promotionBinding.lblPromotion);
                    break;
                }
                case UFC_CONTENT_SERVICE: {
                    HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3203_a_add_ufc), promotionBinding.lblPromotion);
                    break;
                }
                case DISCOVERY_CONTENT_SERVICE: {
                    HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3203_a_add_discovery_plus), promotionBinding.lblPromotion);
                    break;
                }
                case BLUTV_CONTENT_SERVICE: {
                    HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3203_a_add_blu_tv), promotionBinding.lblPromotion);
                    break;
                }
                case STC_CONTENT_SERVICE: {
                    HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3203_a_add_stc), promotionBinding.lblPromotion);
                    break;
                }
            }

        } else {
            if (planDetails != null) {
                // Same mapping as the service branch, so a plan type of UFC_CONTENT_SERVICE with
                // no service gives scr_3203_a_add_ufc, the same label a UFC service would give.
                switch (planDetails.getPlanType()) {
                    case ANGHAMI_CONTENT_SERVICE: {
                        HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3203_a_lbl_anghami_promo_included), promotionBinding.lblPromotion);
                        break;
                    }
                    case STARZPLAY_CONTENT_SERVICE: {
                        HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3203_a_add_starzplay_included), promotionBinding.lblPromotion);
                        break;
                    }
                    case OSN_CONTENT_SERVICE: {
                        HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3203_a_add_osn), promotionBinding.lblPromotion);
                        break;
                    }
                    case UFC_CONTENT_SERVICE: {
                        HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3203_a_add_ufc), promotionBinding.lblPromotion);
                        break;
                    }
                    case DISCOVERY_CONTENT_SERVICE: {
                        HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3203_a_add_discovery_plus), promotionBinding.lblPromotion);
                        break;
                    }
                    case BLUTV_CONTENT_SERVICE: {
                        HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3203_a_add_blu_tv), promotionBinding.lblPromotion);
                        break;
                    }
                    case STC_CONTENT_SERVICE: {
                        HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3203_a_add_stc), promotionBinding.lblPromotion);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Follows the same precedence and case list as bindText but picks a drawable; the two methods
     * have to list the same types for a row to get both an icon and a label.
     */
    private void bindIcon(EpoxyUpdateSummaryOptionalModelBinding promotionBinding) {
        if (service != null) {

            // For example STARZPLAY_CONTENT_SERVICE sets ic_content_service_starzplay; an unlisted
            // type leaves the previous image in imgPromotion.
            switch (service.getType()) {
                case ANGHAMI_CONTENT_SERVICE: {
                    promotionBinding.imgPromotion.setImageResource(R.drawable.ic_anghami_optional);
                    break;
                }
                case STARZPLAY_CONTENT_SERVICE: {
                    promotionBinding.imgPromotion.setImageResource(R.drawable.ic_content_service_starzplay);
                    break;
                }
                case OSN_CONTENT_SERVICE: {
                    promotionBinding.imgPromotion.setImageResource(R.drawable.ic_content_service_osn);
                    break;
                }
                case UFC_CONTENT_SERVICE: {
                    promotionBinding.imgPromotion.setImageResource(R.drawable.ic_content_service_ufc);
                    break;
                }
                case DISCOVERY_CONTENT_SERVICE: {
                    promotionBinding.imgPromotion.setImageResource(R.drawable.ic_content_service_discovery);
                    break;
                }
                case BLUTV_CONTENT_SERVICE: {
                    promotionBinding.imgPromotion.setImageResource(R.drawable.ic_content_service_blutv);
                    break;
                }
                case STC_CONTENT_SERVICE: {
                    promotionBinding.imgPromotion.setImageResource(R.drawable.ic_content_service_stc);
                    break;
                }
            }

        } else {
            if (planDetails != null) {
                switch (planDetails.getPlanType()) {
                    case ANGHAMI_CONTENT_SERVICE: {
                        promotionBinding.imgPromotion.setImageResource(R.drawable.ic_anghami_optional);
                        break;
                    }
                    case STARZPLAY_CONTENT_SERVICE: {
                        promotionBinding.imgPromotion.setImageResource(R.drawable.ic_content_service_starzplay);
                        break;
                    }
                    case OSN_CONTENT_SERVICE: {
                        promotionBinding.imgPromotion.setImageResource(R.drawable.ic_content_service_osn);
                        break;
                    }
                    case UFC_CONTENT_SERVICE: {
                        promotionBinding.imgPromotion.setImageResource(R.drawable.ic_content_service_ufc);
                        break;
                    }
                    case DISCOVERY_CONTENT_SERVICE: {
                        promotionBinding.imgPromotion.setImageResource(R.drawable.ic_content_service_discovery);
                        break;
                    }
                    case BLUTV_CONTENT_SERVICE: {
                        promotionBinding.imgPromotion.setImageResource(R.drawable.ic_content_service_blutv);
                        break;
                    }
                    case STC_CONTENT_SERVICE: {
                        promotionBinding.imgPromotion.setImageResource(R.drawable.ic_content_service_stc);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void bind(@NonNull OptionalPromotion.OptionalPromotionHolder holder) {
        super.bind(holder);

        // With neither source set, both views are left untouched, so a recycled holder keeps its
        // earlier icon and label rather than being cleared.
        if (service == null && planDetails == null)
            return;

        // The two helpers write to different views, so the order between them does not affect the
        // result.
        bindIcon(holder.binding);
        bindText(holder.binding);
    }
}
