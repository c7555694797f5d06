/*
 * Binds an inflated layout, rooted in a ConstraintLayout, to references for two image views and
 * the root itself. bind looks up each child by ID and either builds the binding or throws an
 * exception naming the first missing view.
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

public final class ServiceImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ShapeableImageView, so a view of an unrelated class under this ID would fail with
   * ClassCastException in bind.
   */
  @NonNull
  public final ShapeableImageView imgContentService;

  @NonNull
  public final AppCompatImageView serviceImage;

  /**
   * The same object as rootView, exposed publicly because rootView is private.
   */
  @NonNull
  public final ConstraintLayout rootView2;

  private ServiceImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgContentService, @NonNull ConstraintLayout rootView2, @NonNull AppCompatImageView serviceImage) {
    this.rootView = rootView;
    this.imgContentService = imgContentService;
    this.rootView2 = rootView2;
    this.serviceImage = serviceImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_content_service;
      ShapeableImageView imgContentService = ViewBindings.findChildViewById(rootView, id);
      if (imgContentService == null) {
        break missingId;
      }

      // Cast between the two lookups, so a root of the wrong type fails here before service_image
      // is checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.service_image;
      AppCompatImageView serviceImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceImage == null) {
        break missingId;
      }

      return new ServiceImageBinding((ConstraintLayout) rootView, imgContentService, rootView2, serviceImage);
    }
    // For example, if only service_image is absent, id holds R.id.service_image and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
