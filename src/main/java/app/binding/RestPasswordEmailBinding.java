/*
 * Binds the password-reset layout whose root is a ViewFlipper, including two nested layouts that
 * get their own binding objects. inflate inflates fragment_rest_password_email and defers to bind.
 * bind resolves each view by id in order, builds nested bindings for the OTP and password includes
 * from the views found at their include ids, and then constructs the instance. The first missing
 * id ends binding with an exception naming it. getRoot and flipper both yield the root flipper.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;

public final class RestPasswordEmailBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final TextIdButton btnSent;

  @NonNull
  public final VirginInputTextLayout editEmailNumber;

  @NonNull
  public final ViewFlipper flipper;

  /**
   * Built by OtpVerificationBinding.bind on the view found under include_insert_otp, so its root
   * is that included view.
   */
  @NonNull
  public final OtpVerificationBinding includeInsertOtp;

  @NonNull
  public final EmailPopupBinding includeInsertPassword;

  @NonNull
  public final AppCompatRadioButton rbEmail;

  @NonNull
  public final AppCompatRadioButton rbPhone;

  @NonNull
  public final TextIdTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvSelectOption;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vEmail;

  @NonNull
  public final View vPhone;

  /**
   * Arguments are positional and four AppCompatTextView, two AppCompatRadioButton and two View
   * parameters share types, so the call in bind must keep this exact order or views are silently
   * swapped.
   */
  private RestPasswordEmailBinding(@NonNull ViewFlipper rootView, @NonNull TextIdButton btnSent,
      @NonNull VirginInputTextLayout editEmailNumber, @NonNull ViewFlipper flipper,
      @NonNull OtpVerificationBinding includeInsertOtp,
      @NonNull EmailPopupBinding includeInsertPassword, @NonNull AppCompatRadioButton rbEmail,
      @NonNull AppCompatRadioButton rbPhone, @NonNull TextIdTextView tvDescription,
      @NonNull AppCompatTextView tvEmail, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvSelectOption, @NonNull AppCompatTextView tvTitle,
      @NonNull View vEmail, @NonNull View vPhone) {
    this.rootView = rootView;
    this.btnSent = btnSent;
    this.editEmailNumber = editEmailNumber;
    this.flipper = flipper;
    this.includeInsertOtp = includeInsertOtp;
    this.includeInsertPassword = includeInsertPassword;
    this.rbEmail = rbEmail;
    this.rbPhone = rbPhone;
    this.tvDescription = tvDescription;
    this.tvEmail = tvEmail;
    this.tvPhone = tvPhone;
    this.tvSelectOption = tvSelectOption;
    this.tvTitle = tvTitle;
    this.vEmail = vEmail;
    this.vPhone = vPhone;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static RestPasswordEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestPasswordEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the ViewFlipper root that bind casts; with attach
    // true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.fragment_rest_password_email, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first absent id, in lookup order, and ClassCastException
   * if rootView is not a ViewFlipper.
   */
  @NonNull
  public static RestPasswordEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_sent;
      TextIdButton btnSent = ViewBindings.findChildViewById(rootView, id);
      if (btnSent == null) {
        break missingId;
      }

      id = R.id.edit_email_number;
      VirginInputTextLayout editEmailNumber = ViewBindings.findChildViewById(rootView, id);
      if (editEmailNumber == null) {
        break missingId;
      }

      // The flipper is the root; it is cast because findChildViewById does not match the root
      // itself.
      ViewFlipper flipper = (ViewFlipper) rootView;

      id = R.id.include_insert_otp;
      // An include is looked up as a plain View, since its concrete type comes from the included
      // layout; the nested binding then types its children.
      View includeInsertOtp = ViewBindings.findChildViewById(rootView, id);
      if (includeInsertOtp == null) {
        break missingId;
      }
      // Bound before the remaining lookups, so any exception thrown inside the nested bind
      // propagates from here and the later ids are never checked.
      OtpVerificationBinding binding_includeInsertOtp =
          OtpVerificationBinding.bind(includeInsertOtp);

      id = R.id.include_insert_password;
      View includeInsertPassword = ViewBindings.findChildViewById(rootView, id);
      if (includeInsertPassword == null) {
        break missingId;
      }
      // Same pattern as the OTP include: the view under include_insert_password is wrapped by
      // EmailPopupBinding.bind.
      EmailPopupBinding binding_includeInsertPassword =
          EmailPopupBinding.bind(includeInsertPassword);

      id = R.id.rb_email;
      AppCompatRadioButton rbEmail = ViewBindings.findChildViewById(rootView, id);
      if (rbEmail == null) {
        break missingId;
      }

      id = R.id.rb_phone;
      AppCompatRadioButton rbPhone = ViewBindings.findChildViewById(rootView, id);
      if (rbPhone == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextIdTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_email;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_select_option;
      AppCompatTextView tvSelectOption = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOption == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_email;
      View vEmail = ViewBindings.findChildViewById(rootView, id);
      if (vEmail == null) {
        break missingId;
      }

      id = R.id.v_phone;
      View vPhone = ViewBindings.findChildViewById(rootView, id);
      if (vPhone == null) {
        break missingId;
      }

      return new RestPasswordEmailBinding((ViewFlipper) rootView, btnSent, editEmailNumber, flipper,
          binding_includeInsertOtp, binding_includeInsertPassword, rbEmail, rbPhone, tvDescription,
          tvEmail, tvPhone, tvSelectOption, tvTitle, vEmail, vPhone);
    }
    // Reached only through a break from the block above, with id naming the first view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
