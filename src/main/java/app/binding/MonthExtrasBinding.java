/*
 * Maps a small row layout to typed fields for a divider, a toggle image and two text views, and
 * also exposes the root as contentLayout. bind looks up each child in order and throws with the
 * name of the first one missing; only when all are found does the private constructor receive
 * them.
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

public final class MonthExtrasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatImageView toggleExtrasImage;

  @NonNull
  public final TextIdTextView monthNameText;

  /**
   * Refers to the root, not to a child; bind assigns it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextIdTextView valueText;

  private MonthExtrasBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider,
      @NonNull AppCompatImageView toggleExtrasImage, @NonNull TextIdTextView monthNameText,
      @NonNull ConstraintLayout contentLayout, @NonNull TextIdTextView valueText) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.toggleExtrasImage = toggleExtrasImage;
    this.monthNameText = monthNameText;
    this.contentLayout = contentLayout;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthExtrasBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child view can be reported by name.
    int id;
    // Three lookups come before the root cast and one after it; the first null ends the block
    // early.
    missingId: {
      id = R.id.divider_bottom;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.img_toggle_extras;
      AppCompatImageView toggleExtrasImage = ViewBindings.findChildViewById(rootView, id);
      if (toggleExtrasImage == null) {
        break missingId;
      }

      id = R.id.month_name_tv;
      TextIdTextView monthNameText = ViewBindings.findChildViewById(rootView, id);
      if (monthNameText == null) {
        break missingId;
      }

      // If this cast fails, ClassCastException is thrown at once, so a missing tv_value is never
      // reported for a root of the wrong class.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_value;
      TextIdTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new MonthExtrasBinding((ConstraintLayout) rootView, bottomDivider, toggleExtrasImage,
          monthNameText, contentLayout, valueText);
    }
    // For example, without the toggle image the message names img_toggle_extras, in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
