/*
 * Binds a FrameLayout root that contains a scrolling pager indicator. bind is the only entry point
 * and expects a root that was inflated elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.pageindicator.ScrollingPagerIndicator;

public final class PagerIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set to the root itself, so this field and getRoot() are the same FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  private PagerIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ScrollingPagerIndicator indicator) {
    this.rootView = rootView;
    this.container = container;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerIndicatorBinding bind(@NonNull View rootView) {
    // With a single required child, no labelled block is needed. A missing indicator throws at
    // once with its resource name, before the root is cast.
    ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
    if (indicator == null) {
      String missingId = rootView.getResources().getResourceName(R.id.indicator);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    FrameLayout container = (FrameLayout) rootView;

    return new PagerIndicatorBinding((FrameLayout) rootView, container, indicator);
  }
}
