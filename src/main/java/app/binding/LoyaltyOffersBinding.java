/*
 * Binds the views of the fragment_loyalty_offers layout, whose root is a ConstraintLayout, to
 * typed final fields. inflate builds the tree and passes it to bind. bind finds each required
 * child by id in a fixed order, wraps the view under R.id.progress in a Progress2Binding, and
 * throws as soon as one id is not found. Only a complete set of views reaches the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.tabs.TabLayout;

import sa.friendimobile.vm.R;

public final class LoyaltyOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editSearchOffers;

  @NonNull
  public final EpoxyRecyclerView epoxyLoyaltyOffers;

  @NonNull
  public final CardView header;

  @NonNull
  public final AppCompatImageView ivSearch;

  /**
   * Nested binding for the included progress layout; bind creates it from the raw view before it
   * checks swiper, tab_layout_categories and tool_view.
   */
  @NonNull
  public final Progress2Binding progress;

  @NonNull
  public final SwipeRefreshLayout swiper;

  @NonNull
  public final TabLayout tabLayoutCategories;

  /**
   * Kept as a plain View, so a view of any class under R.id.tool_view is accepted.
   */
  @NonNull
  public final View toolView;

  private LoyaltyOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editSearchOffers,
      @NonNull EpoxyRecyclerView epoxyLoyaltyOffers, @NonNull CardView header,
      @NonNull AppCompatImageView ivSearch, @NonNull Progress2Binding progress,
      @NonNull SwipeRefreshLayout swiper, @NonNull TabLayout tabLayoutCategories,
      @NonNull View toolView) {
    this.rootView = rootView;
    this.editSearchOffers = editSearchOffers;
    this.epoxyLoyaltyOffers = epoxyLoyaltyOffers;
    this.header = header;
    this.ivSearch = ivSearch;
    this.progress = progress;
    this.swiper = swiper;
    this.tabLayoutCategories = tabLayoutCategories;
    this.toolView = toolView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the layout's root is what gets bound; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_loyalty_offers, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the view is attached before
      // bind checks its children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyOffersBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    missingId: {
      // The order decides which id is reported. With both edit_search_offers and header absent,
      // the message names edit_search_offers, because the block is left at the first failure.
      id = R.id.edit_search_offers;
      AppCompatEditText editSearchOffers = ViewBindings.findChildViewById(rootView, id);
      if (editSearchOffers == null) {
        break missingId;
      }

      id = R.id.epoxy_loyalty_offers;
      EpoxyRecyclerView epoxyLoyaltyOffers = ViewBindings.findChildViewById(rootView, id);
      if (epoxyLoyaltyOffers == null) {
        break missingId;
      }

      id = R.id.header;
      CardView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.progress;
      // Typed as View, so only presence is checked here. Progress2Binding.bind types the included
      // layout, and any exception it throws leaves this method before the later views are looked
      // up.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      Progress2Binding binding_progress = Progress2Binding.bind(progress);

      id = R.id.swiper;
      SwipeRefreshLayout swiper = ViewBindings.findChildViewById(rootView, id);
      if (swiper == null) {
        break missingId;
      }

      id = R.id.tab_layout_categories;
      TabLayout tabLayoutCategories = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutCategories == null) {
        break missingId;
      }

      id = R.id.tool_view;
      View toolView = ViewBindings.findChildViewById(rootView, id);
      if (toolView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException here, after all lookups have succeeded.
      return new LoyaltyOffersBinding((ConstraintLayout) rootView, editSearchOffers,
          epoxyLoyaltyOffers, header, ivSearch, binding_progress, swiper, tabLayoutCategories,
          toolView);
    }
    // Reached only by break, with id still holding the resource id that failed; getResourceName
    // turns it into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
