/*
 * Binds an already-inflated ConstraintLayout root to the buttons, texts, images, group, spacer and
 * two plain views of an email popup. bind looks up each required id in a fixed order and passes
 * the views to a private constructor. It throws a NullPointerException naming the first absent id.
 * The root itself is stored twice, as rootView and as container. Several field names differ from
 * their ids, so the lookups in bind are the place to check which view a field holds.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class EmailPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.action_dismiss, not from a btn_dismiss id.
   */
  @NonNull
  public final TextIdButton btnDismiss;

  @NonNull
  public final TextIdButton btnNoEmail;

  @NonNull
  public final TextIdButton btnOpenEmail;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references at once.
   */
  @NonNull
  public final Group groupPopup;

  @NonNull
  public final AppCompatImageView infoImage;

  /**
   * Bound from R.id.iv_image; infoImage is the separate view under R.id.img_info.
   */
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextIdTextView labelEmail;

  @NonNull
  public final TextIdTextView lblErrorInfo;

  @NonNull
  public final ConstraintLayout container;

  /**
   * The Space class comes from androidx.legacy.widget, so a platform android.widget.Space under
   * this id would not match the type.
   */
  @NonNull
  public final Space space;

  /**
   * Bound from R.id.textIdTextView.
   */
  @NonNull
  public final TextIdTextView textView;

  @NonNull
  public final TextIdTextView tvCheckMail;

  @NonNull
  public final TextIdTextView tvDescription;

  /**
   * Bound from R.id.v_main as a plain View; mainOverlay is a different view, under R.id.view_main.
   */
  @NonNull
  public final View mainView;

  @NonNull
  public final TextIdButton btnHelp;

  @NonNull
  public final TextIdButton btnSendAgain;

  /**
   * Despite its name, this field is a TextIdButton, bound from R.id.layout_another_email_sent.
   */
  @NonNull
  public final TextIdButton layoutAnotherEmailSent;

  @NonNull
  public final TextIdTextView tvAnotherEmailSent;

  @NonNull
  public final TextIdTextView tvSentEmail;

  @NonNull
  public final View mainOverlay;

  /**
   * Parameter order differs from field declaration order (mainOverlay comes before btnHelp here),
   * and many parameters share a type, so the call in bind must follow this order exactly or views
   * swap silently.
   */
  private EmailPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnDismiss, @NonNull TextIdButton btnNoEmail,
      @NonNull TextIdButton btnOpenEmail, @NonNull Group groupPopup,
      @NonNull AppCompatImageView infoImage, @NonNull AppCompatImageView image,
      @NonNull TextIdTextView labelEmail, @NonNull TextIdTextView lblErrorInfo,
      @NonNull ConstraintLayout container, @NonNull Space space, @NonNull TextIdTextView textView,
      @NonNull TextIdTextView tvCheckMail, @NonNull TextIdTextView tvDescription,
      @NonNull View mainView, @NonNull View mainOverlay, @NonNull TextIdButton btnHelp, @NonNull TextIdButton btnSendAgain, @NonNull TextIdButton layoutAnotherEmailSent, @NonNull TextIdTextView tvAnotherEmailSent, @NonNull TextIdTextView tvSentEmail) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnNoEmail = btnNoEmail;
    this.btnOpenEmail = btnOpenEmail;
    this.groupPopup = groupPopup;
    this.infoImage = infoImage;
    this.image = image;
    this.labelEmail = labelEmail;
    this.lblErrorInfo = lblErrorInfo;
    this.container = container;
    this.space = space;
    this.textView = textView;
    this.tvCheckMail = tvCheckMail;
    this.tvDescription = tvDescription;
    this.mainView = mainView;
    this.mainOverlay = mainOverlay;
    this.btnHelp = btnHelp;
    this.btnSendAgain = btnSendAgain;
    this.layoutAnotherEmailSent = layoutAnotherEmailSent;
    this.tvAnotherEmailSent = tvAnotherEmailSent;
    this.tvSentEmail = tvSentEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout holding every id below it; the result is either a full
   * binding or an exception.
   */
  @NonNull
  public static EmailPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is assigned before each lookup so the throw reports the id that failed; if
      // action_dismiss is missing, no other id is checked.
      id = R.id.action_dismiss;
      TextIdButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btn_no_email;
      TextIdButton btnNoEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnNoEmail == null) {
        break missingId;
      }

      id = R.id.btn_open_email;
      TextIdButton btnOpenEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenEmail == null) {
        break missingId;
      }

      id = R.id.group_popup;
      Group groupPopup = ViewBindings.findChildViewById(rootView, id);
      if (groupPopup == null) {
        break missingId;
      }

      id = R.id.img_info;
      AppCompatImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label_email;
      TextIdTextView labelEmail = ViewBindings.findChildViewById(rootView, id);
      if (labelEmail == null) {
        break missingId;
      }

      id = R.id.lbl_error_info;
      TextIdTextView lblErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblErrorInfo == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root of another type clears the earlier checks and
      // then throws ClassCastException instead of the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.textIdTextView;
      TextIdTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_check_mail;
      TextIdTextView tvCheckMail = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckMail == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextIdTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Typed as plain View, so any view class under v_main satisfies the lookup; the same holds
      // for view_main below.
      id = R.id.v_main;
      View mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.view_main;
      View mainOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mainOverlay == null) {
        break missingId;
      }

      // These five lookups come after view_main, so when one of them and an earlier id are both
      // missing, the earlier id is the one reported.
      id = R.id.btn_help;
      TextIdButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_send_again;
      TextIdButton btnSendAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnSendAgain == null) {
        break missingId;
      }

      id = R.id.layout_another_email_sent;
      TextIdButton layoutAnotherEmailSent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnotherEmailSent == null) {
        break missingId;
      }

      id = R.id.tv_another_email_sent;
      TextIdTextView tvAnotherEmailSent = ViewBindings.findChildViewById(rootView, id);
      if (tvAnotherEmailSent == null) {
        break missingId;
      }

      id = R.id.tv_sent_email;
      TextIdTextView tvSentEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSentEmail == null) {
        break missingId;
      }

      // The root is cast again for rootView, and container receives the same object from the
      // earlier cast.
      return new EmailPopupBinding((ConstraintLayout) rootView, btnDismiss, btnNoEmail,
          btnOpenEmail, groupPopup, infoImage, image, labelEmail, lblErrorInfo, container, space,
          textView, tvCheckMail, tvDescription, mainView, mainOverlay, btnHelp, btnSendAgain, layoutAnotherEmailSent, tvAnotherEmailSent, tvSentEmail);
    }
    // Turns the failing int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
