/*
 * Binds the spin wheel result screen: its root ConstraintLayout plus sixteen required children,
 * among them a Lottie animation view, reward icons, text labels, constraint helpers and a nested
 * ConstraintLayout. Callers either inflate the layout through one of two inflate overloads, both
 * of which end in bind, or call bind on a view they inflated themselves. bind checks the children
 * in a fixed order and fails on the first missing one with a NullPointerException naming its
 * resource, so an instance is only built with every field non-null. The fields are final and
 * public, so callers read views directly but cannot replace them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;

public final class SpinWheelResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Typed as a Guideline. The view found at barrier_reward_back_ground must really be a Guideline,
   * or the assignment in bind throws ClassCastException, because findChildViewById casts to
   * whatever type the variable declares.
   */
  @NonNull
  public final Guideline barrierRewardBackground;

  @NonNull
  public final Barrier barrierValidity;

  @NonNull
  public final TextIdButton btnPlay;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivRewardCredit;

  @NonNull
  public final AppCompatImageView ivRewardData;

  @NonNull
  public final AppCompatImageView ivRewardVoice;

  /**
   * A nested ConstraintLayout distinct from the root. Lookups search every descendant of the root,
   * so views placed inside it are still found by bind.
   */
  @NonNull
  public final ConstraintLayout layAward;

  @NonNull
  public final TextView lblDataValue;

  @NonNull
  public final TextView lblValidity;

  @NonNull
  public final TextView lblValidityValue;

  @NonNull
  public final TextView lblWinText;

  @NonNull
  public final TextView tvWheelSpinStatus;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  private SpinWheelResultBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LottieAnimationView animationView, @NonNull Guideline barrierRewardBackground,
      @NonNull Barrier barrierValidity, @NonNull TextIdButton btnPlay,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivRewardCredit,
      @NonNull AppCompatImageView ivRewardData, @NonNull AppCompatImageView ivRewardVoice,
      @NonNull ConstraintLayout layAward, @NonNull TextView lblDataValue,
      @NonNull TextView lblValidity, @NonNull TextView lblValidityValue,
      @NonNull TextView lblWinText, @NonNull TextView tvWheelSpinStatus, @NonNull View viewBottom,
      @NonNull View viewTop) {
    this.rootLayout = rootLayout;
    this.animationView = animationView;
    this.barrierRewardBackground = barrierRewardBackground;
    this.barrierValidity = barrierValidity;
    this.btnPlay = btnPlay;
    this.ivBack = ivBack;
    this.ivRewardCredit = ivRewardCredit;
    this.ivRewardData = ivRewardData;
    this.ivRewardVoice = ivRewardVoice;
    this.layAward = layAward;
    this.lblDataValue = lblDataValue;
    this.lblValidity = lblValidity;
    this.lblValidityValue = lblValidityValue;
    this.lblWinText = lblWinText;
    this.tvWheelSpinStatus = tvWheelSpinStatus;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpinWheelResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout params are not resolved against any container
    // and the returned view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinWheelResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards, so the returned root is
    // the inflated layout itself rather than the parent. A true attachToParent requires a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_spin_wheel_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routes freshly inflated views through the same required-view checks as views bound directly.
    return bind(root);
  }

  @NonNull
  public static SpinWheelResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups run in field order, from animation_view down to view_top. The first null lookup
    // breaks out with id left at that view's resource id.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.barrier_reward_back_ground;
      Guideline barrierRewardBackground = ViewBindings.findChildViewById(rootView, id);
      if (barrierRewardBackground == null) {
        break missingId;
      }

      id = R.id.barrier_validity;
      Barrier barrierValidity = ViewBindings.findChildViewById(rootView, id);
      if (barrierValidity == null) {
        break missingId;
      }

      id = R.id.btn_play;
      TextIdButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_reward_credit;
      AppCompatImageView ivRewardCredit = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardCredit == null) {
        break missingId;
      }

      id = R.id.iv_reward_data;
      AppCompatImageView ivRewardData = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardData == null) {
        break missingId;
      }

      id = R.id.iv_reward_voice;
      AppCompatImageView ivRewardVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardVoice == null) {
        break missingId;
      }

      id = R.id.lay_award;
      ConstraintLayout layAward = ViewBindings.findChildViewById(rootView, id);
      if (layAward == null) {
        break missingId;
      }

      id = R.id.lbl_data_value;
      TextView lblDataValue = ViewBindings.findChildViewById(rootView, id);
      if (lblDataValue == null) {
        break missingId;
      }

      id = R.id.lbl_validity;
      TextView lblValidity = ViewBindings.findChildViewById(rootView, id);
      if (lblValidity == null) {
        break missingId;
      }

      id = R.id.lbl_validity_value;
      TextView lblValidityValue = ViewBindings.findChildViewById(rootView, id);
      if (lblValidityValue == null) {
        break missingId;
      }

      id = R.id.lbl_win_text;
      TextView lblWinText = ViewBindings.findChildViewById(rootView, id);
      if (lblWinText == null) {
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

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root cast throws ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new SpinWheelResultBinding((ConstraintLayout) rootView, animationView,
          barrierRewardBackground, barrierValidity, btnPlay, ivBack, ivRewardCredit, ivRewardData,
          ivRewardVoice, layAward, lblDataValue, lblValidity, lblValidityValue, lblWinText,
          tvWheelSpinStatus, viewBottom, viewTop);
    }
    // Only reached through a break, so id is the first failing id in the listed order. For
    // example, if both iv_back and view_top are absent, the message names only iv_back, because
    // the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
