/*
 * Inflates or wraps the pack banner layout, whose root is a FrameLayout, and exposes the banner
 * container and banner image as final fields. Both inflate overloads end in bind, which finds the
 * two children in order and throws, naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;

public final class PackSliderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout containerPackBanner;

  @NonNull
  public final ShapeableImageView imgPackBanner;

  private PackSliderBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout containerPackBanner, @NonNull ShapeableImageView imgPackBanner) {
    this.rootView = rootView;
    this.containerPackBanner = containerPackBanner;
    this.imgPackBanner = imgPackBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params; attachment happens
    // through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pack_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackSliderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the missing child's id for the
    // error message below.
    missingId: {
      id = R.id.container_pack_banner;
      ConstraintLayout containerPackBanner = ViewBindings.findChildViewById(rootView, id);
      if (containerPackBanner == null) {
        break missingId;
      }

      id = R.id.img_pack_banner;
      ShapeableImageView imgPackBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgPackBanner == null) {
        break missingId;
      }

      // The root cast means a root other than a FrameLayout throws a ClassCastException here.
      return new PackSliderBinding((FrameLayout) rootView, containerPackBanner, imgPackBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
