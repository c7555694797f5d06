/*
 * Binds the views of the fragment_activation_tracking_delivery layout, whose root is a
 * NestedScrollView, into typed fields for buttons, text labels, a map view and a circular profile
 * image. The inflate overloads inflate the layout and hand it to bind. bind looks up each child by
 * id in a fixed order and throws naming the first absent one; otherwise it builds the binding. The
 * private constructor makes bind the only way to get an instance, so every field is non-null
 * afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.DeliveryMapView;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class FragmentActivationTrackingDeliveryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextIdButton btnCancel;

  @NonNull
  public final TextIdButton btnConfirmDelivery;

  /**
   * Declared as a TextIdTextView rather than a button type, so it exposes TextView methods; click
   * listeners still work, since they come from View.
   */
  @NonNull
  public final TextIdTextView btnContact;

  @NonNull
  public final TextIdTextView courierName;

  @NonNull
  public final View dividerDriver;

  /**
   * This field and editTextYourContactNumber are bound as TextIdTextView, not an EditText type, so
   * they expose TextView methods only.
   */
  @NonNull
  public final TextIdTextView editTextDeliveryLocation;

  @NonNull
  public final TextIdTextView editTextYourContactNumber;

  /**
   * This binding only holds the map view and calls no methods on it, so any map setup stays with
   * the code that uses the binding.
   */
  @NonNull
  public final DeliveryMapView googleMap;

  @NonNull
  public final TextIdTextView labelDriverSubtitle;

  @NonNull
  public final TextIdTextView lblCancelDeliveryNote;

  @NonNull
  public final TextIdTextView lblContactNumber;

  @NonNull
  public final TextIdTextView lblDeliverTitle;

  @NonNull
  public final CircleImageView profileImage;

  /**
   * Same object as rootView: bind assigns the root view itself rather than looking it up by id.
   */
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final TextIdTextView timeIndicator;

  private FragmentActivationTrackingDeliveryBinding(@NonNull NestedScrollView rootView,
      @NonNull TextIdButton btnCancel, @NonNull TextIdButton btnConfirmDelivery,
      @NonNull TextIdTextView btnContact, @NonNull TextIdTextView courierName,
      @NonNull View dividerDriver, @NonNull TextIdTextView editTextDeliveryLocation,
      @NonNull TextIdTextView editTextYourContactNumber, @NonNull DeliveryMapView googleMap,
      @NonNull TextIdTextView labelDriverSubtitle, @NonNull TextIdTextView lblCancelDeliveryNote,
      @NonNull TextIdTextView lblContactNumber, @NonNull TextIdTextView lblDeliverTitle,
      @NonNull CircleImageView profileImage, @NonNull NestedScrollView root,
      @NonNull TextIdTextView timeIndicator) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirmDelivery = btnConfirmDelivery;
    this.btnContact = btnContact;
    this.courierName = courierName;
    this.dividerDriver = dividerDriver;
    this.editTextDeliveryLocation = editTextDeliveryLocation;
    this.editTextYourContactNumber = editTextYourContactNumber;
    this.googleMap = googleMap;
    this.labelDriverSubtitle = labelDriverSubtitle;
    this.lblCancelDeliveryNote = lblCancelDeliveryNote;
    this.lblContactNumber = lblContactNumber;
    this.lblDeliverTitle = lblDeliverTitle;
    this.profileImage = profileImage;
    this.root = root;
    this.timeIndicator = timeIndicator;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationTrackingDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationTrackingDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching; parent here only provides layout params, and the
    // addView below does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activation_tracking_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationTrackingDeliveryBinding bind(@NonNull View rootView) {
    // Holds the id being checked; after a break it is the first absent view in check order, so
    // with btn_contact and google_map both absent the message names btn_contact.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextIdButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm_delivery;
      TextIdButton btnConfirmDelivery = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDelivery == null) {
        break missingId;
      }

      id = R.id.btn_contact;
      TextIdTextView btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.courier_name;
      TextIdTextView courierName = ViewBindings.findChildViewById(rootView, id);
      if (courierName == null) {
        break missingId;
      }

      id = R.id.divider_driver;
      View dividerDriver = ViewBindings.findChildViewById(rootView, id);
      if (dividerDriver == null) {
        break missingId;
      }

      id = R.id.edit_text_delivery_location;
      TextIdTextView editTextDeliveryLocation = ViewBindings.findChildViewById(rootView, id);
      if (editTextDeliveryLocation == null) {
        break missingId;
      }

      id = R.id.edit_text_your_contact_number;
      TextIdTextView editTextYourContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextYourContactNumber == null) {
        break missingId;
      }

      id = R.id.google_map;
      DeliveryMapView googleMap = ViewBindings.findChildViewById(rootView, id);
      if (googleMap == null) {
        break missingId;
      }

      id = R.id.label_driver_subtitle;
      TextIdTextView labelDriverSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (labelDriverSubtitle == null) {
        break missingId;
      }

      id = R.id.lbl_cancel_delivery_note;
      TextIdTextView lblCancelDeliveryNote = ViewBindings.findChildViewById(rootView, id);
      if (lblCancelDeliveryNote == null) {
        break missingId;
      }

      id = R.id.lbl_contact_number;
      TextIdTextView lblContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblContactNumber == null) {
        break missingId;
      }

      id = R.id.lbl_deliver_title;
      TextIdTextView lblDeliverTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblDeliverTitle == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // Taken from the argument rather than looked up, so it needs no null check; a root that is
      // not a NestedScrollView throws ClassCastException here, before time_indicator is checked.
      NestedScrollView root = (NestedScrollView) rootView;

      id = R.id.time_indicator;
      TextIdTextView timeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (timeIndicator == null) {
        break missingId;
      }

      return new FragmentActivationTrackingDeliveryBinding((NestedScrollView) rootView, btnCancel,
          btnConfirmDelivery, btnContact, courierName, dividerDriver, editTextDeliveryLocation,
          editTextYourContactNumber, googleMap, labelDriverSubtitle, lblCancelDeliveryNote,
          lblContactNumber, lblDeliverTitle, profileImage, root, timeIndicator);
    }
    // Reached only via break; converts the numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
