/*
 * Holds typed references to the seven named child views of the fragment_activate_popup layout and
 * to its ConstraintLayout root. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or call bind on a view tree they already have. bind looks up
 * every required id in a fixed order and either builds the binding or throws, so an instance
 * exists only when all seven views were found.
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

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ActivatePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionButton;

  @NonNull
  public final TextIdButton doLaterButton;

  @NonNull
  public final AppCompatImageView serviceBackground;

  @NonNull
  public final ShapeableImageView serviceImage;

  @NonNull
  public final TextIdTextView description;

  @NonNull
  public final TextIdTextView expired;

  @NonNull
  public final TextIdTextView title;

  /**
   * Private so that instances come only from bind, after every view has been checked non-null.
   */
  private ActivatePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionButton, @NonNull TextIdButton doLaterButton,
      @NonNull AppCompatImageView serviceBackground, @NonNull ShapeableImageView serviceImage,
      @NonNull TextIdTextView description, @NonNull TextIdTextView expired,
      @NonNull TextIdTextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.doLaterButton = doLaterButton;
    this.serviceBackground = serviceBackground;
    this.serviceImage = serviceImage;
    this.description = description;
    this.expired = expired;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivatePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when attachToParent is true; the parent, when given,
    // is still passed so the inflater can build matching layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_activate_popup, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivatePopupBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so when a check breaks out of the block, id still
      // holds the id that was not found; e.g. if btn_do_later is absent, id equals
      // R.id.btn_do_later at the break.
      id = R.id.btn_action;
      TextIdButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.btn_do_later;
      TextIdButton doLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (doLaterButton == null) {
        break missingId;
      }

      id = R.id.img_bg_service;
      AppCompatImageView serviceBackground = ViewBindings.findChildViewById(rootView, id);
      if (serviceBackground == null) {
        break missingId;
      }

      id = R.id.img_service;
      ShapeableImageView serviceImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceImage == null) {
        break missingId;
      }

      id = R.id.lbl_description;
      TextIdTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.lbl_expired;
      TextIdTextView expired = ViewBindings.findChildViewById(rootView, id);
      if (expired == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and fails with ClassCastException
      // otherwise.
      return new ActivatePopupBinding((ConstraintLayout) rootView, actionButton, doLaterButton,
          serviceBackground, serviceImage, description, expired, title);
    }
    // Turns the numeric id into its full resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
