/*
 * Binds a renewal status item. bind looks up six required text and image children by id and
 * returns a binding that holds them along with the root cast to ConstraintLayout. Lookups run in a
 * fixed order, and the first one that returns null ends binding with a NullPointerException naming
 * that id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class EpoxyRenewalStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLeftImage;

  @NonNull
  public final AppCompatTextView lblSuccess;

  /**
   * Filled from left_image, an id separate from iv_left_image behind ivLeftImage; the layout must
   * contain both.
   */
  @NonNull
  public final AppCompatImageView leftImage;

  /**
   * Filled from the success id, separate from lbl_success; each is required on its own.
   */
  @NonNull
  public final AppCompatTextView success;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView lblTitle;

  /**
   * The parameter order differs from the field declaration order (lblTitle comes third here), so
   * callers must follow this signature, as bind does.
   */
  private EpoxyRenewalStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLeftImage, @NonNull AppCompatTextView lblSuccess,
      @NonNull AppCompatTextView lblTitle, @NonNull AppCompatImageView leftImage, @NonNull AppCompatTextView success, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.ivLeftImage = ivLeftImage;
    this.lblSuccess = lblSuccess;
    this.lblTitle = lblTitle;
    this.leftImage = leftImage;
    this.success = success;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyRenewalStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block and skips the return, leaving id at the failed
    // lookup for the message below.
    missingId: {
      id = R.id.iv_left_image;
      AppCompatImageView ivLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftImage == null) {
        break missingId;
      }

      id = R.id.lbl_success;
      AppCompatTextView lblSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lblSuccess == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      AppCompatTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.left_image;
      AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.success;
      AppCompatTextView success = ViewBindings.findChildViewById(rootView, id);
      if (success == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new EpoxyRenewalStatusBinding((ConstraintLayout) rootView, ivLeftImage, lblSuccess, lblTitle, leftImage, success, title);
    }
    // For example, if only title is missing, every earlier lookup has succeeded and id still
    // equals R.id.title, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
