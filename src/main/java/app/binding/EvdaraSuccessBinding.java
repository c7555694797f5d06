/*
 * Binds the success screen layout fragment_evdara_success. Both inflate overloads build the view
 * tree and always end in bind. bind looks up ten required children by id and returns a binding
 * holding them, or throws naming the first one that is missing. The outer view returned by getRoot
 * is not the same as the root field: root is a separate child found by its own id.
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

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class EvdaraSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final TextIdButton btnConfirm;

  @NonNull
  public final AppCompatImageView imgTop;

  @NonNull
  public final AppCompatImageView imgTopLogo;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextIdTextView subTitleImage;

  @NonNull
  public final TextIdTextView tvTimer;

  @NonNull
  public final TextIdButton confirmButton;

  @NonNull
  public final TextIdTextView timer;

  @NonNull
  public final TextIdTextView tvTitle;

  private EvdaraSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull TextIdButton btnConfirm,
      @NonNull AppCompatImageView imgTop, @NonNull AppCompatImageView imgTopLogo,
      @NonNull ConstraintLayout root, @NonNull TextIdTextView subTitleImage,
      @NonNull TextIdTextView tvTimer, @NonNull TextIdTextView tvTitle, @NonNull TextIdButton confirmButton, @NonNull TextIdTextView timer) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.btnConfirm = btnConfirm;
    this.imgTop = imgTop;
    this.imgTopLogo = imgTopLogo;
    this.root = root;
    this.subTitleImage = subTitleImage;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
    this.confirmButton = confirmButton;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvdaraSuccessBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so a break leaves it on the first view that was not
    // found. For example, if only img_top is missing, the exception names img_top and no later ids
    // are checked.
    int id;
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextIdButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.img_top;
      AppCompatImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.img_top_logo;
      AppCompatImageView imgTopLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgTopLogo == null) {
        break missingId;
      }

      // This searches for a child carrying R.id.root rather than reusing rootView. The layout must
      // therefore contain a ConstraintLayout with that id below its top view.
      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.sub_title_image;
      TextIdTextView subTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (subTitleImage == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextIdTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextIdTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // btn_confirm and confirm_button are both required, and so are tv_timer and timer. The
      // layout must carry all four ids or bind throws.
      id = R.id.confirm_button;
      TextIdButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.timer;
      TextIdTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // The cast assumes the inflated top view is a ConstraintLayout. Otherwise a
      // ClassCastException is thrown here, after all ten lookups have passed.
      return new EvdaraSuccessBinding((ConstraintLayout) rootView, appCompatImageView, btnConfirm,
          imgTop, imgTopLogo, root, subTitleImage, tvTimer, tvTitle, confirmButton, timer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EvdaraSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The view gets no layout params from a parent and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvdaraSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attachToParent is true, so attachment happens
    // through addView below. A non-null parent still supplies layout params to the inflated view.
    View root = inflater.inflate(R.layout.fragment_evdara_success, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception is thrown while the view
    // is already inside parent.
    return bind(root);
  }
}
