/*
 * Binds a small layout with an image and a title label under a ConstraintLayout root. bind casts
 * the root first and then looks up the two children, throwing with the missing ID's resource name
 * if either is absent.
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

public final class GetSimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView imgGetSim;

  @NonNull
  public final TextIdTextView lblGetSimTitle;

  private GetSimBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull AppCompatImageView imgGetSim, @NonNull TextIdTextView lblGetSimTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.imgGetSim = imgGetSim;
    this.lblGetSimTitle = lblGetSimTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetSimBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails before any ID is
      // checked. id is still unassigned here, which compiles because every break follows an
      // assignment.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.img_get_sim;
      AppCompatImageView imgGetSim = ViewBindings.findChildViewById(rootView, id);
      if (imgGetSim == null) {
        break missingId;
      }

      id = R.id.lbl_get_sim_title;
      TextIdTextView lblGetSimTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblGetSimTitle == null) {
        break missingId;
      }

      return new GetSimBinding((ConstraintLayout) rootView, layout, imgGetSim, lblGetSimTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
