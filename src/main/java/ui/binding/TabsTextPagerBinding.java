/*
 * Binds the tabsTextPager layout: a CoordinatorLayout root with a TabLayout, a MaterialToolbar, a
 * title TextView and a ViewPager. The inflate overloads create the view tree and pass its root to
 * bind. bind resolves the four children in order; the first one not found stops the lookup and is
 * reported by resource name in a NullPointerException.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class TabsTextPagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager pager;

  private TabsTextPagerBinding(@NonNull CoordinatorLayout rootView, @NonNull TabLayout tabs,
      @NonNull MaterialToolbar toolbar, @NonNull TextView title, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.title = title;
    this.pager = pager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsTextPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsTextPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind requires; a given parent
    // still supplies layout params.
    View root = inflater.inflate(res.Layouts.tabsTextPager, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so parent must be non-null when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsTextPagerBinding bind(@NonNull View rootView) {
    // Tracks the id being searched so the failure message names the missing view, e.g.
    // res.Ids.pager if only the pager is absent.
    int id;
    missingId: {
      id = res.Ids.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = res.Ids.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The title field is found under the toolbarTitle id.
      id = res.Ids.toolbarTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = res.Ids.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new TabsTextPagerBinding((CoordinatorLayout) rootView, tabs, toolbar, title, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
