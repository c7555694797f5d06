/*
 * Binds seventeen child views of an already-inflated layout whose root is a ConstraintLayout.
 * Callers inflate the layout themselves and pass its root to bind. bind looks up each child by id
 * in a fixed order, stops at the first missing one, and throws with that id's resource name, so a
 * returned binding has every field non-null. offersList and offersRecycler share a type but are
 * bound to separate ids.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.dalnevan.vm.view.TextIdButton;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class OffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A plain View bound to border_offer.
   */
  @NonNull
  public final View borderOffer;

  /**
   * A constraint Group; visibility set on it applies to every view it references.
   */
  @NonNull
  public final Group groupOffers;

  @NonNull
  public final TextIdTextView lblHeaderOffer;

  @NonNull
  public final TextIdTextView lblHere;

  @NonNull
  public final TextIdButton actionButton;

  /**
   * A plain View bound to click_area; only the generic View API, such as click listeners, is
   * available on it.
   */
  @NonNull
  public final View clickArea;

  /**
   * A ConstraintLayout child with id content, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout offersContainer;

  /**
   * Bound to offers_list; offersRecycler below is a different view bound to offers_recycler.
   */
  @NonNull
  public final EpoxyRecyclerView offersList;

  @NonNull
  public final TextIdButton promotionsAction;

  @NonNull
  public final TextIdButton selectButton;

  @NonNull
  public final TextIdTextView title;

  @NonNull public final TextIdButton addOfferButton;

  @NonNull public final TextIdButton offersButton;

  /**
   * An ImageView bound to offers_header, while lblHeaderOffer is a text view bound to
   * lbl_header_offer.
   */
  @NonNull public final ImageView offersHeader;

  @NonNull public final TextIdTextView offersTitle;

  @NonNull
  public final EpoxyRecyclerView offersRecycler;

  /**
   * Parameters follow the lookup order in bind, not the field declaration order. offersRecycler is
   * sixth here but declared last, so keep the signature and the call in bind in step when adding a
   * view.
   */
  private OffersBinding(@NonNull ConstraintLayout root, @NonNull View borderOffer,
      @NonNull Group groupOffers, @NonNull TextIdTextView lblHeaderOffer,
      @NonNull TextIdTextView lblHere, @NonNull EpoxyRecyclerView offersRecycler, @NonNull TextIdButton actionButton, @NonNull View clickArea, @NonNull ConstraintLayout content, @NonNull ConstraintLayout offersContainer, @NonNull EpoxyRecyclerView offersList, @NonNull TextIdButton promotionsAction, @NonNull TextIdButton selectButton, @NonNull TextIdTextView title, @NonNull TextIdButton addOfferButton, @NonNull TextIdButton offersButton, @NonNull ImageView offersHeader, @NonNull TextIdTextView offersTitle) {
    this.root = root;
    this.borderOffer = borderOffer;
    this.groupOffers = groupOffers;
    this.lblHeaderOffer = lblHeaderOffer;
    this.lblHere = lblHere;
    this.offersRecycler = offersRecycler;
    this.actionButton = actionButton;
    this.clickArea = clickArea;
    this.content = content;
    this.offersContainer = offersContainer;
    this.offersList = offersList;
    this.promotionsAction = promotionsAction;
    this.selectButton = selectButton;
    this.title = title;
    this.addOfferButton = addOfferButton;
    this.offersButton = offersButton;
    this.offersHeader = offersHeader;
    this.offersTitle = offersTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * rootView must be the inflated layout's root. Children are searched below it, and it is cast to
   * ConstraintLayout only after every lookup succeeds.
   */
  @NonNull
  public static OffersBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return and reaches the throw, with id still set to the failed lookup.
    missingId: {
      id = R.id.border_offer;
      View borderOffer = ViewBindings.findChildViewById(rootView, id);
      if (borderOffer == null) {
        break missingId;
      }

      id = R.id.group_offers;
      Group groupOffers = ViewBindings.findChildViewById(rootView, id);
      if (groupOffers == null) {
        break missingId;
      }

      id = R.id.lbl_header_offer;
      TextIdTextView lblHeaderOffer = ViewBindings.findChildViewById(rootView, id);
      if (lblHeaderOffer == null) {
        break missingId;
      }

      id = R.id.lbl_here;
      TextIdTextView lblHere = ViewBindings.findChildViewById(rootView, id);
      if (lblHere == null) {
        break missingId;
      }

      // Looked up fifth, matching its sixth-parameter slot after the root in the constructor call
      // below.
      id = R.id.offers_recycler;
      EpoxyRecyclerView offersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (offersRecycler == null) {
        break missingId;
      }

      id = R.id.action_button;
      TextIdButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.click_area;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.offers_container;
      ConstraintLayout offersContainer = ViewBindings.findChildViewById(rootView, id);
      if (offersContainer == null) {
        break missingId;
      }

      id = R.id.offers_list;
      EpoxyRecyclerView offersList = ViewBindings.findChildViewById(rootView, id);
      if (offersList == null) {
        break missingId;
      }

      id = R.id.promotions_action;
      TextIdButton promotionsAction = ViewBindings.findChildViewById(rootView, id);
      if (promotionsAction == null) {
        break missingId;
      }

      id = R.id.select_button;
      TextIdButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextIdTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.add_offer_button;
      TextIdButton addOfferButton = ViewBindings.findChildViewById(rootView, id);
      if (addOfferButton == null) {
        break missingId;
      }

      id = R.id.offers_button;
      TextIdButton offersButton = ViewBindings.findChildViewById(rootView, id);
      if (offersButton == null) {
        break missingId;
      }

      id = R.id.offers_header;
      ImageView offersHeader = ViewBindings.findChildViewById(rootView, id);
      if (offersHeader == null) {
        break missingId;
      }

      id = R.id.offers_title;
      TextIdTextView offersTitle = ViewBindings.findChildViewById(rootView, id);
      if (offersTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches this lookup order.
      return new OffersBinding((ConstraintLayout) rootView, borderOffer, groupOffers,
          lblHeaderOffer, lblHere, offersRecycler, actionButton, clickArea, content, offersContainer, offersList, promotionsAction, selectButton, title, addOfferButton, offersButton, offersHeader, offersTitle);
    }
    // Only the first missing id is reported; the ids after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
