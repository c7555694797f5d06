/*
 * Binds the promo-reminder dialog layout to apply and cancel buttons, a shop image, and title and
 * body labels. The inflate overloads create the layout, optionally attach it, and delegate to
 * bind. bind requires all five children and a ConstraintLayout root. The object only stores
 * references, and callers set text and click handling on them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PromoReminderDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnApply;

  @NonNull
  public final TextIdButton btnCancel;

  @NonNull
  public final ImageView imgPromoShop;

  @NonNull
  public final TextIdTextView lblBodyDialog;

  @NonNull
  public final TextIdTextView lblTitleDialog;

  private PromoReminderDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnApply, @NonNull TextIdButton btnCancel,
      @NonNull ImageView imgPromoShop, @NonNull TextIdTextView lblBodyDialog,
      @NonNull TextIdTextView lblTitleDialog) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.imgPromoShop = imgPromoShop;
    this.lblBodyDialog = lblBodyDialog;
    this.lblTitleDialog = lblTitleDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoReminderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoReminderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater's return value is the dialog layout's root and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_dialog_promo_reminder, parent, false);
    // The caller-provided parent is used only when the flag is true, and it must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoReminderDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its name.
    int id;
    // The buttons are resolved first, then the image, then the labels. The first missing ID in
    // that order is the one reported.
    missingId: {
      id = R.id.btn_apply;
      TextIdButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextIdButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.img_promo_shop;
      ImageView imgPromoShop = ViewBindings.findChildViewById(rootView, id);
      if (imgPromoShop == null) {
        break missingId;
      }

      id = R.id.lbl_body_dialog;
      TextIdTextView lblBodyDialog = ViewBindings.findChildViewById(rootView, id);
      if (lblBodyDialog == null) {
        break missingId;
      }

      id = R.id.lbl_title_dialog;
      TextIdTextView lblTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleDialog == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups pass. Any other root type
      // throws ClassCastException here.
      return new PromoReminderDialogBinding((ConstraintLayout) rootView, btnApply, btnCancel,
          imgPromoShop, lblBodyDialog, lblTitleDialog);
    }
    // Converts the numeric ID to its resource name, for example one ending in id/btn_cancel, so
    // the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
