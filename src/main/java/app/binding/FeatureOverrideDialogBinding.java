/*
 * Inflates or wraps the feature-override dialog layout, whose root is a RelativeLayout, and
 * exposes five children: an app bar, a search field, a close button, a recycler list and a toolbar
 * title. Both inflate overloads end in bind. bind finds each child by id in a fixed order and
 * casts the root. A missing child aborts construction with an exception naming that child's
 * resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class FeatureOverrideDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText editFeatureOverrideSearch;

  @NonNull
  public final ImageButton featureOverrideClose;

  @NonNull
  public final EpoxyRecyclerView recyclerFeatureFlags;

  @NonNull
  public final TextIdTextView toolbarTitle;

  private FeatureOverrideDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText editFeatureOverrideSearch,
      @NonNull ImageButton featureOverrideClose, @NonNull EpoxyRecyclerView recyclerFeatureFlags,
      @NonNull TextIdTextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.editFeatureOverrideSearch = editFeatureOverrideSearch;
    this.featureOverrideClose = featureOverrideClose;
    this.recyclerFeatureFlags = recyclerFeatureFlags;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureOverrideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the returned root is
    // standalone and has no container layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout params from parent while
   * still returning the layout root. addView then attaches it only when asked. parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static FeatureOverrideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_feature_override, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order app_bar_layout, edit_feature_override_search, feature_override_close,
   * recycler_feature_flags, toolbar_title. That order decides which id is reported when several
   * are absent.
   */
  @NonNull
  public static FeatureOverrideDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.edit_feature_override_search;
      EditText editFeatureOverrideSearch = ViewBindings.findChildViewById(rootView, id);
      if (editFeatureOverrideSearch == null) {
        break missingId;
      }

      id = R.id.feature_override_close;
      ImageButton featureOverrideClose = ViewBindings.findChildViewById(rootView, id);
      if (featureOverrideClose == null) {
        break missingId;
      }

      id = R.id.recycler_feature_flags;
      EpoxyRecyclerView recyclerFeatureFlags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFeatureFlags == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextIdTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root to be a RelativeLayout. getRoot returns that
      // same object typed as RelativeLayout.
      return new FeatureOverrideDialogBinding((RelativeLayout) rootView, appBarLayout,
          editFeatureOverrideSearch, featureOverrideClose, recyclerFeatureFlags, toolbarTitle);
    }
    // For example, if feature_override_close is absent, id still holds R.id.feature_override_close
    // at the break, and the exception text ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
