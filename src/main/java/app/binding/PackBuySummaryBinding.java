/*
 * Binds the children of the activity_pack_buy_summary layout to public final fields, so callers
 * reach each view without repeated lookups. Callers start with inflate, which inflates the layout
 * without attaching it, adds it to the parent only when asked, and hands the root to bind. bind
 * looks up each required child by id in a fixed order inside a labeled block. The first miss
 * breaks out and throws with that id's resource name; otherwise the private constructor stores
 * every view. The progress child is wrapped as a nested Progress2Binding. No field changes after
 * construction, so an instance is a fixed snapshot of one inflated view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.ExpandableLayoutWithHandleIndicator;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.VirginExpandableLayout;
import sa.dalnevan.vm.view.countries.CountriesView;
import sa.dalnevan.vm.view.countries.SocialMediaView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot(). The constructor is
 * private, so bind() is the only way to get an instance, and an instance exists only when every
 * looked-up child was found.
 */
public final class PackBuySummaryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(). It is the View handed to bind(), cast to
   * LinearLayout, so the layout's root must be a LinearLayout or construction fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View autoRenewDivider;

  @NonNull
  public final TextIdTextView autoRenewHint;

  @NonNull
  public final TextIdTextView autoRenewLabel;

  /**
   * Only the reference is held here, so listeners and checked state must be set by the caller
   * after bind() returns.
   */
  @NonNull
  public final SwitchCompat autoRenewSwitch;

  @NonNull
  public final View bonusDivider;

  /**
   * Bound from R.id.bonus_expandable. The bonus section's container and handle image are separate
   * fields found under their own ids, and nothing in this class links them.
   */
  @NonNull
  public final ExpandableLayoutWithHandleIndicator bonusExpandable;

  @NonNull
  public final VirginExpandableLayout bonusExpandableContainer;

  @NonNull
  public final AppCompatImageView bonusHandle;

  @NonNull
  public final TextIdTextView bonusLabel;

  @NonNull
  public final TextIdTextView bonusText;

  @NonNull
  public final TextIdButton confirmButton;

  /**
   * Bound from R.id.btn_package_card, while confirmButton comes from R.id.btn_action_confirm. Both
   * are TextIdButton, so swapping them in the constructor call would still compile.
   */
  @NonNull
  public final TextIdButton packageCardButton;

  @NonNull
  public final AppCompatCheckBox termsCheckBox;

  /**
   * Bound from R.id.container_social_media. It is one of three VirginExpandableLayout fields,
   * along with bonusExpandableContainer and countryContainer.
   */
  @NonNull
  public final VirginExpandableLayout socialMediaContainer;

  @NonNull
  public final CountriesView countriesView;

  @NonNull
  public final VirginExpandableLayout countryContainer;

  @NonNull
  public final View countryDivider;

  @NonNull
  public final ExpandableLayoutWithHandleIndicator countryExpandable;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references, so hiding
   * countryGroup can also hide views that have their own fields here.
   */
  @NonNull
  public final Group countryGroup;

  @NonNull
  public final View dailyDataDivider;

  @NonNull
  public final Group dailyDataGroup;

  @NonNull
  public final TextIdTextView dailyDataLabel;

  @NonNull
  public final TextIdTextView dailyDataText;

  @NonNull
  public final View dailyMinutesDivider;

  @NonNull
  public final Group dailyMinutesGroup;

  @NonNull
  public final TextIdTextView dailyMinutesLabel;

  @NonNull
  public final TextIdTextView dailyMinutesText;

  /**
   * The four Epoxy lists come from epoxy_bonus_offers, epoxy_content_services (garviToList),
   * epoxy_content_services_addon (garviToAddonList) and epoxy_price_details. The caller supplies
   * their models; this class only finds the views.
   */
  @NonNull
  public final EpoxyRecyclerView bonusOffersList;

  @NonNull
  public final EpoxyRecyclerView garviToList;

  @NonNull
  public final EpoxyRecyclerView garviToAddonList;

  @NonNull
  public final EpoxyRecyclerView priceDetailsList;

  @NonNull
  public final Group bonusGroup;

  @NonNull
  public final Group contentServiceGroup;

  @NonNull
  public final Group contentServiceAddonGroup;

  /**
   * Bound from R.id.group_term_and_condition.
   */
  @NonNull
  public final Group termsGroup;

  @NonNull
  public final TextIdTextView inPackageLabel;

  /**
   * Bound from R.id.indicator_expandable; socialMediaIndicator comes from
   * R.id.indicator_expandable_social_media.
   */
  @NonNull
  public final AppCompatImageView expandableIndicator;

  @NonNull
  public final AppCompatImageView socialMediaIndicator;

  @NonNull
  public final TextIdTextView alertInfoLabel;

  @NonNull
  public final TextIdTextView buyEarnInfoLabel;

  @NonNull
  public final TextIdTextView includeSocialMediaLabel;

  @NonNull
  public final TextIdTextView packNameLabel;

  @NonNull
  public final TextIdTextView priceLabel;

  @NonNull
  public final TextIdTextView discountedPriceLabel;

  /**
   * The only label typed as a plain TextView. It is bound from R.id.lbl_sub_title, so any TextView
   * subclass under that id satisfies the lookup.
   */
  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextIdTextView termsConditionLabel;

  @NonNull
  public final TextIdTextView priceWillPayLabel;

  /**
   * This holds a nested binding, not a view. bind() finds the progress child as a plain View and
   * wraps it through Progress2Binding.bind(), so its inner views are reached through this object.
   */
  @NonNull
  public final Progress2Binding progressIndicator;

  /**
   * Bound from R.id.quantity_countries_text; quantitySocialMediaText comes from
   * R.id.quantity_social_media.
   */
  @NonNull
  public final TextIdTextView quantityCountriesText;

  @NonNull
  public final TextIdTextView quantitySocialMediaText;

  @NonNull
  public final Group socialGroup;

  @NonNull
  public final View socialMediaDivider;

  @NonNull
  public final ExpandableLayoutWithHandleIndicator socialMediaExpandable;

  /**
   * Bound from R.id.social_media_network_lists.
   */
  @NonNull
  public final SocialMediaView socialMediaNetworkList;

  @NonNull
  public final CardView summaryCard;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextIdTextView titleText;

  /**
   * These three fields are AppCompatTextView rather than TextIdTextView, bound from
   * tv_addon_title, tv_already_active_pack and tv_include_plan.
   */
  @NonNull
  public final AppCompatTextView addonTitleText;

  @NonNull
  public final AppCompatTextView alreadyActivePackText;

  @NonNull
  public final AppCompatTextView includePlanText;

  @NonNull
  public final View validityDivider;

  @NonNull
  public final TextIdTextView validityLabel;

  @NonNull
  public final TextIdTextView validityText;

  /**
   * Bound from R.id.view_bonus_content_services; bonusGarviToAddonDivider comes from
   * R.id.view_bonus_content_services_addon.
   */
  @NonNull
  public final View bonusGarviToDivider;

  @NonNull
  public final View bonusGarviToAddonDivider;

  @NonNull
  public final TextIdTextView willPayLabel;

  /**
   * Bound from R.id.original_price_label, the last id that bind() checks.
   */
  @NonNull
  public final TextIdTextView originalPriceLabel;

  private PackBuySummaryBinding(@NonNull LinearLayout rootView, @NonNull View autoRenewDivider,
      @NonNull TextIdTextView autoRenewHint, @NonNull TextIdTextView autoRenewLabel,
      @NonNull SwitchCompat autoRenewSwitch, @NonNull View bonusDivider,
      @NonNull ExpandableLayoutWithHandleIndicator bonusExpandable,
      @NonNull VirginExpandableLayout bonusExpandableContainer,
      @NonNull AppCompatImageView bonusHandle, @NonNull TextIdTextView bonusLabel,
      @NonNull TextIdTextView bonusText, @NonNull TextIdButton confirmButton,
      @NonNull TextIdButton packageCardButton, @NonNull AppCompatCheckBox termsCheckBox,
      @NonNull VirginExpandableLayout socialMediaContainer, @NonNull CountriesView countriesView,
      @NonNull VirginExpandableLayout countryContainer, @NonNull View countryDivider,
      @NonNull ExpandableLayoutWithHandleIndicator countryExpandable, @NonNull Group countryGroup,
      @NonNull View dailyDataDivider, @NonNull Group dailyDataGroup,
      @NonNull TextIdTextView dailyDataLabel, @NonNull TextIdTextView dailyDataText,
      @NonNull View dailyMinutesDivider, @NonNull Group dailyMinutesGroup,
      @NonNull TextIdTextView dailyMinutesLabel, @NonNull TextIdTextView dailyMinutesText,
      @NonNull EpoxyRecyclerView bonusOffersList,
      @NonNull EpoxyRecyclerView garviToList,
      @NonNull EpoxyRecyclerView garviToAddonList,
      @NonNull EpoxyRecyclerView priceDetailsList, @NonNull Group bonusGroup,
      @NonNull Group contentServiceGroup, @NonNull Group contentServiceAddonGroup,
      @NonNull Group termsGroup, @NonNull TextIdTextView inPackageLabel,
      @NonNull AppCompatImageView expandableIndicator,
      @NonNull AppCompatImageView socialMediaIndicator,
      @NonNull TextIdTextView alertInfoLabel, @NonNull TextIdTextView buyEarnInfoLabel,
      @NonNull TextIdTextView includeSocialMediaLabel,
      @NonNull TextIdTextView packNameLabel, @NonNull TextIdTextView priceLabel,
      @NonNull TextIdTextView discountedPriceLabel, @NonNull TextView subTitleText,
      @NonNull TextIdTextView termsConditionLabel, @NonNull TextIdTextView priceWillPayLabel,
      @NonNull Progress2Binding progressIndicator,
      @NonNull TextIdTextView quantityCountriesText,
      @NonNull TextIdTextView quantitySocialMediaText, @NonNull Group socialGroup,
      @NonNull View socialMediaDivider,
      @NonNull ExpandableLayoutWithHandleIndicator socialMediaExpandable,
      @NonNull SocialMediaView socialMediaNetworkList, @NonNull CardView summaryCard,
      @NonNull View titleDivider, @NonNull TextIdTextView titleText,
      @NonNull AppCompatTextView addonTitleText,
      @NonNull AppCompatTextView alreadyActivePackText,
      @NonNull AppCompatTextView includePlanText, @NonNull View validityDivider,
      @NonNull TextIdTextView validityLabel, @NonNull TextIdTextView validityText,
      @NonNull View bonusGarviToDivider,
      @NonNull View bonusGarviToAddonDivider,
      @NonNull TextIdTextView willPayLabel, @NonNull TextIdTextView originalPriceLabel) {
    // Each parameter goes into the field of the same name. Many parameters share the type
    // TextIdTextView or View, so a reordered argument list in bind() compiles yet binds the wrong
    // view. Keep field, parameter and argument orders in step.
    this.rootView = rootView;
    this.autoRenewDivider = autoRenewDivider;
    this.autoRenewHint = autoRenewHint;
    this.autoRenewLabel = autoRenewLabel;
    this.autoRenewSwitch = autoRenewSwitch;
    this.bonusDivider = bonusDivider;
    this.bonusExpandable = bonusExpandable;
    this.bonusExpandableContainer = bonusExpandableContainer;
    this.bonusHandle = bonusHandle;
    this.bonusLabel = bonusLabel;
    this.bonusText = bonusText;
    this.confirmButton = confirmButton;
    this.packageCardButton = packageCardButton;
    this.termsCheckBox = termsCheckBox;
    this.socialMediaContainer = socialMediaContainer;
    this.countriesView = countriesView;
    this.countryContainer = countryContainer;
    this.countryDivider = countryDivider;
    this.countryExpandable = countryExpandable;
    this.countryGroup = countryGroup;
    this.dailyDataDivider = dailyDataDivider;
    this.dailyDataGroup = dailyDataGroup;
    this.dailyDataLabel = dailyDataLabel;
    this.dailyDataText = dailyDataText;
    this.dailyMinutesDivider = dailyMinutesDivider;
    this.dailyMinutesGroup = dailyMinutesGroup;
    this.dailyMinutesLabel = dailyMinutesLabel;
    this.dailyMinutesText = dailyMinutesText;
    this.bonusOffersList = bonusOffersList;
    this.garviToList = garviToList;
    this.garviToAddonList = garviToAddonList;
    this.priceDetailsList = priceDetailsList;
    this.bonusGroup = bonusGroup;
    this.contentServiceGroup = contentServiceGroup;
    this.contentServiceAddonGroup = contentServiceAddonGroup;
    this.termsGroup = termsGroup;
    this.inPackageLabel = inPackageLabel;
    this.expandableIndicator = expandableIndicator;
    this.socialMediaIndicator = socialMediaIndicator;
    this.alertInfoLabel = alertInfoLabel;
    this.buyEarnInfoLabel = buyEarnInfoLabel;
    this.includeSocialMediaLabel = includeSocialMediaLabel;
    this.packNameLabel = packNameLabel;
    this.priceLabel = priceLabel;
    this.discountedPriceLabel = discountedPriceLabel;
    this.subTitleText = subTitleText;
    this.termsConditionLabel = termsConditionLabel;
    this.priceWillPayLabel = priceWillPayLabel;
    this.progressIndicator = progressIndicator;
    this.quantityCountriesText = quantityCountriesText;
    this.quantitySocialMediaText = quantitySocialMediaText;
    this.socialGroup = socialGroup;
    this.socialMediaDivider = socialMediaDivider;
    this.socialMediaExpandable = socialMediaExpandable;
    this.socialMediaNetworkList = socialMediaNetworkList;
    this.summaryCard = summaryCard;
    this.titleDivider = titleDivider;
    this.titleText = titleText;
    this.addonTitleText = addonTitleText;
    this.alreadyActivePackText = alreadyActivePackText;
    this.includePlanText = includePlanText;
    this.validityDivider = validityDivider;
    this.validityLabel = validityLabel;
    this.validityText = validityText;
    this.bonusGarviToDivider = bonusGarviToDivider;
    this.bonusGarviToAddonDivider = bonusGarviToAddonDivider;
    this.willPayLabel = willPayLabel;
    this.originalPriceLabel = originalPriceLabel;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use the root as a
   * LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes produce no LayoutParams until the view
   * is added somewhere.
   */
  @NonNull
  public static PackBuySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the caller must pass a non-null parent, because addView is called
   * on it directly.
   */
  @NonNull
  public static PackBuySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent is still passed so the root gets LayoutParams that suit it, and attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_pack_buy_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws after the root has already
    // joined the parent.
    return bind(root);
  }

  /**
   * Works on a View inflated by any means. rootView must be a LinearLayout whose subtree holds
   * every required id, each with a view of the type its field declares.
   */
  @NonNull
  public static PackBuySummaryBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block. That skips the return, so control falls
    // to the throw after the block, with id still holding the id just tried.
    missingId: {
      // id is set before each lookup so that, at any break, it names the view that failed. For
      // example, if auto_renew_divider is absent, this first lookup returns null, the block exits,
      // and the exception names auto_renew_divider.
      id = R.id.auto_renew_divider;
      View autoRenewDivider = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewDivider == null) {
        break missingId;
      }

      id = R.id.autoRenewHint_lbl;
      // findChildViewById is generic, so its result is cast to the declared variable type. A view
      // of another class under this id is not treated as missing; it fails that cast with
      // ClassCastException.
      TextIdTextView autoRenewHint = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewHint == null) {
        break missingId;
      }

      id = R.id.autoRenew_lbl;
      TextIdTextView autoRenewLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewLabel == null) {
        break missingId;
      }

      id = R.id.autoRenewSwitch;
      SwitchCompat autoRenewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewSwitch == null) {
        break missingId;
      }

      id = R.id.bonus_divider;
      View bonusDivider = ViewBindings.findChildViewById(rootView, id);
      if (bonusDivider == null) {
        break missingId;
      }

      // The custom view types are matched the same way. A layout that puts a plain view under this
      // id fails the cast, not the null check.
      id = R.id.bonus_expandable;
      ExpandableLayoutWithHandleIndicator bonusExpandable = ViewBindings.findChildViewById(rootView, id);
      if (bonusExpandable == null) {
        break missingId;
      }

      id = R.id.bonus_expandable_container;
      VirginExpandableLayout bonusExpandableContainer = ViewBindings.findChildViewById(rootView, id);
      if (bonusExpandableContainer == null) {
        break missingId;
      }

      id = R.id.bonus_handle;
      AppCompatImageView bonusHandle = ViewBindings.findChildViewById(rootView, id);
      if (bonusHandle == null) {
        break missingId;
      }

      id = R.id.bonus_lbl;
      TextIdTextView bonusLabel = ViewBindings.findChildViewById(rootView, id);
      if (bonusLabel == null) {
        break missingId;
      }

      id = R.id.bonus_text;
      TextIdTextView bonusText = ViewBindings.findChildViewById(rootView, id);
      if (bonusText == null) {
        break missingId;
      }

      id = R.id.btn_action_confirm;
      TextIdButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.btn_package_card;
      TextIdButton packageCardButton = ViewBindings.findChildViewById(rootView, id);
      if (packageCardButton == null) {
        break missingId;
      }

      id = R.id.cb_terms_condition;
      AppCompatCheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.container_social_media;
      VirginExpandableLayout socialMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaContainer == null) {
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
      ExpandableLayoutWithHandleIndicator countryExpandable = ViewBindings.findChildViewById(rootView, id);
      if (countryExpandable == null) {
        break missingId;
      }

      // Group is itself a View, so it is found by id like any other child.
      id = R.id.country_group;
      Group countryGroup = ViewBindings.findChildViewById(rootView, id);
      if (countryGroup == null) {
        break missingId;
      }

      id = R.id.daily_data_divider;
      View dailyDataDivider = ViewBindings.findChildViewById(rootView, id);
      if (dailyDataDivider == null) {
        break missingId;
      }

      id = R.id.daily_data_group;
      Group dailyDataGroup = ViewBindings.findChildViewById(rootView, id);
      if (dailyDataGroup == null) {
        break missingId;
      }

      id = R.id.daily_data_lbl;
      TextIdTextView dailyDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (dailyDataLabel == null) {
        break missingId;
      }

      id = R.id.daily_data_text;
      TextIdTextView dailyDataText = ViewBindings.findChildViewById(rootView, id);
      if (dailyDataText == null) {
        break missingId;
      }

      id = R.id.daily_minutes_divider;
      View dailyMinutesDivider = ViewBindings.findChildViewById(rootView, id);
      if (dailyMinutesDivider == null) {
        break missingId;
      }

      id = R.id.daily_minutes_group;
      Group dailyMinutesGroup = ViewBindings.findChildViewById(rootView, id);
      if (dailyMinutesGroup == null) {
        break missingId;
      }

      id = R.id.daily_minutes_lbl;
      TextIdTextView dailyMinutesLabel = ViewBindings.findChildViewById(rootView, id);
      if (dailyMinutesLabel == null) {
        break missingId;
      }

      id = R.id.daily_minutes_text;
      TextIdTextView dailyMinutesText = ViewBindings.findChildViewById(rootView, id);
      if (dailyMinutesText == null) {
        break missingId;
      }

      // Each list variable takes the name of its field, not its id, so garviToList is the view
      // under epoxy_content_services.
      id = R.id.epoxy_bonus_offers;
      EpoxyRecyclerView bonusOffersList = ViewBindings.findChildViewById(rootView, id);
      if (bonusOffersList == null) {
        break missingId;
      }

      id = R.id.epoxy_content_services;
      EpoxyRecyclerView garviToList = ViewBindings.findChildViewById(rootView, id);
      if (garviToList == null) {
        break missingId;
      }

      id = R.id.epoxy_content_services_addon;
      EpoxyRecyclerView garviToAddonList = ViewBindings.findChildViewById(rootView, id);
      if (garviToAddonList == null) {
        break missingId;
      }

      id = R.id.epoxy_price_details;
      EpoxyRecyclerView priceDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailsList == null) {
        break missingId;
      }

      id = R.id.group_bonus;
      Group bonusGroup = ViewBindings.findChildViewById(rootView, id);
      if (bonusGroup == null) {
        break missingId;
      }

      id = R.id.group_content_service;
      Group contentServiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentServiceGroup == null) {
        break missingId;
      }

      id = R.id.group_content_service_addon;
      Group contentServiceAddonGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentServiceAddonGroup == null) {
        break missingId;
      }

      id = R.id.group_term_and_condition;
      Group termsGroup = ViewBindings.findChildViewById(rootView, id);
      if (termsGroup == null) {
        break missingId;
      }

      id = R.id.in_package_lbl;
      TextIdTextView inPackageLabel = ViewBindings.findChildViewById(rootView, id);
      if (inPackageLabel == null) {
        break missingId;
      }

      id = R.id.indicator_expandable;
      AppCompatImageView expandableIndicator = ViewBindings.findChildViewById(rootView, id);
      if (expandableIndicator == null) {
        break missingId;
      }

      id = R.id.indicator_expandable_social_media;
      AppCompatImageView socialMediaIndicator = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaIndicator == null) {
        break missingId;
      }

      id = R.id.lbl_alert_info;
      TextIdTextView alertInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (alertInfoLabel == null) {
        break missingId;
      }

      id = R.id.lbl_buy_earn_info;
      TextIdTextView buyEarnInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (buyEarnInfoLabel == null) {
        break missingId;
      }

      id = R.id.lbl_include_social_media;
      TextIdTextView includeSocialMediaLabel = ViewBindings.findChildViewById(rootView, id);
      if (includeSocialMediaLabel == null) {
        break missingId;
      }

      id = R.id.lbl_pack_name;
      TextIdTextView packNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (packNameLabel == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      TextIdTextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.lbl_priceDiscounted;
      TextIdTextView discountedPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountedPriceLabel == null) {
        break missingId;
      }

      // Declared as TextView, which makes this the loosest type check in the method.
      id = R.id.lbl_sub_title;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.lbl_terms_condition;
      TextIdTextView termsConditionLabel = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionLabel == null) {
        break missingId;
      }

      id = R.id.price_will_pay;
      TextIdTextView priceWillPayLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceWillPayLabel == null) {
        break missingId;
      }

      // Looked up as a plain View because its inner views are reached through Progress2Binding,
      // not directly. It still gets the same null check as the other views.
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // This runs only after the null check above. An exception thrown inside
      // Progress2Binding.bind() propagates from there, not through the missing-id report at the
      // end of this method.
      Progress2Binding progressIndicator = Progress2Binding.bind(progress);

      // Lookups from here on run only if Progress2Binding.bind() returned normally.
      id = R.id.quantity_countries_text;
      TextIdTextView quantityCountriesText = ViewBindings.findChildViewById(rootView, id);
      if (quantityCountriesText == null) {
        break missingId;
      }

      id = R.id.quantity_social_media;
      TextIdTextView quantitySocialMediaText = ViewBindings.findChildViewById(rootView, id);
      if (quantitySocialMediaText == null) {
        break missingId;
      }

      id = R.id.social_group;
      Group socialGroup = ViewBindings.findChildViewById(rootView, id);
      if (socialGroup == null) {
        break missingId;
      }

      id = R.id.social_media_divider;
      View socialMediaDivider = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaDivider == null) {
        break missingId;
      }

      id = R.id.social_media_expandable;
      ExpandableLayoutWithHandleIndicator socialMediaExpandable = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaExpandable == null) {
        break missingId;
      }

      id = R.id.social_media_network_lists;
      SocialMediaView socialMediaNetworkList = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaNetworkList == null) {
        break missingId;
      }

      // A missing card throws just like any other absent child.
      id = R.id.summary_card;
      CardView summaryCard = ViewBindings.findChildViewById(rootView, id);
      if (summaryCard == null) {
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

      id = R.id.tv_addon_title;
      AppCompatTextView addonTitleText = ViewBindings.findChildViewById(rootView, id);
      if (addonTitleText == null) {
        break missingId;
      }

      id = R.id.tv_already_active_pack;
      AppCompatTextView alreadyActivePackText = ViewBindings.findChildViewById(rootView, id);
      if (alreadyActivePackText == null) {
        break missingId;
      }

      id = R.id.tv_include_plan;
      AppCompatTextView includePlanText = ViewBindings.findChildViewById(rootView, id);
      if (includePlanText == null) {
        break missingId;
      }

      id = R.id.validity_divider;
      View validityDivider = ViewBindings.findChildViewById(rootView, id);
      if (validityDivider == null) {
        break missingId;
      }

      id = R.id.validity_lbl;
      TextIdTextView validityLabel = ViewBindings.findChildViewById(rootView, id);
      if (validityLabel == null) {
        break missingId;
      }

      id = R.id.validity_text;
      TextIdTextView validityText = ViewBindings.findChildViewById(rootView, id);
      if (validityText == null) {
        break missingId;
      }

      id = R.id.view_bonus_content_services;
      View bonusGarviToDivider = ViewBindings.findChildViewById(rootView, id);
      if (bonusGarviToDivider == null) {
        break missingId;
      }

      id = R.id.view_bonus_content_services_addon;
      View bonusGarviToAddonDivider = ViewBindings.findChildViewById(rootView, id);
      if (bonusGarviToAddonDivider == null) {
        break missingId;
      }

      id = R.id.will_pay_lbl;
      TextIdTextView willPayLabel = ViewBindings.findChildViewById(rootView, id);
      if (willPayLabel == null) {
        break missingId;
      }

      // Last lookup before construction. A new required view needs its own id assignment, lookup
      // and null check here, plus a field, a constructor parameter and a constructor argument in
      // matching positions.
      id = R.id.original_price_label;
      TextIdTextView originalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceLabel == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The LinearLayout cast is where a root of
      // another type fails, and the arguments must follow constructor order exactly.
      return new PackBuySummaryBinding((LinearLayout) rootView, autoRenewDivider, autoRenewHint,
          autoRenewLabel, autoRenewSwitch, bonusDivider, bonusExpandable, bonusExpandableContainer,
          bonusHandle, bonusLabel, bonusText, confirmButton, packageCardButton, termsCheckBox,
          socialMediaContainer, countriesView, countryContainer, countryDivider, countryExpandable,
          countryGroup, dailyDataDivider, dailyDataGroup, dailyDataLabel, dailyDataText,
          dailyMinutesDivider, dailyMinutesGroup, dailyMinutesLabel, dailyMinutesText,
          bonusOffersList, garviToList, garviToAddonList, priceDetailsList,
          bonusGroup, contentServiceGroup, contentServiceAddonGroup, termsGroup, inPackageLabel,
          expandableIndicator, socialMediaIndicator, alertInfoLabel, buyEarnInfoLabel,
          includeSocialMediaLabel, packNameLabel, priceLabel, discountedPriceLabel, subTitleText,
          termsConditionLabel, priceWillPayLabel, progressIndicator, quantityCountriesText,
          quantitySocialMediaText, socialGroup, socialMediaDivider, socialMediaExpandable,
          socialMediaNetworkList, summaryCard, titleDivider, titleText, addonTitleText,
          alreadyActivePackText, includePlanText, validityDivider, validityLabel, validityText,
          bonusGarviToDivider, bonusGarviToAddonDivider, willPayLabel, originalPriceLabel);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, which is readable in the crash message where the raw int is not.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException with this message when the layout lacks any required
    // child; no partly bound instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
