/*
 * Wraps the confirmation screen's inflated view tree so callers get typed references instead of
 * repeated id lookups: its buttons, legal-consent controls, scroll container, summary views and
 * nested section bindings. Callers either use an inflate overload, which inflates the layout and
 * hands the root to bind, or call bind directly on a view tree they already have. bind resolves
 * every required child under the root in a fixed order and wraps each included section in that
 * section's own binding. Only then does it build an instance through the private constructor. All
 * fields are final and point into the same view tree, so the object stays valid as long as that
 * tree does.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.VirginSliderPanel;
import sa.dalnevan.vm.view.payusing.PayUsingView;
import sa.dalnevan.vm.view.totalsummarymodel.TotalSummaryView;

/**
 * Every public field is non-null after construction, because bind returns only after each lookup
 * has succeeded.
 */
public final class ActivationPlanConfirmationBinding implements ViewBinding {
  /**
   * Same object as sliderPanel; it is kept private and exposed through getRoot to meet the
   * ViewBinding contract.
   */
  @NonNull
  private final VirginSliderPanel rootView;

  @NonNull
  public final TextIdButton btnAction;

  @NonNull
  public final TextIdTextView btnLegalStuff;

  @NonNull
  public final LinearLayout cardContentContainer;

  @NonNull
  public final AppCompatCheckBox cbLegalStuff;

  @NonNull
  public final LinearLayout containerExtras;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final FragmentContainerView extrasSlider;

  @NonNull
  public final LinearLayout laLegalStuff;

  /**
   * From here through layoutYourSimSummary, fields hold nested bindings for included sub-layouts
   * rather than views, so their children are reached in a second step through that binding's own
   * fields.
   */
  @NonNull
  public final PromoCode2Binding layoutAddPromo;

  @NonNull
  public final Extras2Binding layoutExtras;

  @NonNull
  public final YourNumberBinding layoutNumberExpandable;

  @NonNull
  public final OffersBinding layoutOffers;

  @NonNull
  public final PaymentMethodBinding layoutPayment;

  @NonNull
  public final PromoCardBinding layoutPromo;

  @NonNull
  public final FragmentPromotionsPlanBinding layoutSummaryPlanExpandable;

  @NonNull
  public final SimsSectionBinding layoutSummarySimsExpandable;

  @NonNull
  public final PriceSummary2Binding layoutWallet;

  @NonNull
  public final NumberDetails2Binding layoutYourNumberSummary;

  @NonNull
  public final WalletSimBinding layoutYourSimSummary;

  @NonNull
  public final TextIdTextView lblPromotionDescription;

  @NonNull
  public final LinearLayout payUsing;

  @NonNull
  public final NestedScrollView rootScrollView;

  /**
   * Not filled by a child lookup: bind casts the root itself into this field, so it refers to the
   * same object that getRoot returns.
   */
  @NonNull
  public final VirginSliderPanel sliderPanel;

  @NonNull
  public final TotalSummaryView totalSummaryView;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final PayUsingView viewPayUsing;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivationPlanConfirmationBinding(@NonNull VirginSliderPanel rootView,
      @NonNull TextIdButton btnAction, @NonNull TextIdTextView btnLegalStuff,
      @NonNull LinearLayout cardContentContainer, @NonNull AppCompatCheckBox cbLegalStuff,
      @NonNull LinearLayout containerExtras, @NonNull View dividerBottom,
      @NonNull FragmentContainerView extrasSlider, @NonNull LinearLayout laLegalStuff,
      @NonNull PromoCode2Binding layoutAddPromo, @NonNull Extras2Binding layoutExtras,
      @NonNull YourNumberBinding layoutNumberExpandable, @NonNull OffersBinding layoutOffers,
      @NonNull PaymentMethodBinding layoutPayment, @NonNull PromoCardBinding layoutPromo,
      @NonNull FragmentPromotionsPlanBinding layoutSummaryPlanExpandable,
      @NonNull SimsSectionBinding layoutSummarySimsExpandable,
      @NonNull PriceSummary2Binding layoutWallet,
      @NonNull NumberDetails2Binding layoutYourNumberSummary,
      @NonNull WalletSimBinding layoutYourSimSummary,
      @NonNull TextIdTextView lblPromotionDescription, @NonNull LinearLayout payUsing,
      @NonNull NestedScrollView rootScrollView, @NonNull VirginSliderPanel sliderPanel,
      @NonNull TotalSummaryView totalSummaryView, @NonNull View viewBottom,
      @NonNull PayUsingView viewPayUsing) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnLegalStuff = btnLegalStuff;
    this.cardContentContainer = cardContentContainer;
    this.cbLegalStuff = cbLegalStuff;
    this.containerExtras = containerExtras;
    this.dividerBottom = dividerBottom;
    this.extrasSlider = extrasSlider;
    this.laLegalStuff = laLegalStuff;
    this.layoutAddPromo = layoutAddPromo;
    this.layoutExtras = layoutExtras;
    this.layoutNumberExpandable = layoutNumberExpandable;
    this.layoutOffers = layoutOffers;
    this.layoutPayment = layoutPayment;
    this.layoutPromo = layoutPromo;
    this.layoutSummaryPlanExpandable = layoutSummaryPlanExpandable;
    this.layoutSummarySimsExpandable = layoutSummarySimsExpandable;
    this.layoutWallet = layoutWallet;
    this.layoutYourNumberSummary = layoutYourNumberSummary;
    this.layoutYourSimSummary = layoutYourSimSummary;
    this.lblPromotionDescription = lblPromotionDescription;
    this.payUsing = payUsing;
    this.rootScrollView = rootScrollView;
    this.sliderPanel = sliderPanel;
    this.totalSummaryView = totalSummaryView;
    this.viewBottom = viewBottom;
    this.viewPayUsing = viewPayUsing;
  }

  @Override
  @NonNull
  public VirginSliderPanel getRoot() {
    return rootView;
  }

  /**
   * For callers that will attach the root themselves; the same as passing a null parent and false.
   */
  @NonNull
  public static ActivationPlanConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because addView is called
   * on it.
   */
  @NonNull
  public static ActivationPlanConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params suited to it, but the inflater
    // never attaches here; attachment, if asked for, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_activation_plan_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivationPlanConfirmationBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its id.
    int id;
    // Each failed check breaks out of this labeled block with id still holding the id just tried,
    // and the block ends in a return, so the code after it runs only when a lookup failed.
    // Example: if btn_action is found but btn_legal_stuff is not, the break leaves id set to
    // btn_legal_stuff and the message names that view.
    missingId: {
      id = R.id.btn_action;
      TextIdButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_legal_stuff;
      TextIdTextView btnLegalStuff = ViewBindings.findChildViewById(rootView, id);
      if (btnLegalStuff == null) {
        break missingId;
      }

      id = R.id.card_content_container;
      LinearLayout cardContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContentContainer == null) {
        break missingId;
      }

      id = R.id.cb_legal_stuff;
      AppCompatCheckBox cbLegalStuff = ViewBindings.findChildViewById(rootView, id);
      if (cbLegalStuff == null) {
        break missingId;
      }

      id = R.id.container_extras;
      LinearLayout containerExtras = ViewBindings.findChildViewById(rootView, id);
      if (containerExtras == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.extras_slider;
      FragmentContainerView extrasSlider = ViewBindings.findChildViewById(rootView, id);
      if (extrasSlider == null) {
        break missingId;
      }

      id = R.id.la_legal_stuff;
      LinearLayout laLegalStuff = ViewBindings.findChildViewById(rootView, id);
      if (laLegalStuff == null) {
        break missingId;
      }

      id = R.id.layout_add_promo;
      // Included layouts are found as plain Views and then wrapped by their own binding's bind,
      // which checks that sub-layout's children in turn and may throw before this method finishes.
      View layoutAddPromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddPromo == null) {
        break missingId;
      }
      PromoCode2Binding binding2AddPromo = PromoCode2Binding.bind(layoutAddPromo);

      id = R.id.layout_extras;
      View layoutExtras = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtras == null) {
        break missingId;
      }
      Extras2Binding binding2Extras = Extras2Binding.bind(layoutExtras);

      id = R.id.layout_number_expandable;
      View layoutNumberExpandable = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumberExpandable == null) {
        break missingId;
      }
      YourNumberBinding binding2NumberExpandable = YourNumberBinding.bind(layoutNumberExpandable);

      id = R.id.layout_offers;
      View layoutOffers = ViewBindings.findChildViewById(rootView, id);
      if (layoutOffers == null) {
        break missingId;
      }
      OffersBinding binding2Offers = OffersBinding.bind(layoutOffers);

      id = R.id.layout_payment;
      View layoutPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayment == null) {
        break missingId;
      }
      PaymentMethodBinding binding2Payment = PaymentMethodBinding.bind(layoutPayment);

      id = R.id.layout_promo;
      View layoutPromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromo == null) {
        break missingId;
      }
      PromoCardBinding binding2Promo = PromoCardBinding.bind(layoutPromo);

      id = R.id.layout_summary_plan_expandable;
      View layoutSummaryPlanExpandable = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummaryPlanExpandable == null) {
        break missingId;
      }
      FragmentPromotionsPlanBinding binding2SummaryPlanExpandable = FragmentPromotionsPlanBinding.bind(layoutSummaryPlanExpandable);

      id = R.id.layout_summary_sims_expandable;
      View layoutSummarySimsExpandable = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummarySimsExpandable == null) {
        break missingId;
      }
      SimsSectionBinding binding2SummarySimsExpandable = SimsSectionBinding.bind(layoutSummarySimsExpandable);

      id = R.id.layout_wallet;
      View layoutWallet = ViewBindings.findChildViewById(rootView, id);
      if (layoutWallet == null) {
        break missingId;
      }
      PriceSummary2Binding binding2Wallet = PriceSummary2Binding.bind(layoutWallet);

      id = R.id.layout_your_number_summary;
      View layoutYourNumberSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutYourNumberSummary == null) {
        break missingId;
      }
      NumberDetails2Binding binding2YourNumberSummary = NumberDetails2Binding.bind(layoutYourNumberSummary);

      id = R.id.layout_your_sim_summary;
      View layoutYourSimSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutYourSimSummary == null) {
        break missingId;
      }
      WalletSimBinding binding2YourSimSummary = WalletSimBinding.bind(layoutYourSimSummary);

      id = R.id.lbl_promotion_description;
      TextIdTextView lblPromotionDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblPromotionDescription == null) {
        break missingId;
      }

      id = R.id.payusing;
      LinearLayout payUsing = ViewBindings.findChildViewById(rootView, id);
      if (payUsing == null) {
        break missingId;
      }

      id = R.id.root;
      // The id named root belongs to a NestedScrollView child, not to the root view; the root
      // itself is handled separately below.
      NestedScrollView rootScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rootScrollView == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, so the root cannot be matched by id and is cast
      // instead; a root of another type throws ClassCastException here, and only after all earlier
      // lookups have passed.
      VirginSliderPanel sliderPanel = (VirginSliderPanel) rootView;

      id = R.id.total_summary_view;
      TotalSummaryView totalSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (totalSummaryView == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_pay_using;
      PayUsingView viewPayUsing = ViewBindings.findChildViewById(rootView, id);
      if (viewPayUsing == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and sliderPanel end up as the
      // same object.
      return new ActivationPlanConfirmationBinding((VirginSliderPanel) rootView, btnAction,
          btnLegalStuff, cardContentContainer, cbLegalStuff, containerExtras, dividerBottom,
          extrasSlider, laLegalStuff, binding2AddPromo, binding2Extras, binding2NumberExpandable,
          binding2Offers, binding2Payment, binding2Promo, binding2SummaryPlanExpandable,
          binding2SummarySimsExpandable, binding2Wallet, binding2YourNumberSummary,
          binding2YourSimSummary, lblPromotionDescription, payUsing, rootScrollView, sliderPanel,
          totalSummaryView, viewBottom, viewPayUsing);
    }
    // getResourceName turns the numeric id into its package:type/name string, so the exception
    // text names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so it also propagates out of both inflate
    // overloads; keeping the layout's ids in step with this method is what keeps it from firing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
