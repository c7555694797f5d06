/*
 * Wraps the layout R.layout.dialog_vm_confirmation, whose ConstraintLayout root holds three button
 * text views, a title, a message text and an image view. inflate builds the view tree and passes
 * its root to bind, and bind can also be called on a root inflated elsewhere. bind finds every
 * child by ID before it constructs the object, so a returned binding never has a null field.
 * getRoot returns the same root that bind received.
 */
package sa.dalnevan.vm.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.dalnevan.vm.chat.R;

public final class DialogVmConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNegativeVertical;

  @NonNull
  public final TextView btnNeutral;

  @NonNull
  public final TextView btnPositiveVertical;

  @NonNull
  public final AppCompatTextView dialogText;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final AppCompatImageView ivType;

  private DialogVmConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNegativeVertical, @NonNull TextView btnNeutral,
      @NonNull TextView btnPositiveVertical, @NonNull AppCompatTextView dialogText,
      @NonNull AppCompatTextView dialogTitle, @NonNull AppCompatImageView ivType) {
    this.rootView = rootView;
    this.btnNegativeVertical = btnNegativeVertical;
    this.btnNeutral = btnNeutral;
    this.btnPositiveVertical = btnPositiveVertical;
    this.dialogText = dialogText;
    this.dialogTitle = dialogTitle;
    this.ivType = ivType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVmConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVmConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from the
    // parent while still returning the layout's own root, which bind needs. Attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.dialog_vm_confirmation, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVmConfirmationBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in a fixed order, and the first null breaks out of the block with id still
    // holding that view's ID. For example, if btn_neutral is absent, id is R.id.btn_neutral and
    // the later lookups never run.
    missingId: {
      id = R.id.btn_negative_vertical;
      TextView btnNegativeVertical = ViewBindings.findChildViewById(rootView, id);
      if (btnNegativeVertical == null) {
        break missingId;
      }

      id = R.id.btn_neutral;
      TextView btnNeutral = ViewBindings.findChildViewById(rootView, id);
      if (btnNeutral == null) {
        break missingId;
      }

      id = R.id.btn_positive_vertical;
      TextView btnPositiveVertical = ViewBindings.findChildViewById(rootView, id);
      if (btnPositiveVertical == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      AppCompatTextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.iv_type;
      AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogVmConfirmationBinding((ConstraintLayout) rootView, btnNegativeVertical,
          btnNeutral, btnPositiveVertical, dialogText, dialogTitle, ivType);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
