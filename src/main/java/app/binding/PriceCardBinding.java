/*
 * Gives typed access to a price card: a left guideline, a card image and a price label inside a
 * ConstraintLayout root, which is also stored as layout. bind looks up the three children and
 * either returns a complete binding or throws an error naming the first absent ID.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PriceCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline draws nothing, yet it must still be present in the layout, because bind treats it
   * as required.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final ShapeableImageView imgCard;

  @NonNull
  public final TextIdTextView lblPrice;

  @NonNull
  public final ConstraintLayout layout;

  private PriceCardBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelineLeft,
      @NonNull ShapeableImageView imgCard, @NonNull TextIdTextView lblPrice,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.imgCard = imgCard;
    this.lblPrice = lblPrice;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline_left;
      // findChildViewById returns null when the ID is not found, which sends control to the throw
      // after the block. A found view of another type fails at this assignment with
      // ClassCastException instead, because the generic result is cast to the declared type.
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.img_card;
      ShapeableImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      TextIdTextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new PriceCardBinding((ConstraintLayout) rootView, guidelineLeft, imgCard, lblPrice,
          layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
