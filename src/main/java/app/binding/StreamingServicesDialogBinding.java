/*
 * Gives typed access to a dialog layout with a ConstraintLayout root holding buttons, images, text
 * views and an included progress sub-layout. It can inflate that layout itself or wrap a view that
 * is already inflated, and both paths end in bind. bind checks each id in a fixed order. The view
 * under id progress is passed to Progress2Binding.bind, and the returned binding is stored in
 * place of the view. A missing id ends binding with a NullPointerException naming it.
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

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class StreamingServicesDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final TextIdButton btnSelectOffer;

  @NonNull
  public final AppCompatImageView discountImage;

  /**
   * Holds the binding built from the view with id progress, not the view itself.
   */
  @NonNull
  public final Progress2Binding progress;

  @NonNull
  public final TextIdTextView serviceDescriptionTv;

  @NonNull
  public final TextIdButton closeButton;

  @NonNull
  public final TextIdButton selectOfferButton;

  @NonNull
  public final TextIdTextView serviceDescriptionText;

  @NonNull
  public final AppCompatImageView serviceImage;

  @NonNull
  public final TextIdTextView serviceText;

  @NonNull
  public final TextIdTextView serviceTextTv;

  /**
   * The parameter order differs from the field order: serviceTextTv follows serviceDescriptionTv,
   * then the remaining views. The final call in bind must match this order.
   */
  private StreamingServicesDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull TextIdButton btnSelectOffer,
      @NonNull AppCompatImageView discountImage, @NonNull Progress2Binding progress,
      @NonNull TextIdTextView serviceDescriptionTv, @NonNull TextIdTextView serviceTextTv, @NonNull TextIdButton closeButton, @NonNull TextIdButton selectOfferButton, @NonNull TextIdTextView serviceDescriptionText, @NonNull AppCompatImageView serviceImage, @NonNull TextIdTextView serviceText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSelectOffer = btnSelectOffer;
    this.discountImage = discountImage;
    this.progress = progress;
    this.serviceDescriptionTv = serviceDescriptionTv;
    this.serviceTextTv = serviceTextTv;
    this.closeButton = closeButton;
    this.selectOfferButton = selectOfferButton;
    this.serviceDescriptionText = serviceDescriptionText;
    this.serviceImage = serviceImage;
    this.serviceText = serviceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller decides where the root view goes.
   */
  @NonNull
  public static StreamingServicesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamingServicesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate only for layout params; when attachToParent is true, it is
    // added below by hand and must then be non-null.
    View root = inflater.inflate(R.layout.dialog_cvm_streaming_services_double_validity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamingServicesDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id left at the failing id, which the code after the block
    // turns into a resource name.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_select_offer;
      TextIdButton btnSelectOffer = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectOffer == null) {
        break missingId;
      }

      id = R.id.discount_image;
      AppCompatImageView discountImage = ViewBindings.findChildViewById(rootView, id);
      if (discountImage == null) {
        break missingId;
      }

      id = R.id.progress;
      // Looked up as a plain View because it is only handed to Progress2Binding.bind. When it is
      // null, the error names progress.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // A view missing inside the included layout makes Progress2Binding.bind throw with its own
      // id, before service_description_tv and service_text_tv are checked.
      Progress2Binding binding_progress = Progress2Binding.bind(progress);

      id = R.id.service_description_tv;
      TextIdTextView serviceDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceDescriptionTv == null) {
        break missingId;
      }

      id = R.id.service_text_tv;
      TextIdTextView serviceTextTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceTextTv == null) {
        break missingId;
      }

      // close_button and btn_close are separate required ids, with different view classes.
      id = R.id.close_button;
      TextIdButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.select_offer_button;
      TextIdButton selectOfferButton = ViewBindings.findChildViewById(rootView, id);
      if (selectOfferButton == null) {
        break missingId;
      }

      id = R.id.service_description_text;
      TextIdTextView serviceDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (serviceDescriptionText == null) {
        break missingId;
      }

      id = R.id.service_image;
      AppCompatImageView serviceImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceImage == null) {
        break missingId;
      }

      id = R.id.service_text;
      TextIdTextView serviceText = ViewBindings.findChildViewById(rootView, id);
      if (serviceText == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout runs only after every lookup has passed; a root
      // of another class throws ClassCastException here.
      return new StreamingServicesDialogBinding((ConstraintLayout) rootView, btnClose,
          btnSelectOffer, discountImage, binding_progress, serviceDescriptionTv, serviceTextTv, closeButton, selectOfferButton, serviceDescriptionText, serviceImage, serviceText);
    }
    // Reached only through a break; the message names the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
