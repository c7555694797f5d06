/*
 * Binds one usage item layout with a ConstraintLayout root. Unlike the other bindings, it offers
 * only bind and no inflate, so the caller must already have inflated the item view. Bind looks up
 * twelve children, including a Barrier and a nested ConstraintLayout, and passes them to the
 * private constructor. Callers then read the fields directly.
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

import sa.dalnevan.vm.view.TextIdTextView;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.FitWidthAtBottomImageView;
import sa.dalnevan.vm.view.autoscrollingtextview.AutoScrollingTextView;

public final class UsageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that draws nothing, yet it is still required here, so
   * its absence fails bind like any other view.
   */
  @NonNull
  public final Barrier barrierLbls;

  /**
   * This is a nested ConstraintLayout found by id, and it is not the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView imgCountry;

  @NonNull
  public final FitWidthAtBottomImageView imgSource;

  /**
   * lblDuration and lblValue are typed as plain TextView, so the layout may use any TextView
   * subclass for them, while lblPrice must be an AutoScrollingTextView.
   */
  @NonNull
  public final TextView lblDuration;

  @NonNull
  public final AutoScrollingTextView lblPrice;

  /**
   * These four fields are separate required views with their own ids, alongside imgCountry,
   * lblDuration, lblPrice and imgSource rather than in place of them.
   */
  @NonNull
  public final AppCompatImageView countryImage;

  @NonNull
  public final TextIdTextView durationLabel;

  @NonNull
  public final TextIdTextView priceLabel;

  @NonNull
  public final AppCompatImageView sourceImage;

  @NonNull
  public final TextIdTextView valueLabel;

  @NonNull
  public final TextView lblValue;

  /**
   * lblValue is the eighth parameter, although its field is declared last. Bind passes arguments
   * in this parameter order.
   */
  private UsageItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierLbls,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView imgCountry,
      @NonNull FitWidthAtBottomImageView imgSource, @NonNull TextView lblDuration,
      @NonNull AutoScrollingTextView lblPrice, @NonNull TextView lblValue, @NonNull AppCompatImageView countryImage, @NonNull TextIdTextView durationLabel, @NonNull TextIdTextView priceLabel, @NonNull AppCompatImageView sourceImage, @NonNull TextIdTextView valueLabel) {
    this.rootView = rootView;
    this.barrierLbls = barrierLbls;
    this.constraintLayout = constraintLayout;
    this.imgCountry = imgCountry;
    this.imgSource = imgSource;
    this.lblDuration = lblDuration;
    this.lblPrice = lblPrice;
    this.lblValue = lblValue;
    this.countryImage = countryImage;
    this.durationLabel = durationLabel;
    this.priceLabel = priceLabel;
    this.sourceImage = sourceImage;
    this.valueLabel = valueLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no inflate method here, rootView must be an already inflated item view whose root is a
   * ConstraintLayout.
   */
  @NonNull
  public static UsageItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.barrier_lbls;
      Barrier barrierLbls = ViewBindings.findChildViewById(rootView, id);
      if (barrierLbls == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike the other ids in this layout, so it must match the
      // layout exactly as written.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.img_country;
      AppCompatImageView imgCountry = ViewBindings.findChildViewById(rootView, id);
      if (imgCountry == null) {
        break missingId;
      }

      id = R.id.img_source;
      FitWidthAtBottomImageView imgSource = ViewBindings.findChildViewById(rootView, id);
      if (imgSource == null) {
        break missingId;
      }

      id = R.id.lbl_duration;
      TextView lblDuration = ViewBindings.findChildViewById(rootView, id);
      if (lblDuration == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      AutoScrollingTextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      id = R.id.lbl_value;
      TextView lblValue = ViewBindings.findChildViewById(rootView, id);
      if (lblValue == null) {
        break missingId;
      }

      id = R.id.country_image;
      AppCompatImageView countryImage = ViewBindings.findChildViewById(rootView, id);
      if (countryImage == null) {
        break missingId;
      }

      id = R.id.duration_label;
      TextIdTextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextIdTextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.source_image;
      AppCompatImageView sourceImage = ViewBindings.findChildViewById(rootView, id);
      if (sourceImage == null) {
        break missingId;
      }

      id = R.id.value_label;
      TextIdTextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      // The root cast happens only after every lookup has succeeded, so a root of another type
      // throws ClassCastException here.
      return new UsageItemBinding((ConstraintLayout) rootView, barrierLbls, constraintLayout,
          imgCountry, imgSource, lblDuration, lblPrice, lblValue, countryImage, durationLabel, priceLabel, sourceImage, valueLabel);
    }
    // For example, if value_label is absent, id holds R.id.value_label, and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
