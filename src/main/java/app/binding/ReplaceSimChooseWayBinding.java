/*
 * Inflates or wraps the SIM replacement choice layout and exposes sixteen of its children as final
 * fields: two constraint Groups, four images, six labels and four plain views. Both inflate
 * overloads end in bind, which looks up the children in a fixed order. It stops at the first
 * missing one and throws with its resource name, otherwise it passes them all to the private
 * constructor. getRoot returns the ConstraintLayout the binding was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Holds no state beyond the view references; each is assigned once by the private constructor and
 * never changes afterwards.
 */
public final class ReplaceSimChooseWayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, a helper that applies its visibility and elevation to the views it
   * references, so changing it affects those member views rather than anything it draws itself.
   */
  @NonNull
  public final Group deliveryViewGroup;

  @NonNull
  public final Group groupPickUp;

  @NonNull
  public final AppCompatImageView imgArrow;

  @NonNull
  public final AppCompatImageView imgArrowPickUp;

  @NonNull
  public final AppCompatImageView imgDeliveryReceive;

  @NonNull
  public final AppCompatImageView imgPickupStore;

  @NonNull
  public final TextIdTextView lblDeliverSim;

  @NonNull
  public final TextIdTextView lblDeliverSimInfo;

  @NonNull
  public final TextIdTextView lblPickupStore;

  @NonNull
  public final TextIdTextView lblPickupStoreInfo;

  @NonNull
  public final TextIdTextView lblSubtitle;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewOverlayDelivery;

  @NonNull
  public final View viewOverlayPickup;

  @NonNull
  public final View viewPickStore;

  /**
   * Private; bind calls it only once every one of the sixteen lookups has returned a non-null
   * view.
   */
  private ReplaceSimChooseWayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group deliveryViewGroup, @NonNull Group groupPickUp,
      @NonNull AppCompatImageView imgArrow, @NonNull AppCompatImageView imgArrowPickUp,
      @NonNull AppCompatImageView imgDeliveryReceive, @NonNull AppCompatImageView imgPickupStore,
      @NonNull TextIdTextView lblDeliverSim, @NonNull TextIdTextView lblDeliverSimInfo,
      @NonNull TextIdTextView lblPickupStore, @NonNull TextIdTextView lblPickupStoreInfo,
      @NonNull TextIdTextView lblSubtitle, @NonNull TextIdTextView lblTitle,
      @NonNull View viewBackground, @NonNull View viewOverlayDelivery,
      @NonNull View viewOverlayPickup, @NonNull View viewPickStore) {
    this.rootView = rootView;
    this.deliveryViewGroup = deliveryViewGroup;
    this.groupPickUp = groupPickUp;
    this.imgArrow = imgArrow;
    this.imgArrowPickUp = imgArrowPickUp;
    this.imgDeliveryReceive = imgDeliveryReceive;
    this.imgPickupStore = imgPickupStore;
    this.lblDeliverSim = lblDeliverSim;
    this.lblDeliverSimInfo = lblDeliverSimInfo;
    this.lblPickupStore = lblPickupStore;
    this.lblPickupStoreInfo = lblPickupStoreInfo;
    this.lblSubtitle = lblSubtitle;
    this.lblTitle = lblTitle;
    this.viewBackground = viewBackground;
    this.viewOverlayDelivery = viewOverlayDelivery;
    this.viewOverlayPickup = viewOverlayPickup;
    this.viewPickStore = viewPickStore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplaceSimChooseWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplaceSimChooseWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so a given parent only provides layout params;
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_replace_sim_choose_way, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplaceSimChooseWayBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error path,
    // and because id is assigned before each search, it still holds the failing id there. For
    // example, if img_arrow is absent, the two Group lookups succeed, id becomes R.id.img_arrow,
    // the break fires, and the exception names that id.
    missingId: {
      id = R.id.delivery_view_group;
      // Groups are looked up like any other child, so a layout that drops either Group fails here
      // even though a Group draws nothing.
      Group deliveryViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (deliveryViewGroup == null) {
        break missingId;
      }

      id = R.id.group_pick_up;
      Group groupPickUp = ViewBindings.findChildViewById(rootView, id);
      if (groupPickUp == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_arrow_pick_up;
      AppCompatImageView imgArrowPickUp = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowPickUp == null) {
        break missingId;
      }

      id = R.id.img_delivery_receive;
      AppCompatImageView imgDeliveryReceive = ViewBindings.findChildViewById(rootView, id);
      if (imgDeliveryReceive == null) {
        break missingId;
      }

      id = R.id.img_pickup_store;
      AppCompatImageView imgPickupStore = ViewBindings.findChildViewById(rootView, id);
      if (imgPickupStore == null) {
        break missingId;
      }

      id = R.id.lbl_deliver_sim;
      TextIdTextView lblDeliverSim = ViewBindings.findChildViewById(rootView, id);
      if (lblDeliverSim == null) {
        break missingId;
      }

      id = R.id.lbl_deliver_sim_info;
      TextIdTextView lblDeliverSimInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblDeliverSimInfo == null) {
        break missingId;
      }

      id = R.id.lbl_pickup_store;
      TextIdTextView lblPickupStore = ViewBindings.findChildViewById(rootView, id);
      if (lblPickupStore == null) {
        break missingId;
      }

      id = R.id.lbl_pickup_store_info;
      TextIdTextView lblPickupStoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblPickupStoreInfo == null) {
        break missingId;
      }

      id = R.id.lbl_subtitle;
      TextIdTextView lblSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lblSubtitle == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // viewBackground and the overlay and pick-store views are typed as plain View, so callers
      // get only View methods unless they cast.
      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_overlay_delivery;
      View viewOverlayDelivery = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayDelivery == null) {
        break missingId;
      }

      id = R.id.view_overlay_pickup;
      View viewOverlayPickup = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayPickup == null) {
        break missingId;
      }

      id = R.id.view_pick_store;
      View viewPickStore = ViewBindings.findChildViewById(rootView, id);
      if (viewPickStore == null) {
        break missingId;
      }

      // All sixteen children were found by this point, but the cast still throws a
      // ClassCastException if the root is not a ConstraintLayout.
      return new ReplaceSimChooseWayBinding((ConstraintLayout) rootView, deliveryViewGroup,
          groupPickUp, imgArrow, imgArrowPickUp, imgDeliveryReceive, imgPickupStore, lblDeliverSim,
          lblDeliverSimInfo, lblPickupStore, lblPickupStoreInfo, lblSubtitle, lblTitle,
          viewBackground, viewOverlayDelivery, viewOverlayPickup, viewPickStore);
    }
    // Turns the numeric id into its package-qualified name, such as package:id/view_pick_store,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
