/*
 * Binds a layout for a specific number: an icon and four text labels under a ConstraintLayout
 * root. bind casts the root before any child lookup, so a root of the wrong type fails before any
 * child is checked. The five children are then resolved in order, and the first missing one is
 * reported by resource name. The root is stored twice, as rootView and as container.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class SpecificNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final TextIdTextView labelSpecificNumber;

  @NonNull
  public final TextIdTextView numberNotFoundLabel;

  @NonNull
  public final TextIdTextView subtitle;

  @NonNull
  public final TextIdTextView textTitle;

  /**
   * textTitle comes before subtitle here, though the fields are declared the other way round. All
   * four labels share one type, so only argument position keeps them apart.
   */
  private SpecificNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView imgIcon,
      @NonNull TextIdTextView labelSpecificNumber, @NonNull TextIdTextView numberNotFoundLabel,
      @NonNull TextIdTextView textTitle, @NonNull TextIdTextView subtitle) {
    this.rootView = rootView;
    this.container = container;
    this.imgIcon = imgIcon;
    this.labelSpecificNumber = labelSpecificNumber;
    this.numberNotFoundLabel = numberNotFoundLabel;
    this.textTitle = textTitle;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecificNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is still unassigned at this cast, so a ClassCastException here never reaches the
      // missing-id path.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.img_icon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.label_specific_number;
      TextIdTextView labelSpecificNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelSpecificNumber == null) {
        break missingId;
      }

      id = R.id.number_not_found_label;
      TextIdTextView numberNotFoundLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberNotFoundLabel == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextIdTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextIdTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is cast a second time here, and it is the same object already held in container.
      return new SpecificNumberBinding((ConstraintLayout) rootView, container, imgIcon,
          labelSpecificNumber, numberNotFoundLabel, textTitle, subtitle);
    }
    // Example: with text_title missing but subtitle present, the three earlier checks pass and the
    // message names text_title, while subtitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
