/*
 * Binds the views of the dialog_existing_account layout to typed final fields, with a
 * NestedScrollView as root. inflate creates the tree, optionally attaches it to a parent and
 * passes the root to bind. bind looks up each child by id in a fixed order and builds the binding
 * only if all of them are found. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginMaterialEditText;

/**
 * Instances come only from bind, since the constructor is private. Each one holds the views of a
 * single inflated tree and no other state.
 */
public final class ExistingAccountBinding implements ViewBinding {
  /**
   * Root handed to bind and cast to NestedScrollView, so this binding only fits trees with that
   * root type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextIdButton cancelButton;

  @NonNull
  public final TextIdButton forgotPasswordButton;

  @NonNull
  public final TextIdButton goToLoginButton;

  @NonNull
  public final TextIdButton loginButton;

  @NonNull
  public final TextIdTextView dialogTextView;

  @NonNull
  public final TextIdTextView dialogTitleView;

  @NonNull
  public final VirginMaterialEditText passwordEditText;

  @NonNull
  public final Group goToLoginGroup;

  @NonNull
  public final Group loginGroup;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final TextIdTextView emailLabel;

  @NonNull
  public final TextIdTextView hintLabel;

  @NonNull
  public final TextIdTextView loginLabel;

  @NonNull
  public final View spaceView;

  private ExistingAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull TextIdButton cancelButton, @NonNull TextIdButton forgotPasswordButton,
      @NonNull TextIdButton goToLoginButton, @NonNull TextIdButton loginButton,
      @NonNull TextIdTextView dialogTextView, @NonNull TextIdTextView dialogTitleView,
      @NonNull VirginMaterialEditText passwordEditText, @NonNull Group goToLoginGroup,
      @NonNull Group loginGroup, @NonNull AppCompatImageView infoIcon,
      @NonNull TextIdTextView emailLabel, @NonNull TextIdTextView hintLabel,
      @NonNull TextIdTextView loginLabel, @NonNull View spaceView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.forgotPasswordButton = forgotPasswordButton;
    this.goToLoginButton = goToLoginButton;
    this.loginButton = loginButton;
    this.dialogTextView = dialogTextView;
    this.dialogTitleView = dialogTitleView;
    this.passwordEditText = passwordEditText;
    this.goToLoginGroup = goToLoginGroup;
    this.loginGroup = loginGroup;
    this.infoIcon = infoIcon;
    this.emailLabel = emailLabel;
    this.hintLabel = hintLabel;
    this.loginLabel = loginLabel;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExistingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, otherwise parent.addView throws. The root is
   * attached before bind runs, so it stays attached even if bind then throws.
   */
  @NonNull
  public static ExistingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params while the inflater still returns the
    // layout's own root, which is what bind must receive.
    View root = inflater.inflate(R.layout.dialog_existing_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExistingAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Any failed lookup breaks to the shared error path below. Falling off the end of the block is
    // impossible because it ends in a return.
    missingId: {
      // Setting id before each search leaves it naming the missing view on break. Only the first
      // absent view in this order is reported.
      id = R.id.btn_cancel;
      TextIdButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_forget_password;
      TextIdButton forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.btn_go_to_login;
      TextIdButton goToLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (goToLoginButton == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextIdButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      TextIdTextView dialogTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextView == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextIdTextView dialogTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleView == null) {
        break missingId;
      }

      id = R.id.edit_password;
      VirginMaterialEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.group_go_to_login;
      Group goToLoginGroup = ViewBindings.findChildViewById(rootView, id);
      if (goToLoginGroup == null) {
        break missingId;
      }

      id = R.id.group_login;
      Group loginGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginGroup == null) {
        break missingId;
      }

      id = R.id.img_info;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.lbl_email;
      TextIdTextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.lbl_hint;
      TextIdTextView hintLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      // The loginLabel field is looked up under R.id.view_login. A view found there of a class
      // other than TextIdTextView fails with ClassCastException, not through the missing-id path.
      id = R.id.view_login;
      TextIdTextView loginLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginLabel == null) {
        break missingId;
      }

      id = R.id.view_space;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens only after every child was found, so a wrong root
      // type surfaces last, as a ClassCastException.
      return new ExistingAccountBinding((NestedScrollView) rootView, cancelButton,
          forgotPasswordButton, goToLoginButton, loginButton, dialogTextView, dialogTitleView,
          passwordEditText, goToLoginGroup, loginGroup, infoIcon, emailLabel, hintLabel, loginLabel,
          spaceView);
    }
    // Converts the id left by the failed step into its resource name, so the message reads, for
    // example, as ending in id/btn_login when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
