/*
 * Binds fragment_transfer, made of a ViewFlipper, three included sub-layouts and a progress
 * layout. bind first looks up the flipper, then the root of each include. It passes each root to
 * the matching nested binding's bind: TransferConfirmBinding, OtpVerificationBinding,
 * WalletTransferBinding and ProgressBinding. As a result the outer object exposes those bindings,
 * not raw views. A null lookup stops binding and throws a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class FragmentTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewFlipper flipper;

  /**
   * Holds the binding of the layoutConfirm include, so its views are used through this object
   * rather than found again by id.
   */
  @NonNull
  public final TransferConfirmBinding layoutConfirm;

  @NonNull
  public final OtpVerificationBinding layoutOtp;

  @NonNull
  public final WalletTransferBinding layoutTransfer;

  @NonNull
  public final ProgressBinding progress;

  /**
   * Private, so only bind creates instances, once every lookup has succeeded.
   */
  private FragmentTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewFlipper flipper, @NonNull TransferConfirmBinding layoutConfirm,
      @NonNull OtpVerificationBinding layoutOtp, @NonNull WalletTransferBinding layoutTransfer,
      @NonNull ProgressBinding progress) {
    this.rootView = rootView;
    this.flipper = flipper;
    this.layoutConfirm = layoutConfirm;
    this.layoutOtp = layoutOtp;
    this.layoutTransfer = layoutTransfer;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root, not parent. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // These include ids are camelCase in the layout, unlike flipper and progress, so a miss
      // reports names such as layoutConfirm.
      id = R.id.layoutConfirm;
      View layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }
      // Each include is checked for null before its nested bind runs, so a missing include reports
      // its own id here.
      TransferConfirmBinding binding_layoutConfirm = TransferConfirmBinding.bind(layoutConfirm);

      id = R.id.layoutOtp;
      View layoutOtp = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtp == null) {
        break missingId;
      }
      OtpVerificationBinding binding_layoutOtp = OtpVerificationBinding.bind(layoutOtp);

      id = R.id.layoutTransfer;
      View layoutTransfer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransfer == null) {
        break missingId;
      }
      WalletTransferBinding binding_layoutTransfer = WalletTransferBinding.bind(layoutTransfer);

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ProgressBinding binding_progress = ProgressBinding.bind(progress);

      // Reached only when all five lookups succeeded. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new FragmentTransferBinding((ConstraintLayout) rootView, flipper,
          binding_layoutConfirm, binding_layoutOtp, binding_layoutTransfer, binding_progress);
    }
    // id still holds the id of the failed lookup. getResourceName turns it into a name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
