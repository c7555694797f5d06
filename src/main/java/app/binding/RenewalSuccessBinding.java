/*
 * Gives typed access to a success-screen layout: a continue button, a success image, two labels
 * and an Epoxy list under a ConstraintLayout root. Both inflate overloads create the view from its
 * layout resource and end in bind, which can also be called on a view that already exists. bind
 * checks the five children in order and throws on the first one missing.
 */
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

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class RenewalSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnContinue;

  @NonNull
  public final AppCompatImageView ivSuccess;

  @NonNull
  public final TextIdTextView lblAllSet;

  @NonNull
  public final TextIdTextView lblSuccessDesc;

  @NonNull
  public final EpoxyRecyclerView rvStatusList;

  private RenewalSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnContinue, @NonNull AppCompatImageView ivSuccess,
      @NonNull TextIdTextView lblAllSet, @NonNull TextIdTextView lblSuccessDesc,
      @NonNull EpoxyRecyclerView rvStatusList) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivSuccess = ivSuccess;
    this.lblAllSet = lblAllSet;
    this.lblSuccessDesc = lblSuccessDesc;
    this.rvStatusList = rvStatusList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewalSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not applied as layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the layout params, because the inflater is always told not to attach.
   * attachToParent true calls addView on parent, so parent must then be non-null. bind runs
   * afterwards, so a missing child throws after the root has been added.
   */
  @NonNull
  public static RenewalSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_renewal_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenewalSuccessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Example: if btn_continue and iv_success exist but lbl_all_set does not, the third check
    // breaks out with id equal to R.id.lbl_all_set and the error names it. lbl_success_desc and
    // rv_status_list are never looked up.
    missingId: {
      id = R.id.btn_continue;
      TextIdButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_success;
      AppCompatImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.lbl_all_set;
      TextIdTextView lblAllSet = ViewBindings.findChildViewById(rootView, id);
      if (lblAllSet == null) {
        break missingId;
      }

      id = R.id.lbl_success_desc;
      TextIdTextView lblSuccessDesc = ViewBindings.findChildViewById(rootView, id);
      if (lblSuccessDesc == null) {
        break missingId;
      }

      id = R.id.rv_status_list;
      EpoxyRecyclerView rvStatusList = ViewBindings.findChildViewById(rootView, id);
      if (rvStatusList == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout; this happens
      // only once all five children were found.
      return new RenewalSuccessBinding((ConstraintLayout) rootView, btnContinue, ivSuccess,
          lblAllSet, lblSuccessDesc, rvStatusList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
