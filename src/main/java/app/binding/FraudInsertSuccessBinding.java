/*
 * Inflates or wraps a success/failure result layout whose root is a NestedScrollView, and exposes
 * a button, an image, two text views and an inner ConstraintLayout. Both inflate overloads pass
 * the new root to bind. bind resolves each child by id in order and builds the binding only if all
 * five are present. Otherwise it throws with the first missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class FraudInsertSuccessBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextIdButton btnGetStarted;

  @NonNull
  public final AppCompatImageView ivSuccessFail;

  @NonNull
  public final TextIdTextView lblSuccessFail;

  @NonNull
  public final TextIdTextView lblSuccessFailDec;

  /**
   * A descendant found by the id root. It is a separate object from rootView, which is the scroll
   * view returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  private FraudInsertSuccessBinding(@NonNull NestedScrollView rootView,
      @NonNull TextIdButton btnGetStarted, @NonNull AppCompatImageView ivSuccessFail,
      @NonNull TextIdTextView lblSuccessFail, @NonNull TextIdTextView lblSuccessFailDec,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.ivSuccessFail = ivSuccessFail;
    this.lblSuccessFail = lblSuccessFail;
    this.lblSuccessFailDec = lblSuccessFailDec;
    this.root = root;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FraudInsertSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so the scroll view itself is returned. It is
   * then added to parent only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FraudInsertSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fraud_insert_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup writes id first, so when the labelled block is exited early, id names the lookup
   * that returned null.
   */
  @NonNull
  public static FraudInsertSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_get_started;
      TextIdButton btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.iv_success_fail;
      AppCompatImageView ivSuccessFail = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessFail == null) {
        break missingId;
      }

      id = R.id.lbl_success_fail;
      TextIdTextView lblSuccessFail = ViewBindings.findChildViewById(rootView, id);
      if (lblSuccessFail == null) {
        break missingId;
      }

      id = R.id.lbl_success_fail_dec;
      TextIdTextView lblSuccessFailDec = ViewBindings.findChildViewById(rootView, id);
      if (lblSuccessFailDec == null) {
        break missingId;
      }

      // Unlike the scroll root, this ConstraintLayout must exist as a child carrying this id, or
      // bind fails on it.
      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // The cast to NestedScrollView requires the layout's outermost element to be that type.
      return new FraudInsertSuccessBinding((NestedScrollView) rootView, btnGetStarted,
          ivSuccessFail, lblSuccessFail, lblSuccessFailDec, root);
    }
    // Only reached through a break. The resource name of the failed id is appended to a fixed
    // prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
