/*
 * Binds the fragment_content_service_success layout, a ConstraintLayout root with an alert block,
 * four images, seven text labels and an action button. The inflate overloads create the tree and
 * route it through bind. bind performs thirteen ordered lookups and returns a binding with every
 * field non-null, or throws a NullPointerException naming the first id it could not find. getRoot
 * returns the outer ConstraintLayout, which is distinct from the alertLayout child found under id
 * alert.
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

public final class ServiceSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout alertLayout;

  @NonNull
  public final TextIdButton actionButton;

  @NonNull
  public final AppCompatImageView bgServiceImage;

  @NonNull
  public final AppCompatImageView infoImage;

  @NonNull
  public final AppCompatImageView serviceImage;

  @NonNull
  public final ShapeableImageView supportedServiceImage;

  @NonNull
  public final TextIdTextView alertInfo;

  @NonNull
  public final TextIdTextView alertSupportedApp;

  @NonNull
  public final TextIdTextView description1;

  @NonNull
  public final TextIdTextView description2;

  @NonNull
  public final TextIdTextView doNotForgetLabel;

  @NonNull
  public final TextIdTextView nameLabel;

  @NonNull
  public final TextIdTextView titleLabel;

  private ServiceSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alertLayout, @NonNull TextIdButton actionButton,
      @NonNull AppCompatImageView bgServiceImage,
      @NonNull AppCompatImageView infoImage,
      @NonNull AppCompatImageView serviceImage,
      @NonNull ShapeableImageView supportedServiceImage,
      @NonNull TextIdTextView alertInfo,
      @NonNull TextIdTextView alertSupportedApp,
      @NonNull TextIdTextView description1,
      @NonNull TextIdTextView description2,
      @NonNull TextIdTextView doNotForgetLabel,
      @NonNull TextIdTextView nameLabel,
      @NonNull TextIdTextView titleLabel) {
    this.rootView = rootView;
    this.alertLayout = alertLayout;
    this.actionButton = actionButton;
    this.bgServiceImage = bgServiceImage;
    this.infoImage = infoImage;
    this.serviceImage = serviceImage;
    this.supportedServiceImage = supportedServiceImage;
    this.alertInfo = alertInfo;
    this.alertSupportedApp = alertSupportedApp;
    this.description1 = description1;
    this.description2 = description2;
    this.doNotForgetLabel = doNotForgetLabel;
    this.nameLabel = nameLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; parent only shapes layout params, and adding to it is done
    // by addView when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_content_service_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The lookup order below decides which id is reported when several are missing: the block is
    // left at the first null, and later lookups never run. Example: with img_info and lbl_title
    // both absent, img_bg_service is found, the lookup for R.id.img_info returns null, and id
    // keeps that value. The message names img_info, and lbl_title is never searched.
    missingId: {
      id = R.id.alert;
      ConstraintLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      id = R.id.btn_action;
      TextIdButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.img_bg_service;
      AppCompatImageView bgServiceImage = ViewBindings.findChildViewById(rootView, id);
      if (bgServiceImage == null) {
        break missingId;
      }

      id = R.id.img_info;
      AppCompatImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.img_service;
      AppCompatImageView serviceImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceImage == null) {
        break missingId;
      }

      id = R.id.img_service_supported;
      // This child is a Material ShapeableImageView, so the layout must declare that class or a
      // subclass at img_service_supported; any other view type there fails the assignment cast
      // with ClassCastException.
      ShapeableImageView supportedServiceImage = ViewBindings.findChildViewById(rootView, id);
      if (supportedServiceImage == null) {
        break missingId;
      }

      id = R.id.lbl_alert_info;
      TextIdTextView alertInfo = ViewBindings.findChildViewById(rootView, id);
      if (alertInfo == null) {
        break missingId;
      }

      id = R.id.lbl_alert_supported_app;
      TextIdTextView alertSupportedApp = ViewBindings.findChildViewById(rootView, id);
      if (alertSupportedApp == null) {
        break missingId;
      }

      id = R.id.lbl_description_1;
      TextIdTextView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.lbl_description_2;
      TextIdTextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.lbl_do_not_forget;
      TextIdTextView doNotForgetLabel = ViewBindings.findChildViewById(rootView, id);
      if (doNotForgetLabel == null) {
        break missingId;
      }

      id = R.id.lbl_name;
      TextIdTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several images and several
      // labels share a type, so a swap would still compile.
      return new ServiceSuccessBinding((ConstraintLayout) rootView, alertLayout, actionButton,
          bgServiceImage, infoImage, serviceImage, supportedServiceImage, alertInfo,
          alertSupportedApp, description1, description2, doNotForgetLabel, nameLabel, titleLabel);
    }
    // getResourceName gives a package:type/entry string, which concat appends to the fixed prefix
    // to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
