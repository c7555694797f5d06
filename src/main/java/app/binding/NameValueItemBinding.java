/*
 * Binds a two-label row by finding lbl_name and then lbl_value under a ConstraintLayout root. If
 * either lookup fails, bind throws a NullPointerException naming that id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class NameValueItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView nameLabel;

  @NonNull
  public final TextIdTextView valueLabel;

  private NameValueItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView nameLabel, @NonNull TextIdTextView valueLabel) {
    this.rootView = rootView;
    this.nameLabel = nameLabel;
    this.valueLabel = valueLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameValueItemBinding bind(@NonNull View rootView) {
    int id;
    // Both null checks break to the shared error path, where id still names the failed lookup.
    missingId: {
      id = R.id.lbl_name;
      TextIdTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.lbl_value;
      TextIdTextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when both
      // labels were found.
      return new NameValueItemBinding((ConstraintLayout) rootView, nameLabel, valueLabel);
    }
    // Example: if lbl_name is absent, the loop never reaches lbl_value, and the message names
    // R.id.lbl_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
