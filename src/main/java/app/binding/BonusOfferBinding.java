/*
 * Gives typed access to the three child views of a bonus-offer layout whose root is a
 * ConstraintLayout. The static bind method looks up each child by resource ID in a fixed order. It
 * stops at the first child it cannot find; otherwise it passes all of them to the private
 * constructor. The object only holds these references, so callers read the public fields once bind
 * returns.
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
import sa.dalnevan.vm.view.TextIdTextView;

public final class BonusOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bonusImage;

  @NonNull
  public final TextView validityLabel;

  @NonNull
  public final TextIdTextView valueLabel;

  private BonusOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bonusImage, @NonNull TextView validityLabel,
      @NonNull TextIdTextView valueLabel) {
    this.rootView = rootView;
    this.bonusImage = bonusImage;
    this.validityLabel = validityLabel;
    this.valueLabel = valueLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusOfferBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break out of this block leaves id holding the
    // first ID that was not found, and the code after the block reports that one.
    missingId: {
      id = R.id.img_bonus_offer;
      AppCompatImageView bonusImage = ViewBindings.findChildViewById(rootView, id);
      if (bonusImage == null) {
        break missingId;
      }

      id = R.id.lbl_bonus_validity;
      TextView validityLabel = ViewBindings.findChildViewById(rootView, id);
      if (validityLabel == null) {
        break missingId;
      }

      id = R.id.lbl_bonus_value;
      TextIdTextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      // The cast needs the passed view to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException, not with the missing-view error.
      return new BonusOfferBinding((ConstraintLayout) rootView, bonusImage, validityLabel,
          valueLabel);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
