/*
 * Binds the views of the dialog_advertising_offers layout to typed fields. Callers either inflate
 * the layout through inflate, which hands the new view to bind, or pass a root that was already
 * inflated straight to bind. bind finds ten required child views by id in a fixed order and builds
 * the binding only when all ten are found. The first view it cannot find ends the search with a
 * NullPointerException naming that id. The root must be a ConstraintLayout, since bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.seekbar.StoriesProgressView;

public final class AdvertisingOffersDialogBinding implements ViewBinding {
  /**
   * The view handed to bind; the child lookups search beneath it, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView btnNextOffer;

  @NonNull
  public final AppCompatButton btnSelectOffer;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final TextView lblOfferValidity;

  /**
   * Found with an id from org.xms.R rather than the app's R class, and rightArea is found the same
   * way.
   */
  @NonNull
  public final View leftArea;

  @NonNull
  public final AppCompatImageView offerImage;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final CustomProgressBar progressIndicator;

  @NonNull
  public final View rightArea;

  @NonNull
  public final StoriesProgressView storiesProgressView;

  /**
   * Private, so instances come only from bind after every field has been checked for null.
   */
  private AdvertisingOffersDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView btnNextOffer, @NonNull AppCompatButton btnSelectOffer,
      @NonNull AppCompatImageView imgClose, @NonNull TextView lblOfferValidity,
      @NonNull View leftArea, @NonNull AppCompatImageView offerImage,
      @NonNull FrameLayout progressContainer, @NonNull CustomProgressBar progressIndicator,
      @NonNull View rightArea, @NonNull StoriesProgressView storiesProgressView) {
    this.rootView = rootView;
    this.btnNextOffer = btnNextOffer;
    this.btnSelectOffer = btnSelectOffer;
    this.imgClose = imgClose;
    this.lblOfferValidity = lblOfferValidity;
    this.leftArea = leftArea;
    this.offerImage = offerImage;
    this.progressContainer = progressContainer;
    this.progressIndicator = progressIndicator;
    this.rightArea = rightArea;
    this.storiesProgressView = storiesProgressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertisingOffersDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached; the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertisingOffersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so a given parent only supplies layout params and attaching
    // happens by hand below; with attachToParent true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.dialog_advertising_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertisingOffersDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // A break from this block skips the return and falls through to the throw, with id still
    // holding the lookup that failed. Lookups run in field order, so if several views are absent
    // only the first one, such as btn_next_offer ahead of the rest, is reported.
    missingId: {
      id = R.id.btn_next_offer;
      TextIdTextView btnNextOffer = ViewBindings.findChildViewById(rootView, id);
      if (btnNextOffer == null) {
        break missingId;
      }

      id = R.id.btn_select_offer;
      AppCompatButton btnSelectOffer = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectOffer == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.lbl_offer_validity;
      TextView lblOfferValidity = ViewBindings.findChildViewById(rootView, id);
      if (lblOfferValidity == null) {
        break missingId;
      }

      id = org.xms.R.id.left;
      View leftArea = ViewBindings.findChildViewById(rootView, id);
      if (leftArea == null) {
        break missingId;
      }

      id = R.id.offer_image;
      AppCompatImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      CustomProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = org.xms.R.id.right;
      View rightArea = ViewBindings.findChildViewById(rootView, id);
      if (rightArea == null) {
        break missingId;
      }

      id = R.id.seekBar;
      StoriesProgressView storiesProgressView = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgressView == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a ConstraintLayout; otherwise a
      // ClassCastException is thrown after all lookups have passed.
      return new AdvertisingOffersDialogBinding((ConstraintLayout) rootView, btnNextOffer,
          btnSelectOffer, imgClose, lblOfferValidity, leftArea, offerImage, progressContainer,
          progressIndicator, rightArea, storiesProgressView);
    }
    // getResourceName gives the full resource name, so a missing img_close yields a message ending
    // in id/img_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
