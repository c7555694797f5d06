/*
 * Binds an inflated offers layout, whose root is a ConstraintLayout, to typed references for
 * twenty-four required child views plus the root itself. bind looks up each child by ID from the
 * root in a fixed order, stopping at the first one that is absent and throwing an exception that
 * names it; only when all are found does it build the binding. The fields form two parallel sets,
 * one named like lblMonthly and one like monthlyLabel, and bind requires both sets in the same
 * layout. getRoot returns the root passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class AdditionalOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any kind of view under this ID.
   */
  @NonNull
  public final View div;

  /**
   * A ConstraintLayout Group, which applies visibility and elevation changes to all the views it
   * references together.
   */
  @NonNull
  public final Group groupAdditionalOffers;

  @NonNull
  public final ImageView ivOfferCheck;

  @NonNull
  public final TextIdTextView lblMonthly;

  @NonNull
  public final TextIdTextView lblMonthlyOfferFirst;

  @NonNull
  public final TextIdTextView lblMonthlyOfferPriceFirst;

  @NonNull
  public final TextView lblMonthlyOfferPriceSecond;

  @NonNull
  public final TextView lblMonthlyOfferSecond;

  @NonNull
  public final TextIdTextView lblOfferSave;

  /**
   * Held as a Space, a view that takes room in the layout but draws nothing, so it has no text to
   * set.
   */
  @NonNull
  public final Space lblOr;

  @NonNull
  public final TextIdTextView lblRateOffer;

  @NonNull
  public final TextIdTextView lblRateOfferDetail;

  /**
   * The same object as rootView, exposed publicly because rootView itself is private and reached
   * only through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView2;

  @NonNull
  public final Group additionalOffersGroup;

  /**
   * Looked up by ID under the root, unlike rootView2, which is the root cast directly.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextIdTextView monthlyLabel;

  @NonNull
  public final TextIdTextView monthlyOfferFirst;

  @NonNull
  public final TextIdTextView monthlyOfferPriceFirst;

  @NonNull
  public final TextView monthlyOfferPriceSecond;

  @NonNull
  public final TextView monthlyOfferSecond;

  @NonNull
  public final TextIdTextView offerSaveLabel;

  @NonNull
  public final TextIdTextView orLabel;

  @NonNull
  public final TextIdTextView rateOfferDetailLabel;

  @NonNull
  public final TextIdTextView rateOfferLabel;

  /**
   * Declared as AppCompatImageView, while ivOfferCheck in the other set is declared only as
   * ImageView.
   */
  @NonNull
  public final AppCompatImageView checkIcon;

  /**
   * Stores each reference as given; the argument list must keep this exact order, since many
   * neighbouring parameters share a type, and bind passes the cast root twice, as rootView and
   * rootView2.
   */
  private AdditionalOffersBinding(@NonNull ConstraintLayout rootView, @NonNull View div,
      @NonNull Group groupAdditionalOffers, @NonNull ImageView ivOfferCheck,
      @NonNull TextIdTextView lblMonthly, @NonNull TextIdTextView lblMonthlyOfferFirst,
      @NonNull TextIdTextView lblMonthlyOfferPriceFirst,
      @NonNull TextView lblMonthlyOfferPriceSecond, @NonNull TextView lblMonthlyOfferSecond,
      @NonNull TextIdTextView lblOfferSave, @NonNull Space lblOr,
      @NonNull TextIdTextView lblRateOffer, @NonNull TextIdTextView lblRateOfferDetail,
      @NonNull ConstraintLayout rootView2, @NonNull Group additionalOffersGroup, @NonNull ConstraintLayout contentLayout, @NonNull TextIdTextView monthlyLabel, @NonNull TextIdTextView monthlyOfferFirst, @NonNull TextIdTextView monthlyOfferPriceFirst, @NonNull TextView monthlyOfferPriceSecond, @NonNull TextView monthlyOfferSecond, @NonNull TextIdTextView offerSaveLabel, @NonNull TextIdTextView orLabel, @NonNull TextIdTextView rateOfferDetailLabel, @NonNull TextIdTextView rateOfferLabel, @NonNull AppCompatImageView checkIcon) {
    this.rootView = rootView;
    this.div = div;
    this.groupAdditionalOffers = groupAdditionalOffers;
    this.ivOfferCheck = ivOfferCheck;
    this.lblMonthly = lblMonthly;
    this.lblMonthlyOfferFirst = lblMonthlyOfferFirst;
    this.lblMonthlyOfferPriceFirst = lblMonthlyOfferPriceFirst;
    this.lblMonthlyOfferPriceSecond = lblMonthlyOfferPriceSecond;
    this.lblMonthlyOfferSecond = lblMonthlyOfferSecond;
    this.lblOfferSave = lblOfferSave;
    this.lblOr = lblOr;
    this.lblRateOffer = lblRateOffer;
    this.lblRateOfferDetail = lblRateOfferDetail;
    this.rootView2 = rootView2;
    this.additionalOffersGroup = additionalOffersGroup;
    this.contentLayout = contentLayout;
    this.monthlyLabel = monthlyLabel;
    this.monthlyOfferFirst = monthlyOfferFirst;
    this.monthlyOfferPriceFirst = monthlyOfferPriceFirst;
    this.monthlyOfferPriceSecond = monthlyOfferPriceSecond;
    this.monthlyOfferSecond = monthlyOfferSecond;
    this.offerSaveLabel = offerSaveLabel;
    this.orLabel = orLabel;
    this.rateOfferDetailLabel = rateOfferDetailLabel;
    this.rateOfferLabel = rateOfferLabel;
    this.checkIcon = checkIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalOffersBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      // Lookups run in this order and the first null ends the block; a layout missing both div and
      // check_icon reports only div.
      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.group_additional_offers;
      Group groupAdditionalOffers = ViewBindings.findChildViewById(rootView, id);
      if (groupAdditionalOffers == null) {
        break missingId;
      }

      id = R.id.iv_offer_check;
      ImageView ivOfferCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferCheck == null) {
        break missingId;
      }

      id = R.id.lbl_monthly;
      TextIdTextView lblMonthly = ViewBindings.findChildViewById(rootView, id);
      if (lblMonthly == null) {
        break missingId;
      }

      id = R.id.lbl_monthly_offer_first;
      TextIdTextView lblMonthlyOfferFirst = ViewBindings.findChildViewById(rootView, id);
      if (lblMonthlyOfferFirst == null) {
        break missingId;
      }

      id = R.id.lbl_monthly_offer_price_first;
      TextIdTextView lblMonthlyOfferPriceFirst = ViewBindings.findChildViewById(rootView, id);
      if (lblMonthlyOfferPriceFirst == null) {
        break missingId;
      }

      id = R.id.lbl_monthly_offer_price_second;
      TextView lblMonthlyOfferPriceSecond = ViewBindings.findChildViewById(rootView, id);
      if (lblMonthlyOfferPriceSecond == null) {
        break missingId;
      }

      id = R.id.lbl_monthly_offer_second;
      TextView lblMonthlyOfferSecond = ViewBindings.findChildViewById(rootView, id);
      if (lblMonthlyOfferSecond == null) {
        break missingId;
      }

      id = R.id.lbl_offer_save;
      TextIdTextView lblOfferSave = ViewBindings.findChildViewById(rootView, id);
      if (lblOfferSave == null) {
        break missingId;
      }

      id = R.id.lbl_or;
      Space lblOr = ViewBindings.findChildViewById(rootView, id);
      if (lblOr == null) {
        break missingId;
      }

      id = R.id.lbl_rate_offer;
      TextIdTextView lblRateOffer = ViewBindings.findChildViewById(rootView, id);
      if (lblRateOffer == null) {
        break missingId;
      }

      id = R.id.lbl_rate_offer_detail;
      TextIdTextView lblRateOfferDetail = ViewBindings.findChildViewById(rootView, id);
      if (lblRateOfferDetail == null) {
        break missingId;
      }

      // The cast is made here, between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before the twelve lookups below run, rather than a missing-view error.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      // From here the second set of views is looked up; each is as required as the first set.
      id = R.id.additional_offers_group;
      Group additionalOffersGroup = ViewBindings.findChildViewById(rootView, id);
      if (additionalOffersGroup == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.monthly_label;
      TextIdTextView monthlyLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthlyLabel == null) {
        break missingId;
      }

      id = R.id.monthly_offer_first;
      TextIdTextView monthlyOfferFirst = ViewBindings.findChildViewById(rootView, id);
      if (monthlyOfferFirst == null) {
        break missingId;
      }

      id = R.id.monthly_offer_price_first;
      TextIdTextView monthlyOfferPriceFirst = ViewBindings.findChildViewById(rootView, id);
      if (monthlyOfferPriceFirst == null) {
        break missingId;
      }

      id = R.id.monthly_offer_price_second;
      TextView monthlyOfferPriceSecond = ViewBindings.findChildViewById(rootView, id);
      if (monthlyOfferPriceSecond == null) {
        break missingId;
      }

      id = R.id.monthly_offer_second;
      TextView monthlyOfferSecond = ViewBindings.findChildViewById(rootView, id);
      if (monthlyOfferSecond == null) {
        break missingId;
      }

      id = R.id.offer_save_label;
      TextIdTextView offerSaveLabel = ViewBindings.findChildViewById(rootView, id);
      if (offerSaveLabel == null) {
        break missingId;
      }

      id = R.id.or_label;
      TextIdTextView orLabel = ViewBindings.findChildViewById(rootView, id);
      if (orLabel == null) {
        break missingId;
      }

      id = R.id.rate_offer_detail_label;
      TextIdTextView rateOfferDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (rateOfferDetailLabel == null) {
        break missingId;
      }

      id = R.id.rate_offer_label;
      TextIdTextView rateOfferLabel = ViewBindings.findChildViewById(rootView, id);
      if (rateOfferLabel == null) {
        break missingId;
      }

      id = R.id.check_icon;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      // Argument order must match the constructor, not the field declarations;
      // lblMonthlyOfferPriceSecond and lblMonthlyOfferSecond are both TextView, so swapping them
      // would compile and bind the wrong views.
      return new AdditionalOffersBinding((ConstraintLayout) rootView, div, groupAdditionalOffers,
          ivOfferCheck, lblMonthly, lblMonthlyOfferFirst, lblMonthlyOfferPriceFirst,
          lblMonthlyOfferPriceSecond, lblMonthlyOfferSecond, lblOfferSave, lblOr, lblRateOffer,
          lblRateOfferDetail, rootView2, additionalOffersGroup, contentLayout, monthlyLabel, monthlyOfferFirst, monthlyOfferPriceFirst, monthlyOfferPriceSecond, monthlyOfferSecond, offerSaveLabel, orLabel, rateOfferDetailLabel, rateOfferLabel, checkIcon);
    }
    // Reached only by a break, with id still holding the ID that failed, so the
    // NullPointerException message ends with that view's full resource name; for example, when the
    // Space under lbl_or is absent, it names lbl_or.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
