/*
 * Gives typed, checked access to the views of the international plan screen, whose root is a
 * scrolling container. A caller either inflates the layout through one of the inflate overloads or
 * passes an already inflated root to bind. bind looks up thirteen child views by ID and stops at
 * the first one that is absent. Only when every lookup succeeds does it build the immutable holder
 * whose public fields point straight at those views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.NumberPickerRuler;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Every public field is non-null once an instance exists, because the only path to the constructor
 * is the end of bind after all lookups have succeeded.
 */
public final class InternationalWithPlanBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextIdTextView actionListAvailable;

  @NonNull
  public final TextIdButton payButton;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imgInfo;

  @NonNull
  public final TextIdTextView lblAvailableCountries;

  @NonNull
  public final TextIdTextView lblCurrency;

  @NonNull
  public final TextIdTextView lblMinSms;

  @NonNull
  public final TextIdTextView lblPackage;

  @NonNull
  public final TextIdTextView lblPrice;

  @NonNull
  public final TextIdTextView lblSee;

  @NonNull
  public final NumberPickerRuler spinnerValues;

  @NonNull
  public final TabLayout tabValidity;

  @NonNull
  public final View viewBgPicker;

  /**
   * Private, so instances come only from bind, directly or through inflate. Arguments are
   * therefore already checked for null.
   */
  private InternationalWithPlanBinding(@NonNull NestedScrollView rootView,
      @NonNull TextIdTextView actionListAvailable, @NonNull TextIdButton payButton,
      @NonNull View divider, @NonNull AppCompatImageView imgInfo,
      @NonNull TextIdTextView lblAvailableCountries, @NonNull TextIdTextView lblCurrency,
      @NonNull TextIdTextView lblMinSms, @NonNull TextIdTextView lblPackage,
      @NonNull TextIdTextView lblPrice, @NonNull TextIdTextView lblSee,
      @NonNull NumberPickerRuler spinnerValues, @NonNull TabLayout tabValidity,
      @NonNull View viewBgPicker) {
    this.rootView = rootView;
    this.actionListAvailable = actionListAvailable;
    this.payButton = payButton;
    this.divider = divider;
    this.imgInfo = imgInfo;
    this.lblAvailableCountries = lblAvailableCountries;
    this.lblCurrency = lblCurrency;
    this.lblMinSms = lblMinSms;
    this.lblPackage = lblPackage;
    this.lblPrice = lblPrice;
    this.lblSee = lblSee;
    this.spinnerValues = spinnerValues;
    this.tabValidity = tabValidity;
    this.viewBgPicker = viewBgPicker;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InternationalWithPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InternationalWithPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root instead of the parent,
    // which is what bind needs. The parent still supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_international_with_plan, parent, false);
    // A true attachToParent with a null parent reaches addView on null, so callers asking to
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InternationalWithPlanBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the ID about to be searched. When a search fails, id still
    // names the view that was not found.
    int id;
    // A break leaves this labeled block, skips the return at its end and falls to the exception
    // below. For example, if lbl_currency is the first lookup that returns null, id holds
    // R.id.lbl_currency when control leaves the block.
    missingId: {
      id = R.id.action_list_available;
      TextIdTextView actionListAvailable = ViewBindings.findChildViewById(rootView, R.id.action_list_available);
      if (actionListAvailable == null) {
        break missingId;
      }

      id = R.id.action_pay;
      TextIdButton payButton = ViewBindings.findChildViewById(rootView, R.id.action_pay);
      if (payButton == null) {
        break missingId;
      }

      id = org.xms.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, org.xms.R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_info;
      AppCompatImageView imgInfo = ViewBindings.findChildViewById(rootView, R.id.img_info);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.lbl_available_countries;
      TextIdTextView lblAvailableCountries = ViewBindings.findChildViewById(rootView, R.id.lbl_available_countries);
      if (lblAvailableCountries == null) {
        break missingId;
      }

      id = R.id.lbl_currency;
      TextIdTextView lblCurrency = ViewBindings.findChildViewById(rootView, R.id.lbl_currency);
      if (lblCurrency == null) {
        break missingId;
      }

      id = R.id.lbl_min_sms;
      TextIdTextView lblMinSms = ViewBindings.findChildViewById(rootView, R.id.lbl_min_sms);
      if (lblMinSms == null) {
        break missingId;
      }

      id = R.id.lbl_package;
      TextIdTextView lblPackage = ViewBindings.findChildViewById(rootView, R.id.lbl_package);
      if (lblPackage == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      TextIdTextView lblPrice = ViewBindings.findChildViewById(rootView, R.id.lbl_price);
      if (lblPrice == null) {
        break missingId;
      }

      id = R.id.lbl_see;
      TextIdTextView lblSee = ViewBindings.findChildViewById(rootView, R.id.lbl_see);
      if (lblSee == null) {
        break missingId;
      }

      id = R.id.spinner_values;
      NumberPickerRuler spinnerValues = ViewBindings.findChildViewById(rootView, R.id.spinner_values);
      if (spinnerValues == null) {
        break missingId;
      }

      id = R.id.tab_validity;
      TabLayout tabValidity = ViewBindings.findChildViewById(rootView, R.id.tab_validity);
      if (tabValidity == null) {
        break missingId;
      }

      id = R.id.view_bg_picker;
      View viewBgPicker = ViewBindings.findChildViewById(rootView, R.id.view_bg_picker);
      if (viewBgPicker == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's NestedScrollView root. A different root
      // type fails with ClassCastException even when every child lookup has succeeded.
      return new InternationalWithPlanBinding((NestedScrollView) rootView, actionListAvailable,
          payButton, divider, imgInfo, lblAvailableCountries, lblCurrency, lblMinSms, lblPackage,
          lblPrice, lblSee, spinnerValues, tabValidity, viewBgPicker);
    }
    // Turns the integer ID into its full resource name so the error message names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
