/*
 * Gives typed access to the views of the success layout: several buttons, three labels and an
 * image. The inflate overloads create the layout and pass its root to bind. bind looks up each
 * required child in turn and either builds the binding or throws a NullPointerException naming the
 * first id it could not find. The root is cast to ConstraintLayout, so bind works only on roots of
 * that type.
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

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class CbSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionBlockMore;

  @NonNull
  public final TextIdButton actionContinue;

  @NonNull
  public final AppCompatImageView imgCbSuccess;

  @NonNull
  public final TextIdTextView lblSuccess;

  @NonNull
  public final TextIdButton btnBlockMore;

  @NonNull
  public final TextIdButton btnContinue;

  @NonNull
  public final TextIdTextView tvMessage;

  @NonNull
  public final TextIdTextView lblSuccessInfo;

  /**
   * The parameter order does not follow the field declaration order: lblSuccessInfo comes fifth,
   * right after lblSuccess. Several parameters share the types TextIdButton and TextIdTextView, so
   * a call with its arguments out of order still compiles and silently swaps views.
   */
  private CbSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionBlockMore, @NonNull TextIdButton actionContinue,
      @NonNull AppCompatImageView imgCbSuccess, @NonNull TextIdTextView lblSuccess,
      @NonNull TextIdTextView lblSuccessInfo, @NonNull TextIdButton btnBlockMore, @NonNull TextIdButton btnContinue, @NonNull TextIdTextView tvMessage) {
    this.rootView = rootView;
    this.actionBlockMore = actionBlockMore;
    this.actionContinue = actionContinue;
    this.imgCbSuccess = imgCbSuccess;
    this.lblSuccess = lblSuccess;
    this.lblSuccessInfo = lblSuccessInfo;
    this.btnBlockMore = btnBlockMore;
    this.btnContinue = btnContinue;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CbSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload builds the layout without a parent and never attaches it; the caller adds
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CbSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce matching layout params; attaching is
    // left to the check below.
    View root = inflater.inflate(R.layout.fragment_cb_success, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CbSuccessBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path reports the view that actually failed.
    int id;
    // Any missing child breaks to the shared throw after this block; falling off the end is
    // impossible because the block ends in a return.
    missingId: {
      id = R.id.action_block_more;
      TextIdButton actionBlockMore = ViewBindings.findChildViewById(rootView, id);
      if (actionBlockMore == null) {
        break missingId;
      }

      id = R.id.action_continue;
      TextIdButton actionContinue = ViewBindings.findChildViewById(rootView, id);
      if (actionContinue == null) {
        break missingId;
      }

      id = R.id.img_cb_success;
      AppCompatImageView imgCbSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgCbSuccess == null) {
        break missingId;
      }

      id = R.id.lbl_success;
      TextIdTextView lblSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lblSuccess == null) {
        break missingId;
      }

      id = R.id.lbl_success_info;
      TextIdTextView lblSuccessInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblSuccessInfo == null) {
        break missingId;
      }

      id = R.id.btn_block_more;
      TextIdButton btnBlockMore = ViewBindings.findChildViewById(rootView, id);
      if (btnBlockMore == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      TextIdButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextIdTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The arguments follow the constructor's signature, with lblSuccessInfo before btnBlockMore,
      // not the order in which the fields are declared.
      return new CbSuccessBinding((ConstraintLayout) rootView, actionBlockMore, actionContinue,
          imgCbSuccess, lblSuccess, lblSuccessInfo, btnBlockMore, btnContinue, tvMessage);
    }
    // Example: if btn_continue is absent, all six earlier lookups have passed and id holds
    // R.id.btn_continue, so its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
