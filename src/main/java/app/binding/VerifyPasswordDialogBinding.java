/*
 * Inflates or binds the dialog_verify_password layout, whose root is a ConstraintLayout, and
 * exposes its thirteen child views as public final fields. Both inflate overloads end in bind, so
 * a view obtained either way passes the same checks. Each id is searched in order, and the first
 * one absent aborts with a NullPointerException naming it. Only a full set of views reaches the
 * private constructor. Callers that already hold an inflated view call bind directly; others call
 * inflate, optionally attaching the result to a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginPasswordEditTextUpdated;

public final class VerifyPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBiometricsAuth;

  @NonNull
  public final TextIdButton btnCancel;

  @NonNull
  public final TextIdButton btnSubmit;

  /**
   * A ConstraintLayout Group; it draws nothing itself and applies its visibility to the views it
   * references in the layout.
   */
  @NonNull
  public final Group contentContainer;

  @NonNull
  public final VirginPasswordEditTextUpdated editPassword;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull
  public final AppCompatImageView biometricsAuthIcon;

  @NonNull
  public final TextIdButton cancelButton;

  @NonNull
  public final VirginPasswordEditTextUpdated passwordEdit;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final TextIdButton submitButton;

  @NonNull
  public final CustomProgressBar progress;

  /**
   * progress is taken right after lblTitle here, although its field is declared last; bind passes
   * its arguments in this order.
   */
  private VerifyPasswordDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBiometricsAuth, @NonNull TextIdButton btnCancel,
      @NonNull TextIdButton btnSubmit, @NonNull Group contentContainer,
      @NonNull VirginPasswordEditTextUpdated editPassword, @NonNull AppCompatImageView img,
      @NonNull TextIdTextView lblTitle, @NonNull CustomProgressBar progress, @NonNull AppCompatImageView biometricsAuthIcon, @NonNull TextIdButton cancelButton, @NonNull VirginPasswordEditTextUpdated passwordEdit, @NonNull CustomProgressBar progressBar, @NonNull TextIdButton submitButton) {
    this.rootView = rootView;
    this.btnBiometricsAuth = btnBiometricsAuth;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.contentContainer = contentContainer;
    this.editPassword = editPassword;
    this.img = img;
    this.lblTitle = lblTitle;
    this.progress = progress;
    this.biometricsAuthIcon = biometricsAuthIcon;
    this.cancelButton = cancelButton;
    this.passwordEdit = passwordEdit;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
  }

  /**
   * Returns the root view that bind received; after inflate this is the inflated layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes are not turned
   * into LayoutParams; whoever adds the view later supplies them.
   */
  @NonNull
  public static VerifyPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static VerifyPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout always inflates with attachToRoot false, so the returned view is the layout root
    // itself, and parent, when given, only supplies LayoutParams. Attaching is then done by
    // addView, so bind receives the layout root even when it is attached.
    View root = inflater.inflate(R.layout.dialog_verify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same checks as a direct bind call apply, so a layout lacking any id throws here before
    // the caller gets a binding.
    return bind(root);
  }

  /**
   * Expects a view inflated from dialog_verify_password whose root is a ConstraintLayout. The
   * lookups search only the root's children.
   */
  @NonNull
  public static VerifyPasswordDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break at the first null leaves id holding that lookup. Example: if btn_biometrics_auth,
    // btn_cancel and btn_submit resolve but content_container does not, the message names
    // content_container and the nine later ids are not searched.
    missingId: {
      id = R.id.btn_biometrics_auth;
      AppCompatImageView btnBiometricsAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnBiometricsAuth == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextIdButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextIdButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.content_container;
      Group contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.edit_password;
      VirginPasswordEditTextUpdated editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // Searched in the same position it holds in the constructor's parameter list, right after
      // lbl_title.
      id = R.id.progress;
      CustomProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.biometrics_auth_icon;
      AppCompatImageView biometricsAuthIcon = ViewBindings.findChildViewById(rootView, id);
      if (biometricsAuthIcon == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextIdButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.password_edit;
      VirginPasswordEditTextUpdated passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextIdButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of another type throws
      // ClassCastException instead of a missing-id error.
      return new VerifyPasswordDialogBinding((ConstraintLayout) rootView, btnBiometricsAuth,
          btnCancel, btnSubmit, contentContainer, editPassword, img, lblTitle, progress, biometricsAuthIcon, cancelButton, passwordEdit, progressBar, submitButton);
    }
    // getResourceName converts the failed id to its package:type/entry name; an id unknown to the
    // resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
