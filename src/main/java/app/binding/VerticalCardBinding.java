/*
 * Binds a vertical card whose root is a CardView holding a shaped image and a notification layout,
 * and exposes that root a second time as cardView. bind checks the two child ids in order and
 * throws with the name of the first one missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;

public final class VerticalCardBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final ShapeableImageView imgVerticalCard;

  @NonNull
  public final ConstraintLayout laNotification;

  /**
   * Same object as the private root; bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final CardView cardView;

  private VerticalCardBinding(@NonNull CardView root,
      @NonNull ShapeableImageView imgVerticalCard, @NonNull ConstraintLayout laNotification,
      @NonNull CardView cardView) {
    this.root = root;
    this.imgVerticalCard = imgVerticalCard;
    this.laNotification = laNotification;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static VerticalCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.img_vertical_card;
      ShapeableImageView imgVerticalCard = ViewBindings.findChildViewById(rootView, id);
      if (imgVerticalCard == null) {
        break missingId;
      }

      id = R.id.la_notification;
      // Only img_vertical_card and la_notification are required ids; the card root itself needs no
      // id.
      ConstraintLayout laNotification = ViewBindings.findChildViewById(rootView, id);
      if (laNotification == null) {
        break missingId;
      }

      CardView cardView = (CardView) rootView;

      // The root argument and cardView are the same cast view, so a root that is not a CardView
      // fails with a ClassCastException.
      return new VerticalCardBinding((CardView) rootView, imgVerticalCard, laNotification,
          cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
