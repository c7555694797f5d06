/*
 * Renders one storefront plan card as a list item. bind takes the view's context, sizes the card,
 * fills in the name, background and banner image, then fills the data, voice, social, price and
 * promotion texts and the content-service icons from the card's extra plan bundle, and finally
 * wires the click. Every helper reads the context field, so they only work after bind has set it.
 * Usage values are drawn as a bold number followed by a smaller, tertiary-colored unit, and prices
 * as a bold amount followed by a regular currency label. A click goes through a tracing wrapper to
 * the listener set on the model.
 */
package app.plans.storefront;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PromoBannerBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.google.android.material.imageview.ShapeableImageView;

import spans.CustomTypefaceSpan;

import com.annimon.stream.Stream;

import international.PlanValueMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp.tracing.Trace;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.PlansBundleSF;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.storefront.CardItem;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.type.plan.PromotionType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.storefront.SfPlanViewAllListController;
import sa.dalnevan.vm.util.DrawUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.ThemeColors;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * Abstract base whose subclass creates the holder and supplies the setters that fill the public
 * fields before binding.
 */
public abstract class SfPlanCardBigBanner extends BaseRxController<SfPlanCardBigBanner.Holder> {
    /**
     * Card to display; bind hands it to the banner and click helpers, so it must be set before
     * binding.
     */
    public CardItem cardItem;
    /**
     * True when this card is shown alone, which makes it full width with margins on all sides
     * instead of a fixed banner width.
     */
    public boolean isSingleBanner;
    /**
     * Taken from the bound view on each bind and read by all the text, image and resource helpers.
     */
    private Context context;
    /**
     * Receives the card when its container is clicked.
     */
    SfPlanViewAllListController.CardItemListener listener;

    // Wraps the card click with click tracking
    private static void handleCardClick(SfPlanCardBigBanner banner, CardItem card, View view) {
        Trace.onClickEnter(view);
        // The finally block closes the trace even when the listener throws, so enter and exit
        // calls stay paired.
        try {
            banner.notifyCardClick(card, view);
        } finally {
            Trace.onClickExit();
        }
    }

    /**
     * Only percent or amount discounts change the views, and other promotion types keep the
     * defaults set by bindPromotions. This runs once per promotion, so when there are several
     * discounts the texts of the last one remain.
     */
    private void bindPromotion(PromoBannerBinding binder, PlansBundleSF plansBundleSF, Promotion promotion) {
        if (promotion.getType() == PromotionType.PERCENT_DISCOUNT || promotion.getType() == PromotionType.AMOUNT_DISCOUNT) {
            ViewUtils.show(binder.discountStrike);
            setBoldPrefixText(binder.textDiscountedPrice, FormattingUtils.formatPrice(plansBundleSF.getMonthlyDiscountdPrice()), context.getString(R.string.general_currency_short));
            setBoldPrefixText(binder.textOriginalPrice, FormattingUtils.formatPrice(plansBundleSF.getMonthlyNetCost()), context.getString(R.string.general_currency_short));
            ViewUtils.show(binder.textDiscount);
            // When the promotion has no promotional plan, the label is formatted with an amount of
            // 0.0.
            binder.textDiscount.setText(context.getString(
                    promotion.getType() == PromotionType.PERCENT_DISCOUNT
                            ? R.string.general_pack_promo_description_PercentDiscount
                            : R.string.general_pack_promo_description_Discount_Amount, FormattingUtils.formatPrice(promotion.getPromotionalPlan() != null ? promotion.getPromotionalPlan().getDiscountAmount() : 0.0)));
        }
    }

    /**
     * Builds one rounded icon for a content-service plan and appends it to the services row, using
     * a logo key of "content_service_" plus the plan type's value.
     */
    private void addPlanIcon(int marginOffset, PromoBannerBinding binder, int index, PlanDetails contentServiceType) {
        ShapeableImageView imageView = ThemeImageResolver.createRoundedImageView(context);

        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The first icon gets no start margin and each later one gets the passed offset, so a
        // negative offset makes icons overlap: with -20, every icon after the first is pulled 20
        // pixels onto the one before it.
        params.setMargins(index == 0 ? 0 : marginOffset, 0, 0, 0);
        imageView.setLayoutParams(params);

        ThemeImageResolver.loadImageWithAnimation(
                context,
                ThemeImageResolver.getContentServiceLogoUrlByKey("content_service_" + contentServiceType.getPlanType().getValue()),
                imageView,
                R.drawable.image_overlay_gradient_card
        );
        binder.llPromoServices.addView(imageView);
    }

    private void notifyCardClick(CardItem card, View view) {
        listener.onCardItemSelected(card);
    }

    /**
     * Merges all plans of one type into the first entry, whose value is replaced in place by the
     * sum of the mapped values of every entry, so the list must not be empty.
     */
    private void bindPlanEntry(PromoBannerBinding binder, Map.Entry<PlanType, List<PlanDetails>> entry) {
        PlanDetails planDetail = entry.getValue().get(0);
        planDetail.setValue((float) Stream
                .of(entry.getValue())
                .mapToDouble(new PlanValueMapper())
                .sum()
        );
        // Only DATA_SOCIAL shows anything; other grouped types such as VOICE_ON_NET are passed
        // over.
        switch (planDetail.getPlanType()) {
            case DATA_SOCIAL: {
                ViewUtils.show(binder.groupSocial);
                binder.textSocial.setVisibility(View.VISIBLE);
                String unitShort = UsageValueFactory.create(planDetail.getValue(), planDetail.getUnit()).shortTypeOnly(context);
                String value;
                // A value of exactly -1 is shown as the data icon combined with an infinity icon
                // and an empty number, leaving only the unit text.
                if (planDetail.getValue() == -1.0F) {
                    binder.textSocial.setCompoundDrawablesRelativeWithIntrinsicBounds(ThemeImageResolver.combineVectorDrawables(context, R.drawable.ic_plan_data, R.drawable.ic_infinity_white), null, null, null);
                    value = "";
                } else {
                    value = UsageValueFactory.create(planDetail.getValue(), planDetail.getUnit()).withShortType(context);
                }
                setStyledValueText(binder.textSocial, value, unitShort);
                break;
            }
        }
    }

    private void bindDataPlan(PromoBannerBinding binder, PlansBundleSF plansBundleSF) {
        // A data value of -1 gives an infinity icon and only the unit; any other value is drawn as
        // a grouped number followed by the unit.
        String unitShort = UsageValueFactory.create(plansBundleSF.getPlan(PlanType.DATA).getValue(), plansBundleSF.getPlan(PlanType.DATA).getUnit()).shortTypeOnly(context);
        if (plansBundleSF.getPlan(PlanType.DATA).getValue() == -1.0F) {
            setStyledValueText(binder.textData, "", unitShort);
            binder.textData.setCompoundDrawablesRelativeWithIntrinsicBounds(ThemeImageResolver.combineVectorDrawables(context, R.drawable.ic_plan_data, R.drawable.ic_infinity_white), null, null, null);
        } else {
            double dataValue = UsageValueFactory.create(plansBundleSF.getPlan(PlanType.DATA).getValue(), plansBundleSF.getPlan(PlanType.DATA).getUnit()).valueFloat();
            setStyledValueText(binder.textData, FormattingUtils.formatPriceGrouped(dataValue), unitShort);
        }
    }

    private void bindVoicePlan(PromoBannerBinding binder, PlansBundleSF plansBundleSF) {
        // Without a local voice plan, the whole phone-call group is hidden and nothing else is
        // set.
        if (plansBundleSF.getPlan(PlanType.VOICE_LOCAL) == null) {
            ViewUtils.hide(binder.groupPhoneCall);
            return;
        } else {
            ViewUtils.show(binder.groupPhoneCall);
        }
        String unitShort = UsageValueFactory.create(plansBundleSF.getPlan(PlanType.VOICE_LOCAL).getValue(), plansBundleSF.getPlan(PlanType.VOICE_LOCAL).getUnit()).shortTypeOnly(context);
        if (plansBundleSF.getPlan(PlanType.VOICE_LOCAL).getValue() == -1.0F) {
            binder.textNational.setCompoundDrawablesRelativeWithIntrinsicBounds(ThemeImageResolver.combineVectorDrawables(context, R.drawable.ic_phone_calling, R.drawable.ic_infinity_white), null, null, null);
            setStyledValueText(binder.textNational, "", unitShort);
        } else {
            double nationalCallingValue = UsageValueFactory.create(plansBundleSF.getPlan(PlanType.VOICE_LOCAL).getValue(), plansBundleSF.getPlan(PlanType.VOICE_LOCAL).getUnit()).valueFloat();
            // Commas are stripped from the grouped number, so a value formatted as 1,000 is shown
            // as 1000.
            setStyledValueText(binder.textNational, FormattingUtils.formatPriceGrouped(nationalCallingValue).replace(",", ""), unitShort);
        }
    }

    private void bindPromotions(PromoBannerBinding binder, PlansBundleSF plansBundleSF) {
        // Resets to the no-discount state first, with the discount label hidden and the full
        // monthly cost shown, so a reused view doesn't keep the previous card's discount.
        ViewUtils.hide(binder.textDiscount);
        setBoldPrefixText(binder.textOriginalPrice, FormattingUtils.formatPrice(plansBundleSF.getMonthlyNetCost()), context.getString(R.string.general_currency_short));
        Stream.of(plansBundleSF.getPromotions()).forEach(promotion -> bindPromotion(binder, plansBundleSF, promotion));
    }

    private void applyBannerSize(PromoBannerBinding binder) {
        // The int casts truncate the dimensions to whole pixels.
        int cardHeight = (int) context.getResources().getDimension(R.dimen.banner_height_withmargin);
        int margin = (int) context.getResources().getDimension(R.dimen.margin_base);
        RecyclerView.LayoutParams layoutParams;
        // A lone banner spans the parent width with margin_base on every side; otherwise the card
        // has a fixed width and no margins.
        if (isSingleBanner) {
            layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, cardHeight);
            layoutParams.setMargins(margin, margin, margin, margin);
        } else {
            int cardWidth = (int) context.getResources().getDimension(R.dimen.banner_width);
            layoutParams = new RecyclerView.LayoutParams(cardWidth, cardHeight);
        }
        binder.container.setLayoutParams(layoutParams);
    }

    private void setBoldPrefixText(TextView textView, String prefix, String remainingText) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(prefix + " " + remainingText); // A space separates the prefix from the remaining text

        int spaceEnd = prefix.length() + 1;
        int currencyEnd = spaceEnd + remainingText.length();

        CustomTypefaceSpan boldTypefaceSpan = new CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.poppins_bold));
        // Bold covers only the prefix, while regular runs from the space to the end. For prefix
        // "120" and a three-character label, the text is "120 " plus the label, with bold on [0,3)
        // and regular on [3,7).
        spannableStringBuilder.setSpan(boldTypefaceSpan, 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        CustomTypefaceSpan normalTypefaceSpan = new CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.poppins_regular));
        spannableStringBuilder.setSpan(normalTypefaceSpan, prefix.length(), currencyEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        textView.setText(spannableStringBuilder);
    }

    private void setStyledValueText(TextView textView, String numericValue, String unitType) {
        // An empty numeric value still leaves a leading space before the unit.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(numericValue + " " + unitType);
        int smallerTextSize = context.getResources().getDimensionPixelSize(R.dimen.font_9);

        // For value "10" and a two-character unit, the text is "10 " plus the unit: bold on [0,2),
        // and size, color and regular type on [2,5), which includes the space.
        int numericEnd = numericValue.length();
        int spaceEnd = numericEnd + 1;
        int unitTypeEnd = spaceEnd + unitType.length();

        // Apply bold typeface for numericValue
        CustomTypefaceSpan boldTypefaceSpan = new CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.poppins_bold));
        spannableStringBuilder.setSpan(boldTypefaceSpan, 0, numericEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Apply smaller text size and text color for unitType
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(smallerTextSize);
        spannableStringBuilder.setSpan(sizeSpan, numericEnd, unitTypeEnd, 0);

        int colorTextTertiary = context.getResources().getColor(R.color.color_text_tertiary);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorTextTertiary);
        spannableStringBuilder.setSpan(colorSpan, numericEnd, unitTypeEnd, 0);

        // Apply regular typeface for unitType
        CustomTypefaceSpan normalTypefaceSpan = new CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.poppins_regular));
        spannableStringBuilder.setSpan(normalTypefaceSpan, numericEnd, unitTypeEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        textView.setText(spannableStringBuilder);
    }

    private void bindPlanIcons(PromoBannerBinding binder, PlansBundleSF plansBundleSF) {
        // Content-service plans are taken from the bundle's promotions first.
        List<PlanDetails> garviTo = PromotionPlanUtils.getPromotionPlansOfTypes(plansBundleSF.getPromotions(), PlanDescriptionHelper.getContentServiceTypes());

        // Fall back to the bundle's content service plans
        if (EndpointConfig.isDebugLogging() && (garviTo == null || garviTo.isEmpty())) {
            garviTo = new ArrayList<>();
            for (PlanDetails plan : plansBundleSF.getPlans()) {
                if (PlanDescriptionHelper.isContentServiceType(plan.getPlanType())) {
                    garviTo.add(plan);
                }
            }
        }

        // Old icons are cleared first, so rebinding a reused view doesn't stack icons from an
        // earlier card.
        binder.llPromoServices.removeAllViews();
        if (garviTo == null) {
            return;
        }
        // Check if child views are already added
        if (binder.llPromoServices.getChildCount() == 0) {
            Stream.of(garviTo).forEachIndexed((index, contentServiceType) -> addPlanIcon(-20, binder, index, contentServiceType));
        }
    }

    private void bindClickListener(final PromoBannerBinding binder, final CardItem card) {
        // The lambda captures this model, so the click reports the card bound here.
        binder.container.setOnClickListener(view -> handleCardClick(this, card, view));
    }

    private void bindBanner(PromoBannerBinding binder, CardItem plan) {
        try {
            // A null color falls back to a fixed default, and any exception from the lookup or
            // parsing is swallowed, leaving the background as it was.
            String backgroundColor = plan.getBannerBackgroundColor() == null ? "#131C35" : plan.getBannerBackgroundColor();
            int backgroundColorValue = Color.parseColor(ThemeColors.getBannerBgColor(backgroundColor));
            DrawUtils.setRoundedBackground(context, binder.imgBannerBg, R.dimen.size_10, backgroundColorValue);
        } catch (Exception ignored) {
        }
        // The name key is lowercased with the root locale and hyphens become underscores, so a
        // plan name "Max-Plus" gives general_plan_name_max_plus.
        String planId = "general_plan_name_" + plan.getPlanName().toLowerCase(java.util.Locale.ROOT).replace("-", "_");
        binder.textPlanName.setText(LocaleStrings.getStringFromLokaliseOrResources(context, planId));
        String markedupImageKey = ThemeImageResolver.getStorefrontCardBannerUrl(plan.getImageKey());
        ThemeImageResolver.loadImageWithAnimation(context, markedupImageKey, binder.imgBanner, R.drawable.image_overlay_gradient_card);
        // All plan-detail helpers need the extra bundle; without it only name, background and
        // image are set, and the detail views keep whatever they held.
        if (plan.getPlanExtraDetails() != null) {
            bindPlanExtras(binder, plan.getPlanExtraDetails());
            bindDataPlan(binder, plan.getPlanExtraDetails());
            bindVoicePlan(binder, plan.getPlanExtraDetails());
            bindPromotions(binder, plan.getPlanExtraDetails());
            bindPlanIcons(binder, plan.getPlanExtraDetails());
        }
    }

    private void bindPlanExtras(PromoBannerBinding binder, PlansBundleSF plansBundleSF) {
        if (plansBundleSF == null) {
            return;
        }
        // The social group is hidden up front and shown again only by a DATA_SOCIAL entry.
        binder.groupSocial.setVisibility(View.GONE);
        ArrayList<PlanDetails> onNetAndSocialPlans = PromotionPlanUtils.getPromotionPlansOfTypes(plansBundleSF.getPromotions(), PlanType.VOICE_ON_NET, PlanType.DATA_SOCIAL);
        if (ListUtils.isNotEmpty(onNetAndSocialPlans)) {
            // Plans are grouped by type so that bindPlanEntry sees each type once, with all of its
            // entries.
            Stream.of(onNetAndSocialPlans)
                    .sortBy(PlanDetails::getPlanType)
                    .groupBy(PlanDetails::getPlanType)
                    .forEach(entry -> bindPlanEntry(binder, entry));
        }
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        // The context must be set first because every helper called below reads it.
        context = holder.binding.container.getContext();

        applyBannerSize(holder.binding);
        bindBanner(holder.binding, cardItem);
        bindClickListener(holder.binding, cardItem);
    }

    /**
     * Holds the view binding, which bindView creates once per item view and which is reused on
     * each bind.
     */
    public static class Holder extends EpoxyHolder {
        PromoBannerBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = PromoBannerBinding.bind(itemView);
        }
    }
}
