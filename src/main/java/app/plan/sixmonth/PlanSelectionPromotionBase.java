/*
 * Base Epoxy model for the promotion card: bind takes its Context from the holder's views,
 * rebuilds displayedPlans from the promotion fields, and fills a row of up to three
 * content-service logos plus, when promotion details are present, the promotion labels. What is
 * shown depends on planSelectionType, with SUMMARY showing the logos and hiding the header group.
 * Each logo is an image view added at once and filled later by a Glide request run through
 * addDisposableCallable and handed to a PromotionImageTarget that holds this model for its
 * placeholder.
 */
package app.plan.sixmonth;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import app.binding.PromotionBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.ui.plan.planselection.enums.PlanFlow;
import sa.dalnevan.vm.util.ContentServiceNames;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;
import com.annimon.stream.Stream;

public abstract class PlanSelectionPromotionBase extends BaseRxController<PlanSelectionPromotionBase.PromotionHolder> {

    /**
     * Written by the subclass setters and read during bind; a null promotionServices and an empty
     * one lead to different labels in bindPromotionDetails.
     */
    List<PlanDetails> promotionServices;
    PlanDetails promotionDetails;
    boolean isMultiplePromotion;
    PlanFlow planSelectionType;

    /**
     * Rebuilt on every bind from the fields above; only its first three entries get a logo.
     */
    List<PlanDetails> displayedPlans;

    /**
     * Set in bind from the holder's views and read by the image target for its placeholder, so it
     * is null until the first bind.
     */
    Context context;

    /**
     * The Promotion holder.
     */
    public static class PromotionHolder extends EpoxyHolder {
        /**
         * The Binding.
         */
        private PromotionBinding binding;

        /**
         * The binding is cached so bind can reach the card's views through the holder.
         */
        @Override
        protected void bindView(@NonNull View view) {
            binding = PromotionBinding.bind(view);
        }

    }

    /**
     * The URL is looked up under the key "content_service_" followed by the plan type value; the
     * request fades in, shows the gradient card placeholder and is sized to 120 by 20 pixels.
     */
    private GlideRequestBuilder loadServiceImage(final PlanDetails entry) throws Exception {
        String url = ThemeImageResolver.getContentServiceLogoUrlByKey("content_service_" + entry.getPlanType().getValue());
        return GlideProvider.getGlide(context).load(url).transition(GenericTransitionOptions.with(R.anim.fadein)).placeholder(R.drawable.image_overlay_gradient_card).apply(new RequestOptions().override(120, 20));
    }


    private void bindServiceImage(ShapeableImageView imageView, GlideRequestBuilder builder) throws Exception {
        builder.into(new PromotionImageTarget(this, imageView));
    }

    /**
     * Add service view.
     *
     * @param marginLeft the margin left
     * @param binding    the binding
     * @param order      the order
     * @param entry      the entry
     */
    private void addServiceView(int marginLeft, PromotionBinding binding, int order, final PlanDetails entry) {
        // LayoutParams takes raw pixels, so each logo view is 100 by 100 pixels.
        int width = 100;
        int height = 100;
        ShapeableImageView imageViewService = ThemeImageResolver.createRoundedImageView(context);

        LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(width, height);
        // Only the first logo has no left margin; refreshServiceViews passes -30, so logos two and
        // three each overlap the previous one by 30 pixels.
        lp.setMargins(order == 0 ? 0 : marginLeft, 0, 0, 0);
        imageViewService.setLayoutParams(lp);
        // The view joins the row right away; its image arrives later, when the builder from
        // loadServiceImage is handed to bindServiceImage.
        addDisposableCallable(() -> loadServiceImage(entry), (b) -> bindServiceImage(imageViewService, b));
        binding.llPromoServices.addView(imageViewService);

        // Runs once per added logo, but sets the same margins and text each time, so the result
        // matches a single call.
        if (planSelectionType == PlanFlow.SUMMARY) {
            // getDimension returns pixels as a float; the cast drops the fraction.
            int dp16 = (int) context.getResources().getDimension(R.dimen.dp_16);
            int dp24 = (int) context.getResources().getDimension(R.dimen.dp_24);
            ConstraintLayout.LayoutParams llLayoutParams = (ConstraintLayout.LayoutParams) binding.llPromoServices.getLayoutParams();
            llLayoutParams.setMargins(dp16, dp24, llLayoutParams.rightMargin, llLayoutParams.bottomMargin);
            ConstraintLayout.LayoutParams textDescLayoutParams = (ConstraintLayout.LayoutParams) binding.textContentServiceDescription.getLayoutParams();
            textDescLayoutParams.setMargins(textDescLayoutParams.leftMargin, dp24, textDescLayoutParams.rightMargin, textDescLayoutParams.bottomMargin);

            binding.textContentServiceDescription.setText(context.getString(R.string.scr_14_1_content_service_description));
        }

        if (planSelectionType == PlanFlow.CHANGE)
            binding.textContentServiceDescription.setText(context.getString(R.string.scr_14_1_content_service_description));
    }

    /**
     * Clearing first keeps a reused holder from showing logos of an earlier item.
     */
    private void refreshServiceViews(PromotionBinding binding) {
        binding.llPromoServices.removeAllViews();
        if (binding.llPromoServices.getChildCount() == 0) {
            int serviceMargin = -30;
            // limit(3) caps the row at three logos, and forEachIndexed supplies order 0, 1 and 2
            // for the margin rule.
            Stream.of(displayedPlans)
                    .limit(3)
                    .forEachIndexed((order, entry) -> addServiceView(serviceMargin, binding, order, entry));
        }
    }

    private void bindPromotionDetails(PromotionBinding binding, PlanDetails entry) {
        if (planSelectionType == PlanFlow.SUMMARY) {
            if (promotionServices != null) {
                displayedPlans.addAll(promotionServices);
            }
            refreshServiceViews(binding);
            ViewUtils.hide(binding.groupCsHeader);
        } else {
            // The promotion duration becomes whole months, and that plural month text feeds both
            // labels below.
            int promoMonths = PromotionPlanUtils.toBillingCycles(entry.getPromotionDuration());
            String promoMonthsStr = context.getResources().getQuantityString(R.plurals.general_plural_month, promoMonths, promoMonths);
            // A first service duration of -1 shows only the free text without a month count; a
            // null or empty list falls through to months plus free.
            if (ListUtils.isNotEmpty(promotionServices) && promotionServices.get(0).getPromotionDuration() == -1) {
                binding.lblPromotionMonths.setText(context.getString(R.string.general_free));
            } else {
                binding.lblPromotionMonths.setText(String.format(context.getString(R.string.general_space), promoMonthsStr, context.getString(R.string.general_free)));
            }
            // null means a single promoted service: its own name goes into the label and only it
            // gets a logo. A non-null list, even an empty one, uses the fixed included text and a
            // logo per listed service.
            if (promotionServices == null) {
                displayedPlans.add(entry);
                binding.lblPromotion.setText(String.format(context.getString(R.string.general_string_mapper), ContentServiceNames.getContentServiceName(context, entry.getPlanType()), promoMonthsStr, context.getString(R.string.general_free)));
            } else {
                binding.lblPromotion.setText(R.string.scr_1400_included_music_or_video);
                displayedPlans.addAll(promotionServices);
            }
            binding.imgPromotion.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_media, null));
            refreshServiceViews(binding);
            ViewUtils.showAll(binding.lblPromotion, binding.imgPromotion);
        }
    }

    @Override
    public void bind(@NonNull PromotionHolder holder) {
        super.bind(holder);
        context = holder.binding.imgPromotion.getContext();
        // The list is reused across binds and cleared first, so entries from an earlier binding
        // are not repeated.
        if (displayedPlans == null) {
            displayedPlans = new ArrayList<>();
        } else {
            displayedPlans.clear();
        }
        // Without promotion details only SUMMARY draws anything: the logos, with the header and
        // promotion labels hidden; other flows leave the views as they are.
        if (promotionDetails == null) {
            if (planSelectionType == PlanFlow.SUMMARY) {
                if (promotionServices != null) {
                    displayedPlans.addAll(promotionServices);
                }
                refreshServiceViews(holder.binding);
                ViewUtils.hide(holder.binding.groupCsHeader);
                ViewUtils.hideAll(holder.binding.lblPromotion, holder.binding.imgPromotion);
            }
        } else {
            bindPromotionDetails(holder.binding, promotionDetails);
        }
    }
}
