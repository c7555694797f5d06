package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Typed references to the offers section, with a ConstraintLayout root and an EpoxyRecyclerView
 * for the list.
 */
public final class OffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View borderOffer;

  /**
   * A ConstraintLayout helper with no content of its own. It must still be present by id like any
   * other view.
   */
  @NonNull
  public final Group groupOffers;

  @NonNull
  public final TextIdTextView lblHeaderOffer;

  @NonNull
  public final TextIdTextView lblHere;

  @NonNull
  public final EpoxyRecyclerView offersRecycler;

  private OffersBinding(@NonNull ConstraintLayout root, @NonNull View borderOffer,
      @NonNull Group groupOffers, @NonNull TextIdTextView lblHeaderOffer,
      @NonNull TextIdTextView lblHere, @NonNull EpoxyRecyclerView offersRecycler) {
    this.root = root;
    this.borderOffer = borderOffer;
    this.groupOffers = groupOffers;
    this.lblHeaderOffer = lblHeaderOffer;
    this.lblHere = lblHere;
    this.offersRecycler = offersRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Requires all five children. The first id not found is named in the NullPointerException, and
   * nothing is returned partly bound.
   */
  @NonNull
  public static OffersBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.offers_recycler;
      EpoxyRecyclerView offersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (offersRecycler == null) {
        break missingId;
      }

      return new OffersBinding((ConstraintLayout) rootView, borderOffer, groupOffers,
          lblHeaderOffer, lblHere, offersRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
