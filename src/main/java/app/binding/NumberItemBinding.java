/*
 * Binds a row layout with two images, three text labels (one an AutoScrollingTextView) and a
 * ConstraintLayout root. Only bind is present, so the row view must be created elsewhere and
 * passed in. bind checks five children in order and returns a binding holding them plus the root
 * twice, as rootView and as rootLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.autoscrollingtextview.AutoScrollingTextView;

public final class NumberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFiveG;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final AppCompatTextView lblNumber;

  @NonNull
  public final AutoScrollingTextView lblNumberName;

  @NonNull
  public final AppCompatTextView lblPrimary;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private NumberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFiveG, @NonNull AppCompatImageView ivRightArrow,
      @NonNull AppCompatTextView lblNumber, @NonNull AutoScrollingTextView lblNumberName,
      @NonNull AppCompatTextView lblPrimary, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.ivFiveG = ivFiveG;
    this.ivRightArrow = ivRightArrow;
    this.lblNumber = lblNumber;
    this.lblNumberName = lblNumberName;
    this.lblPrimary = lblPrimary;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * All five children are required and none is optional, so a layout variant lacking any of them,
   * such as iv_five_g, makes bind throw.
   */
  @NonNull
  public static NumberItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_five_g;
      AppCompatImageView ivFiveG = ViewBindings.findChildViewById(rootView, id);
      if (ivFiveG == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      AppCompatImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      AppCompatTextView lblNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblNumber == null) {
        break missingId;
      }

      id = R.id.lbl_number_name;
      AutoScrollingTextView lblNumberName = ViewBindings.findChildViewById(rootView, id);
      if (lblNumberName == null) {
        break missingId;
      }

      id = R.id.lbl_primary;
      AppCompatTextView lblPrimary = ViewBindings.findChildViewById(rootView, id);
      if (lblPrimary == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing child is reported before a wrong root type
      // would throw ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new NumberItemBinding((ConstraintLayout) rootView, ivFiveG, ivRightArrow, lblNumber,
          lblNumberName, lblPrimary, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
