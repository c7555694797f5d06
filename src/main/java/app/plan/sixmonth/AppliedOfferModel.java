/*
 * Renders one applied-offer row as an Epoxy model. On bind, it refreshes `context` from the bound
 * view. It then hands two steps to `addDisposableCallable`: filtering the `promotions` field down
 * to entries whose code matches the offer's promotion ID, and passing that filtered list to
 * `onPromotionsLoaded`. Title and description text depend on whether `screenName` equals one of
 * three fragment simple names and whether `appliedPromoText` is set. In those cases the text is
 * assembled from `appliedPromoText` parts with currency or percent units; otherwise localized
 * strings keyed by the promotion ID are used. Click handlers route to the `BaseView` callback when
 * it is an `OffersView`, or to `listener`, as `usesCallback` decides.
 */
package app.plan.sixmonth;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.OfferRowBinding;

import java.util.List;

import app.lorlalio.LorlaLioFragment;

import app.onboarding.payment.OnboardingPaymentFragment;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.PlanDetailsList;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.type.plan.PromotionType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.plan.planselection.AppliedPromoTextData;
import sa.dalnevan.vm.ui.plan.planselection.PlanSelectionFragment;
import sa.dalnevan.vm.ui.plan.planselection.controller.PlanSelectionController;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

import app.view.BaseView;
import app.view.OffersView;

import com.annimon.stream.Stream;

public abstract class AppliedOfferModel extends BaseRxController<AppliedOfferModel.OfferHolder> {

  @EpoxyAttribute PlanSelectionController.OffersListener listener;
  @EpoxyAttribute BaseView callback;
  @EpoxyAttribute OfferItem offer;
  @EpoxyAttribute List<Promotion> promotions;
  @EpoxyAttribute AppliedPromoTextData appliedPromoText;
  /**
   * Replaced in bind with the title label's context before any string lookup, so every text
   * builder reads the bound view's context.
   */
  @EpoxyAttribute Context context;
  @EpoxyAttribute PlanDetailsList currentPlan;
  @EpoxyAttribute boolean isActionEnabled;
  /**
   * Chooses the click target: true sends remove and apply clicks to `callback` (ignored unless it
   * is an `OffersView`), false sends them to `listener`.
   */
  @EpoxyAttribute boolean usesCallback;
  /**
   * Compared with the simple class names of three fragments to enable the vanity text paths in
   * `buildTitle` and `buildOfferDescription`.
   */
  @EpoxyAttribute String screenName;
  @EpoxyAttribute String label;
  @EpoxyAttribute String displayText;

  /**
   * Returns the description text, or null when no case applies; `bindViews` hides the label for
   * null or empty results.
   */
  private String buildOfferDescription(List<Promotion> promotions) {
    Promotion promo = null;
    // Only the first element is used, and only on the path where `screenName` is null or empty;
    // the caller passes the filtered list, so this is the first promotion matching the offer.
    if (ListUtils.isNotEmpty(promotions)) promo = promotions.get(0);

    if (screenName != null && !screenName.isEmpty()) {
      // True only when `screenName` is one of the three fragments and `appliedPromoText` is set; a
      // non-empty `screenName` with this false skips to the final return null.
      boolean isVanity = (screenName.equals(PlanSelectionFragment.class.getSimpleName())
          || screenName.equals(LorlaLioFragment.class.getSimpleName())
          || screenName.equals(OnboardingPaymentFragment.class.getSimpleName()))
          & (appliedPromoText != null);

      if (isVanity) {
        String discountInPercentage = "";
        String discountAmount = "";
        String amountAfterDisc = "";
        String validity = "";
        // With a unit, AMOUNT_DISCOUNT promo types show the unit in currency and every other type
        // shows it as a percentage, e.g. unit 10 gives "10 " plus the currency label or "10%".
        if (ViewUtils.isNotEmpty(appliedPromoText.getUnit())) {
          if (appliedPromoText.getPromoType() == PromotionType.AMOUNT_DISCOUNT) {
            discountInPercentage =
                appliedPromoText.getUnit()
                    + " "
                    + context.getString(R.string.general_currency);
          } else {
            discountInPercentage = appliedPromoText.getUnit() + "%";
          }
        }

        amountAfterDisc =
            appliedPromoText.getSubtitle() + " " + context.getString(R.string.general_currency);

        if (appliedPromoText.getAmount() != null
            && ViewUtils.isNotEmpty(appliedPromoText.getAmount())) {
          // Here the category, not the promo type, picks the unit: VANITY_AMOUNT_DISCOUNT appends
          // the currency label, any other category appends a percent sign.
          if (appliedPromoText.getCategory() == PromotionType.VANITY_AMOUNT_DISCOUNT)
            discountAmount =
                appliedPromoText.getAmount()
                    + " "
                    + context.getString(R.string.general_currency);
          else discountAmount = appliedPromoText.getAmount() + "%";
        }

        // The validity value becomes part of a lookup key, general_vanity_name_ plus the value,
        // resolved through `LocaleStrings`.
        if (ViewUtils.isNotEmpty(appliedPromoText.getValidity())) {
          validity =
              LocaleStrings.getStringFromLokaliseOrResources(
                  context, "general_vanity_name_" + appliedPromoText.getValidity());
        }

        // Cases are tried in order: unit-based discount present, then only an amount discount,
        // then neither.
        if (!TextUtils.isEmpty(discountInPercentage)) {
          if (!TextUtils.isEmpty(discountAmount)) {
            // Unit and amount both present: the four-slot vanity template receives unit discount,
            // post-discount amount, amount discount and validity.
            return String.format(
                context.getString(R.string.offer_description_payment_plan_vanity),
                discountInPercentage,
                amountAfterDisc,
                discountAmount,
                validity);
          } else if (TextUtils.isEmpty(discountAmount)) {
            // Unit present but no amount: the two-slot plan template receives the unit discount
            // and the post-discount amount.
            return context.getString(
                R.string.offer_plan_description_discount_with_plan,
                discountInPercentage,
                amountAfterDisc);
          } else if (appliedPromoText.getRibbon() != null) {
            return String.format(
                context.getString(R.string.offer_description_payment_plan_vanity),
                discountInPercentage,
                amountAfterDisc,
                context.getString(R.string.scr_1400_noDiscount),
                context.getString(R.string.scr_1400_normal));
          } else {
            String description = context.getString(R.string.offer_description_payment_plan);
            return LocaleStrings.getStringFromLokaliseOrResources(
                context, "applied_offer_description_" + offer.getPromotionId());
          }
        } else if (!discountAmount.isEmpty()) {
          if (appliedPromoText.getDescription() != null) {
            return context.getString(R.string.scr_1400_lbl_not_available);
          }
          return String.format(
              context.getString(R.string.offer_description_payment_vanity),
              discountAmount,
              validity);
        } else {
          // Neither unit nor amount: a description gives the not-available text whatever the
          // ribbon is; a ribbon alone gives a fixed text; with neither, null hides the label.
          if (appliedPromoText.getDescription() != null) {
            if (appliedPromoText.getRibbon() != null) {
              return context.getString(R.string.scr_1400_lbl_not_available);
            }
            return context.getString(R.string.scr_1400_lbl_not_available);
          } else if (appliedPromoText.getRibbon() != null) {
            return "No discount on your normal number";
          } else {
            return null;
          }
        }
      }
    } else {
      // Without a screen name, the description comes from the key applied_offer_description_ plus
      // the promotion ID. It is returned through `buildDescriptionWithPromo` only when a matching
      // promotion exists, otherwise null.
      String description =
          LocaleStrings.getStringFromLokaliseOrResources(
              context, "applied_offer_description_" + offer.getPromotionId());
      return (promo != null) ? buildDescriptionWithPromo(description, promo) : null;
    }

    return null;
  }

  /**
   * Returns the vanity amount text when `appliedPromoText` carries a non-empty amount, and
   * otherwise the localized description passed in.
   */
  private String buildDescriptionWithPromo(
      String description,
      Promotion promo) {

    StringBuilder discount = new StringBuilder();

    // On the mock server the localized description is returned as is, before any
    // `appliedPromoText` handling.
    if (EndpointConfig.isMockServer()) return description;
    String amountDiscount = "";
    String validity = "";
    if (appliedPromoText != null) {
      discount
          .append(appliedPromoText.getSubtitle())
          .append(context.getString(R.string.general_currency));
      if (appliedPromoText.getAmount() != null
          && ViewUtils.isNotEmpty(appliedPromoText.getAmount())) {
        if (appliedPromoText.getCategory() == PromotionType.VANITY_AMOUNT_DISCOUNT)
          amountDiscount =
              appliedPromoText.getAmount() + " " + context.getString(R.string.general_currency);
        else amountDiscount = appliedPromoText.getAmount() + "%";
      }

      if (ViewUtils.isNotEmpty(appliedPromoText.getValidity())) {
        validity =
            LocaleStrings.getStringFromLokaliseOrResources(
                context, "general_vanity_name_" + appliedPromoText.getValidity());
      }
    }

    // Only an amount switches the result away from the plain description; validity may still be
    // empty here.
    if (!amountDiscount.isEmpty())
      return String.format(
          this.context.getString(R.string.offer_description_payment_vanity),
          amountDiscount,
          validity);

    return description;
  }

  /**
   * The vanity cases apply only on the three fragment screens with `appliedPromoText` set. Any
   * case they leave without a return falls through to the promo-code title, then to the localized
   * applied_offer_title_ key.
   */
  private String buildTitle() {
    if ((screenName != null)
        && (appliedPromoText != null)
        && (screenName.equals(PlanSelectionFragment.class.getSimpleName())
            || screenName.equals(LorlaLioFragment.class.getSimpleName())
            || screenName.equals(OnboardingPaymentFragment.class.getSimpleName()))) {

      // Unit present: an amount or a ribbon gives the plan-vanity title. Otherwise the mock server
      // uses the localized offer title and any other server the promo-code label.
      if (ViewUtils.isNotEmpty(appliedPromoText.getUnit())) {
        if (appliedPromoText.getAmount() != null
            && ViewUtils.isNotEmpty(appliedPromoText.getAmount()))
          return context.getString(R.string.offer_title_payment_plan_vanity);
        else if (appliedPromoText.getRibbon() != null)
          return context.getString(R.string.offer_title_payment_plan_vanity);
        else {
          if (EndpointConfig.isMockServer())
            return LocaleStrings.getStringFromLokaliseOrResources(
                context, "applied_offer_title_" + offer.getPromotionId());
          else
            return context.getString(R.string.scr_3810_u_lbl_promo_code, offer.getPromoCode());
        }
      } else {
        // No unit: an amount gives the plan-vanity title when a description exists and the
        // payment-vanity title when not. A description alone defers to the ribbon, then the promo
        // code; a ribbon alone gives the payment-vanity title.
        if (appliedPromoText.getAmount() != null
            && ViewUtils.isNotEmpty(appliedPromoText.getAmount()))
          if (appliedPromoText.getDescription() != null)
            return context.getString(R.string.offer_title_payment_plan_vanity);
          else return context.getString(R.string.offer_title_payment_vanity);
        else if (appliedPromoText.getDescription() != null) {
          if (appliedPromoText.getRibbon() != null)
            return context.getString(R.string.offer_title_payment_plan_vanity);
          else {
            if (EndpointConfig.isMockServer())
              return LocaleStrings.getStringFromLokaliseOrResources(
                  context, "applied_offer_title_" + offer.getPromotionId());
            else
              return String.format(
                  context.getString(R.string.scr_3810_u_lbl_promo_code), offer.getPromoCode());
          }
        } else if (appliedPromoText.getRibbon() != null) {
          return context.getString(R.string.offer_title_payment_vanity);
        }
      }
    }

    // A non-empty promo code is formatted into the promo-code label; null or empty codes fall to
    // the localized title keyed by promotion ID.
    if (offer.getPromoCode() != null && !offer.getPromoCode().isEmpty()) {
      return String.format(
          context.getString(R.string.scr_3810_u_lbl_promo_code), offer.getPromoCode());
    }
    return LocaleStrings.getStringFromLokaliseOrResources(
        context, "applied_offer_title_" + offer.getPromotionId());
  }

  private boolean matchesPromotion(Promotion promotion) {
    // Case-insensitive match of the offer's promotion ID against each promotion's code; a null
    // promotion ID on the offer throws NullPointerException.
    return offer.getPromotionId().equalsIgnoreCase(promotion.getPromotionCode());
  }

  private List filterPromotions() throws Exception {
    // Keeps matching promotions in their original order; the result is what `bindViews` and
    // `buildOfferDescription` receive.
    return Stream.of(promotions).filter(this::matchesPromotion).toList();
  }

  /**
   * Result step of the bind pipeline: sets texts and visibility from the filtered list, then
   * attaches the click handlers.
   */
  private void onPromotionsLoaded(
      OfferHolder holder,
      List promotions) throws Exception {
    bindViews(holder.binding, promotions);
    bindClickListeners(holder.binding);
  }

  /**
   * Attached to `actionDetails`. It acts only when the offer is applied, then calls `showOffers`
   * on an `OffersView` callback or `onOffersCleared` on `listener`.
   */
  private void onRemoveClick(View view) throws Exception {
    if (offer.isApplied()) {
      if (usesCallback) {
        if (callback instanceof OffersView) {
          ((OffersView) callback).showOffers();
        }
      } else {
        listener.onOffersCleared();
      }
    }
  }

  /**
   * Attached to the row container; it sends the whole unfiltered `promotions` field, not the
   * filtered list, with null as the second argument.
   */
  private void onSelectPlanClick(View view) throws Exception {
    listener.onPromotionsSelected(promotions, null);
  }

  /**
   * Attached to `actionRemove`; it also requires `offer.isApplied()` and reports the offer as
   * selected to the target `usesCallback` picks.
   */
  private void onApplyClick(View view) throws Exception {
    if (offer.isApplied()) {
      if (usesCallback) {
        if (callback instanceof OffersView) {
          ((OffersView) callback).onOfferSelected(offer);
        }
      } else {
        listener.onOfferSelected(offer);
      }
    }
  }

  /**
   * Handlers map to views as follows: `onRemoveClick` to `actionDetails`, `onSelectPlanClick` to
   * the container, `onApplyClick` to `actionRemove`.
   */
  private void bindClickListeners(OfferRowBinding binding) {
    addRxClick(binding.actionDetails, this::onRemoveClick);
    addRxClick(binding.containerLayout, this::onSelectPlanClick);
    addRxClick(binding.actionRemove, this::onApplyClick);
  }

  private void bindViews(
      OfferRowBinding binding,
      List promotions) {
    // Both actions start hidden on every bind so a recycled row keeps no earlier visibility; the
    // branches below show what applies.
    ViewUtils.hide(binding.actionRemove);
    ViewUtils.hide(binding.actionDetails);
    binding.titleLabel.setText(buildTitle());

    // Empty filtered list: with `appliedPromoText` the description is built normally. Without it,
    // the not-available text is shown in error colour with the details action visible.
    if (ListUtils.isEmpty(promotions)) {
      ViewUtils.show(binding.descriptionLabel);
      if (appliedPromoText != null) {
        ViewUtils.setVisibleOrGone(binding.actionRemove, offer.isOfferRemovable());
        String description = buildOfferDescription(promotions);
        // Text equal to the not-available string, ignoring case, is coloured as an error and
        // anything else as secondary; a null description never matches.
        if (context.getString(R.string.scr_1400_lbl_not_available)
            .equalsIgnoreCase(description)) {
          binding.descriptionLabel.setTextColor(
              context.getResources().getColor(R.color.color_text_status_error_primary));
        } else {
          binding.descriptionLabel.setTextColor(
              context.getResources().getColor(R.color.color_text_secondary));
        }
        HtmlTextUtils.setHtmlText(description, binding.descriptionLabel);
        // Hides the label again when the description is null or empty, undoing the show above.
        ViewUtils.setVisibleOrGone(binding.descriptionLabel, !TextUtils.isEmpty(description));
      } else {
        binding.descriptionLabel.setText(
            context.getString(R.string.scr_1400_lbl_not_available));
        binding.descriptionLabel.setTextColor(
            context.getResources().getColor(R.color.color_text_status_error_primary));
        ViewUtils.show(binding.actionDetails);
      }
    } else {
      // Non-empty list: the same description and colour rules, but the details action stays
      // hidden.
      ViewUtils.setVisibleOrGone(binding.actionRemove, offer.isOfferRemovable());
      String description = buildOfferDescription(promotions);

      HtmlTextUtils.setHtmlText(description, binding.descriptionLabel);
      ViewUtils.setVisibleOrGone(binding.descriptionLabel, !TextUtils.isEmpty(description));
      if (context.getString(R.string.scr_1400_lbl_not_available)
          .equalsIgnoreCase(description)) {
        binding.descriptionLabel.setTextColor(
            context.getResources().getColor(R.color.color_text_status_error_primary));
      } else {
        binding.descriptionLabel.setTextColor(
            context.getResources().getColor(R.color.color_text_secondary));
      }
    }
  }

  @Override
  public void bind(@NonNull OfferHolder holder) {
    super.bind(holder);
    // Must run before text building, since every builder reads `context` for strings and
    // resources.
    context = holder.binding.titleLabel.getContext();

    // The filter runs first and its list is handed to `onPromotionsLoaded`; both lambdas read
    // fields, so the model's attributes must be set before bind.
    addDisposableCallable(
        () -> this.filterPromotions(), ls -> this.onPromotionsLoaded(holder, ls));
  }

  /**
   * Holds the view binding created once per item view in `bindView`; `bind` reads
   * `binding.titleLabel`, so `bindView` has to have run first.
   */
  public static class OfferHolder extends EpoxyHolder {

    private OfferRowBinding binding;

    @Override
    protected void bindView(@NonNull final View itemView) {
      binding = OfferRowBinding.bind(itemView);
    }
  }
}
