/*
 * Binds the invitation-acceptance activity layout to typed fields: a leave action, a request-more
 * action, a guideline, an image and four text labels. inflate builds the view tree from the layout
 * and passes it to bind. bind resolves eight children by ID in declaration order and fails on the
 * first one that is absent. The root must be a ConstraintLayout, since both the field and
 * getRoot() use that type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;

public final class DpsAcceptInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionLeave;

  @NonNull
  public final TextIdButton actionRequestMore;

  /**
   * This field is filled from the layout ID guideline3, so the field name and the XML ID differ. A
   * search for "guideline" in the layout will not find it under this exact name.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView imgInviteParent;

  @NonNull
  public final TextView lblNumber;

  @NonNull
  public final TextView lblPeriod;

  @NonNull
  public final TextView lblShared;

  @NonNull
  public final TextView lblValue;

  private DpsAcceptInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionLeave, @NonNull TextIdButton actionRequestMore,
      @NonNull Guideline guideline, @NonNull AppCompatImageView imgInviteParent,
      @NonNull TextView lblNumber, @NonNull TextView lblPeriod, @NonNull TextView lblShared,
      @NonNull TextView lblValue) {
    this.rootView = rootView;
    this.actionLeave = actionLeave;
    this.actionRequestMore = actionRequestMore;
    this.guideline = guideline;
    this.imgInviteParent = imgInviteParent;
    this.lblNumber = lblNumber;
    this.lblPeriod = lblPeriod;
    this.lblShared = lblShared;
    this.lblValue = lblValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DpsAcceptInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DpsAcceptInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false. Attachment is handled below, so that
    // inflate returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_dps_accept_invitation, parent, false);
    // A true flag with a null parent fails on addView. The flag is only meaningful together with a
    // real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DpsAcceptInvitationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its name.
    int id;
    // Each step stores the ID in id before looking it up, so the break target always knows which
    // view was missing. There are eight required views here, and none are optional.
    missingId: {
      id = R.id.action_leave;
      TextIdButton actionLeave = ViewBindings.findChildViewById(rootView, id);
      if (actionLeave == null) {
        break missingId;
      }

      id = R.id.action_request_more;
      TextIdButton actionRequestMore = ViewBindings.findChildViewById(rootView, id);
      if (actionRequestMore == null) {
        break missingId;
      }

      // A Guideline is a real child view that only positions constraints. It is still required, so
      // removing it from the layout breaks bind.
      id = R.id.guideline3;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_invite_parent;
      AppCompatImageView imgInviteParent = ViewBindings.findChildViewById(rootView, id);
      if (imgInviteParent == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      TextView lblNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblNumber == null) {
        break missingId;
      }

      id = R.id.lbl_period;
      TextView lblPeriod = ViewBindings.findChildViewById(rootView, id);
      if (lblPeriod == null) {
        break missingId;
      }

      id = R.id.lbl_shared;
      TextView lblShared = ViewBindings.findChildViewById(rootView, id);
      if (lblShared == null) {
        break missingId;
      }

      id = R.id.lbl_value;
      TextView lblValue = ViewBindings.findChildViewById(rootView, id);
      if (lblValue == null) {
        break missingId;
      }

      // The cast happens only after all eight lookups succeed. A non-ConstraintLayout root
      // surfaces as ClassCastException here.
      return new DpsAcceptInvitationBinding((ConstraintLayout) rootView, actionLeave,
          actionRequestMore, guideline, imgInviteParent, lblNumber, lblPeriod, lblShared, lblValue);
    }
    // The message names the single ID that failed. For example, a missing lbl_period yields a
    // resource name ending in id/lbl_period.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
