/*
 * Gives typed access to a failure-screen layout: two buttons, a guideline, an image and two labels
 * under a ConstraintLayout root. Callers can create the view through either inflate overload, or
 * bind a view that already exists. Both paths end in bind, which finds each child by id, throws on
 * the first one missing, and passes them to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class FragmentOtherIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionCallMemberCare;

  @NonNull
  public final TextIdButton btnActionVisitStore;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView imgFailed;

  @NonNull
  public final TextIdTextView lblFailedDesc;

  @NonNull
  public final TextIdTextView lblTitleFailed;

  private FragmentOtherIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionCallMemberCare, @NonNull TextIdButton btnActionVisitStore,
      @NonNull Guideline guideline, @NonNull AppCompatImageView imgFailed,
      @NonNull TextIdTextView lblFailedDesc, @NonNull TextIdTextView lblTitleFailed) {
    this.rootView = rootView;
    this.actionCallMemberCare = actionCallMemberCare;
    this.btnActionVisitStore = btnActionVisitStore;
    this.guideline = guideline;
    this.imgFailed = imgFailed;
    this.lblFailedDesc = lblFailedDesc;
    this.lblTitleFailed = lblTitleFailed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherIdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the XML root's layout attributes into layout
    // params, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so the root's layout params are built for that container;
   * attach is always false there. Attaching, when asked, is done afterwards by addView. So
   * attachToParent true requires a non-null parent. Because bind runs after attaching, a missing
   * child throws with the root already added to parent.
   */
  @NonNull
  public static FragmentOtherIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_other_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherIdBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.action_call_member_care;
      TextIdButton actionCallMemberCare = ViewBindings.findChildViewById(rootView, id);
      if (actionCallMemberCare == null) {
        break missingId;
      }

      id = R.id.btn_action_visit_store;
      TextIdButton btnActionVisitStore = ViewBindings.findChildViewById(rootView, id);
      if (btnActionVisitStore == null) {
        break missingId;
      }

      // The field guideline is filled from the id guideline4, so renaming either one leaves the
      // other unchanged.
      id = R.id.guideline4;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      id = R.id.lbl_title_failed;
      TextIdTextView lblTitleFailed = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleFailed == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, and it does so
      // only after all six lookups have succeeded.
      return new FragmentOtherIdBinding((ConstraintLayout) rootView, actionCallMemberCare,
          btnActionVisitStore, guideline, imgFailed, lblFailedDesc, lblTitleFailed);
    }
    // Runs only on a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
