/*
 * Gives typed access to the user verification screen, whose root is a FrameLayout. The screen
 * holds input layouts, an error label and a send button, plus two included layouts that are
 * exposed as nested bindings. The inflate overloads create the layout and delegate to bind. bind
 * resolves each ID in order, wraps each include root with that include's own bind, and throws on
 * the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;

public final class UserVerificationBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the supplied root to it. It is returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextIdButton btnSendVerification;

  @NonNull
  public final ConstraintLayout consEditNo;

  @NonNull
  public final VirginInputTextLayout editCountryCode;

  @NonNull
  public final TextIdTextView errorPhone;

  @NonNull
  public final VirginInputTextLayout etCode;

  @NonNull
  public final VirginInputTextLayout etPhoneNumber;

  /**
   * A nested binding for the included header layout. Its views are reached through this object's
   * fields, not through this class.
   */
  @NonNull
  public final TicketHeadingBinding includeHeader;

  /**
   * A nested binding for the included progress layout, built from the include root that bind finds
   * under R.id.progress_layout.
   */
  @NonNull
  public final FrameLayoutBinding progressLayout;

  /**
   * Private, so instances come only from bind after every view and both nested bindings exist.
   */
  private UserVerificationBinding(@NonNull FrameLayout rootView,
      @NonNull TextIdButton btnSendVerification, @NonNull ConstraintLayout consEditNo,
      @NonNull VirginInputTextLayout editCountryCode, @NonNull TextIdTextView errorPhone,
      @NonNull VirginInputTextLayout etCode, @NonNull VirginInputTextLayout etPhoneNumber,
      @NonNull TicketHeadingBinding includeHeader, @NonNull FrameLayoutBinding progressLayout) {
    this.rootView = rootView;
    this.btnSendVerification = btnSendVerification;
    this.consEditNo = consEditNo;
    this.editCountryCode = editCountryCode;
    this.errorPhone = errorPhone;
    this.etCode = etCode;
    this.etPhoneNumber = etPhoneNumber;
    this.includeHeader = includeHeader;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself to bind. Attaching happens
    // afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserVerificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_send_verification;
      TextIdButton btnSendVerification = ViewBindings.findChildViewById(rootView, R.id.btn_send_verification);
      if (btnSendVerification == null) {
        break missingId;
      }

      id = R.id.cons_edit_no;
      ConstraintLayout consEditNo = ViewBindings.findChildViewById(rootView, R.id.cons_edit_no);
      if (consEditNo == null) {
        break missingId;
      }

      id = R.id.edit_country_code;
      VirginInputTextLayout editCountryCode = ViewBindings.findChildViewById(rootView, R.id.edit_country_code);
      if (editCountryCode == null) {
        break missingId;
      }

      id = R.id.error_phone;
      TextIdTextView errorPhone = ViewBindings.findChildViewById(rootView, R.id.error_phone);
      if (errorPhone == null) {
        break missingId;
      }

      id = R.id.et_code;
      VirginInputTextLayout etCode = ViewBindings.findChildViewById(rootView, R.id.et_code);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      VirginInputTextLayout etPhoneNumber = ViewBindings.findChildViewById(rootView, R.id.et_phone_number);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.include_header;
      // Each include is found as a plain View by the ID it carries in this layout, then handed to
      // the matching binding class to resolve its inner views.
      View includeHeader = ViewBindings.findChildViewById(rootView, R.id.include_header);
      if (includeHeader == null) {
        break missingId;
      }
      // The header binding is built before the progress layout is looked up. If that later lookup
      // fails, this binding is discarded when the exception is thrown.
      TicketHeadingBinding binding_includeHeader = TicketHeadingBinding.bind(includeHeader);

      id = R.id.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, R.id.progress_layout);
      if (progressLayout == null) {
        break missingId;
      }
      FrameLayoutBinding binding_progressLayout = FrameLayoutBinding.bind(progressLayout);

      // The nested bindings, not the raw include views, are stored. rootView must be a
      // FrameLayout, or the cast throws.
      return new UserVerificationBinding((FrameLayout) rootView, btnSendVerification, consEditNo,
          editCountryCode, errorPhone, etCode, etPhoneNumber, binding_includeHeader,
          binding_progressLayout);
    }
    // For example, if et_code is missing, id still holds R.id.et_code, and the message shows that
    // resource's full name instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
