/*
 * Holds typed references to the views of the fragment_login layout, so callers can reach them
 * without doing their own id lookups. Either inflate overload builds the view tree and passes it
 * to bind. bind can also be called directly on a tree inflated elsewhere. It finds each required
 * child by id, wraps the included progress view in a Progress2Binding, and then builds the
 * instance. A binding is returned only when every lookup succeeded, so no field is null; otherwise
 * bind throws and names the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;
import sa.dalnevan.vm.view.materialedittext.VirginPasswordEditTextUpdated;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView btnFacebook;

  @NonNull
  public final TextIdButton btnForgetPassword;

  @NonNull
  public final AppCompatImageView btnGoogle;

  @NonNull
  public final TextIdButton btnSignIn;

  @NonNull
  public final AppCompatImageView btnTwitter;

  @NonNull
  public final VirginInputTextLayout editEmail;

  @NonNull
  public final VirginPasswordEditTextUpdated editPassword;

  @NonNull
  public final AppCompatImageView fingerprintBtn;

  @NonNull
  public final AppCompatTextView orLine;

  /**
   * This is a nested binding, not a View: it is built from the view with id progress, and that
   * included layout's own children are reached through it.
   */
  @NonNull
    public final Progress2Binding progress;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextIdTextView tvInfo;

  /**
   * The constructor is private, so instances come only from bind, which passes only views it
   * actually found.
   */
  private LoginBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatImageView btnFacebook,
      @NonNull TextIdButton btnForgetPassword, @NonNull AppCompatImageView btnGoogle,
      @NonNull TextIdButton btnSignIn, @NonNull AppCompatImageView btnTwitter,
      @NonNull VirginInputTextLayout editEmail,
      @NonNull VirginPasswordEditTextUpdated editPassword,
      @NonNull AppCompatImageView fingerprintBtn, @NonNull AppCompatTextView orLine,
      @NonNull  Progress2Binding progress, @NonNull ConstraintLayout root,
      @NonNull TextIdTextView tvInfo) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnForgetPassword = btnForgetPassword;
    this.btnGoogle = btnGoogle;
    this.btnSignIn = btnSignIn;
    this.btnTwitter = btnTwitter;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.fingerprintBtn = fingerprintBtn;
    this.orLine = orLine;
    this.progress = progress;
    this.root = root;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout parameters declared on the layout's root are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards. The parent
    // therefore only supplies layout parameters unless attachToParent is true, and bind runs on
    // the new root in both cases.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the constructor call, leaving id at the
    // value that failed. If btn_sign_in is absent, the message names btn_sign_in and the later
    // views are never checked.
    missingId: {
      id = R.id.btn_facebook;
      AppCompatImageView btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_forget_password;
      TextIdButton btnForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgetPassword == null) {
        break missingId;
      }

      id = R.id.btn_google;
      AppCompatImageView btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      TextIdButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btn_twitter;
      AppCompatImageView btnTwitter = ViewBindings.findChildViewById(rootView, id);
      if (btnTwitter == null) {
        break missingId;
      }

      id = R.id.edit_email;
      VirginInputTextLayout editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_password;
      VirginPasswordEditTextUpdated editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.fingerprint_btn;
      AppCompatImageView fingerprintBtn = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintBtn == null) {
        break missingId;
      }

      id = R.id.or_line;
      AppCompatTextView orLine = ViewBindings.findChildViewById(rootView, id);
      if (orLine == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
        // Reached only once the progress view exists; the nested binding then resolves that
        // included layout's children.
        Progress2Binding progressBinding = Progress2Binding.bind(progress);

      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextIdTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast requires the layout's outermost view to be a NestedScrollView, which matches the
      // type getRoot declares.
      return new LoginBinding((NestedScrollView) rootView, btnFacebook, btnForgetPassword,
          btnGoogle, btnSignIn, btnTwitter, editEmail, editPassword, fingerprintBtn, orLine,
            progressBinding, root, tvInfo);
    }
    // Converts the failing numeric id into its resource name, so the exception text is readable
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
