package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.pageindicator.ScrollingPagerIndicator;

public final class PagerIndicatorBinding3 implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  /**
   * Same FrameLayout instance as root, exposed under a second name.
   */
  @NonNull
  public final FrameLayout container;

  private PagerIndicatorBinding3(@NonNull FrameLayout root,
      @NonNull ScrollingPagerIndicator indicator, @NonNull FrameLayout container) {
    this.root = root;
    this.indicator = indicator;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PagerIndicatorBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, and only after the indicator has been found, so a
      // root of the wrong type shows up as ClassCastException at this point.
      FrameLayout container = (FrameLayout) rootView;

      return new PagerIndicatorBinding3((FrameLayout) rootView, indicator, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
