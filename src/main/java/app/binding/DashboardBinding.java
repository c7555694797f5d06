/*
 * Wraps the dashboard layout, whose root is a ConstraintLayout, and collects its required children
 * into fields that never change. Besides plain views, several ids point to included sub-layouts.
 * For those, the found view is handed to FamilyNumbersBinding.bind, ToolbarBinding.bind or
 * ToolbarNumberBinding.bind, and the resulting binding is stored instead of the view. Lookups run
 * in one fixed order, and the first missing id ends binding with a NullPointerException naming it.
 * No inflate method exists here, so the layout must be inflated elsewhere first.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.FitWidthAtBottomImageView;

public final class DashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerFragment;

  /**
   * Holds the binding built from the view with id dashboard_numbers, not the view itself;
   * numbersInclude is a separate binding of the same type, built from numbers_include.
   */
  @NonNull
  public final FamilyNumbersBinding numbers;

  /**
   * Typed as plain View, so the layout may use any view class under this id.
   */
  @NonNull
  public final View dashboardView;

  @NonNull
  public final CardView numberCardView;

  @NonNull
  public final FrameLayout numbersFrame;

  @NonNull
  public final View toolBarHandel;

  /**
   * Built from the toolbar id, while toolbarLayout below is a second ToolbarBinding built from
   * toolbar_layout; both sub-layouts must be present.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final FitWidthAtBottomImageView toolbarBackground;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final ConstraintLayout toolbarDashboardContainer;

  @NonNull
  public final ConstraintLayout dashboardLayout;

  @NonNull
  public final FrameLayout numbersContainer;

  @NonNull
  public final View overlay;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Built from toolbar_dashboard_include; numberInclude is a second ToolbarNumberBinding from
   * number_include.
   */
  @NonNull
  public final ToolbarNumberBinding toolbarDashboardInclude;

  @NonNull
  public final ToolbarNumberBinding numberInclude;

  @NonNull
  public final ImageView collapseShadow;

  @NonNull
  public final FamilyNumbersBinding numbersInclude;

  /**
   * The parameter order differs from the field order: toolbarDashboardInclude sits between
   * toolbarDashboardContainer and dashboardLayout. A new parameter must go in the same position
   * here and in the call at the end of bind.
   */
  private DashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerFragment, @NonNull FamilyNumbersBinding numbers,
      @NonNull View dashboardView, @NonNull CardView numberCardView,
      @NonNull FrameLayout numbersFrame, @NonNull View toolBarHandel,
      @NonNull ToolbarBinding toolbar, @NonNull FitWidthAtBottomImageView toolbarBackground,
      @NonNull FrameLayout toolbarContainer, @NonNull ConstraintLayout toolbarDashboardContainer,
      @NonNull ToolbarNumberBinding toolbarDashboardInclude, @NonNull ConstraintLayout dashboardLayout, @NonNull FrameLayout numbersContainer, @NonNull View overlay, @NonNull ToolbarBinding toolbarLayout, @NonNull ToolbarNumberBinding numberInclude, @NonNull ImageView collapseShadow, @NonNull FamilyNumbersBinding numbersInclude) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.numbers = numbers;
    this.dashboardView = dashboardView;
    this.numberCardView = numberCardView;
    this.numbersFrame = numbersFrame;
    this.toolBarHandel = toolBarHandel;
    this.toolbar = toolbar;
    this.toolbarBackground = toolbarBackground;
    this.toolbarContainer = toolbarContainer;
    this.toolbarDashboardContainer = toolbarDashboardContainer;
    this.toolbarDashboardInclude = toolbarDashboardInclude;
    this.dashboardLayout = dashboardLayout;
    this.numbersContainer = numbersContainer;
    this.overlay = overlay;
    this.toolbarLayout = toolbarLayout;
    this.numberInclude = numberInclude;
    this.collapseShadow = collapseShadow;
    this.numbersInclude = numbersInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id set to the id that failed, and the code after the block
    // turns it into the error message; lookups after the failing one never run.
    missingId: {
      id = R.id.container_fragment;
      FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.dashboard_numbers;
      // Looked up as a plain View because it is only passed on to FamilyNumbersBinding.bind; the
      // null check comes first so that a missing include is reported under dashboard_numbers.
      View numbers = ViewBindings.findChildViewById(rootView, id);
      if (numbers == null) {
        break missingId;
      }
      FamilyNumbersBinding binding_numbers = FamilyNumbersBinding.bind(numbers);

      id = R.id.dashboard_view;
      View dashboardView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardView == null) {
        break missingId;
      }

      id = R.id.number_card_view;
      CardView numberCardView = ViewBindings.findChildViewById(rootView, id);
      if (numberCardView == null) {
        break missingId;
      }

      id = R.id.numbers_frame;
      FrameLayout numbersFrame = ViewBindings.findChildViewById(rootView, id);
      if (numbersFrame == null) {
        break missingId;
      }

      // The id is spelled tool_bar_handel and must match the layout's id exactly.
      id = R.id.tool_bar_handel;
      View toolBarHandel = ViewBindings.findChildViewById(rootView, id);
      if (toolBarHandel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, so it happens before later ids such as
      // toolbar_background are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.toolbar_background;
      FitWidthAtBottomImageView toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_dashboard_container;
      ConstraintLayout toolbarDashboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDashboardContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_dashboard_include;
      View toolbarDashboardInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDashboardInclude == null) {
        break missingId;
      }
      ToolbarNumberBinding binding_toolbarDashboardInclude = ToolbarNumberBinding.bind(toolbarDashboardInclude);

      id = R.id.dashboard_layout;
      ConstraintLayout dashboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashboardLayout == null) {
        break missingId;
      }

      id = R.id.numbers_container;
      FrameLayout numbersContainer = ViewBindings.findChildViewById(rootView, id);
      if (numbersContainer == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // Unlike the earlier nested bindings, this local has no binding_ prefix; the constructor
      // call passes it by position, after overlay.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.number_include;
      View numberIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (numberIncludeView == null) {
        break missingId;
      }
      ToolbarNumberBinding numberInclude = ToolbarNumberBinding.bind(numberIncludeView);

      id = R.id.collapse_shadow;
      ImageView collapseShadow = ViewBindings.findChildViewById(rootView, id);
      if (collapseShadow == null) {
        break missingId;
      }

      id = R.id.numbers_include;
      View numbersIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (numbersIncludeView == null) {
        break missingId;
      }
      FamilyNumbersBinding numbersInclude = FamilyNumbersBinding.bind(numbersIncludeView);

      // The root is cast to ConstraintLayout only here, after every lookup has passed, so a root
      // of another class throws ClassCastException at this point.
      return new DashboardBinding((ConstraintLayout) rootView, containerFragment, binding_numbers,
          dashboardView, numberCardView, numbersFrame, toolBarHandel, binding_toolbar,
          toolbarBackground, toolbarContainer, toolbarDashboardContainer,
          binding_toolbarDashboardInclude, dashboardLayout, numbersContainer, overlay, toolbarLayout, numberInclude, collapseShadow, numbersInclude);
    }
    // The error message names whichever id was the last to be assigned before the break, which is
    // always the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
