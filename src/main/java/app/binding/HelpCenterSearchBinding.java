/*
 * Binds the activity_help_center_search layout: two EpoxyRecyclerView lists for results and
 * suggestions, a search text field with a separate border view, a toolbar, and a progress area
 * that is itself wrapped in a nested FrameLayoutBinding. Inflation goes through bind, which checks
 * six ids in order and either returns the binding or throws with the resource name of the id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;

public final class HelpCenterSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView searchResult;

  @NonNull
  public final EpoxyRecyclerView searchSuggestions;

  /**
   * Holds the nested binding built from the progress_layout view rather than the raw view.
   */
  @NonNull
  public final FrameLayoutBinding progress;

  @NonNull
  public final AppCompatEditText searchView;

  /**
   * Typed only as View, so bind accepts any view type under search_view_border.
   */
  @NonNull
  public final View searchViewBorder;

  @NonNull
  public final Toolbar toolbar;

  private HelpCenterSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView searchResult, @NonNull EpoxyRecyclerView searchSuggestions,
      @NonNull FrameLayoutBinding progress, @NonNull AppCompatEditText searchView,
      @NonNull View searchViewBorder, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.searchResult = searchResult;
    this.searchSuggestions = searchSuggestions;
    this.progress = progress;
    this.searchView = searchView;
    this.searchViewBorder = searchViewBorder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpCenterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpCenterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; when attachToParent is true the root is added to parent
    // below, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_help_center_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpCenterSearchBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    missingId: {
      id = R.id.help_search_result;
      EpoxyRecyclerView searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }

      id = R.id.help_search_suggestions;
      EpoxyRecyclerView searchSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestions == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // Looked up as a plain View because it is passed straight to FrameLayoutBinding.bind instead
      // of being stored.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Runs before search_view, search_view_border and toolbar are checked, so anything this
      // nested bind throws surfaces ahead of a missing id among those three.
      FrameLayoutBinding binding_progress = FrameLayoutBinding.bind(progress);

      id = R.id.search_view;
      AppCompatEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.search_view_border;
      View searchViewBorder = ViewBindings.findChildViewById(rootView, id);
      if (searchViewBorder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The constructor receives binding_progress, the nested binding, in place of the progress
      // view.
      return new HelpCenterSearchBinding((ConstraintLayout) rootView, searchResult,
          searchSuggestions, binding_progress, searchView, searchViewBorder, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
