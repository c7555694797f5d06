/*
 * Binds a row of an image plus name and value labels under a ConstraintLayout root. bind looks up
 * the three children by id in that order and throws a NullPointerException naming the first one
 * missing. Otherwise it returns a holder whose container and root refer to the same view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class SavingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextIdTextView nameText;

  @NonNull
  public final TextIdTextView valueText;

  /**
   * Same instance as rootView, provided so the row root is reachable as a typed public field.
   */
  @NonNull
  public final ConstraintLayout container;

  private SavingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView image,
      @NonNull TextIdTextView nameText, @NonNull TextIdTextView valueText,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.image = image;
    this.nameText = nameText;
    this.valueText = valueText;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // img_saving_item is checked first, so if the image and a label are both missing, the image
      // id is the one reported.
      id = R.id.img_saving_item;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lbl_saving_item_name;
      TextIdTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.lbl_saving_item_value;
      TextIdTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Cast only after all children are found; a root of another type throws ClassCastException
      // here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new SavingItemBinding((ConstraintLayout) rootView, image, nameText, valueText,
          container);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
