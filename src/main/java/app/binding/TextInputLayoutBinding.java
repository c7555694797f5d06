/*
 * Binds a reusable text-input row: a custom edit field, two images, three text views, and the root
 * as layout. Only the three-argument inflate is offered, so a caller must always give the parent
 * and say whether to attach. Both paths end in bind, which resolves six children by ID in order
 * and throws naming the first missing one.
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

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginMaterialEditTextNew;

public final class TextInputLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VirginMaterialEditTextNew editValue;

  @NonNull
  public final AppCompatImageView imgChecked;

  @NonNull
  public final AppCompatImageView imgIcon;

  /**
   * layout is the same object as rootView, assigned in bind by casting the root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextIdTextView textNote;

  @NonNull
  public final TextIdTextView textTitle;

  @NonNull
  public final TextIdTextView textValidation;

  private TextInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull VirginMaterialEditTextNew editValue, @NonNull AppCompatImageView imgChecked,
      @NonNull AppCompatImageView imgIcon, @NonNull ConstraintLayout layout,
      @NonNull TextIdTextView textNote, @NonNull TextIdTextView textTitle,
      @NonNull TextIdTextView textValidation) {
    this.rootView = rootView;
    this.editValue = editValue;
    this.imgChecked = imgChecked;
    this.imgIcon = imgIcon;
    this.layout = layout;
    this.textNote = textNote;
    this.textTitle = textTitle;
    this.textValidation = textValidation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the parent only supplies layout params; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_text_inputlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the missing ID. For example,
    // if edit_value and text_note are both absent, only edit_value is reported.
    missingId: {
      id = R.id.edit_value;
      VirginMaterialEditTextNew editValue = ViewBindings.findChildViewById(rootView, id);
      if (editValue == null) {
        break missingId;
      }

      id = R.id.img_checked;
      AppCompatImageView imgChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked == null) {
        break missingId;
      }

      id = R.id.img_icon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // This is not a lookup, so there is no break, because the root is always this layout. A root
      // of another type throws ClassCastException here, before text_note is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.text_note;
      TextIdTextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextIdTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_validation;
      TextIdTextView textValidation = ViewBindings.findChildViewById(rootView, id);
      if (textValidation == null) {
        break missingId;
      }

      // All six lookups and the cast succeeded, so every constructor argument is non-null.
      return new TextInputLayoutBinding((ConstraintLayout) rootView, editValue, imgChecked, imgIcon,
          layout, textNote, textTitle, textValidation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
