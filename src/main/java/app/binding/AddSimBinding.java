/*
 * Wraps an add-SIM layout made of an image and a text label under a ConstraintLayout root. bind
 * finds both children by id, image first. It returns a binding, or throws naming the first view
 * that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class AddSimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addSimImage;

  @NonNull
  public final TextIdTextView addSimLabel;

  private AddSimBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addSimImage,
      @NonNull TextIdTextView addSimLabel) {
    this.rootView = rootView;
    this.addSimImage = addSimImage;
    this.addSimLabel = addSimLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddSimBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.img_add_sim;
      ImageView addSimImage = ViewBindings.findChildViewById(rootView, id);
      if (addSimImage == null) {
        break missingId;
      }

      // Reached only when the image was found, so a missing label is reported under its own id.
      id = R.id.lbl_add_sim;
      TextIdTextView addSimLabel = ViewBindings.findChildViewById(rootView, id);
      if (addSimLabel == null) {
        break missingId;
      }

      return new AddSimBinding((ConstraintLayout) rootView, addSimImage, addSimLabel);
    }
    // getResourceName turns the numeric id kept in id into its resource name, so the exception
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
