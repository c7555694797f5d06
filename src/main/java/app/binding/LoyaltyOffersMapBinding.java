/*
 * Gives typed references to a map view and a progress frame inside one layout with a
 * ConstraintLayout root; inflate ends in bind, which throws naming the first absent id.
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

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.DeliveryMapView;

public final class LoyaltyOffersMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once in the constructor; this class does nothing else with it, so any setup of the map is
   * left to callers.
   */
  @NonNull
  public final DeliveryMapView mapView;

  @NonNull
  public final FrameLayout progress;

  private LoyaltyOffersMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeliveryMapView mapView, @NonNull FrameLayout progress) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyOffersMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyOffersMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so inflate returns the layout root that bind casts; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_loyalty_offes_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyOffersMapBinding bind(@NonNull View rootView) {
    // Looks up every required child in order; the first missing one is reported by its resource name.
    int id;
    // If mapView is absent, id stays R.id.mapView and the progress lookup never runs.
    missingId: {
      id = R.id.mapView;
      DeliveryMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new LoyaltyOffersMapBinding((ConstraintLayout) rootView, mapView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
