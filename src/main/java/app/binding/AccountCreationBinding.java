/*
 * Binds the views of the fragment_account_creation layout to typed, final fields so callers can
 * reach each one without their own lookups. Both inflate overloads inflate that layout and pass
 * its root to bind, and bind can also be called directly on a root that was inflated some other
 * way. bind looks up twenty-one child ids in a fixed order and wraps the included sub-layout in
 * its own binding. It creates the instance only when every lookup succeeds and otherwise throws,
 * naming the first id it could not find. The fields are set once in the private constructor and
 * never change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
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
import sa.dalnevan.vm.view.materialedittext.VirginMaterialEditText;
import sa.dalnevan.vm.view.materialedittext.VirginPasswordEditTextUpdated;

public final class AccountCreationBinding implements ViewBinding {
  /**
   * The scroll view handed to bind, returned by getRoot; it is private and separate from the
   * public rootLayout field, which is a descendant found under the id root.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView btnApple;

  @NonNull
  public final TextIdButton btnCreateAccount;

  @NonNull
  public final AppCompatImageButton btnFacebook;

  @NonNull
  public final AppCompatImageView btnGoogle;

  @NonNull
  public final AppCompatImageButton btnInstagram;

  @NonNull
  public final TextIdTextView btnLegalStuff;

  @NonNull
  public final TextIdButton btnNext;

  @NonNull
  public final AppCompatImageButton btnTwitter;

  @NonNull
  public final ConstraintLayout containerSocialLogin;

  @NonNull
  public final VirginInputTextLayout editEmail;

  @NonNull
  public final VirginPasswordEditTextUpdated editPassword;

  @NonNull
  public final VirginMaterialEditText etPassword;

  @NonNull
  public final AppCompatImageView imgBulb;

  /**
   * Holds a nested binding rather than a view, so the included layout's views are reached through
   * this object's own fields.
   */
  @NonNull
  public final LabelTextBinding include;

  @NonNull
  public final TextIdTextView labelAgreeTnc;

  @NonNull
  public final TextIdTextView labelMobileNumber;

  @NonNull
  public final TextIdTextView labelOrSignWith;

  @NonNull
  public final TextIdTextView labelTint;

  @NonNull
  public final TextIdTextView labelTitle;

  @NonNull
  public final AppCompatTextView lblUserNumber;

  /**
   * Looked up under the id root, so it is a ConstraintLayout inside the scroll view, not the
   * scroll view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private AccountCreationBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView btnApple, @NonNull TextIdButton btnCreateAccount,
      @NonNull AppCompatImageButton btnFacebook, @NonNull AppCompatImageView btnGoogle,
      @NonNull AppCompatImageButton btnInstagram, @NonNull TextIdTextView btnLegalStuff,
      @NonNull TextIdButton btnNext, @NonNull AppCompatImageButton btnTwitter,
      @NonNull ConstraintLayout containerSocialLogin, @NonNull VirginInputTextLayout editEmail,
      @NonNull VirginPasswordEditTextUpdated editPassword,
      @NonNull VirginMaterialEditText etPassword, @NonNull AppCompatImageView imgBulb,
      @NonNull LabelTextBinding include, @NonNull TextIdTextView labelAgreeTnc,
      @NonNull TextIdTextView labelMobileNumber, @NonNull TextIdTextView labelOrSignWith,
      @NonNull TextIdTextView labelTint, @NonNull TextIdTextView labelTitle,
      @NonNull AppCompatTextView lblUserNumber, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.btnApple = btnApple;
    this.btnCreateAccount = btnCreateAccount;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnInstagram = btnInstagram;
    this.btnLegalStuff = btnLegalStuff;
    this.btnNext = btnNext;
    this.btnTwitter = btnTwitter;
    this.containerSocialLogin = containerSocialLogin;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.etPassword = etPassword;
    this.imgBulb = imgBulb;
    this.include = include;
    this.labelAgreeTnc = labelAgreeTnc;
    this.labelMobileNumber = labelMobileNumber;
    this.labelOrSignWith = labelOrSignWith;
    this.labelTint = labelTint;
    this.labelTitle = labelTitle;
    this.lblUserNumber = lblUserNumber;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, while the parent still supplies layout parameters; attaching is then done
    // by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_account_creation, parent, false);
    // A null parent with attachToParent true fails at addView, so the parent is required whenever
    // attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCreationBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so when a break leaves the block it still
    // names the view that was not found.
    int id;
    // Any null lookup breaks out of this labeled block, past the return, down to the throw;
    // because lookups run in a fixed order, only the first missing id is ever reported.
    missingId: {
      id = R.id.btn_apple;
      // findChildViewById searches the children of rootView in order, not rootView itself, and
      // returns the first match, or null if rootView is not a ViewGroup. The result is cast to the
      // declared type on assignment, so a view of another type under this id throws
      // ClassCastException instead of taking the missing-id path.
      AppCompatImageView btnApple = ViewBindings.findChildViewById(rootView, id);
      if (btnApple == null) {
        break missingId;
      }

      id = R.id.btn_create_account;
      TextIdButton btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.btn_facebook;
      AppCompatImageButton btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_google;
      AppCompatImageView btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btn_instagram;
      AppCompatImageButton btnInstagram = ViewBindings.findChildViewById(rootView, id);
      if (btnInstagram == null) {
        break missingId;
      }

      id = R.id.btn_legal_stuff;
      TextIdTextView btnLegalStuff = ViewBindings.findChildViewById(rootView, id);
      if (btnLegalStuff == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextIdButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_twitter;
      AppCompatImageButton btnTwitter = ViewBindings.findChildViewById(rootView, id);
      if (btnTwitter == null) {
        break missingId;
      }

      id = R.id.container_social_login;
      ConstraintLayout containerSocialLogin = ViewBindings.findChildViewById(rootView, id);
      if (containerSocialLogin == null) {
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

      id = R.id.et_password;
      VirginMaterialEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.img_bulb;
      AppCompatImageView imgBulb = ViewBindings.findChildViewById(rootView, id);
      if (imgBulb == null) {
        break missingId;
      }

      id = R.id.include;
      // The include is fetched as a plain View because it is only needed as the root to pass to
      // the nested binding.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so if it throws, none of the
      // later ids are checked.
      LabelTextBinding binding_include = LabelTextBinding.bind(include);

      id = R.id.label_agree_tnc;
      TextIdTextView labelAgreeTnc = ViewBindings.findChildViewById(rootView, id);
      if (labelAgreeTnc == null) {
        break missingId;
      }

      id = R.id.label_mobile_number;
      TextIdTextView labelMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelMobileNumber == null) {
        break missingId;
      }

      id = R.id.label_or_sign_with;
      TextIdTextView labelOrSignWith = ViewBindings.findChildViewById(rootView, id);
      if (labelOrSignWith == null) {
        break missingId;
      }

      id = R.id.label_tint;
      TextIdTextView labelTint = ViewBindings.findChildViewById(rootView, id);
      if (labelTint == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextIdTextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.lbl_user_number;
      AppCompatTextView lblUserNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblUserNumber == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so passing a root that is not a
      // NestedScrollView fails here with ClassCastException rather than with the missing-id
      // message.
      return new AccountCreationBinding((NestedScrollView) rootView, btnApple, btnCreateAccount,
          btnFacebook, btnGoogle, btnInstagram, btnLegalStuff, btnNext, btnTwitter,
          containerSocialLogin, editEmail, editPassword, etPassword, imgBulb, binding_include,
          labelAgreeTnc, labelMobileNumber, labelOrSignWith, labelTint, labelTitle, lblUserNumber,
          rootLayout);
    }
    // For example, if only btn_google is absent, the first three lookups succeed, id is left at
    // R.id.btn_google, and the message ends with the full resource name in the form
    // "<package>:id/btn_google".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
