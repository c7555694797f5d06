/*
 * Binds an existing ConstraintLayout row that holds a toggle image, a date label and a price
 * label. No inflate method exists, so a created view must be passed to bind. The three children
 * are looked up in order, and the first missing one is reported by resource name in a
 * NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.autoscrollingtextview.AutoScrollingTextView;

public final class PriceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgToggle;

  @NonNull
  public final TextView lblDate;

  /**
   * The view under lbl_price must be an AutoScrollingTextView, since the lookup result is cast to
   * this type.
   */
  @NonNull
  public final AutoScrollingTextView lblPrice;

  private PriceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgToggle, @NonNull TextView lblDate,
      @NonNull AutoScrollingTextView lblPrice) {
    this.rootView = rootView;
    this.imgToggle = imgToggle;
    this.lblDate = lblDate;
    this.lblPrice = lblPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break skips the constructor with id left at the failed lookup, so a missing img_toggle
    // is reported ahead of a missing lbl_price.
    missingId: {
      id = R.id.img_toggle;
      AppCompatImageView imgToggle = ViewBindings.findChildViewById(rootView, id);
      if (imgToggle == null) {
        break missingId;
      }

      id = R.id.lbl_date;
      TextView lblDate = ViewBindings.findChildViewById(rootView, id);
      if (lblDate == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      AutoScrollingTextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type shows up as a
      // ClassCastException only once the missing-view checks have passed.
      return new PriceItemBinding((ConstraintLayout) rootView, imgToggle, lblDate, lblPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
