/*
 * Binds a layout with an activate button, a SIM image and a number label under a ConstraintLayout
 * root. bind looks up the three children in that order and throws NullPointerException naming the
 * first missing ID. Only after all three are found does it cast the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class SimNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnActivate;

  @NonNull
  public final ImageView imgSim;

  @NonNull
  public final TextIdTextView tvNumber;

  private SimNumberBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton btnActivate,
      @NonNull ImageView imgSim, @NonNull TextIdTextView tvNumber) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.imgSim = imgSim;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_activate;
      TextIdButton btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.img_sim;
      ImageView imgSim = ViewBindings.findChildViewById(rootView, id);
      if (imgSim == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextIdTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The root cast is the last step, so a root of another type throws ClassCastException even
      // after all three lookups succeed.
      return new SimNumberBinding((ConstraintLayout) rootView, btnActivate, imgSim, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never hold a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
