/*
 * Binds the pack-details screen layout to typed fields, so callers reach its labels, images,
 * progress views, groups, spacers and pack list without their own lookups. Either inflate overload
 * creates the root and passes it to bind. bind walks the child ids in one fixed sequence and stops
 * at the first one that is absent, reporting it by resource name; otherwise it builds the binding
 * from all of them. Two of the ids point at included layouts: bind finds their root views and
 * wraps each in its own nested binding, so those fields expose a binding rather than a view. The
 * finished object holds only final references, and getRoot returns the layout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.progress.ArcProgress;

/**
 * Every public field is final and non-null once bind succeeds, so callers need no null checks; the
 * references stay tied to the one inflated view tree.
 */
public final class PackDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found under the root by its own id; it is a child of rootView, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout appBarLayout;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextIdButton buyAgainButton;

  /**
   * The pack list view; this class only holds the reference and sets no adapter or models on it.
   */
  @NonNull
  public final EpoxyRecyclerView epoxyPacks;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, which
   * lets one call show or hide a block of the screen.
   */
  @NonNull
  public final Group callDetailsGroup;

  @NonNull
  public final Group packBonusOffersGroup;

  @NonNull
  public final Group packDetailsGroup;

  /**
   * A Guideline is a View subclass used only as a layout anchor, so it is looked up like any other
   * child.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final TextIdTextView iblRemainingType;

  @NonNull
  public final TextIdTextView iblRemainingValue;

  @NonNull
  public final AppCompatImageView icLogo;

  @NonNull
  public final AppCompatImageView imgBonusOffer;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgInfinity;

  @NonNull
  public final ConstraintLayout layPromo;

  @NonNull
  public final CoordinatorLayout layoutTop;

  @NonNull
  public final TextIdTextView lblAlert;

  @NonNull
  public final TextIdTextView lblBonusDays;

  @NonNull
  public final TextIdTextView lblBonusRemaining;

  @NonNull
  public final TextIdTextView lblBonusValue;

  @NonNull
  public final TextIdTextView lblLeft;

  @NonNull
  public final TextIdTextView lblRemainingPromo;

  @NonNull
  public final TextIdTextView lblRepurchaseAlert;

  @NonNull
  public final TextIdTextView lblSubtitle;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull
  public final TextIdTextView lblType;

  @NonNull
  public final TextIdTextView lblValue;

  @NonNull
  public final TextIdTextView lblValueRemaining;

  @NonNull
  public final TextView priceDescription;

  @NonNull
  public final TextView priceText;

  /**
   * Holds a nested binding for the included layout under the progress id, not the view itself; its
   * children are reached through this object.
   */
  @NonNull
  public final ProgressBinding progress;

  @NonNull
  public final ArcProgress progressRemaining;

  @NonNull
  public final Space progressSpace;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final View viewBonus;

  @NonNull
  public final ConstraintLayout viewBottom;

  /**
   * Found by alert_label, an id separate from lbl_alert, so this field and lblAlert each hold
   * whichever view carries their own id; the same holds for the other label and lbl style pairs
   * below.
   */
  @NonNull
  public final TextIdTextView alertLabel;

  @NonNull
  public final TextIdTextView bonusDaysLabel;

  @NonNull
  public final AppCompatImageView bonusOfferImage;

  @NonNull
  public final TextIdTextView bonusValueLabel;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatImageView closeImage;

  /**
   * Found by friendi_call_details_group, an id separate from group_friendi_call_details, which
   * fills callDetailsGroup.
   */
  @NonNull
  public final Group friendiCallDetailsGroup;

  @NonNull
  public final AppCompatImageView infinityImage;

  @NonNull
  public final TextIdTextView leftLabel;

  /**
   * Nested binding for the included layout under progress_binding, wrapped by ProgressBarBinding
   * rather than by ProgressBinding like the progress field.
   */
  @NonNull
  public final ProgressBarBinding progressBinding;

  /**
   * remaining_progress and progress_remaining are distinct ids, so remainingProgress and
   * progressRemaining can hold two different ArcProgress views.
   */
  @NonNull
  public final ArcProgress remainingProgress;

  @NonNull
  public final TextIdTextView repurchaseAlertLabel;

  @NonNull
  public final TextIdTextView subtitleLabel;

  @NonNull
  public final TextIdTextView titleLabel;

  @NonNull
  public final TextIdTextView typeLabel;

  @NonNull
  public final TextIdTextView valueLabel;

  @NonNull
  public final TextIdTextView valueRemainingLabel;

  /**
   * Private, so instances come only from bind. Many parameters share a type such as
   * TextIdTextView, so swapping two in the argument list at the return in bind would compile and
   * silently wire fields to the wrong views.
   */
  private PackDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBarLayout, @NonNull Space bottomSpace,
      @NonNull TextIdButton buyAgainButton, @NonNull EpoxyRecyclerView epoxyPacks,
      @NonNull Group callDetailsGroup, @NonNull Group packBonusOffersGroup,
      @NonNull Group packDetailsGroup, @NonNull Guideline guide,
      @NonNull TextIdTextView iblRemainingType, @NonNull TextIdTextView iblRemainingValue,
      @NonNull AppCompatImageView icLogo, @NonNull AppCompatImageView imgBonusOffer,
      @NonNull AppCompatImageView imgClose, @NonNull AppCompatImageView imgInfinity,
      @NonNull ConstraintLayout layPromo, @NonNull CoordinatorLayout layoutTop,
      @NonNull TextIdTextView lblAlert, @NonNull TextIdTextView lblBonusDays,
      @NonNull TextIdTextView lblBonusRemaining, @NonNull TextIdTextView lblBonusValue,
      @NonNull TextIdTextView lblLeft, @NonNull TextIdTextView lblRemainingPromo,
      @NonNull TextIdTextView lblRepurchaseAlert, @NonNull TextIdTextView lblSubtitle,
      @NonNull TextIdTextView lblTitle, @NonNull TextIdTextView lblType,
      @NonNull TextIdTextView lblValue, @NonNull TextIdTextView lblValueRemaining,
      @NonNull TextView priceDescription, @NonNull TextView priceText,
      @NonNull ProgressBinding progress, @NonNull ArcProgress progressRemaining,
      @NonNull Space progressSpace, @NonNull Space spaceBottom, @NonNull View viewBonus,
      @NonNull ConstraintLayout viewBottom, @NonNull TextIdTextView alertLabel, @NonNull TextIdTextView bonusDaysLabel, @NonNull AppCompatImageView bonusOfferImage, @NonNull TextIdTextView bonusValueLabel, @NonNull ConstraintLayout bottomLayout, @NonNull AppCompatImageView closeImage, @NonNull Group friendiCallDetailsGroup, @NonNull AppCompatImageView infinityImage, @NonNull TextIdTextView leftLabel, @NonNull ProgressBarBinding progressBinding, @NonNull ArcProgress remainingProgress, @NonNull TextIdTextView repurchaseAlertLabel, @NonNull TextIdTextView subtitleLabel, @NonNull TextIdTextView titleLabel, @NonNull TextIdTextView typeLabel, @NonNull TextIdTextView valueLabel, @NonNull TextIdTextView valueRemainingLabel) {
    // Plain field assignment; the constructor checks nothing, and the null checks happen only in
    // bind.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomSpace = bottomSpace;
    this.buyAgainButton = buyAgainButton;
    this.epoxyPacks = epoxyPacks;
    this.callDetailsGroup = callDetailsGroup;
    this.packBonusOffersGroup = packBonusOffersGroup;
    this.packDetailsGroup = packDetailsGroup;
    this.guide = guide;
    this.iblRemainingType = iblRemainingType;
    this.iblRemainingValue = iblRemainingValue;
    this.icLogo = icLogo;
    this.imgBonusOffer = imgBonusOffer;
    this.imgClose = imgClose;
    this.imgInfinity = imgInfinity;
    this.layPromo = layPromo;
    this.layoutTop = layoutTop;
    this.lblAlert = lblAlert;
    this.lblBonusDays = lblBonusDays;
    this.lblBonusRemaining = lblBonusRemaining;
    this.lblBonusValue = lblBonusValue;
    this.lblLeft = lblLeft;
    this.lblRemainingPromo = lblRemainingPromo;
    this.lblRepurchaseAlert = lblRepurchaseAlert;
    this.lblSubtitle = lblSubtitle;
    this.lblTitle = lblTitle;
    this.lblType = lblType;
    this.lblValue = lblValue;
    this.lblValueRemaining = lblValueRemaining;
    this.priceDescription = priceDescription;
    this.priceText = priceText;
    this.progress = progress;
    this.progressRemaining = progressRemaining;
    this.progressSpace = progressSpace;
    this.spaceBottom = spaceBottom;
    this.viewBonus = viewBonus;
    this.viewBottom = viewBottom;
    this.alertLabel = alertLabel;
    this.bonusDaysLabel = bonusDaysLabel;
    this.bonusOfferImage = bonusOfferImage;
    this.bonusValueLabel = bonusValueLabel;
    this.bottomLayout = bottomLayout;
    this.closeImage = closeImage;
    this.friendiCallDetailsGroup = friendiCallDetailsGroup;
    this.infinityImage = infinityImage;
    this.leftLabel = leftLabel;
    this.progressBinding = progressBinding;
    this.remainingProgress = remainingProgress;
    this.repurchaseAlertLabel = repurchaseAlertLabel;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
    this.typeLabel = typeLabel;
    this.valueLabel = valueLabel;
    this.valueRemainingLabel = valueRemainingLabel;
  }

  /**
   * Returns the root the binding was built from, the same view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive the root's layout params
    // from parent while returning the inflated root itself; inflating with attach set to true
    // would return the parent instead.
    View root = inflater.inflate(R.layout.activity_pack_details, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind also accepts a root that was inflated elsewhere, as long as it is a ConstraintLayout
   * containing every id below.
   */
  @NonNull
  public static PackDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the id just looked up, which is how the
    // code after the block knows which view to name; a layout missing several views reports only
    // the first in this order.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches only below rootView, and its generic result is cast to the
      // declared type at the assignment, so a view with this id but a different class throws
      // ClassCastException here rather than breaking out.
      ConstraintLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      // Space here is the androidx.legacy widget class, so the view in the layout must be of that
      // class or a subclass for the cast to succeed.
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.btn_buy_again;
      TextIdButton buyAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (buyAgainButton == null) {
        break missingId;
      }

      id = R.id.epoxy_packs;
      EpoxyRecyclerView epoxyPacks = ViewBindings.findChildViewById(rootView, id);
      if (epoxyPacks == null) {
        break missingId;
      }

      id = R.id.group_friendi_call_details;
      Group callDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (callDetailsGroup == null) {
        break missingId;
      }

      id = R.id.group_pack_bonus_offers;
      Group packBonusOffersGroup = ViewBindings.findChildViewById(rootView, id);
      if (packBonusOffersGroup == null) {
        break missingId;
      }

      id = R.id.group_pack_details;
      Group packDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (packDetailsGroup == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.ibl_remaining_type;
      TextIdTextView iblRemainingType = ViewBindings.findChildViewById(rootView, id);
      if (iblRemainingType == null) {
        break missingId;
      }

      id = R.id.ibl_remaining_value;
      TextIdTextView iblRemainingValue = ViewBindings.findChildViewById(rootView, id);
      if (iblRemainingValue == null) {
        break missingId;
      }

      id = R.id.ic_logo;
      AppCompatImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.img_bonus_offer;
      AppCompatImageView imgBonusOffer = ViewBindings.findChildViewById(rootView, id);
      if (imgBonusOffer == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_infinity;
      AppCompatImageView imgInfinity = ViewBindings.findChildViewById(rootView, id);
      if (imgInfinity == null) {
        break missingId;
      }

      id = R.id.lay_promo;
      ConstraintLayout layPromo = ViewBindings.findChildViewById(rootView, id);
      if (layPromo == null) {
        break missingId;
      }

      // The top area is a CoordinatorLayout nested inside the ConstraintLayout root.
      id = R.id.layout_top;
      CoordinatorLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.lbl_alert;
      TextIdTextView lblAlert = ViewBindings.findChildViewById(rootView, id);
      if (lblAlert == null) {
        break missingId;
      }

      id = R.id.lbl_bonus_days;
      TextIdTextView lblBonusDays = ViewBindings.findChildViewById(rootView, id);
      if (lblBonusDays == null) {
        break missingId;
      }

      id = R.id.lbl_bonus_remaining;
      TextIdTextView lblBonusRemaining = ViewBindings.findChildViewById(rootView, id);
      if (lblBonusRemaining == null) {
        break missingId;
      }

      id = R.id.lbl_bonus_value;
      TextIdTextView lblBonusValue = ViewBindings.findChildViewById(rootView, id);
      if (lblBonusValue == null) {
        break missingId;
      }

      id = R.id.lbl_left;
      TextIdTextView lblLeft = ViewBindings.findChildViewById(rootView, id);
      if (lblLeft == null) {
        break missingId;
      }

      id = R.id.lbl_remaining_promo;
      TextIdTextView lblRemainingPromo = ViewBindings.findChildViewById(rootView, id);
      if (lblRemainingPromo == null) {
        break missingId;
      }

      id = R.id.lbl_repurchase_alert;
      TextIdTextView lblRepurchaseAlert = ViewBindings.findChildViewById(rootView, id);
      if (lblRepurchaseAlert == null) {
        break missingId;
      }

      id = R.id.lbl_subtitle;
      TextIdTextView lblSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lblSubtitle == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lbl_type;
      TextIdTextView lblType = ViewBindings.findChildViewById(rootView, id);
      if (lblType == null) {
        break missingId;
      }

      id = R.id.lbl_value;
      TextIdTextView lblValue = ViewBindings.findChildViewById(rootView, id);
      if (lblValue == null) {
        break missingId;
      }

      id = R.id.lbl_value_remaining;
      TextIdTextView lblValueRemaining = ViewBindings.findChildViewById(rootView, id);
      if (lblValueRemaining == null) {
        break missingId;
      }

      // These two are looked up as plain TextView rather than TextIdTextView, so any TextView
      // subclass in the layout satisfies the cast.
      id = R.id.price_description;
      TextView priceDescription = ViewBindings.findChildViewById(rootView, id);
      if (priceDescription == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.progress;
      // Only the included layout's root view is needed here, so it is read as a plain View and
      // handed to the nested binding below.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The nested bind runs only after the null check; if it throws for its own reasons, that
      // exception leaves this method directly instead of going through the missing-id report after
      // the block.
      ProgressBinding binding_progress = ProgressBinding.bind(progress);

      id = R.id.progress_remaining;
      ArcProgress progressRemaining = ViewBindings.findChildViewById(rootView, id);
      if (progressRemaining == null) {
        break missingId;
      }

      id = R.id.progress_space;
      Space progressSpace = ViewBindings.findChildViewById(rootView, id);
      if (progressSpace == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      // view_bonus is typed as plain View, so any view class with that id is accepted.
      id = R.id.view_bonus;
      View viewBonus = ViewBindings.findChildViewById(rootView, id);
      if (viewBonus == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      ConstraintLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.alert_label;
      TextIdTextView alertLabel = ViewBindings.findChildViewById(rootView, id);
      if (alertLabel == null) {
        break missingId;
      }

      id = R.id.bonus_days_label;
      TextIdTextView bonusDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (bonusDaysLabel == null) {
        break missingId;
      }

      id = R.id.bonus_offer_image;
      AppCompatImageView bonusOfferImage = ViewBindings.findChildViewById(rootView, id);
      if (bonusOfferImage == null) {
        break missingId;
      }

      id = R.id.bonus_value_label;
      TextIdTextView bonusValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (bonusValueLabel == null) {
        break missingId;
      }

      // bottom_layout and view_bottom are separate ids, each giving its own ConstraintLayout
      // field.
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.close_image;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.friendi_call_details_group;
      Group friendiCallDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (friendiCallDetailsGroup == null) {
        break missingId;
      }

      id = R.id.infinity_image;
      AppCompatImageView infinityImage = ViewBindings.findChildViewById(rootView, id);
      if (infinityImage == null) {
        break missingId;
      }

      id = R.id.left_label;
      TextIdTextView leftLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftLabel == null) {
        break missingId;
      }

      id = R.id.progress_binding;
      // As with progress, the included layout's root is taken as a plain View and then wrapped; a
      // null here breaks out with id set to progress_binding.
      View progressBindingView = ViewBindings.findChildViewById(rootView, id);
      if (progressBindingView == null) {
        break missingId;
      }
      // Same rule as the first nested binding: failures inside ProgressBarBinding.bind propagate
      // directly rather than through the missing-id report.
      ProgressBarBinding progressBinding = ProgressBarBinding.bind(progressBindingView);

      id = R.id.remaining_progress;
      ArcProgress remainingProgress = ViewBindings.findChildViewById(rootView, id);
      if (remainingProgress == null) {
        break missingId;
      }

      id = R.id.repurchase_alert_label;
      TextIdTextView repurchaseAlertLabel = ViewBindings.findChildViewById(rootView, id);
      if (repurchaseAlertLabel == null) {
        break missingId;
      }

      id = R.id.subtitle_label;
      TextIdTextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextIdTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.type_label;
      TextIdTextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      id = R.id.value_label;
      TextIdTextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means every required id was found non-null.
      id = R.id.value_remaining_label;
      TextIdTextView valueRemainingLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueRemainingLabel == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly; binding_progress goes
      // to the progress field and progressBinding to the progressBinding field.
      return new PackDetailsBinding((ConstraintLayout) rootView, appBarLayout, bottomSpace,
          buyAgainButton, epoxyPacks, callDetailsGroup, packBonusOffersGroup,
          packDetailsGroup, guide, iblRemainingType, iblRemainingValue, icLogo, imgBonusOffer,
          imgClose, imgInfinity, layPromo, layoutTop, lblAlert, lblBonusDays, lblBonusRemaining,
          lblBonusValue, lblLeft, lblRemainingPromo, lblRepurchaseAlert, lblSubtitle, lblTitle,
          lblType, lblValue, lblValueRemaining, priceDescription, priceText, binding_progress,
          progressRemaining, progressSpace, spaceBottom, viewBonus, viewBottom, alertLabel, bonusDaysLabel, bonusOfferImage, bonusValueLabel, bottomLayout, closeImage, friendiCallDetailsGroup, infinityImage, leftLabel, progressBinding, remainingProgress, repurchaseAlertLabel, subtitleLabel, titleLabel, typeLabel, valueLabel, valueRemainingLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; the
    // String local shares the block label's name without conflict because labels and variables
    // live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null was dereferenced, so callers that catch a
    // missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
