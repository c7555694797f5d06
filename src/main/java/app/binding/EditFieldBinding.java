/*
 * Binds an edit-field layout rooted in a ConstraintLayout: three AppCompatEditText fields, two
 * AppCompatImageView images and five TextIdTextView labels, each found by id. The root is exposed
 * both through getRoot() and through the container field. bind looks up the ten children in a
 * fixed order, casting the root midway, and constructs the binding only when every child is
 * present. A missing child ends in a NullPointerException naming its resource.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class EditFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etFieldName;

  @NonNull
  public final AppCompatImageView imgVerify;

  @NonNull
  public final TextIdTextView lblEditDetail;

  @NonNull
  public final TextIdTextView lblFieldName;

  @NonNull
  public final TextIdTextView lblHint;

  /**
   * Typed as AppCompatEditText, so the view with id edit_detail_label must be an editable text
   * view for later calls on this field to see an EditText.
   */
  @NonNull
  public final AppCompatEditText editDetailLabel;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final TextIdTextView fieldNameLabel;

  @NonNull
  public final TextIdTextView hintLabel;

  @NonNull
  public final AppCompatImageView verifyImage;

  /**
   * Holds the cast root, the same object getRoot() returns; it is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Takes twelve arguments. container sits between lblHint and editDetailLabel, which is not where
   * it appears among the fields, so argument order must follow this list.
   */
  private EditFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etFieldName, @NonNull AppCompatImageView imgVerify,
      @NonNull TextIdTextView lblEditDetail, @NonNull TextIdTextView lblFieldName,
      @NonNull TextIdTextView lblHint, @NonNull ConstraintLayout container, @NonNull AppCompatEditText editDetailLabel, @NonNull AppCompatEditText editText, @NonNull TextIdTextView fieldNameLabel, @NonNull TextIdTextView hintLabel, @NonNull AppCompatImageView verifyImage) {
    this.rootView = rootView;
    this.etFieldName = etFieldName;
    this.imgVerify = imgVerify;
    this.lblEditDetail = lblEditDetail;
    this.lblFieldName = lblFieldName;
    this.lblHint = lblHint;
    this.container = container;
    this.editDetailLabel = editDetailLabel;
    this.editText = editText;
    this.fieldNameLabel = fieldNameLabel;
    this.hintLabel = hintLabel;
    this.verifyImage = verifyImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFieldBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The five lookups for the first group run, then the root is cast, then the five for the
    // second group. The first missing id in that sequence is the one reported.
    missingId: {
      id = R.id.et_field_name;
      AppCompatEditText etFieldName = ViewBindings.findChildViewById(rootView, id);
      if (etFieldName == null) {
        break missingId;
      }

      id = R.id.img_verify;
      AppCompatImageView imgVerify = ViewBindings.findChildViewById(rootView, id);
      if (imgVerify == null) {
        break missingId;
      }

      id = R.id.lbl_edit_detail;
      TextIdTextView lblEditDetail = ViewBindings.findChildViewById(rootView, id);
      if (lblEditDetail == null) {
        break missingId;
      }

      id = R.id.lbl_field_name;
      TextIdTextView lblFieldName = ViewBindings.findChildViewById(rootView, id);
      if (lblFieldName == null) {
        break missingId;
      }

      id = R.id.lbl_hint;
      TextIdTextView lblHint = ViewBindings.findChildViewById(rootView, id);
      if (lblHint == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after five children
      // were found and before the remaining five are searched.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = R.id.edit_detail_label;
      AppCompatEditText editDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (editDetailLabel == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.field_name_label;
      TextIdTextView fieldNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (fieldNameLabel == null) {
        break missingId;
      }

      id = R.id.hint_label;
      TextIdTextView hintLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      // Last required lookup; only when verify_image is also present does control reach the
      // constructor below.
      id = R.id.verify_image;
      AppCompatImageView verifyImage = ViewBindings.findChildViewById(rootView, id);
      if (verifyImage == null) {
        break missingId;
      }

      // The cast root is passed twice, once as rootView and once as container.
      return new EditFieldBinding(container, etFieldName, imgVerify,
          lblEditDetail, lblFieldName, lblHint, container, editDetailLabel, editText, fieldNameLabel, hintLabel, verifyImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
