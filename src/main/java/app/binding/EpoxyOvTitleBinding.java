/*
 * Binds a title item layout whose ConstraintLayout root holds one required text view; bind, given
 * an already inflated view, is the only way to build it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class EpoxyOvTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView titleLabel;

  private EpoxyOvTitleBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView titleLabel) {
    this.root = root;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EpoxyOvTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required child view when it is missing.
    int id;
    missingId: {
      id = R.id.lbl_title;
      // The field titleLabel is found by the id lbl_title, so the view in the layout must keep
      // that id for this lookup to succeed.
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new EpoxyOvTitleBinding((ConstraintLayout) rootView, titleLabel);
    }
    // With a single checked id, the message here can only name lbl_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
