/*
 * Holds typed references to the required views of the loyalty offer details layout, two of them
 * wrapped in their own nested bindings. Callers either call inflate, which inflates the layout
 * detached, optionally adds it to a parent and then binds it, or pass an existing root straight to
 * bind. bind resolves twenty-one child ids one after another and builds the immutable binding only
 * when every lookup succeeds. The first absent id aborts the whole bind with a
 * NullPointerException naming that id, and no partial binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.DeliveryMapView;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.VirginWebView;
import sa.dalnevan.vm.view.automirrored_image_view.AutomirroredImageView;

public final class LoyaltyOfferDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * favorite action
   */
  @NonNull
  public final AutomirroredImageView actionFavorite;

  @NonNull
  public final TextIdButton actionGetNow;

  @NonNull
  public final TextIdButton actionGetOffer;

  @NonNull
  public final ConstraintLayout containerLocations;

  /**
   * Holds the result of OfferDetails3Binding.bind applied to the container_offer_details view, not
   * the raw view, so that block's children are reached through this nested object.
   */
  @NonNull
  public final OfferDetails3Binding containerOfferDetails;

  @NonNull
  public final ConstraintLayout containerTnc;

  @NonNull
  public final TextIdTextView lblLocation;

  @NonNull
  public final TextIdTextView lblLocationAddress;

  @NonNull
  public final TextIdTextView lblMerchantDescription;

  @NonNull
  public final TextIdTextView lblMerchantName;

  @NonNull
  public final TextIdTextView lblTnc;

  /**
   * Its id comes from org.xms.R rather than the app's own R class used for the other fields, but
   * it is still searched for under the same root.
   */
  @NonNull
  public final View line3;

  @NonNull
  public final TabLayout llTabs;

  @NonNull
  public final DeliveryMapView mapView;

  @NonNull
  public final AutomirroredImageView merchantImage;

  @NonNull
  public final ShapeableImageView offerImage;

  /**
   * Nested binding over the view with id progress; distinct from progressTnc, which is a plain
   * ProgressBar found by progress_tnc.
   */
  @NonNull
  public final Progress2Binding progress;

  @NonNull
  public final ProgressBar progressTnc;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final View tabBottomView;

  @NonNull
  public final VirginWebView webView;

  /**
   * Private, so every instance comes from bind, which passes only views it has already checked for
   * null.
   */
  private LoyaltyOfferDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutomirroredImageView actionFavorite, @NonNull TextIdButton actionGetNow,
      @NonNull TextIdButton actionGetOffer, @NonNull ConstraintLayout containerLocations,
      @NonNull OfferDetails3Binding containerOfferDetails,
      @NonNull ConstraintLayout containerTnc, @NonNull TextIdTextView lblLocation,
      @NonNull TextIdTextView lblLocationAddress,
      @NonNull TextIdTextView lblMerchantDescription, @NonNull TextIdTextView lblMerchantName,
      @NonNull TextIdTextView lblTnc, @NonNull View line3, @NonNull TabLayout llTabs,
      @NonNull DeliveryMapView mapView, @NonNull AutomirroredImageView merchantImage,
      @NonNull ShapeableImageView offerImage, @NonNull Progress2Binding progress,
      @NonNull ProgressBar progressTnc, @NonNull NestedScrollView scroll,
      @NonNull View tabBottomView, @NonNull VirginWebView webView) {
    this.rootView = rootView;
    this.actionFavorite = actionFavorite;
    this.actionGetNow = actionGetNow;
    this.actionGetOffer = actionGetOffer;
    this.containerLocations = containerLocations;
    this.containerOfferDetails = containerOfferDetails;
    this.containerTnc = containerTnc;
    this.lblLocation = lblLocation;
    this.lblLocationAddress = lblLocationAddress;
    this.lblMerchantDescription = lblMerchantDescription;
    this.lblMerchantName = lblMerchantName;
    this.lblTnc = lblTnc;
    this.line3 = line3;
    this.llTabs = llTabs;
    this.mapView = mapView;
    this.merchantImage = merchantImage;
    this.offerImage = offerImage;
    this.progress = progress;
    this.progressTnc = progressTnc;
    this.scroll = scroll;
    this.tabBottomView = tabBottomView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyOfferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyOfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies layout params. Attaching by hand
    // below means bind always receives the inflated root, not the parent that inflating with
    // attachToRoot true would return.
    View root = inflater.inflate(R.layout.fragment_loyalty_offer_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyOfferDetailsBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    // The search stops at the first absent view. For example, if lbl_tnc is absent, id equals
    // R.id.lbl_tnc when the block breaks, and the later views, from line3 to web_view, are never
    // searched.
    missingId: {
      id = R.id.action_favorite;
      AutomirroredImageView actionFavorite = ViewBindings.findChildViewById(rootView, id);
      if (actionFavorite == null) {
        break missingId;
      }

      id = R.id.action_get_now;
      TextIdButton actionGetNow = ViewBindings.findChildViewById(rootView, id);
      if (actionGetNow == null) {
        break missingId;
      }

      id = R.id.action_get_offer;
      TextIdButton actionGetOffer = ViewBindings.findChildViewById(rootView, id);
      if (actionGetOffer == null) {
        break missingId;
      }

      id = R.id.container_locations;
      ConstraintLayout containerLocations = ViewBindings.findChildViewById(rootView, id);
      if (containerLocations == null) {
        break missingId;
      }

      id = R.id.container_offer_details;
      // Found as a plain View because only its subtree is needed. The nested binding is built
      // straight away, so it already exists if a later lookup such as container_tnc fails, and is
      // then simply dropped.
      View containerOfferDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerOfferDetails == null) {
        break missingId;
      }
      OfferDetails3Binding binding_containerOfferDetails = OfferDetails3Binding.bind(containerOfferDetails);

      id = R.id.container_tnc;
      ConstraintLayout containerTnc = ViewBindings.findChildViewById(rootView, id);
      if (containerTnc == null) {
        break missingId;
      }

      id = R.id.lbl_location;
      TextIdTextView lblLocation = ViewBindings.findChildViewById(rootView, id);
      if (lblLocation == null) {
        break missingId;
      }

      id = R.id.lbl_location_address;
      TextIdTextView lblLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (lblLocationAddress == null) {
        break missingId;
      }

      id = R.id.lbl_merchant_description;
      TextIdTextView lblMerchantDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblMerchantDescription == null) {
        break missingId;
      }

      id = R.id.lbl_merchant_name;
      TextIdTextView lblMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (lblMerchantName == null) {
        break missingId;
      }

      id = R.id.lbl_tnc;
      TextIdTextView lblTnc = ViewBindings.findChildViewById(rootView, id);
      if (lblTnc == null) {
        break missingId;
      }

      id = org.xms.R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.ll_tabs;
      TabLayout llTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.mapView;
      DeliveryMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.merchant_image;
      AutomirroredImageView merchantImage = ViewBindings.findChildViewById(rootView, id);
      if (merchantImage == null) {
        break missingId;
      }

      id = R.id.offer_image;
      ShapeableImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      id = R.id.progress;
      // Like container_offer_details, this view is kept only as the input to a nested binding,
      // built before progress_tnc and the remaining views are checked.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      Progress2Binding binding_progress = Progress2Binding.bind(progress);

      id = R.id.progress_tnc;
      ProgressBar progressTnc = ViewBindings.findChildViewById(rootView, id);
      if (progressTnc == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tab_bottom_view;
      View tabBottomView = ViewBindings.findChildViewById(rootView, id);
      if (tabBottomView == null) {
        break missingId;
      }

      id = R.id.web_view;
      VirginWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast of the root comes last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all twenty-one children were found.
      return new LoyaltyOfferDetailsBinding((ConstraintLayout) rootView, actionFavorite,
          actionGetNow, actionGetOffer, containerLocations, binding_containerOfferDetails,
          containerTnc, lblLocation, lblLocationAddress, lblMerchantDescription, lblMerchantName,
          lblTnc, line3, llTabs, mapView, merchantImage, offerImage, binding_progress, progressTnc,
          scroll, tabBottomView, webView);
    }
    // getResourceName gives the full package:type/entry form, so a missing web view produces a
    // message ending in :id/web_view after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
