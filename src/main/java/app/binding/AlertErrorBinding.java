/*
 * Wraps an already-inflated alert layout and exposes its inner container, error icon, triangle
 * image and error label as typed fields. The only entry point is bind. It looks up each required
 * child of the given root and stops at the first one that is missing, reporting its resource name.
 * The constructor is private, so every instance has all four child references plus the root set.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class AlertErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout alertError;

  @NonNull
  public final AppCompatImageView imgError;

  @NonNull
  public final AppCompatImageView imgTriangle;

  @NonNull
  public final TextIdTextView lblError;

  private AlertErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alertError, @NonNull AppCompatImageView imgError,
      @NonNull AppCompatImageView imgTriangle, @NonNull TextIdTextView lblError) {
    this.rootView = rootView;
    this.alertError = alertError;
    this.imgError = imgError;
    this.imgTriangle = imgTriangle;
    this.lblError = lblError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertErrorBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup, so after a break it names the child that
    // was not found. Lookups run in a fixed order, so only the first missing view is reported,
    // even if later ones are also absent.
    int id;
    missingId: {
      id = R.id.alert_error;
      ConstraintLayout alertError = ViewBindings.findChildViewById(rootView, id);
      if (alertError == null) {
        break missingId;
      }

      id = R.id.img_error;
      AppCompatImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.img_triangle;
      AppCompatImageView imgTriangle = ViewBindings.findChildViewById(rootView, id);
      if (imgTriangle == null) {
        break missingId;
      }

      id = R.id.lbl_error;
      TextIdTextView lblError = ViewBindings.findChildViewById(rootView, id);
      if (lblError == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, because child lookups search only below it.
      // This cast runs only after every child was found, so a root of another type fails with
      // ClassCastException instead of the missing-view message.
      return new AlertErrorBinding((ConstraintLayout) rootView, alertError, imgError, imgTriangle,
          lblError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
