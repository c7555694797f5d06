/*
 * Binds a SIM card tile whose root is a ConstraintLayout holding a CardView, an icon image and a
 * title label. bind finds the three children by ID in that order. It either returns a binding
 * holding all of them or throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class SimCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView simCard;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextIdTextView titleLabel;

  private SimCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView simCard,
      @NonNull AppCompatImageView iconImage, @NonNull TextIdTextView titleLabel) {
    this.rootView = rootView;
    this.simCard = simCard;
    this.iconImage = iconImage;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_sim;
      // The lookup's type comes from the assignment target, so a view with this ID that is not a
      // CardView fails with ClassCastException, not with the missing-view error.
      CardView simCard = ViewBindings.findChildViewById(rootView, id);
      if (simCard == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.lbl_sim_title;
      TextIdTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new SimCardBinding((ConstraintLayout) rootView, simCard, iconImage, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
