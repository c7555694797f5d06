/*
 * Binds the spin-wheel fragment layout to typed final fields: a ConstraintLayout with a
 * LuckyWheelView, buttons, image views, text views, guidelines, groups, spacer views and an
 * included progress layout. inflate builds the tree from fragment_spin_wheel and hands its root to
 * bind, which can also be called directly on a root inflated elsewhere. bind fetches each view by
 * id in a fixed order and wraps the progress view in its own FrameLayoutBinding. It throws a
 * NullPointerException naming the first id it cannot find, and only when all are found does the
 * private constructor run.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.spinewheel.ui.LuckyWheelView;

public final class FragmentSpinWheelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view, since bind fills it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextIdButton btnPlay;

  @NonNull
  public final TextIdButton btnTryAgain;

  @NonNull
  public final Group gpError;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivArrowBack;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBaseImage;

  @NonNull
  public final LuckyWheelView luckyWheel;

  /**
   * Holds a nested binding rather than the raw included view, so that layout's children are
   * reached through this field.
   */
  @NonNull
  public final FrameLayoutBinding progressLayout;

  @NonNull
  public final Guideline screenLine;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextIdTextView tvStartIn;

  @NonNull
  public final TextView tvWheelSpinStatus;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewDataNotLoaded;

  @NonNull public final AppCompatImageView back;

  @NonNull public final Group errorGroup;

  @NonNull public final TextIdTextView startInLabel;

  @NonNull public final TextView wheelSpinStatus;

  @NonNull
  public final View viewTop;

  /**
   * Parameters are positional and many share a type, including four TextView and four
   * AppCompatImageView, so the call in bind must keep this order; a swap compiles but attaches a
   * field to the wrong view.
   */
  private FragmentSpinWheelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextIdButton btnPlay,
      @NonNull TextIdButton btnTryAgain, @NonNull Group gpError, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivArrowBack, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBaseImage, @NonNull LuckyWheelView luckyWheel,
      @NonNull FrameLayoutBinding progressLayout, @NonNull Guideline screenLine,
      @NonNull TextView tvError, @NonNull TextView tvErrorMsg, @NonNull TextIdTextView tvStartIn,
      @NonNull TextView tvWheelSpinStatus, @NonNull View viewBottom,
      @NonNull View viewDataNotLoaded, @NonNull View viewTop, @NonNull AppCompatImageView back, @NonNull Group errorGroup, @NonNull TextIdTextView startInLabel, @NonNull TextView wheelSpinStatus) {
    this.rootView = rootView;
    this.container = container;
    this.btnPlay = btnPlay;
    this.btnTryAgain = btnTryAgain;
    this.gpError = gpError;
    this.guideline = guideline;
    this.ivArrowBack = ivArrowBack;
    this.ivBack = ivBack;
    this.ivBaseImage = ivBaseImage;
    this.luckyWheel = luckyWheel;
    this.progressLayout = progressLayout;
    this.screenLine = screenLine;
    this.tvError = tvError;
    this.tvErrorMsg = tvErrorMsg;
    this.tvStartIn = tvStartIn;
    this.tvWheelSpinStatus = tvWheelSpinStatus;
    this.viewBottom = viewBottom;
    this.viewDataNotLoaded = viewDataNotLoaded;
    this.viewTop = viewTop;
    this.back = back;
    this.errorGroup = errorGroup;
    this.startInLabel = startInLabel;
    this.wheelSpinStatus = wheelSpinStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpinWheelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout params are not derived from any container, and the
    // caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpinWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so LayoutInflater returns the layout's own root instead
    // of the parent, while the parent still supplies layout params; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_spin_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is missing the exception is
    // thrown with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSpinWheelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // The cast comes before every lookup, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.btn_play;
      // findChildViewById yields null when no view under rootView has this id; the break then
      // jumps to the error path after the block.
      TextIdButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      TextIdButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.gp_error;
      Group gpError = ViewBindings.findChildViewById(rootView, id);
      if (gpError == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_arrow_back;
      AppCompatImageView ivArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowBack == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_base_image;
      AppCompatImageView ivBaseImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseImage == null) {
        break missingId;
      }

      id = R.id.luckyWheel;
      LuckyWheelView luckyWheel = ViewBindings.findChildViewById(rootView, id);
      if (luckyWheel == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // Only its presence matters here, so it is kept as a plain View until the nested binding is
      // built from it.
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // Any checks FrameLayoutBinding.bind makes on the included layout run at this point, before
      // the lookups that follow.
      FrameLayoutBinding binding_progressLayout = FrameLayoutBinding.bind(progressLayout);

      id = R.id.screen_line;
      Guideline screenLine = ViewBindings.findChildViewById(rootView, id);
      if (screenLine == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_start_in;
      TextIdTextView tvStartIn = ViewBindings.findChildViewById(rootView, id);
      if (tvStartIn == null) {
        break missingId;
      }

      id = R.id.tv_wheel_spin_status;
      TextView tvWheelSpinStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWheelSpinStatus == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_data_not_loaded;
      View viewDataNotLoaded = ViewBindings.findChildViewById(rootView, id);
      if (viewDataNotLoaded == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // back, error_group, start_in_label and wheel_spin_status are ids separate from iv_back,
      // gp_error, tv_start_in and tv_wheel_spin_status, and both sets are required, so a layout
      // lacking either set fails to bind.
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.error_group;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.start_in_label;
      TextIdTextView startInLabel = ViewBindings.findChildViewById(rootView, id);
      if (startInLabel == null) {
        break missingId;
      }

      id = R.id.wheel_spin_status;
      TextView wheelSpinStatus = ViewBindings.findChildViewById(rootView, id);
      if (wheelSpinStatus == null) {
        break missingId;
      }

      return new FragmentSpinWheelBinding((ConstraintLayout) rootView, container, btnPlay, btnTryAgain,
          gpError, guideline, ivArrowBack, ivBack, ivBaseImage, luckyWheel, binding_progressLayout,
          screenLine, tvError, tvErrorMsg, tvStartIn, tvWheelSpinStatus, viewBottom,
          viewDataNotLoaded, viewTop, back, errorGroup, startInLabel, wheelSpinStatus);
    }
    // Reached only through a break, so id holds the first missing view in lookup order;
    // getResourceName turns it into a package:type/name string, such as one ending in id/btn_play
    // when the play button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
