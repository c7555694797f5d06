package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Typed references to the ten child views under a ConstraintLayout root. The fields are final and
 * are set only through bind.
 */
public final class ChangeNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionChangeData;

  @NonNull
  public final AppCompatTextView actionChangeNumber;

  @NonNull
  public final TextIdButton actionShare;

  @NonNull
  public final AppCompatImageView imgData;

  @NonNull
  public final AppCompatImageView imgNumber;

  @NonNull
  public final TextIdTextView lblDataValue;

  @NonNull
  public final TextIdTextView lblNumber;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull
  public final TextIdTextView lblUserNumber;

  @NonNull
  public final TextIdTextView lblWith;

  private ChangeNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionChangeData,
      @NonNull AppCompatTextView actionChangeNumber, @NonNull TextIdButton actionShare,
      @NonNull AppCompatImageView imgData, @NonNull AppCompatImageView imgNumber,
      @NonNull TextIdTextView lblDataValue, @NonNull TextIdTextView lblNumber,
      @NonNull TextIdTextView lblTitle, @NonNull TextIdTextView lblUserNumber,
      @NonNull TextIdTextView lblWith) {
    this.rootView = rootView;
    this.actionChangeData = actionChangeData;
    this.actionChangeNumber = actionChangeNumber;
    this.actionShare = actionShare;
    this.imgData = imgData;
    this.imgNumber = imgNumber;
    this.lblDataValue = lblDataValue;
    this.lblNumber = lblNumber;
    this.lblTitle = lblTitle;
    this.lblUserNumber = lblUserNumber;
    this.lblWith = lblWith;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a view that is already inflated, since no inflate method exists here. Fails with
   * NullPointerException naming the first missing id, or with ClassCastException if the root is
   * not a ConstraintLayout.
   */
  @NonNull
  public static ChangeNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order of the lookups decides which id is reported when several are missing.
    missingId: {
      id = R.id.action_change_data;
      // The generic result is checked against the local's type on assignment. A view with this id
      // but another class throws ClassCastException here rather than returning null.
      AppCompatTextView actionChangeData = ViewBindings.findChildViewById(rootView, id);
      if (actionChangeData == null) {
        break missingId;
      }

      id = R.id.action_change_number;
      AppCompatTextView actionChangeNumber = ViewBindings.findChildViewById(rootView, id);
      if (actionChangeNumber == null) {
        break missingId;
      }

      id = R.id.action_share;
      TextIdButton actionShare = ViewBindings.findChildViewById(rootView, id);
      if (actionShare == null) {
        break missingId;
      }

      id = R.id.img_data;
      AppCompatImageView imgData = ViewBindings.findChildViewById(rootView, id);
      if (imgData == null) {
        break missingId;
      }

      id = R.id.img_number;
      AppCompatImageView imgNumber = ViewBindings.findChildViewById(rootView, id);
      if (imgNumber == null) {
        break missingId;
      }

      id = R.id.lbl_data_value;
      TextIdTextView lblDataValue = ViewBindings.findChildViewById(rootView, id);
      if (lblDataValue == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      TextIdTextView lblNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblNumber == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lbl_user_number;
      TextIdTextView lblUserNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblUserNumber == null) {
        break missingId;
      }

      id = R.id.lbl_with;
      TextIdTextView lblWith = ViewBindings.findChildViewById(rootView, id);
      if (lblWith == null) {
        break missingId;
      }

      return new ChangeNumberBinding((ConstraintLayout) rootView, actionChangeData,
          actionChangeNumber, actionShare, imgData, imgNumber, lblDataValue, lblNumber, lblTitle,
          lblUserNumber, lblWith);
    }
    // Reached only through a break, so id still holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
