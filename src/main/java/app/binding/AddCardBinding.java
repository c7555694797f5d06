/*
 * Binds the views of the bottom_sheet_add_cc layout to typed final fields, so callers reach each
 * child without their own lookups. Control runs from inflate into bind. inflate builds the view
 * tree, optionally adds it to a parent and passes the root to bind. bind looks up all thirty-five
 * children by id in a fixed order and only then calls the private constructor. A missing child
 * stops the lookups at that point and surfaces as a NullPointerException naming its resource id,
 * so a binding that is returned has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.MaskedEditText;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Instances are created only through bind, because the constructor is private. Each instance holds
 * the views of one inflated tree and keeps no other state.
 */
public final class AddCardBinding implements ViewBinding {
  /**
   * This is the root handed to bind. Because bind casts it to ConstraintLayout, a binding can only
   * be built over a tree whose root is that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton addButton;

  @NonNull
  public final TextIdButton addDifferentCardButton;

  @NonNull
  public final TextIdButton callUsButton;

  @NonNull
  public final TextIdButton cancelButton;

  @NonNull
  public final TextIdButton payLaterButton;

  @NonNull
  public final TextIdButton retryButton;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatCheckBox autoTopUpCheckBox;

  @NonNull
  public final AppCompatCheckBox saveCardCheckBox;

  @NonNull
  public final View divider;

  @NonNull
  public final MaskedEditText cvvEditText;

  @NonNull
  public final MaskedEditText expiresEditText;

  @NonNull
  public final MaskedEditText holderEditText;

  @NonNull
  public final MaskedEditText numberEditText;

  @NonNull
  public final Group buyGroup;

  @NonNull
  public final AppCompatImageView madaIcon;

  @NonNull
  public final AppCompatImageView masterIcon;

  @NonNull
  public final AppCompatImageView visaIcon;

  @NonNull
  public final AppCompatImageView dynamicLogo;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final ConstraintLayout cardErrorLayout;

  @NonNull
  public final TextIdTextView errorInfoLabel;

  @NonNull
  public final TextIdTextView hintLabel;

  @NonNull
  public final TextIdTextView messageLabel;

  @NonNull
  public final TextIdTextView nameLabel;

  @NonNull
  public final TextIdTextView subtitleLabel;

  @NonNull
  public final TextIdTextView titleLabel;

  /**
   * Holds a nested binding built from the child found under R.id.progress rather than the view
   * itself, so callers reach the progress views through it.
   */
  @NonNull
  public final ProgressBinding progressBinding;

  @NonNull
  public final Space space;

  @NonNull
  public final View viewBackGround;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewMain;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final MaskedEditText messageText;

  /**
   * Stores each argument unchanged and does no lookups or checks of its own. The non-null
   * guarantee on the fields comes entirely from bind, which verifies every view before calling
   * this.
   */
  private AddCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton addButton,
      @NonNull TextIdButton addDifferentCardButton, @NonNull TextIdButton callUsButton,
      @NonNull TextIdButton cancelButton, @NonNull TextIdButton payLaterButton,
      @NonNull TextIdButton retryButton, @NonNull Barrier barrier,
      @NonNull AppCompatImageView arrowIcon, @NonNull AppCompatCheckBox autoTopUpCheckBox,
      @NonNull AppCompatCheckBox saveCardCheckBox, @NonNull View divider,
      @NonNull MaskedEditText cvvEditText, @NonNull MaskedEditText expiresEditText,
      @NonNull MaskedEditText holderEditText, @NonNull MaskedEditText numberEditText,
      @NonNull Group buyGroup, @NonNull AppCompatImageView madaIcon,
      @NonNull AppCompatImageView masterIcon, @NonNull AppCompatImageView visaIcon,
      @NonNull AppCompatImageView dynamicLogo, @NonNull AppCompatImageView infoIcon,
      @NonNull ConstraintLayout cardErrorLayout, @NonNull TextIdTextView errorInfoLabel,
      @NonNull TextIdTextView hintLabel, @NonNull TextIdTextView messageLabel,
      @NonNull TextIdTextView nameLabel, @NonNull TextIdTextView subtitleLabel,
      @NonNull TextIdTextView titleLabel, @NonNull ProgressBinding progressBinding,
      @NonNull Space space, @NonNull View viewBackGround, @NonNull View viewBottom,
      @NonNull View viewMain, @NonNull View backgroundView, @NonNull MaskedEditText messageText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addDifferentCardButton = addDifferentCardButton;
    this.callUsButton = callUsButton;
    this.cancelButton = cancelButton;
    this.payLaterButton = payLaterButton;
    this.retryButton = retryButton;
    this.barrier = barrier;
    this.arrowIcon = arrowIcon;
    this.autoTopUpCheckBox = autoTopUpCheckBox;
    this.saveCardCheckBox = saveCardCheckBox;
    this.divider = divider;
    this.cvvEditText = cvvEditText;
    this.expiresEditText = expiresEditText;
    this.holderEditText = holderEditText;
    this.numberEditText = numberEditText;
    this.buyGroup = buyGroup;
    this.madaIcon = madaIcon;
    this.masterIcon = masterIcon;
    this.visaIcon = visaIcon;
    this.dynamicLogo = dynamicLogo;
    this.infoIcon = infoIcon;
    this.cardErrorLayout = cardErrorLayout;
    this.errorInfoLabel = errorInfoLabel;
    this.hintLabel = hintLabel;
    this.messageLabel = messageLabel;
    this.nameLabel = nameLabel;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
    this.progressBinding = progressBinding;
    this.space = space;
    this.viewBackGround = viewBackGround;
    this.viewBottom = viewBottom;
    this.viewMain = viewMain;
    this.backgroundView = backgroundView;
    this.messageText = messageText;
  }

  /**
   * Returns the same root that bind received, typed as ConstraintLayout, which narrows the View
   * return type of the ViewBinding contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static AddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; otherwise parent.addView throws a
   * NullPointerException after inflation.
   */
  @NonNull
  public static AddCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root while still letting a non-null
    // parent supply its layout params. With true the inflater would return the parent rather than
    // the layout's own root, and bind would then search and cast the wrong view, so attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.bottom_sheet_add_cc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Needs rootView to be this layout's root, because children are searched beneath it and it is
   * cast to ConstraintLayout. The method never inflates anything itself, so it also works on a
   * tree inflated elsewhere.
   */
  @NonNull
  public static AddCardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // The labeled block lets every failed lookup jump to the single error path after it instead of
    // repeating the throw. The end of the block always returns, so the code after the block runs
    // only on a failure.
    missingId: {
      // Each step assigns id before searching, so on break id already names the missing view. Only
      // the first absent view in this order is reported, even if later ones are also missing. A
      // found view whose class does not match the declared local type fails with
      // ClassCastException rather than through this path.
      id = R.id.action_add;
      TextIdButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.action_add_different_card;
      TextIdButton addDifferentCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addDifferentCardButton == null) {
        break missingId;
      }

      id = R.id.action_call_us;
      TextIdButton callUsButton = ViewBindings.findChildViewById(rootView, id);
      if (callUsButton == null) {
        break missingId;
      }

      id = R.id.action_cancel;
      TextIdButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.action_pay_later;
      TextIdButton payLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (payLaterButton == null) {
        break missingId;
      }

      id = R.id.action_retry;
      TextIdButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The barrier id comes from another package's R class rather than the app's own R, so this
      // lookup relies on the layout using that id.
      id = com.lokalise.sdk.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_arrow;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.check_auto_top_up;
      AppCompatCheckBox autoTopUpCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (autoTopUpCheckBox == null) {
        break missingId;
      }

      id = R.id.check_save_card;
      AppCompatCheckBox saveCardCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (saveCardCheckBox == null) {
        break missingId;
      }

      // The divider id is also taken from another package's R class.
      id = org.xms.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_card_cvv;
      MaskedEditText cvvEditText = ViewBindings.findChildViewById(rootView, id);
      if (cvvEditText == null) {
        break missingId;
      }

      id = R.id.edit_card_expires;
      MaskedEditText expiresEditText = ViewBindings.findChildViewById(rootView, id);
      if (expiresEditText == null) {
        break missingId;
      }

      id = R.id.edit_card_holder;
      MaskedEditText holderEditText = ViewBindings.findChildViewById(rootView, id);
      if (holderEditText == null) {
        break missingId;
      }

      id = R.id.edit_card_number;
      MaskedEditText numberEditText = ViewBindings.findChildViewById(rootView, id);
      if (numberEditText == null) {
        break missingId;
      }

      id = R.id.group_buy;
      Group buyGroup = ViewBindings.findChildViewById(rootView, id);
      if (buyGroup == null) {
        break missingId;
      }

      id = R.id.ic_mada;
      AppCompatImageView madaIcon = ViewBindings.findChildViewById(rootView, id);
      if (madaIcon == null) {
        break missingId;
      }

      id = R.id.ic_master;
      AppCompatImageView masterIcon = ViewBindings.findChildViewById(rootView, id);
      if (masterIcon == null) {
        break missingId;
      }

      id = R.id.ic_visa;
      AppCompatImageView visaIcon = ViewBindings.findChildViewById(rootView, id);
      if (visaIcon == null) {
        break missingId;
      }

      id = R.id.img_dynamic_logo;
      AppCompatImageView dynamicLogo = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLogo == null) {
        break missingId;
      }

      id = R.id.img_info;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.la_card_error;
      ConstraintLayout cardErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardErrorLayout == null) {
        break missingId;
      }

      id = R.id.lbl_error_info;
      TextIdTextView errorInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoLabel == null) {
        break missingId;
      }

      id = R.id.lbl_hint;
      TextIdTextView hintLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = R.id.lbl_message;
      TextIdTextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.lbl_name;
      TextIdTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.lbl_subtitle;
      TextIdTextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The progress child is found as a plain View, then passed to ProgressBinding.bind. Any
      // exception thrown inside that nested bind is not caught here and propagates out of this
      // method as is, not through the missing-id message below.
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ProgressBinding progressBinding = ProgressBinding.bind(progress);

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.view_back_ground;
      View viewBackGround = ViewBindings.findChildViewById(rootView, id);
      if (viewBackGround == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_main;
      View viewMain = ViewBindings.findChildViewById(rootView, id);
      if (viewMain == null) {
        break missingId;
      }

      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.message_text;
      MaskedEditText messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded. The cast comes last, so a root of the
      // wrong type fails with ClassCastException only after all children were found.
      return new AddCardBinding((ConstraintLayout) rootView, addButton, addDifferentCardButton,
          callUsButton, cancelButton, payLaterButton, retryButton, barrier, arrowIcon,
          autoTopUpCheckBox, saveCardCheckBox, divider, cvvEditText, expiresEditText,
          holderEditText, numberEditText, buyGroup, madaIcon, masterIcon, visaIcon, dynamicLogo,
          infoIcon, cardErrorLayout, errorInfoLabel, hintLabel, messageLabel, nameLabel,
          subtitleLabel, titleLabel, progressBinding, space, viewBackGround, viewBottom, viewMain, backgroundView, messageText);
    }
    // Turns the numeric id left by the failed step into its resource name for the message. For
    // example, if R.id.action_retry is missing, the message ends in that entry's id/action_retry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull return contract, so binding a
    // mismatched layout fails at once rather than later at a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
