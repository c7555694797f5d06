/*
 * Binds an inflated layout, rooted in a ConstraintLayout, to typed references for one image view
 * and four TextIdTextView labels. bind looks up each child by ID in a fixed order and either
 * builds the binding or throws an exception that names the first view it could not find. getRoot
 * returns the root that was passed in.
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

public final class RefereesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgReferees;

  @NonNull
  public final TextIdTextView lblReferName;

  @NonNull
  public final TextIdTextView refereeNameLabel;

  @NonNull
  public final TextIdTextView refereeNumberLabel;

  @NonNull
  public final TextIdTextView lblReferNumber;

  /**
   * Parameter order differs from field order: lblReferNumber comes third here but last among the
   * fields, and all four label parameters share the TextIdTextView type, so only argument position
   * in bind keeps them apart.
   */
  private RefereesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgReferees, @NonNull TextIdTextView lblReferName,
      @NonNull TextIdTextView lblReferNumber, @NonNull TextIdTextView refereeNameLabel, @NonNull TextIdTextView refereeNumberLabel) {
    this.rootView = rootView;
    this.imgReferees = imgReferees;
    this.lblReferName = lblReferName;
    this.lblReferNumber = lblReferNumber;
    this.refereeNameLabel = refereeNameLabel;
    this.refereeNumberLabel = refereeNumberLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefereesBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.img_referees;
      AppCompatImageView imgReferees = ViewBindings.findChildViewById(rootView, id);
      if (imgReferees == null) {
        break missingId;
      }

      id = R.id.lbl_refer_name;
      TextIdTextView lblReferName = ViewBindings.findChildViewById(rootView, id);
      if (lblReferName == null) {
        break missingId;
      }

      id = R.id.lbl_refer_number;
      TextIdTextView lblReferNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblReferNumber == null) {
        break missingId;
      }

      id = R.id.referee_name_label;
      TextIdTextView refereeNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (refereeNameLabel == null) {
        break missingId;
      }

      id = R.id.referee_number_label;
      TextIdTextView refereeNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (refereeNumberLabel == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the root is cast only now, after all five
      // lookups succeed.
      return new RefereesBinding((ConstraintLayout) rootView, imgReferees, lblReferName,
          lblReferNumber, refereeNameLabel, refereeNumberLabel);
    }
    // For example, if only referee_name_label is absent, the first three lookups succeed, id holds
    // R.id.referee_name_label, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
