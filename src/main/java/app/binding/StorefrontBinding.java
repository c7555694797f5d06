/*
 * Binds fragment_storefront: a progress view, an EpoxyRecyclerView, a ConstraintLayout Group, an
 * included toolbar bound as ToolbarEditBinding, two labels and a VirginTabLayout. bind resolves
 * all of them in order and only then casts the root and builds the instance. The first failed
 * lookup instead leads to a NullPointerException naming that id. inflate always ends in bind, so
 * both entry points run the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.VirginTabLayout;

public final class StorefrontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomProgressBar animationView;

  @NonNull
  public final EpoxyRecyclerView epoxyStoreFront;

  /**
   * Group is a View subclass, so it is found by id like any other child.
   */
  @NonNull
  public final Group groupTitle;

  /**
   * Binding over the included toolbar layout whose root has the id inc_toolbar.
   */
  @NonNull
  public final ToolbarEditBinding incToolbar;

  @NonNull
  public final TextIdTextView lblSubTitle;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull
  public final VirginTabLayout tabLayoutSfServices;

  private StorefrontBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomProgressBar animationView, @NonNull EpoxyRecyclerView epoxyStoreFront,
      @NonNull Group groupTitle, @NonNull ToolbarEditBinding incToolbar,
      @NonNull TextIdTextView lblSubTitle, @NonNull TextIdTextView lblTitle,
      @NonNull VirginTabLayout tabLayoutSfServices) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.epoxyStoreFront = epoxyStoreFront;
    this.groupTitle = groupTitle;
    this.incToolbar = incToolbar;
    this.lblSubTitle = lblSubTitle;
    this.lblTitle = lblTitle;
    this.tabLayoutSfServices = tabLayoutSfServices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorefrontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, shapes the root's layout params during inflation. Only attachToParent true
   * adds the root to it, and that path needs a non-null parent.
   */
  @NonNull
  public static StorefrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_storefront, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven lookups, each setting id before searching, so a failure at any step reports that step's
   * id.
   */
  @NonNull
  public static StorefrontBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.animation_view;
      CustomProgressBar animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.epoxy_store_front;
      EpoxyRecyclerView epoxyStoreFront = ViewBindings.findChildViewById(rootView, id);
      if (epoxyStoreFront == null) {
        break missingId;
      }

      id = R.id.group_title;
      Group groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.inc_toolbar;
      // Only the include's root is looked up here. ToolbarEditBinding.bind resolves what lies
      // inside it, and anything it throws reaches the caller unchanged.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      ToolbarEditBinding binding_incToolbar = ToolbarEditBinding.bind(incToolbar);

      id = R.id.lbl_sub_title;
      TextIdTextView lblSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblSubTitle == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.tab_layout_sf_services;
      VirginTabLayout tabLayoutSfServices = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutSfServices == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. Casting the root throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new StorefrontBinding((ConstraintLayout) rootView, animationView, epoxyStoreFront,
          groupTitle, binding_incToolbar, lblSubTitle, lblTitle, tabLayoutSfServices);
    }
    // Builds the message from the full resource name of the id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
