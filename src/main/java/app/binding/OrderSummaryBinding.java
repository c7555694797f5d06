/*
 * Binds a price-summary view tree with a ConstraintLayout root to typed final references: labels,
 * price views, nested containers, ConstraintLayout groups, a barrier and a guideline. Only bind is
 * provided, so the tree must be inflated elsewhere and its root passed in. bind resolves every
 * required descendant by id in one fixed sequence. It either returns a binding holding all of them
 * or throws as soon as one is absent, naming that id. Many views come in pairs, one under a
 * rubik-prefixed id and one without, and each has its own field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdTextView;

public final class OrderSummaryBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given, so it is the same object
   * the caller passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found as a descendant of the root. findChildViewById reaches it
   * because findViewById on each child of the root searches that child's whole subtree.
   */
  @NonNull
  public final ConstraintLayout containerRubik;

  /**
   * Another nested ConstraintLayout. Views inside both containers are still looked up from the
   * outer root, so if an id repeats in both, findViewById returns the first match in child order.
   */
  @NonNull
  public final ConstraintLayout containerTopUp;

  /**
   * Held as a plain View, so only View methods such as setVisibility apply to it without a cast.
   */
  @NonNull
  public final View dividerVatUp;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references during layout.
   * Toggling this group shows or hides its members together, and a visibility set directly on a
   * member can be overwritten by the group.
   */
  @NonNull
  public final Group groupVatTopUp;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextIdTextView labelOffersApplied;

  @NonNull
  public final TextIdTextView labelOutstandingBalance;

  /**
   * Held as a PriceSubtitle despite the label prefix; the type, not the name, decides which
   * setters apply.
   */
  @NonNull
  public final PriceSubtitle labelPriceAmountUp;

  @NonNull
  public final TextIdTextView labelVat;

  @NonNull
  public final PriceSubtitle labelVatAmountUp;

  @NonNull
  public final TextIdTextView labelVatUp;

  @NonNull
  public final TextIdTextView lblAmount;

  @NonNull
  public final TextIdTextView lblTotal;

  /**
   * A ConstraintLayout Barrier sits at the outermost edge of the views it references. Views
   * constrained to it move when those views change size or visibility.
   */
  @NonNull
  public final Barrier numberHeaderBarrier;

  @NonNull
  public final Group offerAppliedPaymentGroup;

  /**
   * offerGroup and offerAppliedPaymentGroup are separate Groups, and each applies its visibility
   * only to the views it references.
   */
  @NonNull
  public final Group offerGroup;

  @NonNull
  public final Group outstandingPaymentGroup;

  @NonNull
  public final PriceSubtitle priceOfferAppliedAmount;

  @NonNull
  public final PriceSubtitle priceOutstandingBalanceAmount;

  @NonNull
  public final PriceSubtitle pricePaymentAmount;

  @NonNull
  public final PriceSubtitle priceTotal;

  @NonNull
  public final PriceSubtitle priceVatAmount;

  @NonNull
  public final TextIdTextView rubikLabelOffer;

  @NonNull
  public final TextIdTextView rubikLabelVat;

  @NonNull
  public final TextIdTextView rubikLblAmount;

  @NonNull
  public final PriceSubtitle rubikPriceOfferAmount;

  @NonNull
  public final PriceSubtitle rubikPricePaymentAmount;

  /**
   * Unlike priceTotal, which is a PriceSubtitle, this rubik total is held as a TextIdTextView.
   */
  @NonNull
  public final TextIdTextView rubikPriceTotal;

  @NonNull
  public final PriceSubtitle rubikPriceVatAmount;

  @NonNull
  public final TextIdTextView rubikTitleTotal;

  @NonNull
  public final Group rubikVatGroup;

  @NonNull
  public final TextIdTextView titleTotal;

  @NonNull
  public final Group vatGroup;

  /**
   * Private, so instances come only from bind, which has already found every argument. The fields
   * are final and are never reassigned after this.
   */
  private OrderSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerRubik, @NonNull ConstraintLayout containerTopUp,
      @NonNull View dividerVatUp, @NonNull Group groupVatTopUp, @NonNull Guideline guideline,
      @NonNull TextIdTextView labelOffersApplied,
      @NonNull TextIdTextView labelOutstandingBalance, @NonNull PriceSubtitle labelPriceAmountUp,
      @NonNull TextIdTextView labelVat, @NonNull PriceSubtitle labelVatAmountUp,
      @NonNull TextIdTextView labelVatUp, @NonNull TextIdTextView lblAmount,
      @NonNull TextIdTextView lblTotal, @NonNull Barrier numberHeaderBarrier,
      @NonNull Group offerAppliedPaymentGroup, @NonNull Group offerGroup,
      @NonNull Group outstandingPaymentGroup, @NonNull PriceSubtitle priceOfferAppliedAmount,
      @NonNull PriceSubtitle priceOutstandingBalanceAmount,
      @NonNull PriceSubtitle pricePaymentAmount, @NonNull PriceSubtitle priceTotal,
      @NonNull PriceSubtitle priceVatAmount, @NonNull TextIdTextView rubikLabelOffer,
      @NonNull TextIdTextView rubikLabelVat, @NonNull TextIdTextView rubikLblAmount,
      @NonNull PriceSubtitle rubikPriceOfferAmount,
      @NonNull PriceSubtitle rubikPricePaymentAmount, @NonNull TextIdTextView rubikPriceTotal,
      @NonNull PriceSubtitle rubikPriceVatAmount, @NonNull TextIdTextView rubikTitleTotal,
      @NonNull Group rubikVatGroup, @NonNull TextIdTextView titleTotal, @NonNull Group vatGroup) {
    this.rootView = rootView;
    this.containerRubik = containerRubik;
    this.containerTopUp = containerTopUp;
    this.dividerVatUp = dividerVatUp;
    this.groupVatTopUp = groupVatTopUp;
    this.guideline = guideline;
    this.labelOffersApplied = labelOffersApplied;
    this.labelOutstandingBalance = labelOutstandingBalance;
    this.labelPriceAmountUp = labelPriceAmountUp;
    this.labelVat = labelVat;
    this.labelVatAmountUp = labelVatAmountUp;
    this.labelVatUp = labelVatUp;
    this.lblAmount = lblAmount;
    this.lblTotal = lblTotal;
    this.numberHeaderBarrier = numberHeaderBarrier;
    this.offerAppliedPaymentGroup = offerAppliedPaymentGroup;
    this.offerGroup = offerGroup;
    this.outstandingPaymentGroup = outstandingPaymentGroup;
    this.priceOfferAppliedAmount = priceOfferAppliedAmount;
    this.priceOutstandingBalanceAmount = priceOutstandingBalanceAmount;
    this.pricePaymentAmount = pricePaymentAmount;
    this.priceTotal = priceTotal;
    this.priceVatAmount = priceVatAmount;
    this.rubikLabelOffer = rubikLabelOffer;
    this.rubikLabelVat = rubikLabelVat;
    this.rubikLblAmount = rubikLblAmount;
    this.rubikPriceOfferAmount = rubikPriceOfferAmount;
    this.rubikPricePaymentAmount = rubikPricePaymentAmount;
    this.rubikPriceTotal = rubikPriceTotal;
    this.rubikPriceVatAmount = rubikPriceVatAmount;
    this.rubikTitleTotal = rubikTitleTotal;
    this.rubikVatGroup = rubikVatGroup;
    this.titleTotal = titleTotal;
    this.vatGroup = vatGroup;
  }

  /**
   * Returns the same view that was passed to bind, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each call repeats every lookup and builds a new binding. The returned binding holds the
   * references and needs no further searches.
   */
  @NonNull
  public static OrderSummaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which names the failure.
    int id;
    // Lookups run in alphabetical order of id name, from container_rubik to vat_group. With both
    // guideline1 and rubik_lbl_amount absent, the error names guideline1 and nothing after it is
    // searched.
    missingId: {
      id = R.id.container_rubik;
      // findChildViewById returns null when nothing matches, and also when the passed view is not
      // a ViewGroup, in which case this first lookup already fails.
      ConstraintLayout containerRubik = ViewBindings.findChildViewById(rootView, id);
      if (containerRubik == null) {
        break missingId;
      }

      id = R.id.container_topup;
      ConstraintLayout containerTopUp = ViewBindings.findChildViewById(rootView, id);
      if (containerTopUp == null) {
        break missingId;
      }

      id = R.id.divider_vat_up;
      View dividerVatUp = ViewBindings.findChildViewById(rootView, id);
      if (dividerVatUp == null) {
        break missingId;
      }

      id = R.id.group_vat_top_up;
      Group groupVatTopUp = ViewBindings.findChildViewById(rootView, id);
      if (groupVatTopUp == null) {
        break missingId;
      }

      // The id here is guideline1, while the field it fills is named guideline.
      id = R.id.guideline1;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.label_offers_applied;
      TextIdTextView labelOffersApplied = ViewBindings.findChildViewById(rootView, id);
      if (labelOffersApplied == null) {
        break missingId;
      }

      id = R.id.label_outstanding_balance;
      TextIdTextView labelOutstandingBalance = ViewBindings.findChildViewById(rootView, id);
      if (labelOutstandingBalance == null) {
        break missingId;
      }

      id = R.id.label_price_amount_up;
      PriceSubtitle labelPriceAmountUp = ViewBindings.findChildViewById(rootView, id);
      if (labelPriceAmountUp == null) {
        break missingId;
      }

      id = R.id.label_vat;
      TextIdTextView labelVat = ViewBindings.findChildViewById(rootView, id);
      if (labelVat == null) {
        break missingId;
      }

      id = R.id.label_vat_amount_up;
      PriceSubtitle labelVatAmountUp = ViewBindings.findChildViewById(rootView, id);
      if (labelVatAmountUp == null) {
        break missingId;
      }

      id = R.id.label_vat_up;
      TextIdTextView labelVatUp = ViewBindings.findChildViewById(rootView, id);
      if (labelVatUp == null) {
        break missingId;
      }

      id = R.id.lbl_amount;
      TextIdTextView lblAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblAmount == null) {
        break missingId;
      }

      id = R.id.lbl_total;
      TextIdTextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      id = R.id.number_header_barrier;
      Barrier numberHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (numberHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.offer_applied_payment_group;
      Group offerAppliedPaymentGroup = ViewBindings.findChildViewById(rootView, id);
      if (offerAppliedPaymentGroup == null) {
        break missingId;
      }

      id = R.id.offer_group;
      Group offerGroup = ViewBindings.findChildViewById(rootView, id);
      if (offerGroup == null) {
        break missingId;
      }

      id = R.id.outstanding_payment_group;
      Group outstandingPaymentGroup = ViewBindings.findChildViewById(rootView, id);
      if (outstandingPaymentGroup == null) {
        break missingId;
      }

      id = R.id.price_offer_applied_amount;
      PriceSubtitle priceOfferAppliedAmount = ViewBindings.findChildViewById(rootView, id);
      if (priceOfferAppliedAmount == null) {
        break missingId;
      }

      id = R.id.price_outstanding_balance_amount;
      PriceSubtitle priceOutstandingBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (priceOutstandingBalanceAmount == null) {
        break missingId;
      }

      id = R.id.price_payment_amount;
      PriceSubtitle pricePaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (pricePaymentAmount == null) {
        break missingId;
      }

      id = R.id.price_total;
      PriceSubtitle priceTotal = ViewBindings.findChildViewById(rootView, id);
      if (priceTotal == null) {
        break missingId;
      }

      id = R.id.price_vat_amount;
      PriceSubtitle priceVatAmount = ViewBindings.findChildViewById(rootView, id);
      if (priceVatAmount == null) {
        break missingId;
      }

      id = R.id.rubik_label_offer;
      TextIdTextView rubikLabelOffer = ViewBindings.findChildViewById(rootView, id);
      if (rubikLabelOffer == null) {
        break missingId;
      }

      id = R.id.rubik_label_vat;
      TextIdTextView rubikLabelVat = ViewBindings.findChildViewById(rootView, id);
      if (rubikLabelVat == null) {
        break missingId;
      }

      id = R.id.rubik_lbl_amount;
      TextIdTextView rubikLblAmount = ViewBindings.findChildViewById(rootView, id);
      if (rubikLblAmount == null) {
        break missingId;
      }

      id = R.id.rubik_price_offer_amount;
      PriceSubtitle rubikPriceOfferAmount = ViewBindings.findChildViewById(rootView, id);
      if (rubikPriceOfferAmount == null) {
        break missingId;
      }

      id = R.id.rubik_price_payment_amount;
      PriceSubtitle rubikPricePaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (rubikPricePaymentAmount == null) {
        break missingId;
      }

      id = R.id.rubik_price_total;
      // The generic return type is inferred from this declaration. If the view at
      // rubik_price_total is not a TextIdTextView, the assignment fails with a ClassCastException,
      // not a null.
      TextIdTextView rubikPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (rubikPriceTotal == null) {
        break missingId;
      }

      id = R.id.rubik_price_vat_amount;
      PriceSubtitle rubikPriceVatAmount = ViewBindings.findChildViewById(rootView, id);
      if (rubikPriceVatAmount == null) {
        break missingId;
      }

      id = R.id.rubik_title_total;
      TextIdTextView rubikTitleTotal = ViewBindings.findChildViewById(rootView, id);
      if (rubikTitleTotal == null) {
        break missingId;
      }

      id = R.id.rubik_vat_group;
      Group rubikVatGroup = ViewBindings.findChildViewById(rootView, id);
      if (rubikVatGroup == null) {
        break missingId;
      }

      id = R.id.title_total;
      TextIdTextView titleTotal = ViewBindings.findChildViewById(rootView, id);
      if (titleTotal == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means every descendant was found.
      id = R.id.vat_group;
      Group vatGroup = ViewBindings.findChildViewById(rootView, id);
      if (vatGroup == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a root that is not a ConstraintLayout is
      // reported only once every child has been found.
      return new OrderSummaryBinding((ConstraintLayout) rootView, containerRubik, containerTopUp,
          dividerVatUp, groupVatTopUp, guideline, labelOffersApplied, labelOutstandingBalance,
          labelPriceAmountUp, labelVat, labelVatAmountUp, labelVatUp, lblAmount, lblTotal,
          numberHeaderBarrier, offerAppliedPaymentGroup, offerGroup, outstandingPaymentGroup,
          priceOfferAppliedAmount, priceOutstandingBalanceAmount, pricePaymentAmount, priceTotal,
          priceVatAmount, rubikLabelOffer, rubikLabelVat, rubikLblAmount, rubikPriceOfferAmount,
          rubikPricePaymentAmount, rubikPriceTotal, rubikPriceVatAmount, rubikTitleTotal,
          rubikVatGroup, titleTotal, vatGroup);
    }
    // The last assignment to id before the break holds the failed id. getResourceName maps it to a
    // full name of the form package:id/vat_group, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
