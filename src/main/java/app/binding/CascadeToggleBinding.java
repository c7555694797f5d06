/*
 * Holds typed references to the views of an inflated layout whose root is a ConstraintLayout. bind
 * looks up the toggle image, the text view and two plain views by id in a fixed order, then hands
 * them to the private constructor, so callers use public final fields instead of repeated lookups.
 * An instance exists only once every required child has been found. No inflate helper is provided,
 * so callers inflate the layout themselves and pass its root in.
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

public final class CascadeToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView toggleImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextIdTextView cascadeText;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  private CascadeToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView toggleImage, @NonNull ConstraintLayout container,
      @NonNull TextIdTextView cascadeText, @NonNull View firstDivider,
      @NonNull View secondDivider) {
    this.rootView = rootView;
    this.toggleImage = toggleImage;
    this.container = container;
    this.cascadeText = cascadeText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CascadeToggleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_toggle;
      AppCompatImageView toggleImage = ViewBindings.findChildViewById(rootView, id);
      if (toggleImage == null) {
        break missingId;
      }

      // container is the root itself, not a child lookup. The cast throws ClassCastException for
      // any other root type, and it runs before tv_cascade, v1 and v2 are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_cascade;
      TextIdTextView cascadeText = ViewBindings.findChildViewById(rootView, id);
      if (cascadeText == null) {
        break missingId;
      }

      id = R.id.v1;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.v2;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      return new CascadeToggleBinding((ConstraintLayout) rootView, toggleImage, container,
          cascadeText, firstDivider, secondDivider);
    }
    // Reached only through break. id still holds the resource id that failed, so the message gives
    // its full resource name rather than a generic error.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
