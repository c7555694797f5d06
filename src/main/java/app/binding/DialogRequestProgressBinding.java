/*
 * Binds the dialog_request_progress layout, a LinearLayout root holding a cancel button, three
 * TextIdTextView labels, a divider and a progress bar. inflate creates the view tree and delegates
 * to bind. bind looks up the six children in a fixed order and either returns the binding or
 * throws on the first one absent. Callers reach the views through the public final fields, and
 * getRoot gives the top view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class DialogRequestProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextIdButton btnCancel;

  @NonNull
  public final TextIdTextView cancelDeliveryNote;

  @NonNull
  public final TextIdTextView dialogAdvice;

  @NonNull
  public final TextIdTextView dialogTitle;

  @NonNull
  public final View dividerPremiumStuff;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Parameter order differs from field declaration order and bind passes arguments in this order,
   * so both must change together; the three TextIdTextView parameters share a type, so swapping
   * them compiles silently.
   */
  private DialogRequestProgressBinding(@NonNull LinearLayout rootView,
      @NonNull TextIdButton btnCancel, @NonNull TextIdTextView dialogAdvice,
      @NonNull TextIdTextView dialogTitle, @NonNull View dividerPremiumStuff,
      @NonNull TextIdTextView cancelDeliveryNote, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.cancelDeliveryNote = cancelDeliveryNote;
    this.dialogAdvice = dialogAdvice;
    this.dialogTitle = dialogTitle;
    this.dividerPremiumStuff = dividerPremiumStuff;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for it while attach stays false;
    // the explicit addView below does the attaching, and a null parent with attachToParent true
    // fails there.
    View root = inflater.inflate(R.layout.dialog_request_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextIdButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_advice;
      TextIdTextView dialogAdvice = ViewBindings.findChildViewById(rootView, id);
      if (dialogAdvice == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextIdTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The divider is typed only as View, so any view type carrying this id satisfies the lookup.
      id = R.id.divider_premium_stuff;
      View dividerPremiumStuff = ViewBindings.findChildViewById(rootView, id);
      if (dividerPremiumStuff == null) {
        break missingId;
      }

      id = R.id.lbl_cancel_delivery_note;
      TextIdTextView cancelDeliveryNote = ViewBindings.findChildViewById(rootView, id);
      if (cancelDeliveryNote == null) {
        break missingId;
      }

      // This id constant is read from the Facebook login library's R class rather than the app's,
      // so the layout must use that library's progress_bar id for this lookup to succeed.
      id = com.facebook.login.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new DialogRequestProgressBinding((LinearLayout) rootView, btnCancel,
          dialogAdvice, dialogTitle, dividerPremiumStuff, cancelDeliveryNote, progressBar);
    }
    // getResourceName yields a name of the form package:id/entry, e.g. ending in progress_bar when
    // the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
