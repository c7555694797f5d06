/*
 * Binds an already inflated booster card view tree. bind looks up each required child by resource
 * ID, checks each result for null, and passes the found views to the private constructor, which
 * only stores them. The lookups run in a fixed order inside one labeled block. The first missing
 * view therefore ends the search, and the shared id variable still holds its ID for the error
 * message. The root view itself fills both rootView and layout, so it must be a ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * After bind returns, every field is non-null; rootView and layout are the same
 * object.
 */
public final class BoosterCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView boosterValidity;

  @NonNull
  public final TextIdTextView expiresIn;

  @NonNull
  public final TextIdTextView lblActiveHint;

  @NonNull
  public final ProgressBar progressDataBlack;

  @NonNull
  public final ProgressBar progressDataBlackInactive;

  @NonNull
  public final TextIdTextView remainingData;

  @NonNull
  public final TextIdTextView remainingDataInactive;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View vCircle1;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  private BoosterCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView boosterValidity, @NonNull TextIdTextView expiresIn,
      @NonNull TextIdTextView lblActiveHint, @NonNull ProgressBar progressDataBlack,
      @NonNull ProgressBar progressDataBlackInactive, @NonNull TextIdTextView remainingData,
      @NonNull TextIdTextView remainingDataInactive,
      @NonNull ConstraintLayout layout, @NonNull View vCircle1, @NonNull View vLine1,
      @NonNull View vLine2) {
    this.rootView = rootView;
    this.boosterValidity = boosterValidity;
    this.expiresIn = expiresIn;
    this.lblActiveHint = lblActiveHint;
    this.progressDataBlack = progressDataBlack;
    this.progressDataBlackInactive = progressDataBlackInactive;
    this.remainingData = remainingData;
    this.remainingDataInactive = remainingDataInactive;
    this.layout = layout;
    this.vCircle1 = vCircle1;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoosterCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after the block can still read the ID
    // of the lookup that failed.
    int id;
    // Each null check breaks out of this block instead of returning. Reaching the constructor call
    // below therefore means all ten lookups succeeded, and leaving the block early leads only to
    // the throw.
    missingId: {
      id = R.id.booster_validity;
      TextIdTextView boosterValidity = ViewBindings.findChildViewById(rootView, id);
      if (boosterValidity == null) {
        break missingId;
      }

      id = R.id.expires_in;
      TextIdTextView expiresIn = ViewBindings.findChildViewById(rootView, id);
      if (expiresIn == null) {
        break missingId;
      }

      id = R.id.lbl_active_hint;
      TextIdTextView lblActiveHint = ViewBindings.findChildViewById(rootView, id);
      if (lblActiveHint == null) {
        break missingId;
      }

      id = R.id.progress_data_black;
      ProgressBar progressDataBlack = ViewBindings.findChildViewById(rootView, id);
      if (progressDataBlack == null) {
        break missingId;
      }

      id = R.id.progress_data_black_inactive;
      ProgressBar progressDataBlackInactive = ViewBindings.findChildViewById(rootView, id);
      if (progressDataBlackInactive == null) {
        break missingId;
      }

      id = R.id.remaining_data;
      TextIdTextView remainingData = ViewBindings.findChildViewById(rootView, id);
      if (remainingData == null) {
        break missingId;
      }

      id = R.id.remaining_data_inactive;
      TextIdTextView remainingDataInactive = ViewBindings.findChildViewById(rootView, id);
      if (remainingDataInactive == null) {
        break missingId;
      }

      // The cast runs between lookups. A root that is a view group but not a ConstraintLayout
      // fails here with ClassCastException after seven children were already found, rather than
      // with the missing-view message.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.v_circle1;
      View vCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (vCircle1 == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      return new BoosterCardBinding((ConstraintLayout) rootView, boosterValidity, expiresIn,
          lblActiveHint, progressDataBlack, progressDataBlackInactive, remainingData,
          remainingDataInactive, layout, vCircle1, vLine1, vLine2);
    }
    // Example: if remaining_data is absent, id was last set to R.id.remaining_data, so
    // getResourceName yields a name of the form package:id/remaining_data and the message points
    // at that view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required child surfaces as an unchecked exception from bind, so no
    // binding with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
