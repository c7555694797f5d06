package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Binds a ConstraintLayout root with three buttons, one image and two labels; every field is
 * non-null once bind returns.
 */
public final class PlanPopupDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnCancel;

  @NonNull
  public final TextIdButton btnNeutral;

  @NonNull
  public final TextIdButton btnPlanConfirm;

  @NonNull
  public final AppCompatImageView ivType;

  @NonNull
  public final TextIdTextView lblBodyDialog;

  @NonNull
  public final TextIdTextView lblTitleDialog;

  private PlanPopupDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnCancel, @NonNull TextIdButton btnNeutral,
      @NonNull TextIdButton btnPlanConfirm, @NonNull AppCompatImageView ivType,
      @NonNull TextIdTextView lblBodyDialog, @NonNull TextIdTextView lblTitleDialog) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNeutral = btnNeutral;
    this.btnPlanConfirm = btnPlanConfirm;
    this.ivType = ivType;
    this.lblBodyDialog = lblBodyDialog;
    this.lblTitleDialog = lblTitleDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the view; addView does that afterwards. Passing attachToParent true
   * with a null parent fails with NullPointerException.
   */
  @NonNull
  public static PlanPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_plan_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first missing child in this order: btn_cancel,
   * btn_neutral, btn_plan_confirm, iv_type, lbl_body_dialog, lbl_title_dialog.
   */
  @NonNull
  public static PlanPopupDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextIdButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_neutral;
      TextIdButton btnNeutral = ViewBindings.findChildViewById(rootView, id);
      if (btnNeutral == null) {
        break missingId;
      }

      id = R.id.btn_plan_confirm;
      TextIdButton btnPlanConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnPlanConfirm == null) {
        break missingId;
      }

      id = R.id.iv_type;
      AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.lbl_body_dialog;
      TextIdTextView lblBodyDialog = ViewBindings.findChildViewById(rootView, id);
      if (lblBodyDialog == null) {
        break missingId;
      }

      id = R.id.lbl_title_dialog;
      TextIdTextView lblTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleDialog == null) {
        break missingId;
      }

      // The root cast is the last check. A root that is not a ConstraintLayout throws
      // ClassCastException only after every child has been found.
      return new PlanPopupDialogBinding((ConstraintLayout) rootView, btnCancel, btnNeutral,
          btnPlanConfirm, ivType, lblBodyDialog, lblTitleDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
