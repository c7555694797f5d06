/*
 * Gives typed access to a card image layout: its ConstraintLayout root, an image view and one
 * plain child view. bind works on an already-inflated root and fails with the first missing child
 * id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class CardImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgCard;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View view;

  private CardImageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgCard,
      @NonNull ConstraintLayout rootLayout, @NonNull View view) {
    this.rootView = rootView;
    this.imgCard = imgCard;
    this.rootLayout = rootLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_card;
      AppCompatImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      // The root doubles as rootLayout. This cast runs between the two lookups, so a root of
      // another type throws ClassCastException after img_card is found but before view is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new CardImageBinding((ConstraintLayout) rootView, imgCard, rootLayout, view);
    }
    // id still holds whichever of img_card or view was not found, so the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
