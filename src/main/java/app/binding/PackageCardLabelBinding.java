/*
 * Binds a ConstraintLayout root holding one required TextIdTextView label, found by
 * R.id.lbl_package_card and exposed as packageCardLabel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PackageCardLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView packageCardLabel;

  private PackageCardLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView packageCardLabel) {
    this.rootView = rootView;
    this.packageCardLabel = packageCardLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageCardLabelBinding bind(@NonNull View rootView) {
    // With a single lookup, no labelled block or running id variable is needed; the ID is simply
    // repeated in the error path.
    TextIdTextView packageCardLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_package_card);
    if (packageCardLabel == null) {
      String missingId = rootView.getResources().getResourceName(R.id.lbl_package_card);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the label was found, so a missing label is reported before a
    // wrong root type.
    return new PackageCardLabelBinding((ConstraintLayout) rootView, packageCardLabel);
  }
}
