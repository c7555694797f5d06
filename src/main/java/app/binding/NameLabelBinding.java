/*
 * Binds a small layout whose root is a ConstraintLayout and which holds two TextIdTextView labels.
 * bind looks them up by id and stores them in public final fields; a missing label stops bind with
 * a NullPointerException naming that id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class NameLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView nameLabel;

  @NonNull
  public final TextIdTextView lblName;

  /**
   * Takes lblName before nameLabel, the reverse of the order in which the fields are declared.
   */
  private NameLabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdTextView lblName, @NonNull TextIdTextView nameLabel) {
    this.rootView = rootView;
    this.lblName = lblName;
    this.nameLabel = nameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // lbl_name is searched first, so when both ids are absent the message names lbl_name only.
    missingId: {
      id = R.id.lbl_name;
      TextIdTextView lblName = ViewBindings.findChildViewById(rootView, id);
      if (lblName == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextIdTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than a missing-id message.
      return new NameLabelBinding((ConstraintLayout) rootView, lblName, nameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
