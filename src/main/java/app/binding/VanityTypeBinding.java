/*
 * Binds a row of two text labels and a divider view under a ConstraintLayout root. bind looks up
 * lbl_type, lbl_vanity and then the line id from org.xms.R. It either builds the binding or throws
 * with the name of the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class VanityTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the line id from org.xms.R.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView typeLabel;

  @NonNull
  public final TextView vanityLabel;

  /**
   * Parameters run typeLabel, vanityLabel, divider, unlike the field order. Both labels are
   * TextView, so swapping them would compile silently.
   */
  private VanityTypeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView typeLabel,
      @NonNull TextView vanityLabel, @NonNull View divider) {
    this.rootView = rootView;
    this.typeLabel = typeLabel;
    this.vanityLabel = vanityLabel;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VanityTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.lbl_type;
      TextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      id = R.id.lbl_vanity;
      TextView vanityLabel = ViewBindings.findChildViewById(rootView, id);
      if (vanityLabel == null) {
        break missingId;
      }

      id = org.xms.R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens last, after all three lookups have succeeded.
      return new VanityTypeBinding((ConstraintLayout) rootView, typeLabel, vanityLabel, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
