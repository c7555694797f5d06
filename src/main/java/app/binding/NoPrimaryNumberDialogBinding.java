/*
 * Wraps the views of the dialog_no_primary_number layout, whose root is a LinearLayout holding a
 * title, a body text and three buttons. inflate creates the tree and passes it to bind. bind finds
 * each child by id and returns a binding only when all five are present; otherwise it throws,
 * naming the first absent id. The binding holds references only, so setting listeners and text is
 * left to the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class NoPrimaryNumberDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextIdButton addSimButton;

  @NonNull
  public final TextIdButton cancelButton;

  @NonNull
  public final TextIdButton goDashboardButton;

  @NonNull
  public final TextIdTextView dialogText;

  @NonNull
  public final TextIdTextView dialogTitle;

  private NoPrimaryNumberDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextIdButton addSimButton, @NonNull TextIdButton cancelButton,
      @NonNull TextIdButton goDashboardButton, @NonNull TextIdTextView dialogText,
      @NonNull TextIdTextView dialogTitle) {
    this.rootView = rootView;
    this.addSimButton = addSimButton;
    this.cancelButton = cancelButton;
    this.goDashboardButton = goDashboardButton;
    this.dialogText = dialogText;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoPrimaryNumberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and unattached, so the caller decides where it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoPrimaryNumberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps one code path. The parent
    // still supplies LayoutParams for the root, while attaching happens only when requested.
    View root = inflater.inflate(R.layout.dialog_no_primary_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoPrimaryNumberDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which names the failure.
    int id;
    // The buttons are checked before the texts because lookups run in id-name order. With
    // btn_cancel and dialog_title both missing, btn_cancel is the one reported.
    missingId: {
      id = R.id.btn_add_sim;
      TextIdButton addSimButton = ViewBindings.findChildViewById(rootView, id);
      if (addSimButton == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextIdButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_go_dashboard;
      TextIdButton goDashboardButton = ViewBindings.findChildViewById(rootView, id);
      if (goDashboardButton == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      TextIdTextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextIdTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. A different root type raises a
      // ClassCastException even when every child was found.
      return new NoPrimaryNumberDialogBinding((LinearLayout) rootView, addSimButton, cancelButton,
          goDashboardButton, dialogText, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
