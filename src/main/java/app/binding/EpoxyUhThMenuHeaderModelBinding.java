/*
 * Binds a menu header item whose ConstraintLayout root holds one required text view; instances
 * come only from bind, given an already inflated view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class EpoxyUhThMenuHeaderModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleLabel;

  private EpoxyUhThMenuHeaderModelBinding(@NonNull ConstraintLayout root,
      @NonNull TextView titleLabel) {
    this.root = root;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EpoxyUhThMenuHeaderModelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required child view when it is missing.
    int id;
    missingId: {
      id = R.id.lbl_transaction_history_title;
      // The field is titleLabel, but the id looked up is lbl_transaction_history_title; the layout
      // must use that id or bind throws.
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root that is not a ConstraintLayout fails only
      // once the title has been found.
      return new EpoxyUhThMenuHeaderModelBinding((ConstraintLayout) rootView, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
