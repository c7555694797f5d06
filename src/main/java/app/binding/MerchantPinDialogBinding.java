/*
 * Gives a dialog layout typed access to its close and redeem controls, its PIN entry view, a
 * label, an image and a nested progress section. inflate builds the view tree from the layout
 * resource and then calls bind. bind resolves every child by id and wraps the progress child in
 * its own Progress2Binding, so callers get a fully bound hierarchy or an exception. The first
 * missing id aborts construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.otp.OtpView;

public final class MerchantPinDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TextIdButton redeemButton;

  @NonNull
  public final OtpView pinInput;

  @NonNull
  public final TextIdTextView pinLabel;

  @NonNull
  public final ShapeableImageView merchantImage;

  /**
   * A nested binding rather than a view; its fields belong to the included layout whose root is
   * the view with id progress.
   */
  @NonNull
  public final Progress2Binding progressLayout;

  private MerchantPinDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull TextIdButton redeemButton,
      @NonNull OtpView pinInput, @NonNull TextIdTextView pinLabel,
      @NonNull ShapeableImageView merchantImage, @NonNull Progress2Binding progressLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.redeemButton = redeemButton;
    this.pinInput = pinInput;
    this.pinLabel = pinLabel;
    this.merchantImage = merchantImage;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantPinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that passes no parent, so the inflated root is neither attached nor
    // given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantPinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this returns the layout root itself rather than the parent.
    // When requested, attaching is done by hand just below.
    View root = inflater.inflate(R.layout.dialog_merchant_pin, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantPinDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_redeem;
      TextIdButton redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      id = R.id.edit_merchant_pin;
      OtpView pinInput = ViewBindings.findChildViewById(rootView, id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.lbl_enter_pin;
      TextIdTextView pinLabel = ViewBindings.findChildViewById(rootView, id);
      if (pinLabel == null) {
        break missingId;
      }

      id = R.id.merchant_image;
      ShapeableImageView merchantImage = ViewBindings.findChildViewById(rootView, id);
      if (merchantImage == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Runs only after the null check, so Progress2Binding.bind always receives a non-null view.
      Progress2Binding progressLayout = Progress2Binding.bind(progress);

      return new MerchantPinDialogBinding((ConstraintLayout) rootView, closeButton, redeemButton,
          pinInput, pinLabel, merchantImage, progressLayout);
    }
    // The reported id is one of the six checked in this method: btn_close, btn_redeem,
    // edit_merchant_pin, lbl_enter_pin, merchant_image or progress.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
