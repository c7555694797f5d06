/*
 * Binds the dialog_resend_verfication_link layout, whose root is a LinearLayout, exposing two
 * buttons and a divider view. Callers inflate it through either inflate overload, both of which
 * end in bind, or pass an existing view to bind. bind requires all three child ids and throws
 * naming the first one absent.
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

public final class ResendLinkDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextIdButton cancelButton;

  @NonNull
  public final TextIdButton resendButton;

  @NonNull
  public final View dividerPremiumStuff;

  /**
   * Both buttons are TextIdButton, so swapping cancelButton and resendButton in a call would
   * compile but invert them.
   */
  private ResendLinkDialogBinding(@NonNull LinearLayout rootView, @NonNull TextIdButton cancelButton,
      @NonNull TextIdButton resendButton, @NonNull View dividerPremiumStuff) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.resendButton = resendButton;
    this.dividerPremiumStuff = dividerPremiumStuff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResendLinkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResendLinkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attachToRoot is false, which keeps the
    // returned view the inflated root that bind expects. When attachToParent is true, parent must
    // not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_resend_verfication_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResendLinkDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named cancelButton but maps to the id btn_cancel, and likewise resendButton
      // maps to btn_resend. Change the id here, not the field name, if the layout changes.
      id = R.id.btn_cancel;
      TextIdButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      TextIdButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.divider_premium_stuff;
      View dividerPremiumStuff = ViewBindings.findChildViewById(rootView, id);
      if (dividerPremiumStuff == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a different root class throws ClassCastException.
      return new ResendLinkDialogBinding((LinearLayout) rootView, cancelButton, resendButton,
          dividerPremiumStuff);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
