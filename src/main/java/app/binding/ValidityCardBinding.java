/*
 * Binds a validity card layout whose root is a ConstraintLayout. It exposes the root twice, as
 * rootView and as content, along with fourteen child views found by id. bind casts the root first
 * and then searches each id in order, exiting at the first absent one. The thrown
 * NullPointerException therefore names exactly one id, the earliest missing. Every child is
 * required: the constructor runs only once all of them have been found, which leaves each public
 * field non-null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.dalnevan.vm.view.TextIdTextView;
import sa.friendimobile.vm.R;

public final class ValidityCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken by cast in bind rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * A ConstraintLayout Barrier is a helper that sits at the outer edge of the views it references
   * and draws nothing itself.
   */
  @NonNull
  public final Barrier validityBarrier;

  @NonNull
  public final AppCompatImageView icClock;

  @NonNull
  public final ShapeableImageView ivServiceImage;

  @NonNull
  public final TextView lblDateValidity;

  @NonNull
  public final TextView lblValidity;

  @NonNull
  public final TextView lblValue;

  @NonNull
  public final AppCompatImageView clockIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed as plain View, like viewLoading, so any widget class under this id is accepted.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final ShapeableImageView serviceImage;

  @NonNull
  public final TextIdTextView validityDateLabel;

  @NonNull
  public final TextIdTextView validityLabel;

  @NonNull
  public final TextIdTextView valueLabel;

  @NonNull
  public final View viewLoading;

  /**
   * Here viewLoading sits between lblValue and clockIcon, which does not match the field order;
   * bind passes its arguments in this signature's order.
   */
  private ValidityCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull Barrier validityBarrier,
      @NonNull AppCompatImageView icClock, @NonNull ShapeableImageView ivServiceImage,
      @NonNull TextView lblDateValidity, @NonNull TextView lblValidity,
      @NonNull TextView lblValue, @NonNull View viewLoading, @NonNull AppCompatImageView clockIcon, @NonNull ConstraintLayout contentLayout, @NonNull View loadingView, @NonNull ShapeableImageView serviceImage, @NonNull TextIdTextView validityDateLabel, @NonNull TextIdTextView validityLabel, @NonNull TextIdTextView valueLabel) {
    this.rootView = rootView;
    this.content = content;
    this.validityBarrier = validityBarrier;
    this.icClock = icClock;
    this.ivServiceImage = ivServiceImage;
    this.lblDateValidity = lblDateValidity;
    this.lblValidity = lblValidity;
    this.lblValue = lblValue;
    this.viewLoading = viewLoading;
    this.clockIcon = clockIcon;
    this.contentLayout = contentLayout;
    this.loadingView = loadingView;
    this.serviceImage = serviceImage;
    this.validityDateLabel = validityDateLabel;
    this.validityLabel = validityLabel;
    this.valueLabel = valueLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a view inflated from the matching layout whose root is a ConstraintLayout. Each
   * required id is searched among the root's children through ViewBindings.findChildViewById.
   */
  @NonNull
  public static ValidityCardBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type throws ClassCastException even
    // when ids are also missing. The same root is cast again later for rootView.
    ConstraintLayout content = (ConstraintLayout) rootView;

    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Leaving this block by break keeps id at the failed lookup. Example: if barrier_validity and
    // ic_clock resolve but iv_service_image does not, the error names iv_service_image and the
    // eleven later searches are skipped.
    missingId: {
      id = R.id.barrier_validity;
      Barrier validityBarrier = ViewBindings.findChildViewById(rootView, id);
      if (validityBarrier == null) {
        break missingId;
      }

      id = R.id.ic_clock;
      AppCompatImageView icClock = ViewBindings.findChildViewById(rootView, id);
      if (icClock == null) {
        break missingId;
      }

      id = R.id.iv_service_image;
      ShapeableImageView ivServiceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceImage == null) {
        break missingId;
      }

      id = R.id.lbl_date_validity;
      TextView lblDateValidity = ViewBindings.findChildViewById(rootView, id);
      if (lblDateValidity == null) {
        break missingId;
      }

      id = R.id.lbl_validity;
      TextView lblValidity = ViewBindings.findChildViewById(rootView, id);
      if (lblValidity == null) {
        break missingId;
      }

      id = R.id.lbl_value;
      TextView lblValue = ViewBindings.findChildViewById(rootView, id);
      if (lblValue == null) {
        break missingId;
      }

      // A plain View lookup; as with loading_view below, only the id has to match.
      id = R.id.view_loading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.clock_icon;
      AppCompatImageView clockIcon = ViewBindings.findChildViewById(rootView, id);
      if (clockIcon == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.service_image;
      ShapeableImageView serviceImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceImage == null) {
        break missingId;
      }

      id = R.id.validity_date_label;
      TextIdTextView validityDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (validityDateLabel == null) {
        break missingId;
      }

      id = R.id.validity_label;
      TextIdTextView validityLabel = ViewBindings.findChildViewById(rootView, id);
      if (validityLabel == null) {
        break missingId;
      }

      id = R.id.value_label;
      TextIdTextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      // Both rootView and content receive the root, so the two fields always refer to one view.
      return new ValidityCardBinding((ConstraintLayout) rootView, content, validityBarrier, icClock,
          ivServiceImage, lblDateValidity, lblValidity, lblValue, viewLoading, clockIcon, contentLayout, loadingView, serviceImage, validityDateLabel, validityLabel, valueLabel);
    }
    // getResourceName yields the package:type/entry name for the message; an id unknown to the
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
