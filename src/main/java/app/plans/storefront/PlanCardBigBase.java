/*
 * Binds a large storefront plan card: a localized title, a background image and, when the card
 * carries a PlansBundleSF, service logos, the price with any discount, social data, and data and
 * voice amounts. Data and voice promotions are resolved in two steps through
 * addDisposableCallable, first finding the promotional plan and then its value, and the results
 * raise the shown amounts and append descriptive lines to extraItems. extraItems is cleared at the
 * start of each bind and re-pushed to a nested PromotionController list whenever a step adds to
 * it, so the promotion area stays hidden until some line exists. A tap forwards the item to the
 * listener's select callback.
 */
package app.plans.storefront;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.epoxy.EpoxyHolder;

import app.binding.EpoxySfPlanCardBigBinding;

import spans.CustomTypefaceSpan;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.PlansBundleSF;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.storefront.CardItem;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.type.plan.PromotionType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.storefront.SfPlanViewAllListController;
import sa.dalnevan.vm.ui.summary.controller.PromotionController;
import sa.dalnevan.vm.util.DimensionUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;

import okhttp.tracing.Trace;

public abstract class PlanCardBigBase extends BaseRxController<PlanCardBigBase.PlanCardHolder> {

    /**
     * Promotion lines built by the data and voice steps; both append to this one list, and each
     * append is followed by a full re-push in bindExtraItems.
     */
    ArrayList<SpannableStringBuilder> extraItems = new ArrayList<>();
    private Context context;
    SfPlanViewAllListController.CardItemListener listener;

    public CardItem cardItem;

    /**
     * Kept across binds so the nested list is only re-attached when the view holds a different
     * adapter.
     */
    private PromotionController promotionController;

    @Override
    public void bind(@NonNull PlanCardBigBase.PlanCardHolder holder) {
        super.bind(holder);
        // Stored before any other step, as every bind helper and the later callbacks read it.
        context = holder.binding.cardItemButton.getContext();
        // Clearing before bindExtraItems hides the promotion group, so lines from a previously
        // bound card never show on a recycled view.
        extraItems.clear();
        bindExtraItems(holder.binding);
        bindCard(holder.binding, cardItem);
    }

    private void bindCard(EpoxySfPlanCardBigBinding binding, CardItem cardItem) {

        // The title key is the plan name lower-cased with Locale.ROOT, so it does not vary by
        // device locale, with hyphens turned into underscores, e.g. "Max-Plus" gives
        // "general_plan_name_max_plus".
        binding.textTitle.setText(LocaleStrings.getStringFromLokaliseOrResources(context, "general_plan_name_" + cardItem.getPlanName().toLowerCase(java.util.Locale.ROOT).replace("-", "_")));

        loadBackgroundImage(binding, cardItem.getPlanName());

        // Without extra details only the title, background and click are bound; the logo, price
        // and amount sections are not touched.
        if (cardItem.getPlanExtraDetails() != null) {
            bindPlanDetails(binding, cardItem.getPlanExtraDetails());
            bindDiscountPrice(binding, cardItem.getPlanExtraDetails());
            bindPromoImages(binding, cardItem.getPlanExtraDetails());
            bindDataPromotion(binding, cardItem.getPlanExtraDetails());
            bindVoicePromotion(binding, cardItem.getPlanExtraDetails());
        }


        handleClickBinding(binding, cardItem);
    }

    private void handleClickBinding(EpoxySfPlanCardBigBinding binding, CardItem cardItem) {
        binding.cardItemButton.setOnClickListener(v -> handleItemClick(this, cardItem, v));
    }

    /**
     * exitClick sits in finally so the click trace is closed even if the listener throws.
     */
    private static void handleItemClick(PlanCardBigBase model, CardItem cardItem, View view) {
        Trace.enterClick(view);
        try {
            model.onItemClick(cardItem, view);
        } finally {
            Trace.exitClick();
        }
    }

    /**
     * The view is not used; the item captured when the click listener was set is passed on.
     */
    private void onItemClick(CardItem cardItem, View v) {
        listener.onCardItemSelected(cardItem);
    }

    private void bindPromoImages(EpoxySfPlanCardBigBinding binding, PlansBundleSF plansBundleSF) {

        // Starts from the bundle's promotional plans whose type is a service plan type.
        List<PlanDetails> planDetails =
                PromotionPlanUtils.getPromotionalPlans(plansBundleSF.getPromotions(), PlanDescriptionHelper.getServicePlanTypes());

        // When the fallback flag is on and no promotional service plan was found, the bundle's own
        // plans are scanned for service plan types instead.
        if (sa.dalnevan.vm.application.EndpointConfig.isServicePlanFallbackEnabled()) {
            if (planDetails == null || planDetails.isEmpty()) {
                planDetails = new ArrayList<>();
                for (PlanDetails count : plansBundleSF.getPlans()) {
                    PlanType planType = count.getPlanType();
                    if (PlanDescriptionHelper.isServicePlanType(planType)) {
                        planDetails.add(count);
                    }
                }
            }
        }

        // Cleared before the null check, so a recycled card never keeps the logos of an earlier
        // plan.
        binding.promoServicesLayout.removeAllViews();

        if (planDetails == null)
            return;

        int Padding = context.getResources().getDimensionPixelSize(R.dimen.size_5);
        int Width = context.getResources().getDimensionPixelSize(R.dimen.size_60);

        // At most three logos are added, in list order.
        Stream.of(planDetails)
                .limit((long) 3)
                .forEach(planDetail -> addPromoImage(Width, Padding, binding, planDetail));
    }


    /**
     * Each logo view is sized_60 wide and 20 dp high, with size_5 as left and right margin; its
     * URL key is "content_service_white_" followed by the plan type value.
     */
    private void addPromoImage(int Width, int Padding, EpoxySfPlanCardBigBinding binding, PlanDetails planDetail) {
        AppCompatImageView view = new AppCompatImageView(context);

        ViewGroup.MarginLayoutParams layoutParams =
                new LinearLayoutCompat.LayoutParams(Width, DimensionUtils.dpToPx(context, 20F));
        layoutParams.setMargins(Padding, 0, Padding, 0);
        view.setLayoutParams(layoutParams);

        String url = ThemeImageResolver.getContentServiceLogoUrlByKey("content_service_white_" + planDetail.getPlanType().getValue());
        ThemeImageResolver.loadImageWithAnimation(
                context,
                url,
                view,
                R.drawable.image_overlay_gradient_card
        );

        binding.promoServicesLayout.addView(view);

    }

    private void bindPlanDetails(EpoxySfPlanCardBigBinding binding, PlansBundleSF planDetailSF) {

        if (planDetailSF == null)
            return;

        // Hidden first; only a DATA_SOCIAL group found below shows it again.
        binding.socialDataGroup.setVisibility(View.GONE);
        List<PlanDetails> details = PromotionPlanUtils.getPromotionalPlans(planDetailSF.getPromotions(), PlanType.VOICE_LOCAL, PlanType.DATA_SOCIAL);

        if (ListUtils.isNotEmpty(details)) {
            // Grouping by plan type yields one entry per type, so several social data promotions
            // are summed into one value; VOICE_LOCAL groups reach bindDataEntry too but match no
            // case there.
            Stream.of(details)
                    .sortBy(PlanDetails::getPlanType)
                    .groupBy(PlanDetails::getPlanType)
                    .forEach(planDetail -> bindDataEntry(binding, planDetail));
        }
    }

    private void bindDataEntry(EpoxySfPlanCardBigBinding binding, Map.Entry<PlanType, List<PlanDetails>> planDetail) {

        // The group total is summed over the entries without changing them. For example, entries
        // of 2 and 3 give 5.
        PlanDetails planDetails = planDetail.getValue().get(0);
        float total = (float) Stream.of(planDetail.getValue()).mapToDouble(new international.PlanValueMapper()).sum();

        // Type and unit come from the group's first entry; the switch acts only on DATA_SOCIAL.
        switch (planDetails.getPlanType()) {

            case DATA_SOCIAL:
                ViewUtils.show(binding.socialDataGroup);
                binding.textSocialData.setVisibility(View.VISIBLE);

                String unitOnly = UsageValueFactory.create(total, planDetails.getUnit()).shortTypeOnly(context);

                String str3 = "";
                // A summed total of exactly -1 marks unlimited: the value text stays empty and the
                // data icon is combined with the infinity icon, so only the unit is shown.
                if (total == -1) {
                    binding.textSocialData.setCompoundDrawablesRelativeWithIntrinsicBounds(ThemeImageResolver.combineDrawables(context, R.drawable.ic_data, R.drawable.ic_infinity), null, null, null);
                } else {
                    str3 = UsageValueFactory.create(total, planDetails.getUnit()).withShortType(context);
                    binding.textSocialData.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_data, 0, 0, 0);
                }

                setStyledText(binding.textSocialData, str3, unitOnly);
                break;
        }

    }

    private void loadBackgroundImage(EpoxySfPlanCardBigBinding binding, String planName) {
        String planNameImage = ThemeImageResolver.getPlanPredefinedStorefrontImageUrl(planName, false);

        ThemeImageResolver.loadImageWithAnimation(
                context,
                planNameImage,
                binding.cardImage,
                R.drawable.image_overlay_gradient_card
        );
    }

    private void bindExtraItems(EpoxySfPlanCardBigBinding binding) {
        // With no lines the group is hidden and the controller is left untouched.
        if (ListUtils.isEmpty(extraItems)) {
            ViewUtils.hide(binding.groupPromotion);
            return;
        }

        ViewUtils.show(binding.groupPromotion);

        // The controller is created and attached when the view does not already hold this
        // model's controller; later calls only push a new list.
        if (promotionController == null || binding.epoxyPromotion.getAdapter() != promotionController.getAdapter()) {
            promotionController = new PromotionController();
            binding.epoxyPromotion.setController(promotionController);
        }

        // The whole list is pushed each time, so the nested list shows every line added so far in
        // this bind.
        promotionController.addPromotionList(extraItems, false, String.valueOf(0));
    }

    private void bindDataExtras(PlansBundleSF plansBundleSF, EpoxySfPlanCardBigBinding binding, PlanDetails planDetails, String unitShort, Float totalData) throws Exception {

        float hasDoubledata = plansBundleSF.hasDoubleData();
        float hasCVMData = plansBundleSF.hasCVMData();

        // The double data row shows whenever the promotion total is positive, even if nothing is
        // left after the subtractions below.
        ViewUtils.setVisibleOrGone(binding.doubleDataGroup, totalData > 0.0f);

        // The free bonus is what remains of the promotion total after the double data and CVM
        // amounts, e.g. a total of 10 with double data 4 and CVM 2 leaves 4.
        Float totalCard = totalData - hasDoubledata;
        totalCard = totalCard - hasCVMData;

        // A positive remainder adds a line of the double_data_sf label followed by the plan's own
        // formatted amount with the plan label and the remainder with the free label.
        if (totalCard > 0.0f) {
            String string = context.getString(R.string.double_data_sf);
            String singleCardData = UsageValueFactory.create(planDetails.getValue(), planDetails.getUnit()).formatted();

            extraItems.add(buildTwoPartText(
                    string, String.format(" %s %s  +  %s %s",
                            singleCardData,
                            context.getString(R.string.src_1400_plan),
                            FormattingUtils.formatAmount(totalCard),
                            context.getString(R.string.src_1400_free))
            ));
        }

        // CVM data gets its own line with its amount, the data unit and the CVM duration.
        if (hasCVMData > 0.0f) {
            extraItems.add(buildTwoPartText(
                    context.getString(R.string.src_1400_free),
                    context.getString(R.string.scr_3210_q_label_cvm_free_data_with_validity,
                            FormattingUtils.formatAmount(hasCVMData),
                            unitShort,
                            plansBundleSF.getCVMDuration())
            ));
        }

        if (hasDoubledata > 0.0f) {
            extraItems.add(buildTwoPartText(context.getString(R.string.src_1400_streaming_validity), context.getString(R.string.src_1400_doubled)));
        }

        // The remainder is added to the plan amount even when it is zero or negative, so a 10 unit
        // plan with the numbers above shows 14.
        bindDataPlan(binding, cardItem.getPlanExtraDetails(), totalCard);
        // Re-pushes the list so the lines appended here appear.
        bindExtraItems(binding);
    }

    private void bindDataPromotionResult(EpoxySfPlanCardBigBinding binding, PlansBundleSF plansBundleSF, PlanDetails planDetails, String unitShort, Optional<PlanDetails> promotionPlan) throws Exception {
        // Without a promotional data plan the plain plan amount is shown with no bonus.
        if (promotionPlan.isEmpty()) {
            bindDataPlan(binding, cardItem.getPlanExtraDetails(), 0.0f);

        } else {
            // The promotion's value is looked up next, and bindDataExtras receives it as the
            // promotion total.
            addDisposableCallable(
                    () -> fetchDataPromotionValue(plansBundleSF, planDetails),
                    totalDataValue -> bindDataExtras(
                            plansBundleSF,
                            binding,
                            planDetails,
                            unitShort,
                            totalDataValue
                    ));
        }
    }

    private void bindDataPromotion(EpoxySfPlanCardBigBinding binding, PlansBundleSF plansBundleSF) {

        // With no DATA plan, bindDataPlan with zero hides the data group and no lookup is started.
        if (plansBundleSF.getPlan(PlanType.DATA) == null) {
            bindDataPlan(binding, plansBundleSF, 0.0f);
            return;
        }

        // The unit is taken from the bundle's DATA plan before any lookup; planDetails is the
        // first DATA plan in getPlans and its type drives both lookups.
        String unitShort = UsageValueFactory.create(plansBundleSF.getPlan(PlanType.DATA).getValue(), plansBundleSF.getPlan(PlanType.DATA).getUnit()).shortTypeOnly(context);
        PlanDetails planDetails =
                PlanDescriptionHelper.findFirstPlanOfType(plansBundleSF.getPlans(), PlanType.DATA);


        // The lookup and the binding that consumes its Optional are handed together to
        // addDisposableCallable.
        addDisposableCallable(
                () -> fetchDataPromotion(plansBundleSF, planDetails),
                promotionPlan -> bindDataPromotionResult(
                        binding,
                        plansBundleSF,
                        planDetails,
                        unitShort,
                        promotionPlan));
    }

    /**
     * Static, so it reads only its arguments and no field of the model; fetchPlanPromotion does
     * the same lookup.
     */
    private static Optional<PlanDetails> fetchDataPromotion(
            PlansBundleSF planDetailSF,
            PlanDetails planDetails) throws Exception {

        return PromotionPlanUtils.findPromotionalPlan(planDetailSF.getPromotions(), planDetails.getPlanType());
    }

    /**
     * Same lookup as fetchPlanPromotionValue: the promotional value for the plan's type, as a
     * Float.
     */
    private static Float fetchDataPromotionValue(
            PlansBundleSF planDetailSF,
            PlanDetails planDetails) throws Exception {

        return PromotionPlanUtils.getPromotionalValue(
                planDetailSF.getPromotions(),
                planDetails.getPlanType());
    }


    /**
     * Only percent and amount discounts count; other promotion types leave the price display as it
     * is.
     */
    private static boolean isDiscount(Promotion promotion) {
        return promotion.getType() == PromotionType.PERCENT_DISCOUNT
                || promotion.getType() == PromotionType.AMOUNT_DISCOUNT;
    }

    private void bindDataPlan(EpoxySfPlanCardBigBinding binding, PlansBundleSF planDetailSF, float totalData) {
        // Hides the data group when the bundle has no DATA plan, whatever bonus was passed.
        if (planDetailSF.getPlan(PlanType.DATA) == null) {
            ViewUtils.hide(binding.dataGroup);
            return;
        }

        ViewUtils.show(binding.dataGroup);

        String unit_short_data = UsageValueFactory.create(planDetailSF.getPlan(PlanType.DATA).getValue(), planDetailSF.getPlan(PlanType.DATA).getUnit()).shortTypeOnly(context);
        String value_data = "";


        double d1 = 0;
        // A plan value of -1 means unlimited: the value text is empty, so the styled text is just
        // a space and the unit, and the bonus is not used.
        if (planDetailSF.getPlan(PlanType.DATA).getValue() == -1) {
            value_data = "";
            setStyledText(binding.textData, value_data, unit_short_data);
            binding.textData.setCompoundDrawablesRelativeWithIntrinsicBounds(ThemeImageResolver.combineDrawables(context,
                    R.drawable.ic_data, R.drawable.ic_infinity), null, null, null);

        } else {
            // Otherwise the bonus is added to the plan's float amount, e.g. 10 plus 3 gives 13
            // before formatAmount.
            d1 = UsageValueFactory.create(planDetailSF.getPlan(PlanType.DATA).getValue(), planDetailSF.getPlan(PlanType.DATA).getUnit()).valueFloat() + totalData;
            value_data = FormattingUtils.formatAmount(d1);
            setStyledText(binding.textData, value_data, unit_short_data);
            binding.textData.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_data, 0, 0, 0);
        }


    }

    private void bindVoiceDetails(PlansBundleSF planDetailSF, PlanDetails planDetails, EpoxySfPlanCardBigBinding binding, Float totalData) throws Exception {
        float mdouble = planDetailSF.hasDoubleData();
        // The voice bonus is the promotion total minus the bundle's double data amount, e.g. 30
        // minus 0 gives 30 free.
        Float calculatedValue = totalData - mdouble;

        if (calculatedValue > 0) {
            String doubleValue = context.getString(R.string.double_min_sf);
            String singleValue = UsageValueFactory.create(planDetails.getValue(), planDetails.getUnit()).formatted();

            extraItems.add(buildTwoPartText(
                    doubleValue, String.format(" %s %s  +  %s %s",
                            singleValue,
                            context.getString(R.string.src_1400_plan),
                            FormattingUtils.formatAmount(calculatedValue),
                            context.getString(R.string.src_1400_free))
            ));
        }


        // calculatedValue is passed even when it is not positive, and it is added to the plan
        // minutes.
        bindVoicePlan(binding, cardItem.getPlanExtraDetails(), calculatedValue);
        bindExtraItems(binding);
    }

    private void bindVoicePlan(EpoxySfPlanCardBigBinding binding, PlansBundleSF planDetailSF, float totalData) {

        if (planDetailSF.getPlan(PlanType.VOICE_LOCAL) == null) {
            ViewUtils.hide(binding.phoneCallGroup);
            return;
        }

        ViewUtils.show(binding.phoneCallGroup);

        String unit_short_min = UsageValueFactory.create(planDetailSF.getPlan(PlanType.VOICE_LOCAL).getValue(), planDetailSF.getPlan(PlanType.VOICE_LOCAL).getUnit()).shortTypeOnly(context);
        String value_data = "";
        double d1 = 0;

        // Unlimited voice works as for data: -1 gives an empty value and the call icon combined
        // with the infinity icon.
        if (planDetailSF.getPlan(PlanType.VOICE_LOCAL).getValue() == -1) {
            value_data = "";
            setStyledText(binding.textCall, value_data, unit_short_min);
            binding.textCall.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ThemeImageResolver.combineDrawables(context, R.drawable.ic_call, R.drawable.ic_infinity), null, null, null
            );

        } else {
            d1 = UsageValueFactory.create(planDetailSF.getPlan(PlanType.VOICE_LOCAL).getValue(), planDetailSF.getPlan(PlanType.VOICE_LOCAL).getUnit()).valueFloat() + totalData;
            value_data = FormattingUtils.formatAmount(d1);
            // Commas from formatAmount are removed, so a grouped "1,200" is shown as "1200".
            value_data = value_data.replace(",", "");
            setStyledText(binding.textCall, value_data, unit_short_min);
            binding.textCall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_call, 0, 0, 0);
        }


    }

    private void bindVoicePromotionResult(EpoxySfPlanCardBigBinding binding, PlansBundleSF plansBundleSF, PlanDetails planDetails, Optional<PlanDetails> promotionPlan) throws Exception {
        // Without a promotional voice plan the plan minutes are shown with no bonus.
        if (promotionPlan.isEmpty()) {
            bindVoicePlan(binding, cardItem.getPlanExtraDetails(), 0.0f);
        } else {
            addDisposableCallable(
                    () -> fetchPlanPromotionValue(plansBundleSF, planDetails),
                    totalDataValue -> bindVoiceDetails(
                            plansBundleSF,
                            planDetails,
                            binding,
                            totalDataValue
                    ));
        }
    }

    private void bindVoicePromotion(EpoxySfPlanCardBigBinding binding, PlansBundleSF plansBundleSF) {
        // The first VOICE_LOCAL plan in getPlans; its type drives both lookups.
        PlanDetails planDetails =
                PlanDescriptionHelper.findFirstPlanOfType(plansBundleSF.getPlans(), PlanType.VOICE_LOCAL);

        addDisposableCallable(
                () -> fetchPlanPromotion(plansBundleSF, planDetails),
                promotionPlan -> bindVoicePromotionResult(
                        binding,
                        plansBundleSF,
                        planDetails,
                        promotionPlan
                ));
    }

    private static Optional<PlanDetails> fetchPlanPromotion(
            PlansBundleSF planDetailSF,
            PlanDetails planDetails) throws Exception {

        return PromotionPlanUtils.findPromotionalPlan(
                planDetailSF.getPromotions(),
                planDetails.getPlanType()
        );
    }

    private static Float fetchPlanPromotionValue(
            PlansBundleSF planDetailSF,
            PlanDetails planDetails) throws Exception {

        return PromotionPlanUtils.getPromotionalValue(
                planDetailSF.getPromotions(),
                planDetails.getPlanType());
    }

    private void bindDiscountPromotion(EpoxySfPlanCardBigBinding binding, PlansBundleSF plansBundleSF, Promotion promotion) {
        // Shows the discounted price next to the original price, each as a formatted price plus
        // the short currency joined through general_space.
        binding.textPrice.setText(context.getString(R.string.general_space, FormattingUtils.formatPrice(plansBundleSF.getPlanCardDiscountedPrice()), context.getString(R.string.general_currency_short)));
        binding.textOriginalPrice.setText(context.getString(R.string.general_space, FormattingUtils.formatPrice(plansBundleSF.getPlanCardPrice()), context.getString(R.string.general_currency_short)));

        binding.groupDiscount.setVisibility(View.VISIBLE);
        binding.groupDiscountPrice.setVisibility(View.VISIBLE);


        // Percent promotions use the percent description and amount discounts the amount
        // description; a promotion without a promotional plan shows a discount of 0. With several
        // discounts each call overwrites these texts, so the last one wins.
        binding.textDiscountPercentage.setText(
                context.getString(
                        promotion.getType() == PromotionType.PERCENT_DISCOUNT ?
                                R.string.general_pack_promo_description_PercentDiscount :
                                R.string.general_pack_promo_description_Discount_Amount,
                        FormattingUtils.formatPrice(promotion.getPromotionalPlan() != null ? promotion.getPromotionalPlan().getDiscountAmount() : 0d)
                )
        );
    }

    private void bindDiscountPrice(EpoxySfPlanCardBigBinding binding, PlansBundleSF plansBundleSF) {

        // Default state is the discounted price with both discount groups hidden; any discount
        // promotion found below shows them again.
        binding.textPrice.setText(context.getString(R.string.general_space, FormattingUtils.formatPrice(plansBundleSF.getPlanCardDiscountedPrice()), context.getString(R.string.general_currency_short)));

        binding.groupDiscount.setVisibility(View.GONE);
        binding.groupDiscountPrice.setVisibility(View.GONE);

        Stream.of(plansBundleSF.getPromotions())
                .filter(PlanCardBigBase::isDiscount)
                .forEach(discount -> bindDiscountPromotion(binding, plansBundleSF, discount));
    }

    /**
     * Joins the parts with a space, part1 regular and the rest bold from the end of part1, so the
     * joining space is bold too; "Free" and "2 GB" give "Free 2 GB" with regular 0–4 and bold 4–9.
     */
    private SpannableStringBuilder buildTwoPartText(
            String part1, String part2) {
        SpannableStringBuilder result =
                new SpannableStringBuilder(part1 + " " + part2);

        int start2 = part1.length() + 1;
        int end2 = start2 + part2.length();

        Typeface regular = ResourcesCompat.getFont(context, R.font.poppins_regular);
        Typeface bold = ResourcesCompat.getFont(context, R.font.poppins_bold);

        result.setSpan(
                new CustomTypefaceSpan(regular),
                0,
                part1.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );

        result.setSpan(
                new CustomTypefaceSpan(bold),
                part1.length(),
                end2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );

        return result;
    }


    /**
     * The value is bold and sized from font_18, the unit regular, sized from font_14 and in the
     * secondary text colour; the space between them gets no span. For "13" and "GB" the value
     * spans 0–2 and the unit 3–5.
     */
    private void setStyledText(TextView textView, String value, String unit) {
        String fullText = value + " " + unit;
        SpannableStringBuilder text = new SpannableStringBuilder(fullText);

        int valueStart = 0;
        int valueEnd = value.length();
        int unitStart = valueEnd + 1;
        int unitEnd = unitStart + unit.length();

        int valueAbsoluteTextSize = context.getResources().getDimensionPixelSize(R.dimen.font_14);
        int unitAbsoluteTextSize = context.getResources().getDimensionPixelSize(R.dimen.font_18);

        Typeface boldTypeface = ResourcesCompat.getFont(context, R.font.poppins_bold);
        Typeface regularTypeface = ResourcesCompat.getFont(context, R.font.poppins_regular);

        text.setSpan(new CustomTypefaceSpan(boldTypeface), valueStart, valueEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setSpan(new AbsoluteSizeSpan(unitAbsoluteTextSize), valueStart, valueEnd, 0);
        text.setSpan(new AbsoluteSizeSpan(valueAbsoluteTextSize), unitStart, unitEnd, 0);
        text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_secondary)), unitStart, unitEnd, 0);
        text.setSpan(new CustomTypefaceSpan(regularTypeface), unitStart, unitEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(text);
    }

    /**
     * bindView creates the binding once per inflated view, and bind reads cardItemButton from it.
     */
    public static class PlanCardHolder extends EpoxyHolder {
        EpoxySfPlanCardBigBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = EpoxySfPlanCardBigBinding.bind(itemView);
        }
    }
}
