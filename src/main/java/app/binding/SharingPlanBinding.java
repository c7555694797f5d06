/*
 * Binds the sharing-plan screen's layout to typed fields: a continue button, an illustration, two
 * labels, a next button and four notification views. bind resolves these nine children in the
 * order the private constructor expects, casts the root to ConstraintLayout, and throws on the
 * first missing child, naming it by resource. There is no inflate method, so the caller must
 * supply a view that is already inflated.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.NotificationComponentView;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class SharingPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionContinue;

  @NonNull
  public final AppCompatImageView imgIllustration;

  @NonNull
  public final TextIdTextView lblSharingPlan;

  @NonNull
  public final TextIdTextView lblSharingPlanInfo;

  @NonNull
  public final NotificationComponentView notificationView;

  @NonNull
  public final TextIdButton btnNext;

  @NonNull
  public final NotificationComponentView needDataNotice;

  @NonNull
  public final NotificationComponentView notEnoughDataNotice;

  /**
   * Declared after the other notices, but the constructor takes it sixth, right after
   * notificationView and before btnNext.
   */
  @NonNull
  public final NotificationComponentView nvUpgradePlan;

  /**
   * Arguments are matched by position only. needDataNotice and notEnoughDataNotice share a type,
   * so swapping them in the call in bind would compile and silently cross the two fields.
   */
  private SharingPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionContinue, @NonNull AppCompatImageView imgIllustration,
      @NonNull TextIdTextView lblSharingPlan, @NonNull TextIdTextView lblSharingPlanInfo,
      @NonNull NotificationComponentView notificationView,
      @NonNull NotificationComponentView nvUpgradePlan, @NonNull TextIdButton btnNext, @NonNull NotificationComponentView needDataNotice, @NonNull NotificationComponentView notEnoughDataNotice) {
    this.rootView = rootView;
    this.actionContinue = actionContinue;
    this.imgIllustration = imgIllustration;
    this.lblSharingPlan = lblSharingPlan;
    this.lblSharingPlanInfo = lblSharingPlanInfo;
    this.notificationView = notificationView;
    this.nvUpgradePlan = nvUpgradePlan;
    this.btnNext = btnNext;
    this.needDataNotice = needDataNotice;
    this.notEnoughDataNotice = notEnoughDataNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharingPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_continue;
      TextIdButton actionContinue = ViewBindings.findChildViewById(rootView, id);
      if (actionContinue == null) {
        break missingId;
      }

      // The resource id is R.id.img_ilustration, spelled unlike the field it fills, so a search
      // for the field name will not find this id.
      id = R.id.img_ilustration;
      AppCompatImageView imgIlustration = ViewBindings.findChildViewById(rootView, id);
      if (imgIlustration == null) {
        break missingId;
      }

      id = R.id.lbl_sharing_plan;
      TextIdTextView lblSharingPlan = ViewBindings.findChildViewById(rootView, id);
      if (lblSharingPlan == null) {
        break missingId;
      }

      id = R.id.lbl_sharing_plan_info;
      TextIdTextView lblSharingPlanInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblSharingPlanInfo == null) {
        break missingId;
      }

      // Four of the lookups return NotificationComponentView and each one is required. A layout
      // variant that drops any of them makes bind throw.
      id = R.id.notification_view;
      NotificationComponentView notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      id = R.id.nv_upgrade_plan;
      NotificationComponentView nvUpgradePlan = ViewBindings.findChildViewById(rootView, id);
      if (nvUpgradePlan == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextIdButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.need_data_notice;
      NotificationComponentView needDataNotice = ViewBindings.findChildViewById(rootView, id);
      if (needDataNotice == null) {
        break missingId;
      }

      id = R.id.not_enough_data_notice;
      NotificationComponentView notEnoughDataNotice = ViewBindings.findChildViewById(rootView, id);
      if (notEnoughDataNotice == null) {
        break missingId;
      }

      // The argument order follows the constructor, not the field declarations, so nvUpgradePlan
      // comes before btnNext here.
      return new SharingPlanBinding((ConstraintLayout) rootView, actionContinue, imgIlustration,
          lblSharingPlan, lblSharingPlanInfo, notificationView, nvUpgradePlan, btnNext, needDataNotice, notEnoughDataNotice);
    }
    // Example: if not_enough_data_notice is the only missing view, the eight earlier checks pass
    // and the message ends in id/not_enough_data_notice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
