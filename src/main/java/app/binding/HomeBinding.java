/*
 * Binds the home screen layout, inflated from R.layout.activity_home, to typed references: a
 * nested binding for the app bar container, navigation views, a speed-dial menu and its overlay.
 * Callers either inflate, which creates the view tree and then binds it, or bind an existing tree.
 * bind checks each required child in order and throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import sa.dalnevan.vm.view.TextIdTextView;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.fab_menu.SpeedDialOverlayLayout;
import sa.dalnevan.vm.view.fab_menu.SpeedDialView;

public final class HomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DashboardBinding appBarContainer;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final SpeedDialView fabMenu;

  @NonNull
  public final Toolbar bottomNav;

  @NonNull
  public final SpeedDialOverlayLayout overlay;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  private HomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull DashboardBinding appBarContainer, @NonNull BottomNavigationView bottomNavView,
      @NonNull SpeedDialView fabMenu, @NonNull SpeedDialOverlayLayout overlay, @NonNull Toolbar bottomNav, @NonNull BottomNavigationView bottomNavigation) {
    this.rootView = rootView;
    this.appBarContainer = appBarContainer;
    this.bottomNavView = bottomNavView;
    this.fabMenu = fabMenu;
    this.overlay = overlay;
    this.bottomNav = bottomNav;
    this.bottomNavigation = bottomNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater always gets attachToRoot false, so parent only supplies layout params.
    // Attaching is a separate addView call, made only when attachToParent is true, and bind runs
    // on the new root in both cases.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // The id of the first missing required view is reported in the exception below.
    int id;
    missingId: {
      View appBarContainer = ViewBindings.findChildViewById(rootView, R.id.app_bar_container);
      if (appBarContainer == null) {
        id = R.id.app_bar_container;
        break missingId;
      }
      // The container view is wrapped in its own DashboardBinding right after it is found and
      // before the remaining lookups. Anything that binding throws therefore surfaces before later
      // missing ids are checked.
      DashboardBinding binding_appBarContainer = DashboardBinding.bind(appBarContainer);

      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, R.id.bottom_nav_view);
      if (bottomNavView == null) {
        id = R.id.bottom_nav_view;
        break missingId;
      }

      SpeedDialView fabMenu = ViewBindings.findChildViewById(rootView, R.id.fab_menu);
      if (fabMenu == null) {
        id = R.id.fab_menu;
        break missingId;
      }

      SpeedDialOverlayLayout overlay = ViewBindings.findChildViewById(rootView, R.id.overlay);
      if (overlay == null) {
        id = R.id.overlay;
        break missingId;
      }

      // From here id is assigned before each lookup; if bottom_nav is absent, the break carries
      // R.id.bottom_nav to the message.
      id = R.id.bottom_nav;
      Toolbar bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout,
      // and it runs only after all lookups succeeded.
      return new HomeBinding((ConstraintLayout) rootView, binding_appBarContainer, bottomNavView,
          fabMenu, overlay, bottomNav, bottomNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
