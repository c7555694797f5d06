/*
 * Binds the fragment_loyalty_favorite_offers layout to typed fields. inflate builds the tree, and
 * bind fetches each required child by id under the root, binds the included progress layout
 * through Progress2Binding, and hands the results to the private constructor. The binding holds
 * both an offers container and an empty-state container, along with a list, an image and labels.
 * This class only stores references and sets no visibility or content on them. A missing view
 * stops bind with a NullPointerException naming the id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class LoyaltyFavoriteOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyOffersContainer;

  @NonNull
  public final EpoxyRecyclerView epoxyLoyaltyFavOffers;

  @NonNull
  public final ShapeableImageView imgNoOffers;

  @NonNull
  public final TextIdTextView lblDescription;

  @NonNull
  public final TextIdTextView lblExploreOffers;

  @NonNull
  public final TextIdTextView lblNoFavoriteOffers;

  @NonNull
  public final TextIdTextView lblNoOffersDescription;

  @NonNull
  public final LinearLayout offersContainer;

  /**
   * Nested binding, not a View; reach the include's own views through its fields.
   */
  @NonNull
  public final Progress2Binding progress;

  @NonNull
  public final TextIdTextView titleOffers;

  /**
   * Private: bind is the only caller, and it passes the same view as rootView that it searched.
   */
  private LoyaltyFavoriteOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyOffersContainer,
      @NonNull EpoxyRecyclerView epoxyLoyaltyFavOffers, @NonNull ShapeableImageView imgNoOffers,
      @NonNull TextIdTextView lblDescription, @NonNull TextIdTextView lblExploreOffers,
      @NonNull TextIdTextView lblNoFavoriteOffers,
      @NonNull TextIdTextView lblNoOffersDescription, @NonNull LinearLayout offersContainer,
      @NonNull Progress2Binding progress, @NonNull TextIdTextView titleOffers) {
    this.rootView = rootView;
    this.emptyOffersContainer = emptyOffersContainer;
    this.epoxyLoyaltyFavOffers = epoxyLoyaltyFavOffers;
    this.imgNoOffers = imgNoOffers;
    this.lblDescription = lblDescription;
    this.lblExploreOffers = lblExploreOffers;
    this.lblNoFavoriteOffers = lblNoFavoriteOffers;
    this.lblNoOffersDescription = lblNoOffersDescription;
    this.offersContainer = offersContainer;
    this.progress = progress;
    this.titleOffers = titleOffers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyFavoriteOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyFavoriteOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while inflate
    // still returns the layout root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_loyalty_favorite_offers, parent, false);
    // A true attachToParent needs a non-null parent; addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyFavoriteOffersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // The first null lookup breaks out of this block; a full pass returns inside it, so the code
    // after the block runs only on failure.
    missingId: {
      id = R.id.empty_offers_container;
      // Lookups run in field order, so with several views absent only the first one found missing
      // is named, starting with emptyOffersContainer.
      ConstraintLayout emptyOffersContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyOffersContainer == null) {
        break missingId;
      }

      id = R.id.epoxy_loyalty_fav_offers;
      EpoxyRecyclerView epoxyLoyaltyFavOffers = ViewBindings.findChildViewById(rootView, id);
      if (epoxyLoyaltyFavOffers == null) {
        break missingId;
      }

      id = R.id.img_no_offers;
      ShapeableImageView imgNoOffers = ViewBindings.findChildViewById(rootView, id);
      if (imgNoOffers == null) {
        break missingId;
      }

      id = R.id.lbl_description;
      TextIdTextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.lbl_explore_offers;
      TextIdTextView lblExploreOffers = ViewBindings.findChildViewById(rootView, id);
      if (lblExploreOffers == null) {
        break missingId;
      }

      id = R.id.lbl_no_favorite_offers;
      TextIdTextView lblNoFavoriteOffers = ViewBindings.findChildViewById(rootView, id);
      if (lblNoFavoriteOffers == null) {
        break missingId;
      }

      id = R.id.lbl_no_offers_description;
      TextIdTextView lblNoOffersDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblNoOffersDescription == null) {
        break missingId;
      }

      id = R.id.offers_container;
      LinearLayout offersContainer = ViewBindings.findChildViewById(rootView, id);
      if (offersContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      // The include is found as a plain View and then bound. A missing child inside it makes
      // Progress2Binding.bind throw before titleOffers is checked.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      Progress2Binding binding_progress = Progress2Binding.bind(progress);

      id = R.id.title_offers;
      TextIdTextView titleOffers = ViewBindings.findChildViewById(rootView, id);
      if (titleOffers == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind was given a tree with
      // another root type.
      return new LoyaltyFavoriteOffersBinding((ConstraintLayout) rootView,
          emptyOffersContainer, epoxyLoyaltyFavOffers, imgNoOffers, lblDescription,
          lblExploreOffers, lblNoFavoriteOffers, lblNoOffersDescription, offersContainer,
          binding_progress, titleOffers);
    }
    // Example: if img_no_offers is absent, the first two lookups succeed and id is left at
    // R.id.img_no_offers. The message then ends with its resource name in package:type/entry form,
    // ending id/img_no_offers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
