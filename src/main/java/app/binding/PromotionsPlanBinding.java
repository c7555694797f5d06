/*
 * Binds an inflated promotions plan layout to typed fields so that screen code can reach its
 * buttons, labels, wheel pickers, list and nested sections without repeated lookups. The static
 * bind method resolves each required child by id in a fixed order. For included sub-layouts it
 * hands the found view to that sub-layout's own bind method, so the nested bindings are built as
 * part of the same pass. Any missing id aborts the whole bind with an exception naming that id.
 * Otherwise the private constructor stores every result, and getRoot returns the top-level
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.FreePromotionView;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.wheelview.WheelPicker;

/**
 * Four fields hold nested binding objects rather than views, so callers reach views inside those
 * included sections through the nested binding, not through this class directly.
 */
public final class PromotionsPlanBinding implements ViewBinding {
  /**
   * Same instance as promotionPlanFragmentRoot; both come from casting the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionContinue;

  /**
   * Built by PriceOffBinding.bind from the view found under container_price_off, so this field is
   * a binding object, not a view.
   */
  @NonNull
  public final PriceOffBinding containerPriceOff;

  @NonNull
  public final FreeValueToggleBinding containerStreams;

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
  public final TextIdTextView lblInternational;

  @NonNull
  public final TextIdTextView lblMonthlyPrice;

  @NonNull
  public final TextIdTextView lblNational;

  @NonNull
  public final TextIdTextView lblPrice;

  @NonNull
  public final TextIdTextView lblRates;

  /**
   * Declared as a plain TextView while the other labels use TextIdTextView. A layout change can
   * move this view to a TextView subclass without breaking the cast, but not to an unrelated view
   * type.
   */
  @NonNull
  public final TextView lblStartDate;

  @NonNull
  public final TextIdTextView lblUnitData;

  @NonNull
  public final TextIdTextView lblUnitInternational;

  @NonNull
  public final TextIdTextView lblUnitLocal;

  @NonNull
  public final OffersBinding offersLayout;

  @NonNull
  public final UnitValueBinding rootRing;

  @NonNull
  public final ConstraintLayout promotionPlanFragmentRoot;

  /**
   * This Space is android.widget.Space, not the androidx one, so the layout's Space element must
   * resolve to this class for the assignment in bind to succeed.
   */
  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final WheelPicker spinnerData;

  @NonNull
  public final WheelPicker spinnerInternational;

  @NonNull
  public final WheelPicker spinnerLocal;

  @NonNull
  public final View view;

  @NonNull
  public final View viewCircleData;

  @NonNull
  public final View viewCircleInternational;

  @NonNull
  public final View viewCircleLocal;

  /**
   * Filled from the child whose id is layout, which is a separate lookup from the root. It is a
   * different object from rootView unless the layout nests them that way.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Only bind calls this, after every lookup has succeeded, which is why all fields can be treated
   * as non-null.
   */
  private PromotionsPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionContinue, @NonNull PriceOffBinding containerPriceOff,
      @NonNull FreeValueToggleBinding containerStreams,
      @NonNull EpoxyRecyclerView epoxyPromotionsPlan, @NonNull FreePromotionView freeData,
      @NonNull FreePromotionView freeLocal, @NonNull TextIdTextView lblData,
      @NonNull TextIdTextView lblDataSocial, @NonNull TextIdTextView lblInternational,
      @NonNull TextIdTextView lblMonthlyPrice, @NonNull TextIdTextView lblNational,
      @NonNull TextIdTextView lblPrice, @NonNull TextIdTextView lblRates,
      @NonNull TextView lblStartDate, @NonNull TextIdTextView lblUnitData,
      @NonNull TextIdTextView lblUnitInternational, @NonNull TextIdTextView lblUnitLocal,
      @NonNull OffersBinding offersLayout, @NonNull UnitValueBinding rootRing,
      @NonNull ConstraintLayout promotionPlanFragmentRoot, @NonNull Space spaceBottom,
      @NonNull WheelPicker spinnerData, @NonNull WheelPicker spinnerInternational,
      @NonNull WheelPicker spinnerLocal, @NonNull View view, @NonNull View viewCircleData,
      @NonNull View viewCircleInternational, @NonNull View viewCircleLocal, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.actionContinue = actionContinue;
    this.containerPriceOff = containerPriceOff;
    this.containerStreams = containerStreams;
    this.epoxyPromotionsPlan = epoxyPromotionsPlan;
    this.freeData = freeData;
    this.freeLocal = freeLocal;
    this.lblData = lblData;
    this.lblDataSocial = lblDataSocial;
    this.lblInternational = lblInternational;
    this.lblMonthlyPrice = lblMonthlyPrice;
    this.lblNational = lblNational;
    this.lblPrice = lblPrice;
    this.lblRates = lblRates;
    this.lblStartDate = lblStartDate;
    this.lblUnitData = lblUnitData;
    this.lblUnitInternational = lblUnitInternational;
    this.lblUnitLocal = lblUnitLocal;
    this.offersLayout = offersLayout;
    this.rootRing = rootRing;
    this.promotionPlanFragmentRoot = promotionPlanFragmentRoot;
    this.spaceBottom = spaceBottom;
    this.spinnerData = spinnerData;
    this.spinnerInternational = spinnerInternational;
    this.spinnerLocal = spinnerLocal;
    this.view = view;
    this.viewCircleData = viewCircleData;
    this.viewCircleInternational = viewCircleInternational;
    this.viewCircleLocal = viewCircleLocal;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The given view must be this layout's root and must be a ConstraintLayout, or the casts below
   * throw ClassCastException. Each id must exist under the root with a compatible type, or a
   * ClassCastException is thrown at the assignment.
   */
  @NonNull
  public static PromotionsPlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, past the return, to the throw at the end. Because
    // id is reassigned before every lookup, it then identifies the first view that was missing.
    missingId: {
      id = R.id.action_continue;
      TextIdButton actionContinue = ViewBindings.findChildViewById(rootView, id);
      if (actionContinue == null) {
        break missingId;
      }

      id = R.id.container_price_off;
      // The included container is fetched as a plain View first. The null check must run before
      // the nested bind, so that a missing container is reported with this layout's id rather than
      // failing inside the nested binding.
      View containerPriceOff = ViewBindings.findChildViewById(rootView, id);
      if (containerPriceOff == null) {
        break missingId;
      }
      // The nested bind runs at once, so the included layout's own required views are checked
      // before the remaining lookups of this layout are attempted.
      PriceOffBinding binding_containerPriceOff = PriceOffBinding.bind(containerPriceOff);

      id = R.id.container_streams;
      View containerStreams = ViewBindings.findChildViewById(rootView, id);
      if (containerStreams == null) {
        break missingId;
      }
      FreeValueToggleBinding binding_containerStreams = FreeValueToggleBinding.bind(containerStreams);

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

      id = R.id.lbl_international;
      TextIdTextView lblInternational = ViewBindings.findChildViewById(rootView, id);
      if (lblInternational == null) {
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

      id = R.id.lbl_rates;
      TextIdTextView lblRates = ViewBindings.findChildViewById(rootView, id);
      if (lblRates == null) {
        break missingId;
      }

      id = R.id.lbl_start_date;
      TextView lblStartDate = ViewBindings.findChildViewById(rootView, id);
      if (lblStartDate == null) {
        break missingId;
      }

      id = R.id.lbl_unit_data;
      TextIdTextView lblUnitData = ViewBindings.findChildViewById(rootView, id);
      if (lblUnitData == null) {
        break missingId;
      }

      id = R.id.lbl_unit_international;
      TextIdTextView lblUnitInternational = ViewBindings.findChildViewById(rootView, id);
      if (lblUnitInternational == null) {
        break missingId;
      }

      id = R.id.lbl_unit_local;
      TextIdTextView lblUnitLocal = ViewBindings.findChildViewById(rootView, id);
      if (lblUnitLocal == null) {
        break missingId;
      }

      id = R.id.offers_layout;
      View offersLayout = ViewBindings.findChildViewById(rootView, id);
      if (offersLayout == null) {
        break missingId;
      }
      OffersBinding binding_offersLayout = OffersBinding.bind(offersLayout);

      // The root cast happens only after the lookups up to offers_layout have succeeded. If one of
      // those ids is missing, the result is the missing-view exception even when the root has the
      // wrong type.
      ConstraintLayout promotionPlanFragmentRoot = (ConstraintLayout) rootView;

      id = R.id.root_ring;
      View rootRing = ViewBindings.findChildViewById(rootView, id);
      if (rootRing == null) {
        break missingId;
      }
      // The root_ring view is converted into its binding here. The plain View local is then no
      // longer passed on, and only binding_rootRing reaches the constructor.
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

      id = R.id.spinner_international;
      WheelPicker spinnerInternational = ViewBindings.findChildViewById(rootView, id);
      if (spinnerInternational == null) {
        break missingId;
      }

      id = R.id.spinner_local;
      WheelPicker spinnerLocal = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLocal == null) {
        break missingId;
      }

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

      id = R.id.view_circle_international;
      View viewCircleInternational = ViewBindings.findChildViewById(rootView, id);
      if (viewCircleInternational == null) {
        break missingId;
      }

      id = R.id.view_circle_local;
      View viewCircleLocal = ViewBindings.findChildViewById(rootView, id);
      if (viewCircleLocal == null) {
        break missingId;
      }

      id = R.id.layout;
      // Stored under a different local name from the constructor's layout parameter but passed to
      // it positionally as the last argument, so the order in the return below must match the
      // constructor's parameter order.
      ConstraintLayout layoutFound = ViewBindings.findChildViewById(rootView, id);
      if (layoutFound == null) {
        break missingId;
      }

      // The root is cast again for rootView, which makes rootView and promotionPlanFragmentRoot
      // the same object. The four nested bindings are passed in place of the container views found
      // earlier.
      return new PromotionsPlanBinding((ConstraintLayout) rootView, actionContinue,
          binding_containerPriceOff, binding_containerStreams, epoxyPromotionsPlan, freeData,
          freeLocal, lblData, lblDataSocial, lblInternational, lblMonthlyPrice, lblNational,
          lblPrice, lblRates, lblStartDate, lblUnitData, lblUnitInternational, lblUnitLocal,
          binding_offersLayout, binding_rootRing, promotionPlanFragmentRoot, spaceBottom,
          spinnerData, spinnerInternational, spinnerLocal, view, viewCircleData,
          viewCircleInternational, viewCircleLocal, layoutFound);
    }
    // getResourceName converts the last recorded id into its full resource name. For example, if
    // spinner_local is absent, the message ends with the package-qualified id name spinner_local,
    // and no later lookups such as view_circle_data run.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path. The NullPointerException carries the id name, so the
    // failure points straight at the layout entry that has to be restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
