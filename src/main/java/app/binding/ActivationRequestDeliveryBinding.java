/*
 * Holds typed references to the views of the delivery-details layout, so callers do not have to
 * look each one up by id. Both inflate overloads create the layout and pass its root to bind. bind
 * looks up each required child in a fixed order and throws a NullPointerException naming the first
 * id it cannot find. bind can also be called on a root inflated elsewhere, but that root must be a
 * ConstraintLayout because it is cast to one. Every reference is final and cannot change once
 * construction succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.DeliveryMapView;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;

public final class ActivationRequestDeliveryBinding implements ViewBinding {
  /**
   * This is the same object as container; it stays private and is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnConfirmDelivery;

  @NonNull
  public final ConstraintLayout clNumber;

  @NonNull
  public final VirginInputTextLayout editContactName;

  @NonNull
  public final VirginInputTextLayout editCountry;

  @NonNull
  public final VirginInputTextLayout editDeliveryInstruction;

  @NonNull
  public final VirginInputTextLayout editPhoneNumber;

  @NonNull
  public final DeliveryMapView googleMap;

  /**
   * bind does not look this view up as a child: it assigns the root itself here, so container and
   * getRoot() return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvMobileTitle;

  private ActivationRequestDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnConfirmDelivery, @NonNull ConstraintLayout clNumber,
      @NonNull VirginInputTextLayout editContactName, @NonNull VirginInputTextLayout editCountry,
      @NonNull VirginInputTextLayout editDeliveryInstruction,
      @NonNull VirginInputTextLayout editPhoneNumber, @NonNull DeliveryMapView googleMap,
      @NonNull ConstraintLayout container, @NonNull TextView tvMobileTitle) {
    this.rootView = rootView;
    this.btnConfirmDelivery = btnConfirmDelivery;
    this.clNumber = clNumber;
    this.editContactName = editContactName;
    this.editCountry = editCountry;
    this.editDeliveryInstruction = editDeliveryInstruction;
    this.editPhoneNumber = editPhoneNumber;
    this.googleMap = googleMap;
    this.container = container;
    this.tvMobileTitle = tvMobileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationRequestDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and does not attach the result, so the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationRequestDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build layout params that suit the parent's type
    // without attaching the view. The view is attached on the next lines, and only when the caller
    // asks.
    View root = inflater.inflate(R.layout.fragment_activation_request_delivery, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, because it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationRequestDeliveryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path below. The
    // block returns only when every lookup succeeds.
    missingId: {
      id = R.id.btn_confirm_delivery;
      TextIdButton btnConfirmDelivery = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDelivery == null) {
        break missingId;
      }

      id = R.id.cl_number;
      ConstraintLayout clNumber = ViewBindings.findChildViewById(rootView, id);
      if (clNumber == null) {
        break missingId;
      }

      id = R.id.edit_contact_name;
      VirginInputTextLayout editContactName = ViewBindings.findChildViewById(rootView, id);
      if (editContactName == null) {
        break missingId;
      }

      id = R.id.edit_country;
      VirginInputTextLayout editCountry = ViewBindings.findChildViewById(rootView, id);
      if (editCountry == null) {
        break missingId;
      }

      id = R.id.edit_delivery_instruction;
      VirginInputTextLayout editDeliveryInstruction = ViewBindings.findChildViewById(rootView, id);
      if (editDeliveryInstruction == null) {
        break missingId;
      }

      id = R.id.edit_phone_number;
      VirginInputTextLayout editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.google_map;
      DeliveryMapView googleMap = ViewBindings.findChildViewById(rootView, id);
      if (googleMap == null) {
        break missingId;
      }

      // The root doubles as container. This cast throws ClassCastException for a root that is not
      // a ConstraintLayout, and it runs before tv_mobile_title is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_mobile_title;
      TextView tvMobileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileTitle == null) {
        break missingId;
      }

      return new ActivationRequestDeliveryBinding((ConstraintLayout) rootView, btnConfirmDelivery,
          clNumber, editContactName, editCountry, editDeliveryInstruction, editPhoneNumber,
          googleMap, container, tvMobileTitle);
    }
    // Example: if the layout lacks edit_country, the first three lookups pass and id still holds
    // R.id.edit_country here. The message then ends with that id's resource name, in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
