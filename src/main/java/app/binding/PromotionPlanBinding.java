/*
 * Collects the views of a layout whose root is a NestedScrollView: buttons, labels, two
 * WheelPickers, two FreePromotionViews, an EpoxyRecyclerView and spacing views. bind resolves each
 * child by id. For offers_layout and root_ring it wraps the found view in OffersBinding or
 * UnitValueBinding, so those sub-layouts are reached through their own typed fields. The root also
 * serves as scrollView, so both fields refer to the same object. An instance is created only after
 * every lookup and both nested binds have returned.
 */
package app.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.FreePromotionView;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.wheelview.WheelPicker;

public final class PromotionPlanBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextIdButton actionContinue;

  @NonNull
  public final View backgroundButton;

  @NonNull
  public final EpoxyRecyclerView epoxyPromotionsPlan;

  @NonNull
  public final FreePromotionView freeData;

  @NonNull
  public final FreePromotionView freeLocal;

  @NonNull
  public final TextIdTextView lblData;

  @NonNull
  public final TextIdTextView lblDataSocial;

  @NonNull
  public final TextIdTextView lblEsimDetails;

  @NonNull
  public final TextIdTextView lblInfo;

  @NonNull
  public final TextIdTextView lblMonthlyPrice;

  @NonNull
  public final TextIdTextView lblNational;

  @NonNull
  public final TextIdTextView lblPrice;

  @NonNull
  public final TextIdTextView lblPriceVat;

  @NonNull
  public final TextIdTextView lblUnitData;

  @NonNull
  public final TextIdTextView lblUnitLocal;

  /**
   * Nested binding for the sub-layout found under offers_layout. Its fields come from
   * OffersBinding.bind, not from the lookups in this class.
   */
  @NonNull
  public final OffersBinding offersLayout;

  /**
   * The same object as rootView and as the value getRoot returns. It is never looked up by id.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Nested binding over the view with id root_ring, built by UnitValueBinding.bind. Only the
   * binding is kept, not the raw container view.
   */
  @NonNull
  public final UnitValueBinding rootRing;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final WheelPicker spinnerData;

  @NonNull
  public final WheelPicker spinnerLocal;

  @NonNull
  public final TextIdTextView textPriceWarning;

  @NonNull
  public final View view;

  @NonNull
  public final View viewCircleData;

  @NonNull
  public final View viewCircleLocal;

  /**
   * Takes twenty-six positional arguments, many of them of the same type (TextIdTextView, View,
   * WheelPicker, FreePromotionView). The order here and at the call in bind must match exactly, or
   * views land in the wrong fields without any compile error.
   */
  private PromotionPlanBinding(@NonNull NestedScrollView rootView,
      @NonNull TextIdButton actionContinue, @NonNull View backgroundButton,
      @NonNull EpoxyRecyclerView epoxyPromotionsPlan, @NonNull FreePromotionView freeData,
      @NonNull FreePromotionView freeLocal, @NonNull TextIdTextView lblData,
      @NonNull TextIdTextView lblDataSocial, @NonNull TextIdTextView lblEsimDetails,
      @NonNull TextIdTextView lblInfo, @NonNull TextIdTextView lblMonthlyPrice,
      @NonNull TextIdTextView lblNational, @NonNull TextIdTextView lblPrice,
      @NonNull TextIdTextView lblPriceVat, @NonNull TextIdTextView lblUnitData,
      @NonNull TextIdTextView lblUnitLocal, @NonNull OffersBinding offersLayout,
      @NonNull NestedScrollView scrollView, @NonNull UnitValueBinding rootRing,
      @NonNull Space spaceBottom, @NonNull WheelPicker spinnerData,
      @NonNull WheelPicker spinnerLocal, @NonNull TextIdTextView textPriceWarning,
      @NonNull View view, @NonNull View viewCircleData, @NonNull View viewCircleLocal) {
    this.rootView = rootView;
    this.actionContinue = actionContinue;
    this.backgroundButton = backgroundButton;
    this.epoxyPromotionsPlan = epoxyPromotionsPlan;
    this.freeData = freeData;
    this.freeLocal = freeLocal;
    this.lblData = lblData;
    this.lblDataSocial = lblDataSocial;
    this.lblEsimDetails = lblEsimDetails;
    this.lblInfo = lblInfo;
    this.lblMonthlyPrice = lblMonthlyPrice;
    this.lblNational = lblNational;
    this.lblPrice = lblPrice;
    this.lblPriceVat = lblPriceVat;
    this.lblUnitData = lblUnitData;
    this.lblUnitLocal = lblUnitLocal;
    this.offersLayout = offersLayout;
    this.scrollView = scrollView;
    this.rootRing = rootRing;
    this.spaceBottom = spaceBottom;
    this.spinnerData = spinnerData;
    this.spinnerLocal = spinnerLocal;
    this.textPriceWarning = textPriceWarning;
    this.view = view;
    this.viewCircleData = viewCircleData;
    this.viewCircleLocal = viewCircleLocal;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Lookups run top to bottom and stop at the first miss. Two of them also bind a nested layout
   * before the lookups continue, so a failure inside a nested layout is raised before any later id
   * is checked.
   */
  @NonNull
  public static PromotionPlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.action_continue;
      TextIdButton actionContinue = ViewBindings.findChildViewById(rootView, id);
      if (actionContinue == null) {
        break missingId;
      }

      id = R.id.background_button;
      View backgroundButton = ViewBindings.findChildViewById(rootView, id);
      if (backgroundButton == null) {
        break missingId;
      }

      id = R.id.epoxy_promotions_plan;
      EpoxyRecyclerView epoxyPromotionsPlan = ViewBindings.findChildViewById(rootView, id);
      if (epoxyPromotionsPlan == null) {
        break missingId;
      }

      id = R.id.free_data;
      FreePromotionView freeData = ViewBindings.findChildViewById(rootView, id);
      if (freeData == null) {
        break missingId;
      }

      id = R.id.free_local;
      FreePromotionView freeLocal = ViewBindings.findChildViewById(rootView, id);
      if (freeLocal == null) {
        break missingId;
      }

      id = R.id.lbl_data;
      TextIdTextView lblData = ViewBindings.findChildViewById(rootView, id);
      if (lblData == null) {
        break missingId;
      }

      id = R.id.lbl_data_social;
      TextIdTextView lblDataSocial = ViewBindings.findChildViewById(rootView, id);
      if (lblDataSocial == null) {
        break missingId;
      }

      id = R.id.lbl_esim_details;
      TextIdTextView lblEsimDetails = ViewBindings.findChildViewById(rootView, id);
      if (lblEsimDetails == null) {
        break missingId;
      }

      id = R.id.lbl_info;
      TextIdTextView lblInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblInfo == null) {
        break missingId;
      }

      id = R.id.lbl_monthly_price;
      TextIdTextView lblMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.lbl_national;
      TextIdTextView lblNational = ViewBindings.findChildViewById(rootView, id);
      if (lblNational == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      TextIdTextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      id = R.id.lbl_price_vat;
      TextIdTextView lblPriceVat = ViewBindings.findChildViewById(rootView, id);
      if (lblPriceVat == null) {
        break missingId;
      }

      id = R.id.lbl_unit_data;
      TextIdTextView lblUnitData = ViewBindings.findChildViewById(rootView, id);
      if (lblUnitData == null) {
        break missingId;
      }

      id = R.id.lbl_unit_local;
      TextIdTextView lblUnitLocal = ViewBindings.findChildViewById(rootView, id);
      if (lblUnitLocal == null) {
        break missingId;
      }

      id = R.id.offers_layout;
      // Typed as a plain View because only the container is needed here. Its children are resolved
      // by OffersBinding.bind on the next line.
      View offersLayout = ViewBindings.findChildViewById(rootView, id);
      if (offersLayout == null) {
        break missingId;
      }
      // Runs as soon as the container is found. Whatever OffersBinding.bind throws is not caught
      // here: it passes straight to the caller and bypasses the message built after this block.
      OffersBinding binding_offersLayout = OffersBinding.bind(offersLayout);

      // Taken from the root by cast rather than by lookup, because findChildViewById searches only
      // the root's descendants. id is not updated here, and a root that is not a NestedScrollView
      // fails with ClassCastException before the remaining lookups run.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.root_ring;
      View rootRing = ViewBindings.findChildViewById(rootView, id);
      if (rootRing == null) {
        break missingId;
      }
      // Same pattern as the offers binding: the nested bind runs immediately, and any exception it
      // raises propagates without going through the missing-view message.
      UnitValueBinding binding_rootRing = UnitValueBinding.bind(rootRing);

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.spinner_data;
      WheelPicker spinnerData = ViewBindings.findChildViewById(rootView, id);
      if (spinnerData == null) {
        break missingId;
      }

      id = R.id.spinner_local;
      WheelPicker spinnerLocal = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLocal == null) {
        break missingId;
      }

      id = R.id.text_price_warning;
      TextIdTextView textPriceWarning = ViewBindings.findChildViewById(rootView, id);
      if (textPriceWarning == null) {
        break missingId;
      }

      // A plain View lookup, so any class of view carrying this id passes.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_circle_data;
      View viewCircleData = ViewBindings.findChildViewById(rootView, id);
      if (viewCircleData == null) {
        break missingId;
      }

      id = R.id.view_circle_local;
      View viewCircleLocal = ViewBindings.findChildViewById(rootView, id);
      if (viewCircleLocal == null) {
        break missingId;
      }

      // scrollView and the root argument are the same object. binding_offersLayout and
      // binding_rootRing are passed in place of the container views they wrap.
      return new PromotionPlanBinding((NestedScrollView) rootView, actionContinue, backgroundButton,
          epoxyPromotionsPlan, freeData, freeLocal, lblData, lblDataSocial, lblEsimDetails, lblInfo,
          lblMonthlyPrice, lblNational, lblPrice, lblPriceVat, lblUnitData, lblUnitLocal,
          binding_offersLayout, scrollView, binding_rootRing, spaceBottom, spinnerData, spinnerLocal,
          textPriceWarning, view, viewCircleData, viewCircleLocal);
    }
    // Reached only through a break, with id holding the first id that was absent. For example, if
    // spinner_data were missing, the message ends with id/spinner_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
