/*
 * Binds a layout with email and password inputs, three buttons, a ViewFlipper and two nested
 * included layouts, and exposes each as a typed field. Both inflate overloads end in bind. The
 * short form passes no parent and never attaches; the long form inflates against parent and adds
 * the root itself when asked. bind finds thirteen children in a fixed order. For each include, it
 * finds the include's view by id, hands it to that layout's own bind, and stores the returned
 * binding, not the raw view. The root is a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;
import sa.dalnevan.vm.view.materialedittext.VirginPasswordEditTextUpdated;

public final class SetEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextIdButton btnSetEmail;

  @NonNull
  public final TextIdButton btnSetPassword;

  @NonNull
  public final TextIdButton btnSkip;

  @NonNull
  public final VirginInputTextLayout editEmail;

  @NonNull
  public final VirginPasswordEditTextUpdated editPassword;

  /**
   * A nested binding built from the view found at email_add_insert. Views inside that include are
   * reached through this object.
   */
  @NonNull
  public final IconCardBinding emailAddInsert;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final AppCompatTextView lblPasswordNote;

  @NonNull
  public final AppCompatTextView lblPasswordSubTitle;

  @NonNull
  public final AppCompatTextView lblPasswordTitle;

  @NonNull
  public final TextIdTextView lblSubTitle;

  /**
   * Like emailAddInsert, this holds the nested binding built from the otp_insert view, not the
   * view itself.
   */
  @NonNull
  public final OtpVerificationBinding otpInsert;

  @NonNull
  public final AppCompatTextView tvTitle;

  private SetEmailBinding(@NonNull LinearLayout rootView, @NonNull TextIdButton btnSetEmail,
      @NonNull TextIdButton btnSetPassword, @NonNull TextIdButton btnSkip,
      @NonNull VirginInputTextLayout editEmail, @NonNull VirginPasswordEditTextUpdated editPassword,
      @NonNull IconCardBinding emailAddInsert, @NonNull ViewFlipper flipper,
      @NonNull AppCompatTextView lblPasswordNote, @NonNull AppCompatTextView lblPasswordSubTitle,
      @NonNull AppCompatTextView lblPasswordTitle, @NonNull TextIdTextView lblSubTitle,
      @NonNull OtpVerificationBinding otpInsert, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSetEmail = btnSetEmail;
    this.btnSetPassword = btnSetPassword;
    this.btnSkip = btnSkip;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.emailAddInsert = emailAddInsert;
    this.flipper = flipper;
    this.lblPasswordNote = lblPasswordNote;
    this.lblPasswordSubTitle = lblPasswordSubTitle;
    this.lblPasswordTitle = lblPasswordTitle;
    this.lblSubTitle = lblSubTitle;
    this.otpInsert = otpInsert;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent-derived layout params and is never attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root. With true, it would
    // return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_set_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetEmailBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_set_email;
      TextIdButton btnSetEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSetEmail == null) {
        break missingId;
      }

      id = R.id.btn_set_password;
      TextIdButton btnSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnSetPassword == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextIdButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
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

      id = R.id.email_add_insert;
      // The include is found as a plain View, because only its id is known here. Its inner views
      // are checked by the nested bind.
      View emailAddInsert = ViewBindings.findChildViewById(rootView, id);
      if (emailAddInsert == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining lookups. Anything it throws propagates
      // from here, and flipper and the later ids are never searched.
      IconCardBinding binding_emailAddInsert = IconCardBinding.bind(emailAddInsert);

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.lbl_password_note;
      AppCompatTextView lblPasswordNote = ViewBindings.findChildViewById(rootView, id);
      if (lblPasswordNote == null) {
        break missingId;
      }

      id = R.id.lbl_password_sub_title;
      AppCompatTextView lblPasswordSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblPasswordSubTitle == null) {
        break missingId;
      }

      id = R.id.lbl_password_title;
      AppCompatTextView lblPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblPasswordTitle == null) {
        break missingId;
      }

      id = R.id.lbl_sub_title;
      TextIdTextView lblSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblSubTitle == null) {
        break missingId;
      }

      id = R.id.otp_insert;
      View otpInsert = ViewBindings.findChildViewById(rootView, id);
      if (otpInsert == null) {
        break missingId;
      }
      // Same pattern as the email include: the otp_insert view is bound right away, before
      // tv_title is searched.
      OtpVerificationBinding binding_otpInsert = OtpVerificationBinding.bind(otpInsert);

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout only after all thirteen lookups succeed. A root of another
      // type throws ClassCastException here.
      return new SetEmailBinding((LinearLayout) rootView, btnSetEmail, btnSetPassword, btnSkip,
          editEmail, editPassword, binding_emailAddInsert, flipper, lblPasswordNote,
          lblPasswordSubTitle, lblPasswordTitle, lblSubTitle, binding_otpInsert, tvTitle);
    }
    // Reached only through a break, so id is the lookup that failed. For example, a missing
    // tv_title gives a message that ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
