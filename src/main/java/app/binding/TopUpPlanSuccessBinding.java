/*
 * Binds a dialog layout with a title and body text, a voucher image, a close icon, a view button,
 * an add-another button, a top background frame and a constraint Barrier. inflate passes the root
 * to bind, which checks eight ids in order and throws a NullPointerException naming the first one
 * that is absent. Once all are found, bind casts the root to ConstraintLayout and builds the
 * binding. The barrier id comes from the R class imported at the top, while the layout and every
 * other id use the fully qualified R class, so the ids are resolved from two different R classes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lokalise.sdk.R;

import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class TopUpPlanSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton addAnotherButton;

  /**
   * A Barrier is a ConstraintLayout helper that draws nothing itself, yet it is looked up and must
   * exist just like the visible views.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextIdTextView bodyLabel;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextIdTextView titleLabel;

  @NonNull
  public final FrameLayout topBg;

  @NonNull
  public final TextIdButton viewButton;

  @NonNull
  public final ImageView voucherImage;

  private TopUpPlanSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton addAnotherButton, @NonNull Barrier barrier,
      @NonNull TextIdTextView bodyLabel, @NonNull ImageView closeIcon,
      @NonNull TextIdTextView titleLabel, @NonNull FrameLayout topBg,
      @NonNull TextIdButton viewButton, @NonNull ImageView voucherImage) {
    this.rootView = rootView;
    this.addAnotherButton = addAnotherButton;
    this.barrier = barrier;
    this.bodyLabel = bodyLabel;
    this.closeIcon = closeIcon;
    this.titleLabel = titleLabel;
    this.topBg = topBg;
    this.viewButton = viewButton;
    this.voucherImage = voucherImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpPlanSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpPlanSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, if any, only shapes the layout params; the manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(sa.friendimobile.vm.R.layout.dialog_topup_plan_success, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpPlanSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The barrier is checked first, so a layout missing it reports barrier even if other ids are
      // absent too.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.btn_add_another_voucher;
      TextIdButton addAnotherButton = ViewBindings.findChildViewById(rootView, id);
      if (addAnotherButton == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.btn_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.btn_view;
      TextIdButton viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.img_voucher_data;
      ImageView voucherImage = ViewBindings.findChildViewById(rootView, id);
      if (voucherImage == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_body_dialog;
      TextIdTextView bodyLabel = ViewBindings.findChildViewById(rootView, id);
      if (bodyLabel == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_title_dialog;
      TextIdTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.top_bg;
      FrameLayout topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      // The arguments follow constructor order, which differs from lookup order: barrier is found
      // first but is the third argument, after addAnotherButton.
      return new TopUpPlanSuccessBinding((ConstraintLayout) rootView, addAnotherButton, barrier,
          bodyLabel, closeIcon, titleLabel, topBg, viewButton, voucherImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
