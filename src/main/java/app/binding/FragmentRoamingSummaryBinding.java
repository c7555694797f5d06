/*
 * Holds typed references to every view of a summary layout: title, validity and price texts, two
 * expandable sections with their containers, a country list view, an Epoxy price-details list, two
 * buttons and an embedded progress layout. Instances come only from bind, either called directly
 * on an existing view tree or reached through inflate, which first inflates the layout and
 * optionally adds it to a parent. bind resolves all twenty-seven children in a fixed order and
 * throws on the first missing one, so a built binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.ExpandableLayoutWithHandleIndicator;
import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.VirginExpandableLayout;
import sa.dalnevan.vm.view.countries.CountriesView;

public final class FragmentRoamingSummaryBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the view handed to bind, not a child found
   * by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowDetails;

  @NonNull
  public final TextIdButton btnActionConfirm;

  @NonNull
  public final TextIdButton btnPackageCard;

  /**
   * cardView, space and the three dividers are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View cardView;

  @NonNull
  public final CountriesView countriesView;

  @NonNull
  public final VirginExpandableLayout countryContainer;

  @NonNull
  public final View countryDivider;

  @NonNull
  public final ExpandableLayoutWithHandleIndicator countryExpandable;

  /**
   * Only the list view is held here; no adapter or models are attached by this class.
   */
  @NonNull
  public final EpoxyRecyclerView epoxyPriceDetails;

  @NonNull
  public final VirginExpandableLayout expandableContainer;

  @NonNull
  public final TextIdTextView inPackageLbl;

  @NonNull
  public final AppCompatImageView indicatorExpandable;

  @NonNull
  public final TextIdTextView nameRoamingPackageText;

  @NonNull
  public final ExpandableLayoutWithHandleIndicator priceDetailsExpandable;

  @NonNull
  public final PriceSubtitle priceRoamingPackageText;

  @NonNull
  public final PriceSubtitle priceWillPay;

  /**
   * Unlike the other fields, this is a nested binding over an included layout, so the included
   * layout's own children are reached through it rather than directly here.
   */
  @NonNull
  public final ProgressBinding progress;

  @NonNull
  public final TextIdTextView quantityCountriesText;

  @NonNull
  public final TextIdTextView roamingCheckoutText;

  @NonNull
  public final TextIdTextView roamingHintText;

  @NonNull
  public final View space;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextIdTextView titleText;

  @NonNull
  public final View validityDivider;

  @NonNull
  public final TextIdTextView validityLbl;

  @NonNull
  public final TextIdTextView validityText;

  @NonNull
  public final TextIdTextView willPayLbl;

  /**
   * Takes each view already resolved by bind. Many parameters share a type, so the argument order
   * in the call at the end of bind must match this list exactly; a swapped pair would still
   * compile but wire the wrong views.
   */
  private FragmentRoamingSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowDetails, @NonNull TextIdButton btnActionConfirm,
      @NonNull TextIdButton btnPackageCard, @NonNull View cardView,
      @NonNull CountriesView countriesView, @NonNull VirginExpandableLayout countryContainer,
      @NonNull View countryDivider, @NonNull ExpandableLayoutWithHandleIndicator countryExpandable,
      @NonNull EpoxyRecyclerView epoxyPriceDetails,
      @NonNull VirginExpandableLayout expandableContainer, @NonNull TextIdTextView inPackageLbl,
      @NonNull AppCompatImageView indicatorExpandable,
      @NonNull TextIdTextView nameRoamingPackageText,
      @NonNull ExpandableLayoutWithHandleIndicator priceDetailsExpandable,
      @NonNull PriceSubtitle priceRoamingPackageText, @NonNull PriceSubtitle priceWillPay,
      @NonNull ProgressBinding progress, @NonNull TextIdTextView quantityCountriesText,
      @NonNull TextIdTextView roamingCheckoutText, @NonNull TextIdTextView roamingHintText,
      @NonNull View space, @NonNull View titleDivider, @NonNull TextIdTextView titleText,
      @NonNull View validityDivider, @NonNull TextIdTextView validityLbl,
      @NonNull TextIdTextView validityText, @NonNull TextIdTextView willPayLbl) {
    this.rootView = rootView;
    this.arrowDetails = arrowDetails;
    this.btnActionConfirm = btnActionConfirm;
    this.btnPackageCard = btnPackageCard;
    this.cardView = cardView;
    this.countriesView = countriesView;
    this.countryContainer = countryContainer;
    this.countryDivider = countryDivider;
    this.countryExpandable = countryExpandable;
    this.epoxyPriceDetails = epoxyPriceDetails;
    this.expandableContainer = expandableContainer;
    this.inPackageLbl = inPackageLbl;
    this.indicatorExpandable = indicatorExpandable;
    this.nameRoamingPackageText = nameRoamingPackageText;
    this.priceDetailsExpandable = priceDetailsExpandable;
    this.priceRoamingPackageText = priceRoamingPackageText;
    this.priceWillPay = priceWillPay;
    this.progress = progress;
    this.quantityCountriesText = quantityCountriesText;
    this.roamingCheckoutText = roamingCheckoutText;
    this.roamingHintText = roamingHintText;
    this.space = space;
    this.titleDivider = titleDivider;
    this.titleText = titleText;
    this.validityDivider = validityDivider;
    this.validityLbl = validityLbl;
    this.validityText = validityText;
    this.willPayLbl = willPayLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoamingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoamingSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. This way
    // bind always receives the layout root rather than the parent that an attaching inflate would
    // return, while a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_roaming_summary, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoamingSummaryBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that, after a break out of the labelled block, it
    // still holds the ID that failed. For example, if countries_view is absent, the message names
    // that resource and no later lookups run.
    int id;
    missingId: {
      id = R.id.arrow_details;
      // findChildViewById searches the root's descendants but not the root itself, and returns the
      // first match in child order. The result is cast to the declared type, so a view of another
      // class under this ID throws ClassCastException here.
      AppCompatImageView arrowDetails = ViewBindings.findChildViewById(rootView, id);
      if (arrowDetails == null) {
        break missingId;
      }

      id = R.id.btn_action_confirm;
      TextIdButton btnActionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnActionConfirm == null) {
        break missingId;
      }

      id = R.id.btn_package_card;
      TextIdButton btnPackageCard = ViewBindings.findChildViewById(rootView, id);
      if (btnPackageCard == null) {
        break missingId;
      }

      id = R.id.card_view;
      View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.countries_view;
      CountriesView countriesView = ViewBindings.findChildViewById(rootView, id);
      if (countriesView == null) {
        break missingId;
      }

      id = R.id.country_container;
      VirginExpandableLayout countryContainer = ViewBindings.findChildViewById(rootView, id);
      if (countryContainer == null) {
        break missingId;
      }

      id = R.id.country_divider;
      View countryDivider = ViewBindings.findChildViewById(rootView, id);
      if (countryDivider == null) {
        break missingId;
      }

      id = R.id.country_expandable;
      // Both expandable sections share this type and are told apart only by ID, so their lookup
      // order also decides which one is reported when both are missing.
      ExpandableLayoutWithHandleIndicator countryExpandable = ViewBindings.findChildViewById(rootView, id);
      if (countryExpandable == null) {
        break missingId;
      }

      id = R.id.epoxy_price_details;
      EpoxyRecyclerView epoxyPriceDetails = ViewBindings.findChildViewById(rootView, id);
      if (epoxyPriceDetails == null) {
        break missingId;
      }

      id = R.id.expandable_container;
      VirginExpandableLayout expandableContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandableContainer == null) {
        break missingId;
      }

      id = R.id.in_package_lbl;
      TextIdTextView inPackageLbl = ViewBindings.findChildViewById(rootView, id);
      if (inPackageLbl == null) {
        break missingId;
      }

      id = R.id.indicator_expandable;
      AppCompatImageView indicatorExpandable = ViewBindings.findChildViewById(rootView, id);
      if (indicatorExpandable == null) {
        break missingId;
      }

      id = R.id.name_roaming_package_text;
      TextIdTextView nameRoamingPackageText = ViewBindings.findChildViewById(rootView, id);
      if (nameRoamingPackageText == null) {
        break missingId;
      }

      id = R.id.price_details_expandable;
      ExpandableLayoutWithHandleIndicator priceDetailsExpandable = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailsExpandable == null) {
        break missingId;
      }

      id = R.id.price_roaming_package_text;
      PriceSubtitle priceRoamingPackageText = ViewBindings.findChildViewById(rootView, id);
      if (priceRoamingPackageText == null) {
        break missingId;
      }

      id = R.id.price_will_pay;
      PriceSubtitle priceWillPay = ViewBindings.findChildViewById(rootView, id);
      if (priceWillPay == null) {
        break missingId;
      }

      id = R.id.progress;
      // The progress child is fetched as a plain View because it is the root of an included
      // layout; it is wrapped in its own binding right after.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // ProgressBinding.bind runs before the remaining lookups, so any exception it throws escapes
      // from here even if a view checked later in this method is also missing.
      ProgressBinding binding_progress = ProgressBinding.bind(progress);

      id = R.id.quantity_countries_text;
      TextIdTextView quantityCountriesText = ViewBindings.findChildViewById(rootView, id);
      if (quantityCountriesText == null) {
        break missingId;
      }

      id = R.id.roaming_checkout_text;
      TextIdTextView roamingCheckoutText = ViewBindings.findChildViewById(rootView, id);
      if (roamingCheckoutText == null) {
        break missingId;
      }

      id = R.id.roaming_hint_text;
      TextIdTextView roamingHintText = ViewBindings.findChildViewById(rootView, id);
      if (roamingHintText == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextIdTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.validity_divider;
      View validityDivider = ViewBindings.findChildViewById(rootView, id);
      if (validityDivider == null) {
        break missingId;
      }

      id = R.id.validity_lbl;
      TextIdTextView validityLbl = ViewBindings.findChildViewById(rootView, id);
      if (validityLbl == null) {
        break missingId;
      }

      id = R.id.validity_text;
      TextIdTextView validityText = ViewBindings.findChildViewById(rootView, id);
      if (validityText == null) {
        break missingId;
      }

      id = R.id.will_pay_lbl;
      TextIdTextView willPayLbl = ViewBindings.findChildViewById(rootView, id);
      if (willPayLbl == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after every child was found. A tree with another
      // root type therefore fails here with ClassCastException rather than with the missing-view
      // message.
      return new FragmentRoamingSummaryBinding((ConstraintLayout) rootView, arrowDetails,
          btnActionConfirm, btnPackageCard, cardView, countriesView, countryContainer,
          countryDivider, countryExpandable, epoxyPriceDetails, expandableContainer, inPackageLbl,
          indicatorExpandable, nameRoamingPackageText, priceDetailsExpandable,
          priceRoamingPackageText, priceWillPay, binding_progress, quantityCountriesText,
          roamingCheckoutText, roamingHintText, space, titleDivider, titleText, validityDivider,
          validityLbl, validityText, willPayLbl);
    }
    // getResourceName turns the numeric ID left in id into its full resource name for the message.
    // NullPointerException is the exception used to signal a required view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
