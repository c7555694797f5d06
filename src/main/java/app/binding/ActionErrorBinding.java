/*
 * Gives typed access to the child views of an error layout that has already been inflated and
 * whose root is a ConstraintLayout. bind is the only factory. It searches the root for nine
 * children by id, in a fixed order. If all nine are found, it passes them to the private
 * constructor and the result is final. If any is absent, it stops at the first one missing and
 * throws with that id's resource name. The binding holds the views found when bind ran and never
 * looks them up again.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ActionErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnActionRetry;

  @NonNull
  public final TextIdButton btnSelectNew;

  @NonNull
  public final TextIdButton btnTalkSupport;

  @NonNull
  public final TextIdTextView lblDescription;

  @NonNull public final TextIdButton btnCallSupport;

  @NonNull public final TextIdButton btnCancel;

  @NonNull public final TextIdButton btnRetry;

  @NonNull public final TextIdTextView tvMessage;

  @NonNull
  public final TextIdTextView lblTitle;

  /**
   * Callers must pass arguments in this parameter order, where lblTitle comes before
   * btnCallSupport, unlike the field order. Several parameters share a type, so swapping two of
   * them would still compile but would wire the wrong views.
   */
  private ActionErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnActionRetry, @NonNull TextIdButton btnSelectNew,
      @NonNull TextIdButton btnTalkSupport, @NonNull TextIdTextView lblDescription,
      @NonNull TextIdTextView lblTitle, @NonNull TextIdButton btnCallSupport, @NonNull TextIdButton btnCancel, @NonNull TextIdButton btnRetry, @NonNull TextIdTextView tvMessage) {
    this.rootView = rootView;
    this.btnActionRetry = btnActionRetry;
    this.btnSelectNew = btnSelectNew;
    this.btnTalkSupport = btnTalkSupport;
    this.lblDescription = lblDescription;
    this.lblTitle = lblTitle;
    this.btnCallSupport = btnCallSupport;
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be the layout's root. The child lookup searches only its descendants, and
   * the final cast needs a ConstraintLayout.
   */
  @NonNull
  public static ActionErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the constructor and falls through to the error
    // path, with id still holding the lookup that failed.
    missingId: {
      id = R.id.btn_action_retry;
      TextIdButton btnActionRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnActionRetry == null) {
        break missingId;
      }

      id = R.id.btn_select_new;
      TextIdButton btnSelectNew = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectNew == null) {
        break missingId;
      }

      id = R.id.btn_talk_support;
      TextIdButton btnTalkSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnTalkSupport == null) {
        break missingId;
      }

      id = R.id.lbl_description;
      TextIdTextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.btn_call_support;
      TextIdButton btnCallSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnCallSupport == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextIdButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      TextIdButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextIdTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast is reached only after every lookup succeeds. A root of another type fails here
      // with ClassCastException rather than the missing-view error.
      return new ActionErrorBinding((ConstraintLayout) rootView, btnActionRetry, btnSelectNew,
          btnTalkSupport, lblDescription, lblTitle, btnCallSupport, btnCancel, btnRetry, tvMessage);
    }
    // Because lookups run in order, only the first absent view is reported. For example, if
    // btn_select_new and tv_message are both absent, id is still R.id.btn_select_new, and
    // getResourceName gives a name of the form package:id/btn_select_new for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
