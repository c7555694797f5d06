/*
 * Binds the fragment_loyalty_history layout, rooted in a ConstraintLayout, to fields for its
 * voucher lists, labels, containers and an included progress layout. inflate builds the tree and
 * passes the root to bind. bind resolves fifteen ids one after another and wraps the progress view
 * in a ProgressBinding. It either returns a fully filled object or throws, naming the first id it
 * could not find.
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

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.automirrored_image_view.AutomirroredImageView;

public final class LoyaltyHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyOffersContainer;

  /**
   * This list and the saved-history list below are both required, so bind fails if either is
   * absent. A view hidden with GONE is still found by id and does not count as missing.
   */
  @NonNull
  public final EpoxyRecyclerView epoxyLoyaltyHistory;

  @NonNull
  public final EpoxyRecyclerView epoxyLoyaltySavedHistory;

  @NonNull
  public final AutomirroredImageView imgNoOffers;

  @NonNull
  public final TextIdTextView lblDescription;

  @NonNull
  public final TextIdTextView lblDescriptionSavedVouchers;

  @NonNull
  public final TextIdTextView lblDescriptionVouchers;

  @NonNull
  public final TextIdTextView lblExploreOffers;

  @NonNull
  public final TextIdTextView lblNoUsedVouchers;

  @NonNull
  public final TextIdTextView lblTitleSavedVouchers;

  @NonNull
  public final TextIdTextView lblTitleVouchers;

  @NonNull
  public final LinearLayout offersContainer;

  /**
   * Holds a ProgressBinding wrapping the included view with id progress, not the raw View.
   */
  @NonNull
  public final ProgressBinding progress;

  @NonNull
  public final LinearLayout savedVouchersContainer;

  @NonNull
  public final LinearLayout vouchersContainer;

  /**
   * Seven TextIdTextView parameters sit next to each other, and three LinearLayouts appear near
   * the end. The compiler cannot catch a swap among same-typed arguments, so the call in bind must
   * follow this list exactly.
   */
  private LoyaltyHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyOffersContainer,
      @NonNull EpoxyRecyclerView epoxyLoyaltyHistory,
      @NonNull EpoxyRecyclerView epoxyLoyaltySavedHistory,
      @NonNull AutomirroredImageView imgNoOffers, @NonNull TextIdTextView lblDescription,
      @NonNull TextIdTextView lblDescriptionSavedVouchers,
      @NonNull TextIdTextView lblDescriptionVouchers, @NonNull TextIdTextView lblExploreOffers,
      @NonNull TextIdTextView lblNoUsedVouchers, @NonNull TextIdTextView lblTitleSavedVouchers,
      @NonNull TextIdTextView lblTitleVouchers, @NonNull LinearLayout offersContainer,
      @NonNull ProgressBinding progress, @NonNull LinearLayout savedVouchersContainer,
      @NonNull LinearLayout vouchersContainer) {
    this.rootView = rootView;
    this.emptyOffersContainer = emptyOffersContainer;
    this.epoxyLoyaltyHistory = epoxyLoyaltyHistory;
    this.epoxyLoyaltySavedHistory = epoxyLoyaltySavedHistory;
    this.imgNoOffers = imgNoOffers;
    this.lblDescription = lblDescription;
    this.lblDescriptionSavedVouchers = lblDescriptionSavedVouchers;
    this.lblDescriptionVouchers = lblDescriptionVouchers;
    this.lblExploreOffers = lblExploreOffers;
    this.lblNoUsedVouchers = lblNoUsedVouchers;
    this.lblTitleSavedVouchers = lblTitleSavedVouchers;
    this.lblTitleVouchers = lblTitleVouchers;
    this.offersContainer = offersContainer;
    this.progress = progress;
    this.savedVouchersContainer = savedVouchersContainer;
    this.vouchersContainer = vouchersContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false only borrows its layout params for the root. The addView
    // below then attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_loyalty_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyHistoryBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the exception.
    int id;
    // Lookups run in alphabetical order of the id names. The first null jumps past the return, so
    // later views are never searched and only that id is reported. Example: with lbl_description
    // absent, id stays at R.id.lbl_description and the four views already found are dropped.
    missingId: {
      id = R.id.empty_offers_container;
      // The generic result is cast to ConstraintLayout here. A view of another class with this id
      // throws ClassCastException rather than the missing-view error.
      ConstraintLayout emptyOffersContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyOffersContainer == null) {
        break missingId;
      }

      id = R.id.epoxy_loyalty_history;
      EpoxyRecyclerView epoxyLoyaltyHistory = ViewBindings.findChildViewById(rootView, id);
      if (epoxyLoyaltyHistory == null) {
        break missingId;
      }

      id = R.id.epoxy_loyalty_saved_history;
      EpoxyRecyclerView epoxyLoyaltySavedHistory = ViewBindings.findChildViewById(rootView, id);
      if (epoxyLoyaltySavedHistory == null) {
        break missingId;
      }

      id = R.id.img_no_offers;
      AutomirroredImageView imgNoOffers = ViewBindings.findChildViewById(rootView, id);
      if (imgNoOffers == null) {
        break missingId;
      }

      id = R.id.lbl_description;
      TextIdTextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.lbl_description_saved_vouchers;
      TextIdTextView lblDescriptionSavedVouchers = ViewBindings.findChildViewById(rootView, id);
      if (lblDescriptionSavedVouchers == null) {
        break missingId;
      }

      id = R.id.lbl_description_vouchers;
      TextIdTextView lblDescriptionVouchers = ViewBindings.findChildViewById(rootView, id);
      if (lblDescriptionVouchers == null) {
        break missingId;
      }

      id = R.id.lbl_explore_offers;
      TextIdTextView lblExploreOffers = ViewBindings.findChildViewById(rootView, id);
      if (lblExploreOffers == null) {
        break missingId;
      }

      id = R.id.lbl_no_used_vouchers;
      TextIdTextView lblNoUsedVouchers = ViewBindings.findChildViewById(rootView, id);
      if (lblNoUsedVouchers == null) {
        break missingId;
      }

      id = R.id.lbl_title_saved_vouchers;
      TextIdTextView lblTitleSavedVouchers = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleSavedVouchers == null) {
        break missingId;
      }

      id = R.id.lbl_title_vouchers;
      TextIdTextView lblTitleVouchers = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleVouchers == null) {
        break missingId;
      }

      id = R.id.offers_container;
      LinearLayout offersContainer = ViewBindings.findChildViewById(rootView, id);
      if (offersContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      // Taken as a plain View because only ProgressBinding.bind needs it; the raw view is not
      // kept.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ProgressBinding binding_progress = ProgressBinding.bind(progress);

      id = R.id.saved_vouchers_container;
      LinearLayout savedVouchersContainer = ViewBindings.findChildViewById(rootView, id);
      if (savedVouchersContainer == null) {
        break missingId;
      }

      id = R.id.vouchers_container;
      LinearLayout vouchersContainer = ViewBindings.findChildViewById(rootView, id);
      if (vouchersContainer == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws. emptyOffersContainer is a
      // separate ConstraintLayout found by id.
      return new LoyaltyHistoryBinding((ConstraintLayout) rootView, emptyOffersContainer,
          epoxyLoyaltyHistory, epoxyLoyaltySavedHistory, imgNoOffers, lblDescription,
          lblDescriptionSavedVouchers, lblDescriptionVouchers, lblExploreOffers, lblNoUsedVouchers,
          lblTitleSavedVouchers, lblTitleVouchers, offersContainer, binding_progress,
          savedVouchersContainer, vouchersContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name, so the message shows exactly which
    // id lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
