/*
 * Renders one predefined plan as a card in an Epoxy list: bind reads the plan bundle and fills the
 * header, price, discount badge, data, minutes, social data and service logo rows of one view
 * binding. The data and minute rows finish through chained addDisposableCallable steps. Each of
 * their callbacks appends promotion text to the shared descriptions list and then hands that list
 * to bindPromotionController, which shows or hides the promotion group and feeds a nested
 * PromotionController. bind must run before any helper, because it sets the context they all use
 * and clears descriptions for the new pass.
 */
package sa.dalnevan.vm.ui.summary.controller;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;

import app.binding.EpoxyPlanCardPredefinedBinding;

import spans.CustomTypefaceSpan;

import com.airbnb.epoxy.EpoxyHolder;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import international.PlanValueMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pricing.PriceFormatter;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.PackagesPricingTable;
import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.Product;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.storefront.CardItem;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.type.plan.PromotionType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.DimensionUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class PredefinedPlanCard extends BaseRxController<PredefinedPlanCard.PredefinedPlanCardHolder> {

    /**
     * No bind step in this class reads it; the concrete model uses it in equals, hashCode and
     * toString.
     */
    public CardItem cardItem;
    /**
     * Source of every value on the card; when null, bind stops right after taking the context and
     * the views keep whatever an earlier bind left in them.
     */
    PlansBundle plansBundle;
    /**
     * Like cardItem, these are not read by the binding code here; for pricingTables the model's
     * equality only checks whether it is set.
     */
    List<PackagesPricingTable> pricingTables;
    Product product;
    PlanDetails promotionDetails;
    /**
     * Services whose logos fill llPromoServices; at most the first three are shown.
     */
    List<PlanDetails> promotionServices;
    /**
     * Promotion lines collected during one bind pass; cleared in bind before the rows run, then
     * appended by the data and voice callbacks in the order those callbacks run, so entries from a
     * previous pass never carry over.
     */
    ArrayList<SpannableStringBuilder> descriptions = new ArrayList();
    /**
     * Kept across binds so that a view already attached to this controller only receives a fresh
     * list instead of a new controller.
     */
    private PromotionController promotionController;
    /**
     * Taken from the bound view on every bind; null until the first bind, so no helper may run
     * before it.
     */
    private Context context;

    public static class PredefinedPlanCardHolder extends EpoxyHolder {
        EpoxyPlanCardPredefinedBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            // The inflated view is wrapped once per holder, and every helper reaches its views
            // through this binding.
            binding = EpoxyPlanCardPredefinedBinding.bind(itemView);
        }
    }

    @Override
    public void bind(@NonNull PredefinedPlanCardHolder holder) {
        super.bind(holder);
        context = holder.binding.rootView2.getContext();
        // Without a bundle nothing else can be derived, so image, prices and rows are left as they
        // were.
        if (plansBundle == null) return;
        bindPlanImage(holder.binding, plansBundle);
        // Runs before bindContent, whose bindPlanHeader hides the original price and strike line
        // again, so those two end up visible only when the discounted price differs from the card
        // price.
        bindPromotions(holder.binding, plansBundle);
        // Cleared before the controller call so the promotion group starts hidden; the data and
        // voice callbacks later refill it.
        descriptions.clear();
        bindPromotionController(holder.binding);
        bindContent(holder.binding);
    }

    private void bindContent(EpoxyPlanCardPredefinedBinding binding) {
        // Hidden first; the data and voice callbacks show it again only when they find a promotion
        // amount or add a description.
        ViewUtils.hide(binding.groupPromotion);
        bindPlanHeader(binding);
        bindDataRow(binding, PlanDescriptionHelper.findFirstPlanOfType(plansBundle.getPlans(), PlanType.DATA));
        bindVoiceRow(binding, PlanDescriptionHelper.findFirstPlanOfType(plansBundle.getPlans(), PlanType.VOICE_LOCAL));
        bindPromotionRows(binding);
        bindServiceIcons(binding);
    }
    private void bindPlanHeader(EpoxyPlanCardPredefinedBinding binding) {
        ViewUtils.hideAll(binding.lblOriginalPrice, binding.viewStrike);
        if (plansBundle == null) return;
        // The resource key comes from the plan code lower-cased with dashes turned into
        // underscores, e.g. plan code PLAN-X gives general_plan_name_plan_x.
        binding.lblPlanName.setText(LocaleStrings.getStringFromLokaliseOrResources(context, "general_plan_name_" + plansBundle.getPlanCode().toLowerCase().replace("-", "_")));
        binding.lblPlanPrice.setText(context.getString(R.string.general_space, PriceFormatter.format(plansBundle.getPlanCardPrice()), context.getString(R.string.general_currency_short)));
        // A discounted price of 0 means no discount, as does one equal to the card price; then
        // only the card price stays. Otherwise, e.g. 100 and 80, the main label shows 80 and the
        // struck-through original shows 100.
        if (plansBundle.getPlanCardDiscountedPrice() == 0 || plansBundle.getPlanCardDiscountedPrice() == plansBundle.getPlanCardPrice())
            return;
        ViewUtils.showAll(binding.lblOriginalPrice, binding.viewStrike);
        binding.lblPlanPrice.setText(context.getString(R.string.general_space, PriceFormatter.format(plansBundle.getPlanCardDiscountedPrice()), context.getString(R.string.general_currency_short)));
        binding.viewStrike.setVisibility(View.VISIBLE);
        binding.lblOriginalPrice.setText(context.getString(R.string.general_space, PriceFormatter.format(plansBundle.getPlanCardPrice()), context.getString(R.string.general_currency_short)));
    }
    private void bindPromotionRows(EpoxyPlanCardPredefinedBinding binding) {
        if (plansBundle == null) return;
        // Hidden up front; only a DATA_SOCIAL group turns it back on.
        binding.clSocial.setVisibility(View.GONE);
        ArrayList<PlanDetails> promos = PromotionPlanUtils.getPromotionPlansOfTypes(plansBundle.getPromotions(), PlanType.VOICE_ON_NET, PlanType.DATA_SOCIAL);
        if (ListUtils.isNotEmpty(promos)) {
            // One group per plan type; VOICE_ON_NET groups reach bindDataSocialGroup but stop
            // there, so only social data is drawn.
            Stream.of(promos)
                       .groupBy(PlanDetails::getPlanType)
                       .forEach(e -> bindDataSocialGroup(binding, e));
        }
    }
    private void bindServiceIcons(EpoxyPlanCardPredefinedBinding binding) {
        // Old logos are removed first so a rebind does not stack a second set.
        binding.llPromoServices.removeAllViews();
        if (ListUtils.isEmpty(promotionServices)) return;
        int margin = context.getResources().getDimensionPixelSize(R.dimen.size_5);
        int width = context.getResources().getDimensionPixelSize(R.dimen.size_80);
        Stream.of(promotionServices)
                   .limit(3L)
                   .forEach(s -> addServiceIcon(width, margin, binding, s));
    }
    private void bindDataRow(EpoxyPlanCardPredefinedBinding binding, @Nullable PlanDetails data) {
        if (data == null) return;
        ViewUtils.show(binding.lblDataValue);
        binding.lblDataValue.setText("");
        // -1 marks unlimited data: the icon gets an infinity badge and the number stays blank.
        if (data.getValue() == -1) {
            binding.lblDataValue.setCompoundDrawablesWithIntrinsicBounds(ThemeImageResolver.combineVectorDrawables(context, R.drawable.ic_data, R.drawable.ic_infinity), null, null, null);
        } else {
            binding.lblDataValue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_data, 0, 0, 0);
        }
        // Two chained lookups: first a free promotion for this plan type, then, only if none
        // exists, the summed promotion values that bindDataValue adds to the shown amount.
        addDisposableCallable(() -> fetchDataPromotion(data), f -> bindDataPromotion(binding, data, f));
    }
    private Optional<PlanDetails> fetchDataPromotion(PlanDetails data) throws Exception {
        return PromotionPlanUtils.findFreePromotionPlan(plansBundle.getPromotions(), data.getPlanType());
    }
    private void bindDataPromotion(EpoxyPlanCardPredefinedBinding binding, PlanDetails data, Optional<PlanDetails> promo) throws Exception {
        // A free promotion hides the number entirely, and the second lookup never starts.
        if (promo.isPresent()) {
            ViewUtils.hide(binding.lblDataValue);
            return;
        }

        addDisposableCallable(() -> fetchPromotionValue(data), d -> bindDataValue(binding, data, d));
    }
    private Float fetchPromotionValue(PlanDetails data) throws Exception {
        return PromotionPlanUtils.sumPromotionValues(plansBundle.getPromotions(), data.getPlanType());
    }
    private void bindDataValue(EpoxyPlanCardPredefinedBinding binding, PlanDetails data, Float promotionAmount) throws Exception {
        Float doubleDataAmount = plansBundle.hasDoubleData();
        Float COVDataAmount = plansBundle.hasCVMData();
        // This can be undone by the bindPromotionController call at the end, which hides the group
        // again when no description was collected.
        ViewUtils.setVisibleOrGone(binding.groupPromotion, promotionAmount > 0);
        // Free data left after the doubled and CVM amounts are taken out
        Float freeDataAmountRemaining = promotionAmount - doubleDataAmount - COVDataAmount;

        // Example: 30 promoted, 10 doubled and 5 CVM leave 15, which is described as the plan
        // amount plus 15 free.
        if (freeDataAmountRemaining > 0) {
            descriptions.add(buildLabel(context.getString(R.string.double_data_sf), String.format(" %s %s +  %s %s", UsageValueFactory.create(data.getValue(), data.getUnit()).formatted(), context.getString(R.string.src_1400_plan), FormattingUtils.formatPriceGrouped(freeDataAmountRemaining), context.getString(R.string.src_1400_free))));
        }
        if (COVDataAmount > 0) {
            String planData = UsageValueFactory.create(plansBundle.getPlan(PlanType.DATA).getValue(), plansBundle.getPlan(PlanType.DATA).getUnit()).shortTypeOnly(context);
            descriptions.add(buildLabel(context.getString(R.string.src_1400_free), context.getString(R.string.scr_3210_q_label_cvm_free_data_with_validity, FormattingUtils.formatPriceGrouped(COVDataAmount), planData, plansBundle.getCVMDuration())));
        }
        // Example: a 20 plan with 15 remaining and 10 doubled shows 45; the doubled part is added
        // back because it was subtracted from the promotion above.
        double totalDataAmount = data.getValueNormalized() + freeDataAmountRemaining;
        if (doubleDataAmount > 0) {
            descriptions.add(buildLabel(context.getString(R.string.src_1400_streaming_validity), context.getString(R.string.src_1400_doubled)));
            totalDataAmount += doubleDataAmount;
        }

        // Unlimited plans keep a blank number, leaving the infinity icon set in bindDataRow.
        binding.lblDataValue.setText(data.getValue() == -1 ? "" : FormattingUtils.formatPriceGrouped(totalDataAmount));
        binding.lblDataUnit.setText(UsageValueFactory.create(data.getValue(), data.getUnit()).shortTypeOnly(context));
        bindPromotionController(binding);
    }
    private void bindVoiceRow(EpoxyPlanCardPredefinedBinding binding, @Nullable PlanDetails voice) {
        // A bundle without a local voice plan hides the minutes block; a null voice argument alone
        // leaves the block's visibility untouched.
        if (plansBundle.getPlan(PlanType.VOICE_LOCAL) == null) {
            ViewUtils.hide(binding.clMin);
            return;
        }
        if (voice == null) return;
        ViewUtils.show(binding.clMin);
        binding.lblMinsUnit.setText(UsageValueFactory.create(voice.getValue(), voice.getUnit()).shortTypeOnly(context));
        // Unlimited minutes skip the promotion lookups, since there is no number to add to.
        if (voice.getValue() == -1) {
            binding.lblMinValue.setText("");
            binding.lblMinValue.setCompoundDrawablesWithIntrinsicBounds(ThemeImageResolver.combineVectorDrawables(context, R.drawable.ic_call, R.drawable.ic_infinity), null, null, null);
        } else {
            addDisposableCallable(() -> fetchVoicePromotion(voice), p -> bindVoicePromotion(voice, binding, p));
        }
    }
    private Optional<PlanDetails> fetchVoicePromotion(PlanDetails voice) throws Exception {
        return PromotionPlanUtils.findFreePromotionPlan(plansBundle.getPromotions(), voice.getPlanType());
    }
    private void bindVoicePromotion(PlanDetails voice, EpoxyPlanCardPredefinedBinding binding, Optional<PlanDetails> promo) throws Exception {
        if (promo.isPresent()) {
            // The free promotion's duration is turned into billing cycles and used as the plural
            // count, e.g. 3 picks the plural form for three months.
            int months = PromotionPlanUtils.toBillingCycles(promo.get().getPromotionDuration());
            String promoTime = context.getResources().getQuantityString(R.plurals.general_plural_month, months, months);
            descriptions.add(new SpannableStringBuilder(String.format(context.getString(R.string.scr_1400_h_only), promoTime)));
            binding.lblMinValue.setText("");
            bindPromotionController(binding);
        } else {
            // Without a free promotion, promotional minutes are summed and added to the plan's
            // own, e.g. 100 plus 50 shows 150.
            float promoValue = PromotionPlanUtils.sumPromotionValues(plansBundle.getPromotions(), voice.getPlanType());
            if (promoValue > 0) {
                ViewUtils.show(binding.groupPromotion);
                descriptions.add(buildLabel(context.getString(R.string.double_min_sf), String.format(" %s %s +  %s %s", UsageValueFactory.create(voice.getValue(), voice.getUnit()).formatted(), context.getString(R.string.src_1400_plan), FormattingUtils.formatPriceGrouped(promoValue).replace(",", ""), context.getString(R.string.src_1400_free))));
            }
            binding.lblMinValue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_call, 0, 0, 0);
            binding.lblMinValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_18));
            // Commas from grouped formatting are stripped, so 1,500 shows as 1500.
            binding.lblMinValue.setText(FormattingUtils.formatPriceGrouped(voice.getValueNormalized() + promoValue).replace(",", ""));
            binding.lblMinsUnit.setText(UsageValueFactory.create(voice.getValue(), voice.getUnit()).shortTypeOnly(context));
            bindPromotionController(binding);
        }
    }
    private SpannableStringBuilder buildLabel(String boldText, String regularText) {
        // The label is the first text, one space, then the second; e.g. Free and 2 GB give Free 2
        // GB.
        SpannableStringBuilder mutableSpannableString = new SpannableStringBuilder(boldText + " " + regularText);
        int mutableSpannableStringLength = boldText.length() + 1 + regularText.length();
        int boldLength = boldText.length();
        Typeface poppinsRegular = ResourcesCompat.getFont(context, R.font.poppins_regular);
        Typeface poppinsBold = ResourcesCompat.getFont(context, R.font.poppins_bold);
        // The first span covers only the first text with the regular typeface; the second covers
        // the space and the second text with the bold one, both exclusive-inclusive.
        mutableSpannableString.setSpan(new CustomTypefaceSpan(poppinsRegular), 0, boldLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mutableSpannableString.setSpan(new CustomTypefaceSpan(poppinsBold), boldLength, mutableSpannableStringLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return mutableSpannableString;
    }
    private void bindPromotionController(EpoxyPlanCardPredefinedBinding binding) {
        // No collected descriptions means nothing to list, so the group is hidden and the nested
        // controller is left untouched.
        if (ListUtils.isEmpty(descriptions)) {
            ViewUtils.hide(binding.groupPromotion);
            return;
        }
        ViewUtils.show(binding.groupPromotion);
        // Created and attached when the view does not already hold this card's controller. Later
        // calls only pass the current descriptions list again.
        if (promotionController == null || binding.epoxyPromotion.getAdapter() != promotionController.getAdapter()) {
            promotionController = new PromotionController();
            binding.epoxyPromotion.setController(promotionController);
        }
        // The full list goes out on every call, with the bundle's product code as text, so each
        // call repeats every description collected so far in this pass.
        promotionController.addPromotionList(descriptions, false, String.valueOf(plansBundle.getProductCode()));
    }
    private void bindPlanImage(EpoxyPlanCardPredefinedBinding binding, PlansBundle plan) {
        // The image address is looked up by plan code, then loaded into imgPlan together with the
        // card gradient drawable.
        String url = ThemeImageResolver.getPlanPredefinedStorefrontImageUrl(plan.getPlanCode(), false);
        ThemeImageResolver.loadImageWithAnimation(context, url, binding.imgPlan, R.drawable.image_overlay_gradient_card);
    }
    private void bindPromotions(EpoxyPlanCardPredefinedBinding binding, PlansBundle plan) {
        // All discount views start hidden, and each discount promotion shows them and overwrites
        // the badge text, so with several discounts the last one's text remains.
        ViewUtils.hideAll(binding.lblDiscountRate, binding.notch, binding.lblOriginalPrice, binding.viewStrike);
        Stream.of(plan.getPromotions())
                   .filter(PredefinedPlanCard::isDiscountPromotion)
                   .forEach(r -> bindDiscountText(binding, r));
    }
    private void bindDataSocialGroup(EpoxyPlanCardPredefinedBinding binding, Map.Entry<PlanType, List<PlanDetails>> plan) {
        // Cloned so that writing the summed value does not change the bundle's own promotion plan.
        PlanDetails firstPlan = (PlanDetails) plan.getValue().get(0).clone();
        // A copy of the first plan of the group carries the summed value of the whole group, so a
        // rebind sums the plans' own values again
        firstPlan.setValue((float) Stream.of(plan.getValue()).mapToDouble(new PlanValueMapper()).sum());
        // Only social data groups are drawn; other groups end here after the clone and sum.
        if (firstPlan.getPlanType() != PlanType.DATA_SOCIAL) return;
        binding.clSocial.setVisibility(View.VISIBLE);
        if (firstPlan.getValue() == -1f) {
            binding.lblSocialValue.setText("");
            binding.lblSocialValue.setCompoundDrawablesWithIntrinsicBounds(ThemeImageResolver.combineVectorDrawables(context, R.drawable.ic_data, R.drawable.ic_infinity), null, null, null);
        } else {
            binding.lblSocialValue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_data, 0, 0, 0);
            // The value label carries the number with its short unit, so the separate unit label
            // is cleared.
            binding.lblSocialValue.setText(UsageValueFactory.create(firstPlan.getValue(), firstPlan.getUnit()).withShortType(context));
            binding.lblSocialUnit.setText("");
            binding.lblSocialValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_18));
        }
    }
    private static boolean isDiscountPromotion(Promotion promotion) {
        // Only percent and fixed-amount discounts count; other promotion types never show the
        // badge.
        return promotion.getType() == PromotionType.PERCENT_DISCOUNT || promotion.getType() == PromotionType.AMOUNT_DISCOUNT;
    }
    private void bindDiscountText(EpoxyPlanCardPredefinedBinding binding, Promotion promo) {
        ViewUtils.showAll(binding.lblDiscountRate, binding.notch, binding.lblOriginalPrice, binding.viewStrike);
        // Percent and amount discounts use different text resources, both filled with the same
        // formatted number.
        int promoResId = promo.getType() == PromotionType.PERCENT_DISCOUNT ? R.string.general_pack_promo_description_PercentDiscount : R.string.general_pack_promo_description_Discount_Amount;
        // Stays 0 when the promotion has no promotional plan, so the badge then shows a zero
        // discount.
        double discountAmount = 0.0;
        if (promo.getPromotionalPlan() != null) {
            discountAmount = promo.getPromotionalPlan().getDiscountAmount();
        }
        binding.lblDiscountRate.setText(context.getString(promoResId, FormattingUtils.formatPrice(discountAmount)));
    }
    private void addServiceIcon(int width, int margin, EpoxyPlanCardPredefinedBinding binding, PlanDetails service) {
        AppCompatImageView icon = new AppCompatImageView(context);

        // Each logo has a fixed width and is 20 dp high, with equal side margins, and is added in
        // order to llPromoServices.
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(width, DimensionUtils.dpToPx(context, 20.0F));
        params.setMargins(margin, 0, margin, 0);
        icon.setLayoutParams(params);

        // The logo key joins a fixed prefix with the service's plan type value.
        String logoUrl = ThemeImageResolver.getContentServiceLogoUrlByKey("content_service_white_" + service.getPlanType().getValue());
        ThemeImageResolver.loadImageWithAnimation(context, logoUrl, icon, R.drawable.image_overlay_gradient_card);

        binding.llPromoServices.addView(icon);
    }
}
