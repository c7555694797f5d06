/*
 * Binds the failed-state screen to typed fields: four buttons, an image and three text labels.
 * Only bind exists, so the caller must supply a root that already contains these children. bind
 * looks them up in a fixed order, throws naming the first missing ID, and otherwise builds an
 * immutable binding.
 */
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

public final class FailedStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Several field names differ from their IDs: btnCallCare is action_call_member_care,
   * btnSecondary is action_skip, btnStoreLocator is action_visit and tvMessage is lbl_failed_desc.
   * Renaming either side requires keeping these pairings in bind.
   */
  @NonNull
  public final TextIdButton btnCallCare;

  @NonNull
  public final TextIdButton btnRetry;

  @NonNull
  public final TextIdButton btnSecondary;

  @NonNull
  public final TextIdButton btnStoreLocator;

  @NonNull
  public final AppCompatImageView imgFailed;

  @NonNull
  public final TextIdTextView tvMessage;

  @NonNull
  public final TextIdTextView lblFailedDesc2;

  @NonNull
  public final TextIdTextView lblTitleFailed;

  private FailedStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnCallCare, @NonNull TextIdButton btnRetry,
      @NonNull TextIdButton btnSecondary, @NonNull TextIdButton btnStoreLocator,
      @NonNull AppCompatImageView imgFailed, @NonNull TextIdTextView tvMessage,
      @NonNull TextIdTextView lblFailedDesc2, @NonNull TextIdTextView lblTitleFailed) {
    this.rootView = rootView;
    this.btnCallCare = btnCallCare;
    this.btnRetry = btnRetry;
    this.btnSecondary = btnSecondary;
    this.btnStoreLocator = btnStoreLocator;
    this.imgFailed = imgFailed;
    this.tvMessage = tvMessage;
    this.lblFailedDesc2 = lblFailedDesc2;
    this.lblTitleFailed = lblTitleFailed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FailedStateBinding bind(@NonNull View rootView) {
    int id;
    // The IDs are tried in this order. For example, a root lacking both action_skip and img_failed
    // reports action_skip, because the break happens before img_failed is looked up.
    missingId: {
      id = R.id.action_call_member_care;
      TextIdButton btnCallCare = ViewBindings.findChildViewById(rootView, id);
      if (btnCallCare == null) {
        break missingId;
      }

      id = R.id.action_retry;
      TextIdButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.action_skip;
      TextIdButton btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.action_visit;
      TextIdButton btnStoreLocator = ViewBindings.findChildViewById(rootView, id);
      if (btnStoreLocator == null) {
        break missingId;
      }

      id = R.id.img_failed;
      AppCompatImageView imgFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.lbl_failed_desc;
      TextIdTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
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

      // The root is cast to ConstraintLayout only after all eight lookups succeed, so a missing
      // child is reported before a wrong root type.
      return new FailedStateBinding((ConstraintLayout) rootView, btnCallCare, btnRetry,
          btnSecondary, btnStoreLocator, imgFailed, tvMessage, lblFailedDesc2, lblTitleFailed);
    }
    // id still holds the last ID assigned, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
