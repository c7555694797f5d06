/*
 * Holds typed references for an offer item layout: a details icon, title and description labels,
 * an offer image, and the ConstraintLayout root. bind resolves the four children by ID and then
 * reuses the root itself as the layout field, so getRoot and layout return the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class EpoxyMerchantOffersItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is filled from the iv_details ID, not from an ID matching its own name. When
   * changing this view, look for iv_details in the layout.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextIdTextView description;

  @NonNull
  public final TextIdTextView title;

  @NonNull
  public final ShapeableImageView offerImg;

  @NonNull
  public final ConstraintLayout layout;

  private EpoxyMerchantOffersItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull TextIdTextView description, @NonNull TextIdTextView title,
      @NonNull ShapeableImageView offerImg, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.icon = icon;
    this.description = description;
    this.title = title;
    this.offerImg = offerImg;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyMerchantOffersItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_details;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lbl_offer_description;
      TextIdTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.lbl_offer_title;
      TextIdTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.offer_img;
      ShapeableImageView offerImg = ViewBindings.findChildViewById(rootView, id);
      if (offerImg == null) {
        break missingId;
      }

      // layout needs no lookup because it is the root. This line comes after the checks and uses
      // no ID, so it never reaches the missing-ID path. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new EpoxyMerchantOffersItemBinding((ConstraintLayout) rootView, icon, description, title, offerImg,
          layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
