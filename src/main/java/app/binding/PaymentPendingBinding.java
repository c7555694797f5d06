/*
 * Binds fragment_payment_pending, exposing one CustomProgressBar and two TextIdTextView labels
 * under a ConstraintLayout root. inflate creates the tree and defers to bind. bind either returns
 * a fully populated instance or throws a NullPointerException naming the first child it did not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PaymentPendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CustomProgressBar, so the view with id img_brand_logo must be of that type, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CustomProgressBar imgBrandLogo;

  @NonNull
  public final TextIdTextView lblPreparePayment;

  @NonNull
  public final TextIdTextView lblYourPayment;

  private PaymentPendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomProgressBar imgBrandLogo, @NonNull TextIdTextView lblPreparePayment,
      @NonNull TextIdTextView lblYourPayment) {
    this.rootView = rootView;
    this.imgBrandLogo = imgBrandLogo;
    this.lblPreparePayment = lblPreparePayment;
    this.lblYourPayment = lblYourPayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent without attaching, then adds the root only when attachToParent is
   * true, which requires parent to be non-null.
   */
  @NonNull
  public static PaymentPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Three lookups in order; a single null ends the block and skips construction.
   */
  @NonNull
  public static PaymentPendingBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.img_brand_logo;
      CustomProgressBar imgBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgBrandLogo == null) {
        break missingId;
      }

      id = R.id.lbl_prepare_payment;
      TextIdTextView lblPreparePayment = ViewBindings.findChildViewById(rootView, id);
      if (lblPreparePayment == null) {
        break missingId;
      }

      id = R.id.lbl_your_payment;
      TextIdTextView lblYourPayment = ViewBindings.findChildViewById(rootView, id);
      if (lblYourPayment == null) {
        break missingId;
      }

      // The root is cast only here, after all three children have been found.
      return new PaymentPendingBinding((ConstraintLayout) rootView, imgBrandLogo, lblPreparePayment,
          lblYourPayment);
    }
    // id still holds the lookup that failed, so its resource name identifies the missing label or
    // progress view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
