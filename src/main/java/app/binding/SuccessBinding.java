/*
 * Wraps a small layout of one icon and two labels. It can only be built from an existing root
 * through bind, which finds the three children and passes them, with the root cast to
 * ConstraintLayout, to the private constructor.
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

public final class SuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView lblAllSet;

  @NonNull
  public final TextIdTextView lblSuccessDesc;

  @NonNull
  public final AppCompatImageView successIcon;

  private SuccessBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdTextView lblAllSet,
      @NonNull TextIdTextView lblSuccessDesc, @NonNull AppCompatImageView successIcon) {
    this.rootView = rootView;
    this.lblAllSet = lblAllSet;
    this.lblSuccessDesc = lblSuccessDesc;
    this.successIcon = successIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups go icon first, then the two labels, which differs from the constructor's parameter
      // order. Only the lookup order decides which id a failure reports: with every child missing,
      // it is iv_success.
      id = R.id.iv_success;
      AppCompatImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.lbl_all_set;
      TextIdTextView lblAllSet = ViewBindings.findChildViewById(rootView, id);
      if (lblAllSet == null) {
        break missingId;
      }

      id = R.id.lbl_success_desc;
      TextIdTextView lblSuccessDesc = ViewBindings.findChildViewById(rootView, id);
      if (lblSuccessDesc == null) {
        break missingId;
      }

      // Arguments are put in constructor order, labels first and the icon last. The root cast
      // happens only after all three lookups succeed.
      return new SuccessBinding((ConstraintLayout) rootView, lblAllSet, lblSuccessDesc,
          successIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
