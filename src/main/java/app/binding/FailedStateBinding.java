package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Holds typed references to the children of a failed-state layout whose root is a
 * ConstraintLayout. Every field is set once in the constructor and is never null.
 */
public final class FailedStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionCallMemberCare;

  @NonNull
  public final TextIdButton btnRetry;

  @NonNull
  public final TextIdButton actionSkip;

  @NonNull
  public final TextIdButton actionVisit;

  @NonNull
  public final AppCompatImageView imgFailed;

  @NonNull
  public final TextIdTextView lblFailedDesc;

  @NonNull
  public final TextIdTextView lblFailedDesc2;

  @NonNull
  public final TextIdTextView lblTitleFailed;

  private FailedStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionCallMemberCare, @NonNull TextIdButton btnRetry,
      @NonNull TextIdButton actionSkip, @NonNull TextIdButton actionVisit,
      @NonNull AppCompatImageView imgFailed, @NonNull TextIdTextView lblFailedDesc,
      @NonNull TextIdTextView lblFailedDesc2, @NonNull TextIdTextView lblTitleFailed) {
    this.rootView = rootView;
    this.actionCallMemberCare = actionCallMemberCare;
    this.btnRetry = btnRetry;
    this.actionSkip = actionSkip;
    this.actionVisit = actionVisit;
    this.imgFailed = imgFailed;
    this.lblFailedDesc = lblFailedDesc;
    this.lblFailedDesc2 = lblFailedDesc2;
    this.lblTitleFailed = lblTitleFailed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required child beneath rootView in the listed order. rootView must be a
   * ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FailedStateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view. Views after it are not checked.
    missingId: {
      id = R.id.action_call_member_care;
      TextIdButton actionCallMemberCare = ViewBindings.findChildViewById(rootView, id);
      if (actionCallMemberCare == null) {
        break missingId;
      }

      id = R.id.action_retry;
      TextIdButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.action_skip;
      TextIdButton actionSkip = ViewBindings.findChildViewById(rootView, id);
      if (actionSkip == null) {
        break missingId;
      }

      id = R.id.action_visit;
      TextIdButton actionVisit = ViewBindings.findChildViewById(rootView, id);
      if (actionVisit == null) {
        break missingId;
      }

      id = R.id.img_failed;
      AppCompatImageView imgFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.lbl_failed_desc;
      TextIdTextView lblFailedDesc = ViewBindings.findChildViewById(rootView, id);
      if (lblFailedDesc == null) {
        break missingId;
      }

      id = R.id.lbl_failed_desc_2;
      TextIdTextView lblFailedDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (lblFailedDesc2 == null) {
        break missingId;
      }

      id = R.id.lbl_title_failed;
      TextIdTextView lblTitleFailed = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleFailed == null) {
        break missingId;
      }

      return new FailedStateBinding((ConstraintLayout) rootView, actionCallMemberCare, btnRetry,
          actionSkip, actionVisit, imgFailed, lblFailedDesc, lblFailedDesc2, lblTitleFailed);
    }
    // Reached only through a break. getResourceName turns the int id into its readable resource
    // name, so the message shows which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
