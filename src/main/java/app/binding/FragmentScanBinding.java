/*
 * Holds typed references to the views of the fragment_scan layout, whose root is a
 * NestedScrollView. Callers either call inflate, which inflates the layout and can attach it to a
 * parent, or call bind on a root that is already inflated. Both paths end in bind. bind looks up
 * each required child by id in a fixed order. If one is absent it throws a NullPointerException
 * naming the first missing id; otherwise it passes every view to the private constructor, so each
 * public field is non-null and set once. Two included layouts are wrapped in their own binding
 * objects instead of being stored as plain views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Instances come only from bind, since the constructor is private; rootView and scrollView end up
 * pointing at the same NestedScrollView object.
 */
public final class FragmentScanBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the cast root view here and again in scrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextIdButton actionNext;

  @NonNull
  public final AppCompatImageView actionRemoveFirstImage;

  @NonNull
  public final AppCompatImageView actionRemoveSecondImage;

  @NonNull
  public final ConstraintLayout actionUploadFirstImage;

  @NonNull
  public final ConstraintLayout actionUploadSecondImage;

  /**
   * A nested binding for an included layout, not a view; reach the included views through its own
   * fields.
   */
  @NonNull
  public final AlertErrorBinding alertScanPassError;

  @NonNull
  public final EpoxyRecyclerView epoxyOcrData;

  @NonNull
  public final AppCompatImageView imgUploadFirst;

  @NonNull
  public final AppCompatImageView imgUploadSecond;

  @NonNull
  public final AppCompatImageView ivFirstPage;

  @NonNull
  public final AppCompatImageView ivSecondPage;

  @NonNull
  public final TextIdTextView lblDoubleCheck;

  @NonNull
  public final TextIdTextView lblReview;

  @NonNull
  public final TextIdTextView lblScanPassInfo;

  @NonNull
  public final TextIdTextView lblScanPassTitle;

  @NonNull
  public final CustomProgressBar progressBar;

  /**
   * Built from the view with id _alert_scan_pass_error, which is a different id from the
   * alert_scan_pass_error view behind alertScanPassError, so both must exist in the layout.
   */
  @NonNull
  public final ScanCodeSignupOnboardingBinding _alertScanPassError;

  @NonNull
  public final TextIdButton nextButton;

  @NonNull
  public final AppCompatImageView removeFirstImage;

  @NonNull
  public final AppCompatImageView removeSecondImage;

  @NonNull
  public final ConstraintLayout uploadFirstLayout;

  @NonNull
  public final ConstraintLayout uploadSecondLayout;

  /**
   * Same object as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Arguments are positional, and many parameters share a type (AppCompatImageView,
   * ConstraintLayout, TextIdTextView), so a swapped argument in bind still compiles but wires the
   * wrong view. Note that scrollView sits after progressBar here, not where its field is declared.
   */
  private FragmentScanBinding(@NonNull NestedScrollView rootView,
      @NonNull TextIdButton actionNext, @NonNull AppCompatImageView actionRemoveFirstImage,
      @NonNull AppCompatImageView actionRemoveSecondImage,
      @NonNull ConstraintLayout actionUploadFirstImage,
      @NonNull ConstraintLayout actionUploadSecondImage,
      @NonNull AlertErrorBinding alertScanPassError, @NonNull EpoxyRecyclerView epoxyOcrData,
      @NonNull AppCompatImageView imgUploadFirst, @NonNull AppCompatImageView imgUploadSecond,
      @NonNull AppCompatImageView ivFirstPage, @NonNull AppCompatImageView ivSecondPage,
      @NonNull TextIdTextView lblDoubleCheck, @NonNull TextIdTextView lblReview,
      @NonNull TextIdTextView lblScanPassInfo, @NonNull TextIdTextView lblScanPassTitle,
      @NonNull CustomProgressBar progressBar, @NonNull NestedScrollView scrollView, @NonNull ScanCodeSignupOnboardingBinding _alertScanPassError, @NonNull TextIdButton nextButton, @NonNull AppCompatImageView removeFirstImage, @NonNull AppCompatImageView removeSecondImage, @NonNull ConstraintLayout uploadFirstLayout, @NonNull ConstraintLayout uploadSecondLayout) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on bind having found
    // every view.
    this.rootView = rootView;
    this.actionNext = actionNext;
    this.actionRemoveFirstImage = actionRemoveFirstImage;
    this.actionRemoveSecondImage = actionRemoveSecondImage;
    this.actionUploadFirstImage = actionUploadFirstImage;
    this.actionUploadSecondImage = actionUploadSecondImage;
    this.alertScanPassError = alertScanPassError;
    this.epoxyOcrData = epoxyOcrData;
    this.imgUploadFirst = imgUploadFirst;
    this.imgUploadSecond = imgUploadSecond;
    this.ivFirstPage = ivFirstPage;
    this.ivSecondPage = ivSecondPage;
    this.lblDoubleCheck = lblDoubleCheck;
    this.lblReview = lblReview;
    this.lblScanPassInfo = lblScanPassInfo;
    this.lblScanPassTitle = lblScanPassTitle;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this._alertScanPassError = _alertScanPassError;
    this.nextButton = nextButton;
    this.removeFirstImage = removeFirstImage;
    this.removeSecondImage = removeSecondImage;
    this.uploadFirstLayout = uploadFirstLayout;
    this.uploadSecondLayout = uploadSecondLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same object as the public scrollView field.
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops LayoutInflater from attaching the view, while parent still supplies
    // layout params. With true, inflate would return the parent instead of the layout root, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id just tried, and
    // success returns from inside the block. The code after it therefore runs only on failure and
    // reports exactly that id.
    missingId: {
      id = R.id.action_next;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. The result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException instead of breaking out.
      TextIdButton actionNext = ViewBindings.findChildViewById(rootView, id);
      if (actionNext == null) {
        break missingId;
      }

      id = R.id.action_remove_first_image;
      AppCompatImageView actionRemoveFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (actionRemoveFirstImage == null) {
        break missingId;
      }

      id = R.id.action_remove_second_image;
      AppCompatImageView actionRemoveSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (actionRemoveSecondImage == null) {
        break missingId;
      }

      id = R.id.action_upload_first_image;
      ConstraintLayout actionUploadFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (actionUploadFirstImage == null) {
        break missingId;
      }

      id = R.id.action_upload_second_image;
      ConstraintLayout actionUploadSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (actionUploadSecondImage == null) {
        break missingId;
      }

      // The include is found as a plain View first, so a missing include is reported like any
      // other missing id.
      id = R.id.alert_scan_pass_error;
      View alertScanPassError = ViewBindings.findChildViewById(rootView, id);
      if (alertScanPassError == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure inside it surfaces ahead
      // of later missing views here.
      AlertErrorBinding binding_alertScanPassError = AlertErrorBinding.bind(alertScanPassError);

      id = R.id.epoxy_ocr_data;
      EpoxyRecyclerView epoxyOcrData = ViewBindings.findChildViewById(rootView, id);
      if (epoxyOcrData == null) {
        break missingId;
      }

      id = R.id.img_upload_first;
      AppCompatImageView imgUploadFirst = ViewBindings.findChildViewById(rootView, id);
      if (imgUploadFirst == null) {
        break missingId;
      }

      id = R.id.img_upload_second;
      AppCompatImageView imgUploadSecond = ViewBindings.findChildViewById(rootView, id);
      if (imgUploadSecond == null) {
        break missingId;
      }

      id = R.id.iv_first_page;
      AppCompatImageView ivFirstPage = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstPage == null) {
        break missingId;
      }

      id = R.id.iv_second_page;
      AppCompatImageView ivSecondPage = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondPage == null) {
        break missingId;
      }

      id = R.id.lbl_double_check;
      TextIdTextView lblDoubleCheck = ViewBindings.findChildViewById(rootView, id);
      if (lblDoubleCheck == null) {
        break missingId;
      }

      id = R.id.lbl_review;
      TextIdTextView lblReview = ViewBindings.findChildViewById(rootView, id);
      if (lblReview == null) {
        break missingId;
      }

      id = R.id.lbl_scan_pass_info;
      TextIdTextView lblScanPassInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblScanPassInfo == null) {
        break missingId;
      }

      id = R.id.lbl_scan_pass_title;
      TextIdTextView lblScanPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblScanPassTitle == null) {
        break missingId;
      }

      // This id constant comes from com.facebook.login.R, not the app's R; the lookup matches on
      // the int value alone, so it succeeds only if a view in this layout carries that same value.
      id = com.facebook.login.R.id.progress_bar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast does no lookup and cannot break out. If the root is not a NestedScrollView it
      // throws ClassCastException here, and only after the sixteen lookups above have succeeded.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id._alert_scan_pass_error;
      View _alertScanPassErrorView = ViewBindings.findChildViewById(rootView, id);
      if (_alertScanPassErrorView == null) {
        break missingId;
      }
      // The second included layout is wrapped the same way, by
      // ScanCodeSignupOnboardingBinding.bind.
      ScanCodeSignupOnboardingBinding _alertScanPassError = ScanCodeSignupOnboardingBinding.bind(_alertScanPassErrorView);

      id = R.id.next_button;
      TextIdButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.remove_first_image;
      AppCompatImageView removeFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (removeFirstImage == null) {
        break missingId;
      }

      id = R.id.remove_second_image;
      AppCompatImageView removeSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (removeSecondImage == null) {
        break missingId;
      }

      id = R.id.upload_first_layout;
      ConstraintLayout uploadFirstLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadFirstLayout == null) {
        break missingId;
      }

      id = R.id.upload_second_layout;
      ConstraintLayout uploadSecondLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadSecondLayout == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list, including scrollView
      // coming right after progressBar.
      return new FragmentScanBinding((NestedScrollView) rootView, actionNext, actionRemoveFirstImage,
          actionRemoveSecondImage, actionUploadFirstImage, actionUploadSecondImage,
          binding_alertScanPassError, epoxyOcrData, imgUploadFirst, imgUploadSecond, ivFirstPage,
          ivSecondPage, lblDoubleCheck, lblReview, lblScanPassInfo, lblScanPassTitle, progressBar,
          scrollView, _alertScanPassError, nextButton, removeFirstImage, removeSecondImage, uploadFirstLayout, uploadSecondLayout);
    }
    // getResourceName turns the int id into its full "package:type/entry" name for the message; an
    // id unknown to these resources would raise Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so neither bind nor inflate declares anything; callers get it at
    // bind time rather than on later field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
