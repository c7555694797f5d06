/*
 * Gives typed access to a payment-method section made of three card icons, three labels and two
 * pay radio buttons under a ConstraintLayout root. There is no inflate method, so the caller must
 * pass an already inflated view to bind. bind resolves the eight children in a fixed order and
 * stops at the first one that is absent, throwing with that view's resource name. Otherwise every
 * field is set once and stays non-null for the life of the object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.PayRadioButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icMada;

  @NonNull
  public final AppCompatImageView icMaster;

  @NonNull
  public final AppCompatImageView icVisa;

  @NonNull
  public final TextIdTextView lblEsimNotSupported;

  @NonNull
  public final TextIdTextView lblPaymentMethod;

  @NonNull
  public final TextIdTextView lblPaymentMethodInfo;

  @NonNull
  public final PayRadioButton radioPayLater;

  @NonNull
  public final PayRadioButton radioPayNow;

  /**
   * Private, so bind is the only way to build an instance. The three icons and the three labels
   * each share one type, so only argument position keeps them apart.
   */
  private PaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icMada, @NonNull AppCompatImageView icMaster,
      @NonNull AppCompatImageView icVisa, @NonNull TextIdTextView lblEsimNotSupported,
      @NonNull TextIdTextView lblPaymentMethod, @NonNull TextIdTextView lblPaymentMethodInfo,
      @NonNull PayRadioButton radioPayLater, @NonNull PayRadioButton radioPayNow) {
    this.rootView = rootView;
    this.icMada = icMada;
    this.icMaster = icMaster;
    this.icVisa = icVisa;
    this.lblEsimNotSupported = lblEsimNotSupported;
    this.lblPaymentMethod = lblPaymentMethod;
    this.lblPaymentMethodInfo = lblPaymentMethodInfo;
    this.radioPayLater = radioPayLater;
    this.radioPayNow = radioPayNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. When a lookup breaks out, the message
    // names exactly that view. For example, a layout lacking only radio_pay_now passes the first
    // seven checks and reports radio_pay_now.
    int id;
    missingId: {
      id = R.id.ic_mada;
      // findChildViewById searches the root's descendants, not the root itself, so the root needs
      // no id of its own.
      AppCompatImageView icMada = ViewBindings.findChildViewById(rootView, id);
      if (icMada == null) {
        break missingId;
      }

      id = R.id.ic_master;
      AppCompatImageView icMaster = ViewBindings.findChildViewById(rootView, id);
      if (icMaster == null) {
        break missingId;
      }

      id = R.id.ic_visa;
      AppCompatImageView icVisa = ViewBindings.findChildViewById(rootView, id);
      if (icVisa == null) {
        break missingId;
      }

      id = R.id.lbl_esim_not_supported;
      TextIdTextView lblEsimNotSupported = ViewBindings.findChildViewById(rootView, id);
      if (lblEsimNotSupported == null) {
        break missingId;
      }

      id = R.id.lbl_payment_method;
      TextIdTextView lblPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (lblPaymentMethod == null) {
        break missingId;
      }

      id = R.id.lbl_payment_method_info;
      TextIdTextView lblPaymentMethodInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblPaymentMethodInfo == null) {
        break missingId;
      }

      id = R.id.radio_pay_later;
      PayRadioButton radioPayLater = ViewBindings.findChildViewById(rootView, id);
      if (radioPayLater == null) {
        break missingId;
      }

      id = R.id.radio_pay_now;
      PayRadioButton radioPayNow = ViewBindings.findChildViewById(rootView, id);
      if (radioPayNow == null) {
        break missingId;
      }

      // The cast happens only after all eight lookups succeed. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException, not with the missing-view
      // message.
      return new PaymentMethodBinding((ConstraintLayout) rootView, icMada, icMaster, icVisa,
          lblEsimNotSupported, lblPaymentMethod, lblPaymentMethodInfo, radioPayLater, radioPayNow);
    }
    // Reached only by a break. The NullPointerException upholds the @NonNull promise on every
    // field, since no partly filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
