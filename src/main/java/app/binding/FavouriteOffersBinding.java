/*
 * Turns the favourite offers layout, whose root is a LinearLayout, into a holder with typed
 * references to its tab strip, image line and fragment container. inflate builds the tree and
 * calls bind. bind looks up each child by id and throws a NullPointerException naming the first
 * one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import sa.friendimobile.vm.R;

public final class FavouriteOffersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerFragmentLoyalty;

  @NonNull
  public final AppCompatImageView line;

  /**
   * Refers to the same object as getRoot, not to a child view.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TabLayout tabLayout;

  private FavouriteOffersBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerFragmentLoyalty, @NonNull AppCompatImageView line,
      @NonNull LinearLayout rootContainer, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.containerFragmentLoyalty = containerFragmentLoyalty;
    this.line = line;
    this.rootContainer = rootContainer;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouriteOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouriteOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favourite_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouriteOffersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.container_fragment_loyalty;
      FrameLayout containerFragmentLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (containerFragmentLoyalty == null) {
        break missingId;
      }

      // The id constant comes from another package's R class; it matches only if the inflated
      // layout uses that same integer id.
      id = org.xms.R.id.line;
      AppCompatImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Taken straight from rootView rather than looked up, because findChildViewById searches
      // only descendants and would never find the root. A non-LinearLayout root throws
      // ClassCastException here, not the missing-view message.
      LinearLayout rootContainer = (LinearLayout) rootView;

      // The tabLayout field is looked up under tl_tabs, and that is the name a missing-view
      // message would show.
      id = R.id.tl_tabs;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new FavouriteOffersBinding((LinearLayout) rootView, containerFragmentLoyalty, line,
          rootContainer, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
