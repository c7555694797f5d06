/*
 * Holds typed references to the views of a contact row: three images, a scrolling name label and
 * three text labels, under a ConstraintLayout root. bind finds all seven children by id in a fixed
 * order and constructs the holder only when every one is present. Otherwise it throws an exception
 * naming the first absent id.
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

public final class ContactItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView alert;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatImageView imgAvatar;

  @NonNull
  public final AutoScrollingTextView lblName;

  @NonNull
  public final AppCompatTextView lblNotAvailableSharing;

  @NonNull
  public final AppCompatTextView lblNumber;

  @NonNull
  public final AppCompatTextView lblUsed;

  private ContactItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView alert,
      @NonNull AppCompatImageView arrow, @NonNull AppCompatImageView imgAvatar,
      @NonNull AutoScrollingTextView lblName,
      @NonNull AppCompatTextView lblNotAvailableSharing, @NonNull AppCompatTextView lblNumber,
      @NonNull AppCompatTextView lblUsed) {
    this.rootView = rootView;
    this.alert = alert;
    this.arrow = arrow;
    this.imgAvatar = imgAvatar;
    this.lblName = lblName;
    this.lblNotAvailableSharing = lblNotAvailableSharing;
    this.lblNumber = lblNumber;
    this.lblUsed = lblUsed;
  }

  /**
   * Returns the view that was passed to bind, typed as ConstraintLayout to match the cast made
   * there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemBinding bind(@NonNull View view) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The checks run in the order alert, arrow, img_avatar, lbl_name, lbl_not_available_sharing,
    // lbl_number, lbl_used. If both arrow and lbl_used are missing, only arrow is reported,
    // because the first break ends the search.
    missingId: {
      id = R.id.alert;
      AppCompatImageView alert = ViewBindings.findChildViewById(view, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(view, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      AppCompatImageView imgAvatar = ViewBindings.findChildViewById(view, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.lbl_name;
      // The generic lookup is cast to the declared type on assignment. A child with this id that
      // is not an AutoScrollingTextView therefore fails with a ClassCastException rather than the
      // missing-view error.
      AutoScrollingTextView lblName = ViewBindings.findChildViewById(view, id);
      if (lblName == null) {
        break missingId;
      }

      id = R.id.lbl_not_available_sharing;
      AppCompatTextView lblNotAvailableSharing = ViewBindings.findChildViewById(view, id);
      if (lblNotAvailableSharing == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      AppCompatTextView lblNumber = ViewBindings.findChildViewById(view, id);
      if (lblNumber == null) {
        break missingId;
      }

      id = R.id.lbl_used;
      AppCompatTextView lblUsed = ViewBindings.findChildViewById(view, id);
      if (lblUsed == null) {
        break missingId;
      }

      // Casting the root fails with a ClassCastException if the layout root is not a
      // ConstraintLayout, even when all the children were found.
      return new ContactItemBinding((ConstraintLayout) view, alert, arrow, imgAvatar, lblName,
          lblNotAvailableSharing, lblNumber, lblUsed);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
