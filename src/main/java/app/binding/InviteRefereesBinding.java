/*
 * Wraps an already-inflated layout root and exposes its image and invite label as typed fields.
 * There is no inflate method: the caller inflates the layout and passes the root to bind. bind
 * looks up both children, throws a NullPointerException naming the first missing id, and casts the
 * root to ConstraintLayout.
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

public final class InviteRefereesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgInviteReferees;

  @NonNull
  public final TextIdTextView lblInvite;

  private InviteRefereesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgInviteReferees, @NonNull TextIdTextView lblInvite) {
    this.rootView = rootView;
    this.imgInviteReferees = imgInviteReferees;
    this.lblInvite = lblInvite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteRefereesBinding bind(@NonNull View rootView) {
    // Records which lookup is in progress, so the error below names the missing view.
    // img_invite_referees is checked first, so if both views are missing only it is reported.
    int id;
    missingId: {
      id = R.id.img_invite_referees;
      AppCompatImageView imgInviteReferees = ViewBindings.findChildViewById(rootView, id);
      if (imgInviteReferees == null) {
        break missingId;
      }

      id = R.id.lbl_invite;
      TextIdTextView lblInvite = ViewBindings.findChildViewById(rootView, id);
      if (lblInvite == null) {
        break missingId;
      }

      return new InviteRefereesBinding((ConstraintLayout) rootView, imgInviteReferees, lblInvite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
