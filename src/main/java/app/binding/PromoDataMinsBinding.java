/*
 * Binds an already inflated panel, rooted at a FrameLayout, to typed fields for its data and
 * minutes sections. bind looks up twenty-two required children one at a time in field order. At
 * the first one not found it breaks out of a labeled block and turns the id left in id into a
 * NullPointerException message. Only when all are present does it build the binding, which gives
 * callers direct access to the labels, containers, a constraint Group, a background view and a
 * Space, with getRoot returning the FrameLayout itself.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.autoscrollingtextview.AutoScrollingTextView;

public final class PromoDataMinsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constData;

  @NonNull
  public final ConstraintLayout constMins;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility also applies to every
   * view it references, so one call can show or hide several views together.
   */
  @NonNull
  public final Group groupPromotion;

  @NonNull
  public final TextIdTextView lblData;

  @NonNull
  public final TextIdTextView lblDataPackage;

  /**
   * Looked up by R.id.lbl_data_unlmited, whose spelling differs from this field's name; search for
   * that id when locating the view in the layout.
   */
  @NonNull
  public final AutoScrollingTextView lblDataUnlimited;

  @NonNull
  public final TextIdTextView lblDataValue;

  @NonNull
  public final AutoScrollingTextView lblDataValueUnlimited;

  @NonNull
  public final TextIdTextView lblDouble;

  /**
   * Distinct from lblMinsUnlimited: this field is bound from lbl_min_unlimited, that one from
   * lbl_mins_unlimited.
   */
  @NonNull
  public final AutoScrollingTextView lblMinUnlimited;

  @NonNull
  public final AutoScrollingTextView lblMinValue;

  @NonNull
  public final AutoScrollingTextView lblMins;

  @NonNull
  public final TextIdTextView lblMinsPromotion;

  @NonNull
  public final AutoScrollingTextView lblMinsUnlimited;

  @NonNull
  public final TextIdTextView lblMinutesSms;

  @NonNull
  public final AutoScrollingTextView lblNationalMinutes;

  @NonNull
  public final TextIdTextView lblPromoData;

  @NonNull
  public final TextIdTextView lblPromoMinutes;

  @NonNull
  public final LinearLayout llDataMins;

  @NonNull
  public final View promoBackground;

  /**
   * A Space only reserves room and draws nothing, yet it is still required: removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Space space;

  /**
   * Called only from bind after every lookup returned a view, so no field of a constructed binding
   * is null.
   */
  private PromoDataMinsBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constData, @NonNull ConstraintLayout constMins,
      @NonNull View divider, @NonNull Group groupPromotion, @NonNull TextIdTextView lblData,
      @NonNull TextIdTextView lblDataPackage, @NonNull AutoScrollingTextView lblDataUnlimited,
      @NonNull TextIdTextView lblDataValue,
      @NonNull AutoScrollingTextView lblDataValueUnlimited, @NonNull TextIdTextView lblDouble,
      @NonNull AutoScrollingTextView lblMinUnlimited, @NonNull AutoScrollingTextView lblMinValue,
      @NonNull AutoScrollingTextView lblMins, @NonNull TextIdTextView lblMinsPromotion,
      @NonNull AutoScrollingTextView lblMinsUnlimited, @NonNull TextIdTextView lblMinutesSms,
      @NonNull AutoScrollingTextView lblNationalMinutes, @NonNull TextIdTextView lblPromoData,
      @NonNull TextIdTextView lblPromoMinutes, @NonNull LinearLayout llDataMins,
      @NonNull View promoBackground, @NonNull Space space) {
    this.rootView = rootView;
    this.constData = constData;
    this.constMins = constMins;
    this.divider = divider;
    this.groupPromotion = groupPromotion;
    this.lblData = lblData;
    this.lblDataPackage = lblDataPackage;
    this.lblDataUnlimited = lblDataUnlimited;
    this.lblDataValue = lblDataValue;
    this.lblDataValueUnlimited = lblDataValueUnlimited;
    this.lblDouble = lblDouble;
    this.lblMinUnlimited = lblMinUnlimited;
    this.lblMinValue = lblMinValue;
    this.lblMins = lblMins;
    this.lblMinsPromotion = lblMinsPromotion;
    this.lblMinsUnlimited = lblMinsUnlimited;
    this.lblMinutesSms = lblMinutesSms;
    this.lblNationalMinutes = lblNationalMinutes;
    this.lblPromoData = lblPromoData;
    this.lblPromoMinutes = lblPromoMinutes;
    this.llDataMins = llDataMins;
    this.promoBackground = promoBackground;
    this.space = space;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Overrides with the narrower FrameLayout type, so callers get the concrete root without
    // casting.
    return rootView;
  }

  @NonNull
  public static PromoDataMinsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null leaves this labeled block through break, so
    // the exception names only the earliest absent view. If lbl_double and space were both absent,
    // the message names lbl_double, and space is reported only once lbl_double is restored.
    missingId: {
      id = R.id.const_data;
      // Each search starts from the root rather than from constData or constMins, so which
      // container a label sits in does not affect binding.
      ConstraintLayout constData = ViewBindings.findChildViewById(rootView, id);
      if (constData == null) {
        break missingId;
      }

      id = R.id.const_mins;
      ConstraintLayout constMins = ViewBindings.findChildViewById(rootView, id);
      if (constMins == null) {
        break missingId;
      }

      // This id comes from a different R class than the others; the lookup works as long as its
      // value equals the id the divider carries in the inflated layout.
      id = org.xms.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_promotion;
      // Group is a View subclass placed in the layout, so it is found by id like the other views.
      Group groupPromotion = ViewBindings.findChildViewById(rootView, id);
      if (groupPromotion == null) {
        break missingId;
      }

      id = R.id.lbl_data;
      TextIdTextView lblData = ViewBindings.findChildViewById(rootView, id);
      if (lblData == null) {
        break missingId;
      }

      id = R.id.lbl_data_package;
      TextIdTextView lblDataPackage = ViewBindings.findChildViewById(rootView, id);
      if (lblDataPackage == null) {
        break missingId;
      }

      id = R.id.lbl_data_unlmited;
      AutoScrollingTextView lblDataUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (lblDataUnlimited == null) {
        break missingId;
      }

      id = R.id.lbl_data_value;
      TextIdTextView lblDataValue = ViewBindings.findChildViewById(rootView, id);
      if (lblDataValue == null) {
        break missingId;
      }

      id = R.id.lbl_data_value_unlimited;
      AutoScrollingTextView lblDataValueUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (lblDataValueUnlimited == null) {
        break missingId;
      }

      id = R.id.lbl_double;
      TextIdTextView lblDouble = ViewBindings.findChildViewById(rootView, id);
      if (lblDouble == null) {
        break missingId;
      }

      id = R.id.lbl_min_unlimited;
      AutoScrollingTextView lblMinUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (lblMinUnlimited == null) {
        break missingId;
      }

      id = R.id.lbl_min_value;
      AutoScrollingTextView lblMinValue = ViewBindings.findChildViewById(rootView, id);
      if (lblMinValue == null) {
        break missingId;
      }

      id = R.id.lbl_mins;
      AutoScrollingTextView lblMins = ViewBindings.findChildViewById(rootView, id);
      if (lblMins == null) {
        break missingId;
      }

      id = R.id.lbl_mins_promotion;
      TextIdTextView lblMinsPromotion = ViewBindings.findChildViewById(rootView, id);
      if (lblMinsPromotion == null) {
        break missingId;
      }

      id = R.id.lbl_mins_unlimited;
      AutoScrollingTextView lblMinsUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (lblMinsUnlimited == null) {
        break missingId;
      }

      id = R.id.lbl_minutes_sms;
      TextIdTextView lblMinutesSms = ViewBindings.findChildViewById(rootView, id);
      if (lblMinutesSms == null) {
        break missingId;
      }

      id = R.id.lbl_national_minutes;
      AutoScrollingTextView lblNationalMinutes = ViewBindings.findChildViewById(rootView, id);
      if (lblNationalMinutes == null) {
        break missingId;
      }

      id = R.id.lbl_promo_data;
      TextIdTextView lblPromoData = ViewBindings.findChildViewById(rootView, id);
      if (lblPromoData == null) {
        break missingId;
      }

      id = R.id.lbl_promo_minutes;
      TextIdTextView lblPromoMinutes = ViewBindings.findChildViewById(rootView, id);
      if (lblPromoMinutes == null) {
        break missingId;
      }

      id = R.id.ll_data_mins;
      LinearLayout llDataMins = ViewBindings.findChildViewById(rootView, id);
      if (llDataMins == null) {
        break missingId;
      }

      id = R.id.promo_background;
      View promoBackground = ViewBindings.findChildViewById(rootView, id);
      if (promoBackground == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException here, and only
      // after all twenty-two children were found.
      return new PromoDataMinsBinding((FrameLayout) rootView, constData, constMins, divider,
          groupPromotion, lblData, lblDataPackage, lblDataUnlimited, lblDataValue,
          lblDataValueUnlimited, lblDouble, lblMinUnlimited, lblMinValue, lblMins,
          lblMinsPromotion, lblMinsUnlimited, lblMinutesSms, lblNationalMinutes, lblPromoData,
          lblPromoMinutes, llDataMins, promoBackground, space);
    }
    // Reached only through a break; getResourceName turns the id left over from the failed lookup
    // into package:id/entry text, for example ending in :id/lbl_promo_data when that lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
