/*
 * Binds a ConstraintLayout item view with a toggle image, a month label and a total value label.
 * Only bind is offered, so the caller must already have the inflated view; bind checks the three
 * ids in order and throws if any is absent.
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

public final class MonthlyTotalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView toggleImage;

  @NonNull
  public final TextIdTextView month;

  @NonNull
  public final TextIdTextView totalValue;

  /**
   * Refers to the same object as rootView, exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout container;

  private MonthlyTotalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView toggleImage, @NonNull TextIdTextView month,
      @NonNull TextIdTextView totalValue, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.toggleImage = toggleImage;
    this.month = month;
    this.totalValue = totalValue;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlyTotalItemBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_toggle;
      AppCompatImageView toggleImage = ViewBindings.findChildViewById(rootView, id);
      if (toggleImage == null) {
        break missingId;
      }

      id = R.id.lbl_month;
      TextIdTextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.lbl_total_value;
      TextIdTextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      // The root is cast once and passed both as rootView and as container, so the two fields
      // alias one view; a non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new MonthlyTotalItemBinding(container, toggleImage, month, totalValue, container);
    }
    // If, for example, lbl_month is missing, id was set to R.id.lbl_month just before the break,
    // so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
