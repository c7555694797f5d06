/*
 * Binds an inflated row with a toggle image, a date TextView and a price shown in an
 * AutoScrollingTextView. bind looks up the three children in order and throws a
 * NullPointerException naming the first missing id. Otherwise it casts the root to
 * ConstraintLayout and wraps it. There is no inflate overload.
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

public final class ToggleDatePriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgToggle;

  @NonNull
  public final TextView lblDate;

  @NonNull
  public final AutoScrollingTextView lblPrice;

  private ToggleDatePriceBinding(@NonNull ConstraintLayout rootView,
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
  public static ToggleDatePriceBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id, so the throw after the block names the view that was not
    // found.
    int id;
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
      // findChildViewById casts to the declared type, so a lbl_price view of another class passes
      // the null check but throws ClassCastException on this assignment.
      AutoScrollingTextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      return new ToggleDatePriceBinding((ConstraintLayout) rootView, imgToggle, lblDate, lblPrice);
    }
    // Example: if img_toggle and lbl_date exist but lbl_price does not, id holds R.id.lbl_price
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
