/*
 * Holds typed references to a bonus alert layout's image, label and root. The only way to build it
 * is bind, which looks each child up under a given root view and throws when one is absent. No
 * inflate method is present, so callers must already have the view tree.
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

public final class BonusAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView alert;

  @NonNull
  public final AppCompatTextView bonusLabel;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Stores the three resolved views; layout and rootView end up as the same object because bind
   * passes the root in both places.
   */
  private BonusAlertBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView alert,
      @NonNull AppCompatTextView bonusLabel, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.alert = alert;
    this.bonusLabel = bonusLabel;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.alert;
      AppCompatImageView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.lbl_bonus;
      AppCompatTextView bonusLabel = ViewBindings.findChildViewById(rootView, id);
      if (bonusLabel == null) {
        break missingId;
      }

      // The layout field is the root itself cast, not a separate lookup; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new BonusAlertBinding((ConstraintLayout) rootView, alert, bonusLabel, layout);
    }
    // Reached only through a break, so id still holds the lookup that failed, e.g. R.id.lbl_bonus
    // when the image was found but the label was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
