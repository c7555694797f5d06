/*
 * Holds typed references to the views of a payment summary layout so callers can reach them
 * without repeated lookups. The static bind method takes an already inflated root view and
 * searches it for each required id in a fixed order. At the first id it cannot find, it stops and
 * throws a NullPointerException naming that id. Only when every lookup succeeds does it call the
 * private constructor, which stores each reference in a final field; getRoot then hands back the
 * root as a ConstraintLayout. The binding never queries the view tree again, so views replaced
 * after binding are not seen through its fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.ExpandableLayoutWithHandleIndicator;
import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.VirginExpandableLayout;

/**
 * Implements ViewBinding so code that handles bindings in general can obtain the root view through
 * getRoot.
 */
public final class PaymentSummaryBinding implements ViewBinding {
  /**
   * The exact view passed to bind, kept private and exposed only through getRoot, which narrows
   * the ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerRubik;

  @NonNull
  public final ConstraintLayout containerTopup;

  @NonNull
  public final VirginExpandableLayout containerTotal;

  /**
   * Held as a plain View, so any view class in the layout satisfies this lookup, but only View
   * methods are available on it without a cast.
   */
  @NonNull
  public final View dividerVatUp;

  @NonNull
  public final ExpandableLayoutWithHandleIndicator expandableTotal;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references, so callers show or hide several rows at once through this one field.
   */
  @NonNull
  public final Group groupVatTopUp;

  /**
   * A Guideline is an invisible anchor line inside a ConstraintLayout; it draws nothing and is
   * useful here only to read or move the position that other views are constrained to.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final AppCompatImageView imgToggleTotal;

  @NonNull
  public final TextIdTextView labelOffersApplied;

  @NonNull
  public final TextIdTextView labelOutstandingBalance;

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
   * A Barrier takes its position from the outermost edge of the views it references, so views
   * constrained to it shift when those views change size or text.
   */
  @NonNull
  public final Barrier numberHeaderBarrier;

  @NonNull
  public final Group offerAppliedPaymentGroup;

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

  @NonNull
  public final PriceSubtitle rubikPriceTotal;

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
   * Private so that instances come only from bind, which has already rejected every null; the
   * constructor performs no checks of its own and only stores its arguments.
   */
  private PaymentSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerRubik, @NonNull ConstraintLayout containerTopup,
      @NonNull VirginExpandableLayout containerTotal, @NonNull View dividerVatUp,
      @NonNull ExpandableLayoutWithHandleIndicator expandableTotal,
      @NonNull Group groupVatTopUp, @NonNull Guideline guideline1,
      @NonNull AppCompatImageView imgToggleTotal, @NonNull TextIdTextView labelOffersApplied,
      @NonNull TextIdTextView labelOutstandingBalance,
      @NonNull PriceSubtitle labelPriceAmountUp, @NonNull TextIdTextView labelVat,
      @NonNull PriceSubtitle labelVatAmountUp, @NonNull TextIdTextView labelVatUp,
      @NonNull TextIdTextView lblAmount, @NonNull TextIdTextView lblTotal,
      @NonNull Barrier numberHeaderBarrier, @NonNull Group offerAppliedPaymentGroup,
      @NonNull Group offerGroup, @NonNull Group outstandingPaymentGroup,
      @NonNull PriceSubtitle priceOfferAppliedAmount,
      @NonNull PriceSubtitle priceOutstandingBalanceAmount,
      @NonNull PriceSubtitle pricePaymentAmount, @NonNull PriceSubtitle priceTotal,
      @NonNull PriceSubtitle priceVatAmount, @NonNull TextIdTextView rubikLabelOffer,
      @NonNull TextIdTextView rubikLabelVat, @NonNull TextIdTextView rubikLblAmount,
      @NonNull PriceSubtitle rubikPriceOfferAmount,
      @NonNull PriceSubtitle rubikPricePaymentAmount, @NonNull PriceSubtitle rubikPriceTotal,
      @NonNull PriceSubtitle rubikPriceVatAmount, @NonNull TextIdTextView rubikTitleTotal,
      @NonNull Group rubikVatGroup, @NonNull TextIdTextView titleTotal, @NonNull Group vatGroup) {
    // Parameter order must match the argument order in bind's return statement; many parameters
    // share a type such as PriceSubtitle or TextIdTextView, so swapping two of them would still
    // compile but would bind a field to the wrong view.
    this.rootView = rootView;
    this.containerRubik = containerRubik;
    this.containerTopup = containerTopup;
    this.containerTotal = containerTotal;
    this.dividerVatUp = dividerVatUp;
    this.expandableTotal = expandableTotal;
    this.groupVatTopUp = groupVatTopUp;
    this.guideline1 = guideline1;
    this.imgToggleTotal = imgToggleTotal;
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
   * Returns the same object that was passed to bind, not a parent or a copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates nothing: rootView must already contain all the payment summary views, and it must be
   * a ConstraintLayout, because it is cast to one only after all lookups succeed, so a wrong root
   * type fails with ClassCastException.
   */
  @NonNull
  public static PaymentSummaryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labelled block lets each failed lookup jump with break straight to the error code after
    // the block, while the success path leaves through return and never reaches that code.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // absent only the earliest is reported; for example, with both container_topup and vat_group
      // absent, the message names container_topup.
      id = R.id.container_rubik;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself; if the view found under an id is of another class, this assignment throws
      // ClassCastException instead of reaching the missing-view exception.
      ConstraintLayout containerRubik = ViewBindings.findChildViewById(rootView, id);
      if (containerRubik == null) {
        break missingId;
      }

      id = R.id.container_topup;
      ConstraintLayout containerTopup = ViewBindings.findChildViewById(rootView, id);
      if (containerTopup == null) {
        break missingId;
      }

      id = R.id.container_total;
      VirginExpandableLayout containerTotal = ViewBindings.findChildViewById(rootView, id);
      if (containerTotal == null) {
        break missingId;
      }

      id = R.id.divider_vat_up;
      View dividerVatUp = ViewBindings.findChildViewById(rootView, id);
      if (dividerVatUp == null) {
        break missingId;
      }

      id = R.id.expandable_total;
      ExpandableLayoutWithHandleIndicator expandableTotal = ViewBindings.findChildViewById(rootView, id);
      if (expandableTotal == null) {
        break missingId;
      }

      id = R.id.group_vat_top_up;
      Group groupVatTopUp = ViewBindings.findChildViewById(rootView, id);
      if (groupVatTopUp == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.img_toggle_total;
      AppCompatImageView imgToggleTotal = ViewBindings.findChildViewById(rootView, id);
      if (imgToggleTotal == null) {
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

      // The barrier is looked up like any other child, so a layout without it fails binding even
      // though a Barrier draws nothing.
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
      PriceSubtitle rubikPriceTotal = ViewBindings.findChildViewById(rootView, id);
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

      // From here the lookups mirror the earlier group, price and label ids, and each one is still
      // required, so the layout must contain both sets for bind to succeed.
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

      id = R.id.vat_group;
      Group vatGroup = ViewBindings.findChildViewById(rootView, id);
      if (vatGroup == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast of rootView to
      // ConstraintLayout happens here, after all the searches.
      return new PaymentSummaryBinding((ConstraintLayout) rootView, containerRubik, containerTopup,
          containerTotal, dividerVatUp, expandableTotal, groupVatTopUp, guideline1, imgToggleTotal,
          labelOffersApplied, labelOutstandingBalance, labelPriceAmountUp, labelVat,
          labelVatAmountUp, labelVatUp, lblAmount, lblTotal, numberHeaderBarrier,
          offerAppliedPaymentGroup, offerGroup, outstandingPaymentGroup, priceOfferAppliedAmount,
          priceOutstandingBalanceAmount, pricePaymentAmount, priceTotal, priceVatAmount,
          rubikLabelOffer, rubikLabelVat, rubikLblAmount, rubikPriceOfferAmount,
          rubikPricePaymentAmount, rubikPriceTotal, rubikPriceVatAmount, rubikTitleTotal,
          rubikVatGroup, titleTotal, vatGroup);
    }
    // getResourceName turns the numeric id held in id into its full resource name, of the form
    // package:type/entry, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller receives either a binding with every field
    // set or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
