/*
 * Wraps an already inflated view hierarchy: bind finds the pager indicator below the given root,
 * casts the root to LinearLayout, and returns a binding whose fields point at those views. If the
 * indicator is absent, no binding is made and a NullPointerException names the missing resource
 * instead.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.pageindicator.ScrollingPagerIndicator;

/**
 * Binds a LinearLayout root holding one required ScrollingPagerIndicator. container is the root
 * itself.
 */
public final class EpoxyLoyaltyDashboardBannersGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollingPagerIndicator pagerIndicator;

  @NonNull
  public final LinearLayout container;

  private EpoxyLoyaltyDashboardBannersGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollingPagerIndicator pagerIndicator, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.pagerIndicator = pagerIndicator;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyLoyaltyDashboardBannersGroupBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it can still read which ID was
    // being looked up.
    int id;
    missingId: {
      id = R.id.indicator;
      ScrollingPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      // The cast comes after the indicator lookup. A missing indicator is reported before a wrong
      // root type is detected.
      LinearLayout container = (LinearLayout) rootView;

      return new EpoxyLoyaltyDashboardBannersGroupBinding((LinearLayout) rootView, pagerIndicator, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The caller thus gets either a binding with every field set or an exception, never a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
