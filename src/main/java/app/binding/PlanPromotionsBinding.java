/*
 * Binds a large plan and promotions screen whose root is a ConstraintLayout to final fields for
 * its buttons, wheel pickers, labels, badges and lists, plus six included sub-layouts of five
 * binding types. bind walks the children in a fixed order; for an included layout it first finds
 * the container view and then hands it to that layout's own binding class, so each nested binding
 * is built before the next lookup starts. The first missing view ends the walk with an exception
 * naming it; if all are found, the private constructor stores them and getRoot returns the root.
 * Callers should read fields only from an instance returned by bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.FreePromotionView;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.wheelview.WheelPicker;

/**
 * Instances exist only through bind, since the constructor is private; all fields are final and
 * set once.
 */
public final class PlanPromotionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * actionContinue and btnContinue are distinct buttons under action_continue and btn_continue;
   * the layout must provide both.
   */
  @NonNull
  public final TextIdButton actionContinue;

  @NonNull
  public final View backgroundButton;

  /**
   * Holds the binding built from the container_streams child, not the child view itself; bind
   * passes the found view into FreeValueToggleBinding.bind.
   */
  @NonNull
  public final FreeValueToggleBinding containerStreams;

  /**
   * EpoxyRecyclerView is the RecyclerView from the Epoxy library; bind only finds it, and filling
   * it with models is left to callers.
   */
  @NonNull
  public final EpoxyRecyclerView epoxyPromotionsPlan;

  /**
   * The FreePromotionView fields freeData, freeLocal, freeDataBadge and freeVoiceBadge each map to
   * their own id; a missing one is reported by that id.
   */
  @NonNull
  public final FreePromotionView freeData;

  @NonNull
  public final FreePromotionView freeLocal;

  /**
   * A ConstraintLayout Group applies visibility changes to all the views it references; bind only
   * finds it by id.
   */
  @NonNull
  public final Group groupInternational;

  @NonNull
  public final TextIdTextView lbl;

  @NonNull
  public final TextIdTextView lblData;

  @NonNull
  public final TextIdTextView lblDataSocial;

  @NonNull
  public final TextIdTextView lblInternational;

  @NonNull
  public final TextIdTextView lblNational;

  @NonNull
  public final TextIdTextView lblOriginalPrice;

  @NonNull
  public final TextIdTextView lblPrice;

  @NonNull
  public final TextIdTextView lblPriceDescription;

  @NonNull
  public final TextIdTextView lblRates;

  @NonNull
  public final TextIdTextView lblUnitData;

  @NonNull
  public final TextIdTextView lblUnitInternational;

  @NonNull
  public final TextIdTextView lblUnitLocal;

  /**
   * offersLayout and offersSection are two separate OffersBinding instances, each built from its
   * own container id, so the same included layout appears twice on this screen.
   */
  @NonNull
  public final OffersBinding offersLayout;

  /**
   * Same object as rootView: bind casts the root into this field instead of looking it up, so it
   * never triggers the missing-view path.
   */
  @NonNull
  public final ConstraintLayout plan;

  /**
   * Nested binding for the root_ring child, built by UnitValueBinding.bind as soon as that child
   * is found.
   */
  @NonNull
  public final UnitValueBinding rootRing;

  /**
   * The six WheelPicker fields, the spinner ones and the picker ones, each come from a distinct
   * id, so the layout must hold six pickers for bind to succeed.
   */
  @NonNull
  public final WheelPicker spinnerData;

  @NonNull
  public final WheelPicker spinnerInternational;

  @NonNull
  public final WheelPicker spinnerLocal;

  @NonNull
  public final AppCompatImageView strike;

  @NonNull
  public final TextIdTextView textPriceWarning;

  /**
   * Typed as ConstraintLayout, so a third_circle view of another class fails the assignment in
   * bind with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout thirdCircle;

  @NonNull
  public final View view;

  @NonNull
  public final View viewCircleData;

  @NonNull
  public final View viewCircleInternational;

  @NonNull
  public final TextIdButton btnContinue;

  @NonNull
  public final WheelPicker dataPicker;

  @NonNull
  public final TextIdTextView dataUnitText;

  @NonNull
  public final FreePromotionView freeDataBadge;

  @NonNull
  public final FreePromotionView freeVoiceBadge;

  @NonNull
  public final View intlDivider;

  @NonNull
  public final WheelPicker intlPicker;

  /**
   * Declared as a plain TextView, unlike the other labels, so any TextView subclass with id
   * intl_row satisfies the lookup.
   */
  @NonNull
  public final TextView intlRow;

  @NonNull
  public final TextIdTextView intlTitle;

  @NonNull
  public final TextIdTextView intlUnitText;

  @NonNull
  public final WheelPicker localPicker;

  @NonNull
  public final TextIdTextView localUnitText;

  @NonNull
  public final OffersBinding offersSection;

  @NonNull
  public final TextIdTextView priceText;

  @NonNull
  public final EpoxyRecyclerView promotionsList;

  /**
   * Nested binding for the social_data child; socialDataSection next to it is a ConstraintLayout
   * found under its own id.
   */
  @NonNull
  public final TypeValueBinding2 socialData;

  @NonNull
  public final ConstraintLayout socialDataSection;

  /**
   * Nested binding built by UpgradeOptionBinding.bind from the last child that bind looks up.
   */
  @NonNull
  public final UpgradeOptionBinding upgradeOption;

  /**
   * Declared last among the fields but passed to the constructor right after
   * viewCircleInternational, matching its lookup position in bind.
   */
  @NonNull
  public final View viewCircleLocal;

  /**
   * The constructor takes the root plus fifty views or nested bindings by position; bind's final
   * call must list them in exactly this order, and because many share a type, a swap compiles and
   * binds the wrong views silently.
   */
  private PlanPromotionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionContinue, @NonNull View backgroundButton,
      @NonNull FreeValueToggleBinding containerStreams,
      @NonNull EpoxyRecyclerView epoxyPromotionsPlan, @NonNull FreePromotionView freeData,
      @NonNull FreePromotionView freeLocal, @NonNull Group groupInternational,
      @NonNull TextIdTextView lbl, @NonNull TextIdTextView lblData,
      @NonNull TextIdTextView lblDataSocial, @NonNull TextIdTextView lblInternational,
      @NonNull TextIdTextView lblNational, @NonNull TextIdTextView lblOriginalPrice,
      @NonNull TextIdTextView lblPrice, @NonNull TextIdTextView lblPriceDescription,
      @NonNull TextIdTextView lblRates, @NonNull TextIdTextView lblUnitData,
      @NonNull TextIdTextView lblUnitInternational, @NonNull TextIdTextView lblUnitLocal,
      @NonNull OffersBinding offersLayout, @NonNull ConstraintLayout plan,
      @NonNull UnitValueBinding rootRing, @NonNull WheelPicker spinnerData,
      @NonNull WheelPicker spinnerInternational, @NonNull WheelPicker spinnerLocal,
      @NonNull AppCompatImageView strike, @NonNull TextIdTextView textPriceWarning,
      @NonNull ConstraintLayout thirdCircle, @NonNull View view, @NonNull View viewCircleData,
      @NonNull View viewCircleInternational, @NonNull View viewCircleLocal, @NonNull TextIdButton btnContinue, @NonNull WheelPicker dataPicker, @NonNull TextIdTextView dataUnitText, @NonNull FreePromotionView freeDataBadge, @NonNull FreePromotionView freeVoiceBadge, @NonNull View intlDivider, @NonNull WheelPicker intlPicker, @NonNull TextView intlRow, @NonNull TextIdTextView intlTitle, @NonNull TextIdTextView intlUnitText, @NonNull WheelPicker localPicker, @NonNull TextIdTextView localUnitText, @NonNull OffersBinding offersSection, @NonNull TextIdTextView priceText, @NonNull EpoxyRecyclerView promotionsList, @NonNull TypeValueBinding2 socialData, @NonNull ConstraintLayout socialDataSection, @NonNull UpgradeOptionBinding upgradeOption) {
    this.rootView = rootView;
    this.actionContinue = actionContinue;
    this.backgroundButton = backgroundButton;
    this.containerStreams = containerStreams;
    this.epoxyPromotionsPlan = epoxyPromotionsPlan;
    this.freeData = freeData;
    this.freeLocal = freeLocal;
    this.groupInternational = groupInternational;
    this.lbl = lbl;
    this.lblData = lblData;
    this.lblDataSocial = lblDataSocial;
    this.lblInternational = lblInternational;
    this.lblNational = lblNational;
    this.lblOriginalPrice = lblOriginalPrice;
    this.lblPrice = lblPrice;
    this.lblPriceDescription = lblPriceDescription;
    this.lblRates = lblRates;
    this.lblUnitData = lblUnitData;
    this.lblUnitInternational = lblUnitInternational;
    this.lblUnitLocal = lblUnitLocal;
    this.offersLayout = offersLayout;
    this.plan = plan;
    this.rootRing = rootRing;
    this.spinnerData = spinnerData;
    this.spinnerInternational = spinnerInternational;
    this.spinnerLocal = spinnerLocal;
    this.strike = strike;
    this.textPriceWarning = textPriceWarning;
    this.thirdCircle = thirdCircle;
    this.view = view;
    this.viewCircleData = viewCircleData;
    this.viewCircleInternational = viewCircleInternational;
    this.viewCircleLocal = viewCircleLocal;
    this.btnContinue = btnContinue;
    this.dataPicker = dataPicker;
    this.dataUnitText = dataUnitText;
    this.freeDataBadge = freeDataBadge;
    this.freeVoiceBadge = freeVoiceBadge;
    this.intlDivider = intlDivider;
    this.intlPicker = intlPicker;
    this.intlRow = intlRow;
    this.intlTitle = intlTitle;
    this.intlUnitText = intlUnitText;
    this.localPicker = localPicker;
    this.localUnitText = localUnitText;
    this.offersSection = offersSection;
    this.priceText = priceText;
    this.promotionsList = promotionsList;
    this.socialData = socialData;
    this.socialDataSection = socialDataSection;
    this.upgradeOption = upgradeOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanPromotionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each child is looked up in constructor order and the first null leaves the block with id
    // naming it, so if both lbl_price and strike are missing only lbl_price is reported, because
    // it is checked earlier.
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

      id = R.id.container_streams;
      // Found as a plain View and handed to FreeValueToggleBinding.bind only after the null check,
      // so the nested bind never receives null.
      View containerStreams = ViewBindings.findChildViewById(rootView, id);
      if (containerStreams == null) {
        break missingId;
      }
      // This nested bind runs before epoxy_promotions_plan is looked up, so anything it throws
      // stops bind before the remaining children are checked.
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

      id = R.id.group_international;
      Group groupInternational = ViewBindings.findChildViewById(rootView, id);
      if (groupInternational == null) {
        break missingId;
      }

      id = R.id.lbl;
      TextIdTextView lbl = ViewBindings.findChildViewById(rootView, id);
      if (lbl == null) {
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

      id = R.id.lbl_national;
      TextIdTextView lblNational = ViewBindings.findChildViewById(rootView, id);
      if (lblNational == null) {
        break missingId;
      }

      id = R.id.lbl_original_price;
      TextIdTextView lblOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblOriginalPrice == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      TextIdTextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      id = R.id.lbl_price_description;
      TextIdTextView lblPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblPriceDescription == null) {
        break missingId;
      }

      id = R.id.lbl_rates;
      TextIdTextView lblRates = ViewBindings.findChildViewById(rootView, id);
      if (lblRates == null) {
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

      // The root is cast into plan here, midway through the lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException before root_ring and the later children are
      // checked; the constructor call casts the same root again for rootView.
      ConstraintLayout plan = (ConstraintLayout) rootView;

      id = R.id.root_ring;
      View rootRing = ViewBindings.findChildViewById(rootView, id);
      if (rootRing == null) {
        break missingId;
      }
      // Built right after the null check, before spinner_data is found; the found View is only
      // passed on, and the field keeps the nested binding.
      UnitValueBinding binding_rootRing = UnitValueBinding.bind(rootRing);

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

      id = R.id.strike;
      // The typed lookup means a view with id strike of another class fails with
      // ClassCastException here rather than with the missing-view message.
      AppCompatImageView strike = ViewBindings.findChildViewById(rootView, id);
      if (strike == null) {
        break missingId;
      }

      id = R.id.text_price_warning;
      TextIdTextView textPriceWarning = ViewBindings.findChildViewById(rootView, id);
      if (textPriceWarning == null) {
        break missingId;
      }

      id = R.id.third_circle;
      ConstraintLayout thirdCircle = ViewBindings.findChildViewById(rootView, id);
      if (thirdCircle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      // The child with id view is typed as plain View, so a view of any class satisfies this
      // lookup; only its absence fails.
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

      id = R.id.btn_continue;
      TextIdButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.data_picker;
      WheelPicker dataPicker = ViewBindings.findChildViewById(rootView, id);
      if (dataPicker == null) {
        break missingId;
      }

      id = R.id.data_unit_text;
      TextIdTextView dataUnitText = ViewBindings.findChildViewById(rootView, id);
      if (dataUnitText == null) {
        break missingId;
      }

      id = R.id.free_data_badge;
      FreePromotionView freeDataBadge = ViewBindings.findChildViewById(rootView, id);
      if (freeDataBadge == null) {
        break missingId;
      }

      id = R.id.free_voice_badge;
      FreePromotionView freeVoiceBadge = ViewBindings.findChildViewById(rootView, id);
      if (freeVoiceBadge == null) {
        break missingId;
      }

      id = R.id.intl_divider;
      View intlDivider = ViewBindings.findChildViewById(rootView, id);
      if (intlDivider == null) {
        break missingId;
      }

      id = R.id.intl_picker;
      WheelPicker intlPicker = ViewBindings.findChildViewById(rootView, id);
      if (intlPicker == null) {
        break missingId;
      }

      id = R.id.intl_row;
      TextView intlRow = ViewBindings.findChildViewById(rootView, id);
      if (intlRow == null) {
        break missingId;
      }

      id = R.id.intl_title;
      TextIdTextView intlTitle = ViewBindings.findChildViewById(rootView, id);
      if (intlTitle == null) {
        break missingId;
      }

      id = R.id.intl_unit_text;
      TextIdTextView intlUnitText = ViewBindings.findChildViewById(rootView, id);
      if (intlUnitText == null) {
        break missingId;
      }

      id = R.id.local_picker;
      WheelPicker localPicker = ViewBindings.findChildViewById(rootView, id);
      if (localPicker == null) {
        break missingId;
      }

      id = R.id.local_unit_text;
      TextIdTextView localUnitText = ViewBindings.findChildViewById(rootView, id);
      if (localUnitText == null) {
        break missingId;
      }

      id = R.id.offers_section;
      // Unlike offers_layout above, this included view and its binding get distinct local names,
      // offersSectionView and offersSection; both paths end in an OffersBinding held by its own
      // field.
      View offersSectionView = ViewBindings.findChildViewById(rootView, id);
      if (offersSectionView == null) {
        break missingId;
      }
      OffersBinding offersSection = OffersBinding.bind(offersSectionView);

      id = R.id.price_text;
      TextIdTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.promotions_list;
      EpoxyRecyclerView promotionsList = ViewBindings.findChildViewById(rootView, id);
      if (promotionsList == null) {
        break missingId;
      }

      id = R.id.social_data;
      // social_data is found as a View and wrapped in TypeValueBinding2, while social_data_section
      // just below is kept as the ConstraintLayout itself.
      View socialDataView = ViewBindings.findChildViewById(rootView, id);
      if (socialDataView == null) {
        break missingId;
      }
      TypeValueBinding2 socialData = TypeValueBinding2.bind(socialDataView);

      id = R.id.social_data_section;
      ConstraintLayout socialDataSection = ViewBindings.findChildViewById(rootView, id);
      if (socialDataSection == null) {
        break missingId;
      }

      id = R.id.upgrade_option;
      // Last lookup; once upgrade_option is found and its nested binding built, every required
      // child has been checked and construction cannot reach the missing-view path.
      View upgradeOptionView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeOptionView == null) {
        break missingId;
      }
      UpgradeOptionBinding upgradeOption = UpgradeOptionBinding.bind(upgradeOptionView);

      // Arguments mirror the constructor's parameter order, with nested bindings such as
      // binding_containerStreams passed in place of their container views.
      return new PlanPromotionsBinding((ConstraintLayout) rootView, actionContinue, backgroundButton,
          binding_containerStreams, epoxyPromotionsPlan, freeData, freeLocal, groupInternational,
          lbl, lblData, lblDataSocial, lblInternational, lblNational, lblOriginalPrice, lblPrice,
          lblPriceDescription, lblRates, lblUnitData, lblUnitInternational, lblUnitLocal,
          binding_offersLayout, plan, binding_rootRing, spinnerData, spinnerInternational,
          spinnerLocal, strike, textPriceWarning, thirdCircle, view, viewCircleData,
          viewCircleInternational, viewCircleLocal, btnContinue, dataPicker, dataUnitText, freeDataBadge, freeVoiceBadge, intlDivider, intlPicker, intlRow, intlTitle, intlUnitText, localPicker, localUnitText, offersSection, priceText, promotionsList, socialData, socialDataSection, upgradeOption);
    }
    // id still holds the last value assigned before the break; getResourceName maps it to a name
    // such as package:id/free_voice_badge and throws Resources.NotFoundException if the id is not
    // in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Absence is signalled with NullPointerException while a wrong view type gives
    // ClassCastException, so callers that catch one do not catch the other.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
