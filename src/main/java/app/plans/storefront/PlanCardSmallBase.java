/*
 * Binds a small storefront plan card from a CardItem and its PlansBundleSF extra details: the
 * title, the image, the price with an optional discount, up to three promo service logos, the
 * social promo lines, and the data and call amounts. bind sets the context and then runs
 * bindCardContent, whose helpers all read that context. The data and call lines resolve in two
 * stages through addDisposableCallable: first a free promotion lookup for the plan type, then,
 * only if one is found, a sum of promotion values that is added to the shown amount. Labels use
 * spannables that mix regular and bold fonts. alternateClick decides whether a click goes to the
 * StorefrontView callback or to the list listener.
 */
package app.plans.storefront;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.epoxy.EpoxyHolder;

import app.binding.EpoxySfPlanCardSmallBinding;

import com.annimon.stream.Optional;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.DimensionUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;

import okhttp.tracing.Trace;

import app.view.BaseView;
import app.view.StorefrontView;

public abstract class PlanCardSmallBase extends BaseRxController<PlanCardSmallBase.PlanCardHolder> {

    public CardItem cardItem;
    private Context context;
    /**
     * Receives clicks when alternateClick is false.
     */
    SfPlanViewAllListController.CardItemListener listController;
    /**
     * Receives clicks when alternateClick is true, but only if it is a StorefrontView.
     */
    BaseView callback;
    boolean alternateClick;

    /**
     * First voice stage: finds a free promotion plan of the voice plan's type among the bundle's
     * promotions. bindPromoState uses whether one is present to decide whether to sum promotion
     * values.
     */
    private static Optional resolveVoicePromotion(PlansBundleSF sf, PlanDetails details) throws Exception {
        return PromotionPlanUtils.findFreePromotionPlan(sf.getPromotions(), details.getPlanType());
    }

    /**
     * Second voice stage: sums the promotion values for the voice plan type; the sum goes to
     * bindDoubleData.
     */
    private static Float resolveVoiceDiscount(PlansBundleSF sf, PlanDetails details) throws Exception {
        return PromotionPlanUtils.sumPromotionValues(sf.getPromotions(), details.getPlanType());
    }

    private void bindDoubleData(PlansBundleSF sf, EpoxySfPlanCardSmallBinding binding, PlanDetails details, Float settledVoiceDiscount) throws Exception {
        float hasDoubleData = sf.hasDoubleData();
        // Removes the double-data value from the summed discount, e.g. a discount of 100 and
        // hasDoubleData 0 give 100, which shows as "+ 100 free". Whatever the result, even zero or
        // below, is the amount bindCallLine adds to the voice value.
        Float f = settledVoiceDiscount - hasDoubleData;
        if (f > 0) {
            ViewUtils.show(binding.textDoubleMinute);
            // The label is in the regular font, and the plan amount, the plan label, the extra
            // amount and the free label are in bold.
            setMixedFontText(binding.textDoubleMinute,
                    context.getString(R.string.double_min_sf),
                    String.format(" %s %s  +  %s %s",
                            UsageValueFactory.create(details.getValue(), details.getUnit()).formatted(),
                            context.getString(R.string.src_1400_plan),
                            FormattingUtils.formatAmount(f),
                            context.getString(R.string.src_1400_free)));
        } else {
            ViewUtils.hide(binding.textDoubleMinute);
        }
        bindCallLine(binding, sf, f);
    }

    private void bindPromoState(EpoxySfPlanCardSmallBinding binding, PlansBundleSF sf, PlanDetails details, Optional settledVoicePromo) throws Exception {
        // No free voice promotion means no extra minutes, so the call line shows the base amount
        // only.
        if (settledVoicePromo.isEmpty()) {
            bindCallLine(binding, sf, 0.0f);
        } else {
            PlanCardSmallBase model = this;
            // The result of the sum feeds bindDoubleData.
            addDisposableCallable(() -> resolveVoiceDiscount(sf, details),
                    voiceDiscount -> model.bindDoubleData(sf, binding, details, voiceDiscount));
        }
    }

    /**
     * Shows the discount views and puts the discounted price in lblPrice and the full price in
     * textOriginalPrice. PERCENT_DISCOUNT picks the percent string and any other type the amount
     * string. The amount is 0.0 when the promotion has no promotional plan.
     */
    private void bindDiscountPromotion(EpoxySfPlanCardSmallBinding binding, PlansBundleSF sf, Promotion discountPromo) {
        ViewUtils.show(binding.discountGroup);
        ViewUtils.show(binding.groupOriginalPrice);
        binding.lblPrice.setText(context.getString(R.string.general_space, FormattingUtils.formatPrice(sf.getPlanCardDiscountedPrice()), context.getString(R.string.general_currency_short)));
        binding.textOriginalPrice.setText(context.getString(R.string.general_space, FormattingUtils.formatPrice(sf.getPlanCardPrice()), context.getString(R.string.general_currency_short)));
        binding.tvDiscountPercentage.setText(context.getString(discountPromo.getType() == PromotionType.PERCENT_DISCOUNT ? R.string.general_pack_promo_description_PercentDiscount: R.string.general_pack_promo_description_Discount_Amount,
                FormattingUtils.formatPrice(discountPromo.getPromotionalPlan() != null ? discountPromo.getPromotionalPlan().getDiscountAmount() : 0.0)));
    }

    /**
     * Adds one logo image view to llPromoServices, with the given width, a fixed height of 20dp
     * and the margin on both sides. bindPromoServices passes the size_40 dimension as the width
     * and size_3 as the margin. The logo key is "content_service_white_" followed by the plan type
     * value.
     */
    private void addPlanImage(int width, int margin, EpoxySfPlanCardSmallBinding binding, PlanDetails planDetails) {
        AppCompatImageView imageView = new AppCompatImageView(context);
        LinearLayoutCompat.LayoutParams imgParams = new LinearLayoutCompat.LayoutParams(width, DimensionUtils.dpToPx(context, 20.0F));
        imgParams.setMargins(margin, 0, margin, 0);
        imageView.setLayoutParams(imgParams);

        ThemeImageResolver.loadImageWithAnimation(context,
                ThemeImageResolver.getContentServiceLogoUrlByKey("content_service_white_" + planDetails.getPlanType().getValue()),
                imageView, R.drawable.image_overlay_gradient_card);

        binding.llPromoServices.addView(imageView);
    }

    private void dispatchItemClick(CardItem card, View view) {
        BaseView target = callback;
        // Any other callback, null included, makes the click do nothing.
        if (target instanceof StorefrontView) {
            ((StorefrontView) target).onCardSelected(card);
        }
    }

    private void openPlanDetails(CardItem card, View view) {
        listController.onCardItemSelected(card);
    }

    /**
     * The entry key is a plan type and the value is the list of plans of that type. The shown
     * value is the sum of the list, so values 5 and 10 show 15.
     */
    private void bindSocialPlan(EpoxySfPlanCardSmallBinding binding, Map.Entry entry) {
        // The first plan in the group supplies the type and the unit. The group comes from
        // bindPromotionItems, which forms it by type, so the list has at least one element.
        PlanDetails planDetails = (PlanDetails) ((List) entry.getValue()).get(0);
        float total = (float) Stream.of((Iterable) entry.getValue()).mapToDouble(new international.PlanValueMapper()).sum();
        // Only DATA_SOCIAL shows the social data line and sets the start icons on the data and
        // call texts. Any other group type hides that line.
        if (planDetails.getPlanType() == PlanType.DATA_SOCIAL) {
            binding.textData.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_data, 0, 0, 0);
            binding.textCall.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_call, 0, 0, 0);
            ViewUtils.show(binding.textSocialData);
            String s = UsageValueFactory.create(total, planDetails.getUnit()).shortTypeOnly(context);
            // A total of exactly -1 is shown as the unlimited label plus the short unit; any other
            // total is shown as the value with its short unit.
            String string = total == -1 ? this.context.getString(R.string.general_space, this.context.getString(R.string.scr_3100_ag_lbl_unlimited), s) :
                    UsageValueFactory.create(total, planDetails.getUnit()).withShortType(context);
            setMixedFontText(binding.textSocialData , context.getString(R.string.scr_1400_e_lbl_data_social), string);

        } else {
            ViewUtils.hide(binding.textSocialData);
        }

    }

    /**
     * The image URL is built from the plan name alone.
     */
    private void loadCardImage(EpoxySfPlanCardSmallBinding binding, String planName)
    {
        ThemeImageResolver.loadImageWithAnimation(context,
                ThemeImageResolver.getPlanPredefinedStorefrontImageUrl(planName, true),
                binding.imgCard, R.drawable.image_overlay_gradient_card);
    }

    /**
     * Shows the bundle's DATA value plus dataDiscount, e.g. a value of 10 with a discount of 5
     * shows "15" in bold followed by the unit. A value of -1 gets an empty bold part and an
     * infinity icon combined with the data icon, and the discount is ignored.
     */
    private void bindDataLine(EpoxySfPlanCardSmallBinding binding, PlansBundleSF sf, float dataDiscount) {

        String dataUnit = UsageValueFactory.create(sf.getPlan(PlanType.DATA).getValue(), sf.getPlan(PlanType.DATA).getUnit()).shortTypeOnly(context);
        if (sf.getPlan(PlanType.DATA).getValue() == -1) {

            setStyledSubtitle(binding.textData, "", dataUnit);
            binding.textData.setCompoundDrawablesRelativeWithIntrinsicBounds(ThemeImageResolver.combineDrawables(context, R.drawable.ic_data, R.drawable.ic_infinity), null, null, null);

        } else {
            double dataValue = UsageValueFactory.create(sf.getPlan(PlanType.DATA).getValue(), sf.getPlan(PlanType.DATA).getUnit()).valueFloat() + dataDiscount;
            String dataPlanBalance = FormattingUtils.formatAmount(dataValue);
            setStyledSubtitle(binding.textData, dataPlanBalance, dataUnit);
            binding.textData.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_data, 0, 0, 0);
        }
    }

    /**
     * First data stage. The unit is computed once here and carried on to bindDataDetails for the
     * CVM text. resolveDataPromotion reads dataPlan's type, so the bundle needs a DATA plan.
     */
    private void bindDataPlan(EpoxySfPlanCardSmallBinding binding, PlansBundleSF sf) {
        String dataUnit = UsageValueFactory.create(sf.getPlan(PlanType.DATA).getValue(), sf.getPlan(PlanType.DATA).getUnit()).shortTypeOnly(context);
        // The lookup result feeds bindDataPromo.
        PlanDetails dataPlan = PlanDescriptionHelper.findPlan(sf.getPlans(), PlanType.DATA);
        PlanCardSmallBase model = this;
        addDisposableCallable(() -> resolveDataPromotion(sf, dataPlan),
                dataPromo -> model.bindDataPromo(binding, sf, dataPlan, dataUnit, dataPromo));
    }

    /**
     * Voice counterpart of bindDataPlan, for the VOICE_LOCAL plan; the lookup result feeds
     * bindPromoState.
     */
    private void bindVoicePlan(EpoxySfPlanCardSmallBinding binding, PlansBundleSF sf) {
        PlanDetails voicePlan = PlanDescriptionHelper.findPlan(sf.getPlans(), PlanType.VOICE_LOCAL);
        PlanCardSmallBase model = this;
        addDisposableCallable(() -> resolveVoicePromotion(sf, voicePlan),
                voicePromo -> model.bindPromoState(binding, sf, voicePlan, voicePromo));
    }

    private void bindCallLine(EpoxySfPlanCardSmallBinding binding, PlansBundleSF sf, float voiceDiscount) {
        PlanType voicePlanType = PlanType.VOICE_LOCAL;
        // Without a local voice plan, the call group is hidden and the data icon moves from the
        // start to the top, so the data line stands alone.
        if(sf.getPlan(voicePlanType) == null)
        {
            ViewUtils.hide(binding.callGroup);
            binding.textData.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_data, 0, 0);
            return;
        }
        ViewUtils.show(binding.callGroup);
        String callUnit = UsageValueFactory.create(sf.getPlan(voicePlanType).getValue(), sf.getPlan(voicePlanType).getUnit()).shortTypeOnly(context);
        // -1 means unlimited: the infinity icon is used, the bold part is empty and the discount
        // is not applied.
        if (sf.getPlan(voicePlanType).getValue() == -1) {
            binding.textCall.setCompoundDrawablesRelativeWithIntrinsicBounds(ThemeImageResolver.combineDrawables(this.context, R.drawable.ic_call, R.drawable.ic_infinity), null, null, null);
            setStyledSubtitle(binding.textCall, "", callUnit);

        } else {
            binding.textCall.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_call, 0, 0, 0);
            double callValue = UsageValueFactory.create(sf.getPlan(voicePlanType).getValue(), sf.getPlan(voicePlanType).getUnit()).valueFloat() + voiceDiscount;
            // Commas are removed from the formatted amount, so "1,000" becomes "1000".
            String callPlanBalance = FormattingUtils.formatAmount(callValue).replace(",", "");
            setStyledSubtitle(binding.textCall, callPlanBalance, callUnit);
        }
    }

    private void bindCardPrice(EpoxySfPlanCardSmallBinding binding, PlansBundleSF sf)
    {
        // Starts from the full price with the discount views hidden. A bundle without discount
        // promotions therefore shows only the plain price.
        binding.lblPrice.setText(context.getString(R.string.general_space, FormattingUtils.formatPrice(sf.getPlanCardPrice()), context.getString(R.string.general_currency_short)));
        ViewUtils.hide(binding.discountGroup);
        ViewUtils.hide(binding.groupOriginalPrice);
        PlanCardSmallBase model = this;

        // Each discount promotion overwrites the price views, so with several of them the last one
        // processed is what shows.
        Stream.of(sf.getPromotions())
                .filter(Promotion::isDiscountPromotion)
                .forEach(promotion -> model.bindDiscountPromotion(binding, sf, promotion));

    }

    /**
     * Joins the two parts with one space. The regular font covers the range [0,
     * normalText.length()) and the bold font runs from there to the end, so it includes the space.
     * For example, "Double" and "x" give "Double x", with 0–6 regular and 6–8 bold.
     */
    private void setMixedFontText(TextView textView, String normalText, String boldText) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(normalText + " " + boldText);

        int boldStart = normalText.length() + 1; // +1 for space
        int boldEnd = boldStart + boldText.length();

        spannable.setSpan(new spans.CustomTypefaceSpan(
                ResourcesCompat.getFont(context, R.font.poppins_regular)),
                0, normalText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannable.setSpan(new spans.CustomTypefaceSpan(
                ResourcesCompat.getFont(context, R.font.poppins_bold)),
                normalText.length(), boldEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        textView.setText(spannable);
    }

    /**
     * Joins the two parts with a space. The bold part covers [0, boldEnd). The rest, space
     * included, gets the small size, the secondary color and the regular font. For example, "15"
     * and "GB" give "15 GB", with 0–2 bold and 2–5 small. An empty bold part leaves only the space
     * and the small unit.
     */
    private void setStyledSubtitle(TextView textView, String boldText, String regularText) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(boldText + " " + regularText);
        int smallTextSize = context.getResources().getDimensionPixelSize(R.dimen.font_9);

        int boldEnd = boldText.length();
        int regularStart = boldEnd + 1;
        int regularEnd = regularStart + regularText.length();

        // Bold + Poppins Bold for first part
        spannable.setSpan(
                new spans.CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.poppins_bold)),
                0, boldEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        );

        // Small regular for second part
        spannable.setSpan(
                new AbsoluteSizeSpan(smallTextSize),
                boldEnd, regularEnd, 0
        );

        spannable.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_secondary)),
                boldEnd, regularEnd, 0
        );

        spannable.setSpan(
                new spans.CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.poppins_regular)),
                boldEnd, regularEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        );

        textView.setText(spannable);
    }

    private void bindPromoServices(EpoxySfPlanCardSmallBinding binding, PlansBundleSF sf)
    {
        // Collects the promotion plans whose types are in promoServiceTypes; these become the
        // logos.
        List<PlanDetails> plans = PromotionPlanUtils.getPromotionPlansOfTypes(sf.getPromotions(), PlanDescriptionHelper.promoServiceTypes());
        // Without promoted services, fall back to the bundle's own service plans
        if (EndpointConfig.isDebugLogging()) {
            if(plans == null || plans.isEmpty()) {
                plans = new ArrayList<>();
                for (PlanDetails planDetails : sf.getPlans()) {
                    if (PlanDescriptionHelper.isPromoServiceType(planDetails.getPlanType())) {
                        plans.add(planDetails);
                    }
                }
            }
        }

        // Clearing first stops logos from piling up when the card is bound again; when plans is
        // null, the row simply stays empty.
        binding.llPromoServices.removeAllViews();
        if(plans == null)
        {
            return;
        }
        int dividerWidth = context.getResources().getDimensionPixelSize(R.dimen.size_3);
        int height = context.getResources().getDimensionPixelSize(R.dimen.size_40);
        PlanCardSmallBase model = this;

        // At most the first three plans get a logo.
        Stream.of(plans)
                .limit(3L)
                .forEach(planDetails -> model.addPlanImage(height, dividerWidth, binding, planDetails));
    }

    private void bindCardClick(EpoxySfPlanCardSmallBinding binding, CardItem card)
    {
        // Both branches send the click through a trace wrapper; only the target differs.
        if(alternateClick)
        {
            PlanCardSmallBase model = this;
            binding.container.setOnClickListener(view -> trackedDispatchItemClick(model, card, view));
        }
        else {
            PlanCardSmallBase model = this;
            binding.container.setOnClickListener(view -> trackedOpenPlanDetails(model, card, view));
        }
    }

    private void bindCardContent(EpoxySfPlanCardSmallBinding binding)
  {
        if(cardItem != null && cardItem.getPlanName() != null) {
            // The lookup key is "general_plan_name_" followed by the name in lowercase with
            // hyphens turned into underscores, e.g. "Go-Plus" becomes general_plan_name_go_plus.
            // Locale.ROOT keeps the lowercasing the same in every locale.
            binding.tvTitle.setText(LocaleStrings.getStringFromLokaliseOrResources(context, "general_plan_name_" + cardItem.getPlanName().toLowerCase(java.util.Locale.ROOT).replace("-", "_")));
        }
        // The image and the click are bound whether or not a title was set.
        loadCardImage(binding, cardItem.getPlanName());
        bindCardClick(binding, cardItem);
        // The bundle steps run only when extra details are present. Price, logos and social lines
        // are set at once; data and call finish through their async stages.
        if (cardItem.getPlanExtraDetails() != null) {
            bindPromotionItems(binding, cardItem.getPlanExtraDetails());
            bindCardPrice( binding, cardItem.getPlanExtraDetails());
            bindPromoServices( binding, cardItem.getPlanExtraDetails());
            bindDataPlan(binding, cardItem.getPlanExtraDetails());
            bindVoicePlan(binding, cardItem.getPlanExtraDetails());
            bindCardClick(binding, cardItem);

        }
    }

    private void bindPromotionItems(EpoxySfPlanCardSmallBinding binding, PlansBundleSF sf) {
        if(sf == null)
        {
            return;
        }
        // Only VOICE_ON_NET and DATA_SOCIAL promotion plans take part.
        List<PlanDetails> promoPlans = PromotionPlanUtils.getPromotionPlansOfTypes(sf.getPromotions(), PlanType.VOICE_ON_NET, PlanType.DATA_SOCIAL);

        if(ListUtils.isNotEmpty(promoPlans)) {

            PlanCardSmallBase model = this;
            // The plans are sorted and grouped by type, so bindSocialPlan gets one entry per type
            // with that type's plans.
            Stream.of(promoPlans)
                    .sortBy(PlanDetails::getPlanType)
                    .groupBy(PlanDetails::getPlanType)
                    .forEach(entry -> model.bindSocialPlan(binding, entry));
        }
    }

    // Runs the click between the trace's enter and exit calls
    private static void trackedDispatchItemClick(PlanCardSmallBase model, CardItem card, View view) {
        Trace.onClickEnter(view);
        try {
            model.dispatchItemClick(card, view);
            Trace.onClickExit();
        } catch (Throwable th) {
            Trace.onClickExit();
            throw th;
        }
    }

    /**
     * Same bracketing as trackedDispatchItemClick, on the list listener path: the exit call runs
     * even if the listener throws, and the error is rethrown.
     */
    private static void trackedOpenPlanDetails(PlanCardSmallBase model, CardItem card, View view) {
        Trace.onClickEnter(view);
        try {
            model.openPlanDetails(card, view);
            Trace.onClickExit();
        } catch (Throwable th) {
            Trace.onClickExit();
            throw th;
        }
    }

    /**
     * bindView fills binding once per view; bind then reads holder.binding.container for the
     * context.
     */
    public static class PlanCardHolder extends EpoxyHolder {
        EpoxySfPlanCardSmallBinding binding;
        @Override
        protected void bindView(@NonNull View view) {
            binding = EpoxySfPlanCardSmallBinding.bind(view);
        }
    }

    /**
     * First data stage: finds a free promotion plan of the data plan's type; bindDataPromo uses
     * whether one is present.
     */
    private static Optional resolveDataPromotion(PlansBundleSF sf, PlanDetails details) throws Exception {
        return PromotionPlanUtils.findFreePromotionPlan(sf.getPromotions(), details.getPlanType());
    }

    /**
     * Second data stage: sums the promotion values for the data type; the sum goes to
     * bindDataDetails.
     */
    private static Float resolveDataDiscount(PlansBundleSF sf, PlanDetails details) throws Exception {
        return PromotionPlanUtils.sumPromotionValues(sf.getPromotions(), details.getPlanType());
    }

    private void bindDataDetails(PlansBundleSF sf, EpoxySfPlanCardSmallBinding binding, PlanDetails details, String dataUnit, Float dataDiscount) throws Exception {
        float hasDoubleData = sf.hasDoubleData();
        float hasCVMData = sf.hasCVMData();
        // Removes the double-data and CVM values from the total, e.g. 20 - 5 - 10 = 5, which shows
        // "+ 5 free". A result of zero or below hides the line, yet it is still what bindDataLine
        // adds.
        Float cvmOnlyDataDiscount = dataDiscount - hasDoubleData - hasCVMData;
        if (cvmOnlyDataDiscount > 0) {
            ViewUtils.show(binding.textDoubleData);
            setMixedFontText(binding.textDoubleData,
                    context.getString(R.string.double_data_sf),
                    String.format(" %s %s  +  %s %s",
                            UsageValueFactory.create(details.getValue(), details.getUnit()).formatted(),
                            context.getString(R.string.src_1400_plan),
                            FormattingUtils.formatAmount(cvmOnlyDataDiscount),
                            context.getString(R.string.src_1400_free)));
        } else {
            ViewUtils.hide(binding.textDoubleData);
        }
        // Shows the CVM amount, the unit and the duration whenever the bundle has a positive CVM
        // value, independently of the line above.
        if (hasCVMData > 0) {
            ViewUtils.show(binding.textCvmData);
            setMixedFontText(binding.textCvmData,
                    context.getString(R.string.src_1400_free),
                    context.getString(R.string.scr_3210_q_label_cvm_free_data_with_validity,
                            FormattingUtils.formatAmount(hasCVMData),
                            dataUnit,
                            sf.getCVMDuration()));
        } else {
            ViewUtils.hide(binding.textCvmData);
        }
        // A positive double-data value shows the doubled streaming-validity line.
        if (hasDoubleData > 0) {
            setMixedFontText(binding.textStreamingValidity,
                    context.getString(R.string.src_1400_streaming_validity),
                    context.getString(R.string.src_1400_doubled));
            ViewUtils.show(binding.textStreamingValidity);
        } else {
            ViewUtils.hide(binding.textStreamingValidity);
        }
        bindDataLine(binding, sf, cvmOnlyDataDiscount);
    }

    private void bindDataPromo(EpoxySfPlanCardSmallBinding binding, PlansBundleSF sf, PlanDetails details, String dataUnit, Optional settledDataPromo) throws Exception {
        // No free data promotion means the base data amount is shown with no discount.
        if (settledDataPromo.isEmpty()) {
            bindDataLine(binding, sf, 0.0f);
        } else {
            PlanCardSmallBase model = this;
            // The result of the sum feeds bindDataDetails along with the unit carried from
            // bindDataPlan.
            addDisposableCallable(() -> resolveDataDiscount(sf, details),
                    dataDiscount -> model.bindDataDetails(sf, binding, details, dataUnit, dataDiscount));
        }
    }

    @Override
    public void bind(@NonNull PlanCardSmallBase.PlanCardHolder holder) {
        super.bind(holder);
        // Set before bindCardContent, because every helper reads the context for strings, fonts
        // and images.
        context = holder.binding.container.getContext();
       bindCardContent(holder.binding);

    }

}
