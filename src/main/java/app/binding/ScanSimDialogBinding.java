/*
 * Binds the scan SIM dialog layout, whose root is a NestedScrollView, to typed fields for cancel
 * and scan buttons, a close icon, two images and title and body labels. Both inflate overloads
 * inflate dialog_scan_sim and hand the root to bind. bind searches the seven ids in order and
 * builds the binding only when all are found; otherwise it throws with the missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ScanSimDialogBinding implements ViewBinding {
  /**
   * Unlike the other bindings in these files, the root is a scroll container, and getRoot returns
   * it with that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextIdButton cancelButton;

  /**
   * Typed as a plain ImageView although its id is btn_close, so click handling goes through
   * ordinary View methods.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextIdButton scanButton;

  @NonNull
  public final ImageView scanGuyImage;

  @NonNull
  public final ImageView scanMobileImage;

  @NonNull
  public final TextIdTextView bodyText;

  @NonNull
  public final TextIdTextView titleText;

  private ScanSimDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull TextIdButton cancelButton, @NonNull ImageView closeIcon,
      @NonNull TextIdButton scanButton, @NonNull ImageView scanGuyImage,
      @NonNull ImageView scanMobileImage, @NonNull TextIdTextView bodyText,
      @NonNull TextIdTextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeIcon = closeIcon;
    this.scanButton = scanButton;
    this.scanGuyImage = scanGuyImage;
    this.scanMobileImage = scanMobileImage;
    this.bodyText = bodyText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanSimDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanSimDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can use its layout params; it is attached just below
    // if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_scan_sim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanSimDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id still set to the
    // view that was not found.
    missingId: {
      id = R.id.btn_cancel;
      TextIdButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      TextIdButton scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.img_scan_guy;
      ImageView scanGuyImage = ViewBindings.findChildViewById(rootView, id);
      if (scanGuyImage == null) {
        break missingId;
      }

      id = R.id.img_scan_mobile;
      ImageView scanMobileImage = ViewBindings.findChildViewById(rootView, id);
      if (scanMobileImage == null) {
        break missingId;
      }

      id = R.id.lbl_body_dialog;
      TextIdTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.lbl_title_dialog;
      TextIdTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs a NestedScrollView root; a layout rooted in any other type fails here with
      // ClassCastException.
      return new ScanSimDialogBinding((NestedScrollView) rootView, cancelButton, closeIcon,
          scanButton, scanGuyImage, scanMobileImage, bodyText, titleText);
    }
    // For example, if lbl_title_dialog is missing, the six lookups before it pass and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
