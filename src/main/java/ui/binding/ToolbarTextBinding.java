/*
 * Binds the toolbarText layout: a CoordinatorLayout root with an app bar, a title TextView, a
 * MaterialToolbar and an action TextView. The inflate overloads build the tree and pass its root
 * to bind. bind looks up the children in order, wrapping the app bar in its own AppBarBinding, and
 * throws with the resource name of the first missing id.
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

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarTextBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for the app bar view, built by AppBarBinding.bind from the view found under the
   * appBar id.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView action;

  private ToolbarTextBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull TextView title, @NonNull MaterialToolbar toolbar, @NonNull TextView action) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.title = title;
    this.toolbar = toolbar;
    this.action = action;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, not the parent.
    View root = inflater.inflate(res.Layouts.toolbarText, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTextBinding bind(@NonNull View rootView) {
    // Holds the id currently searched so the exception can name the missing view.
    int id;
    missingId: {
      id = res.Ids.appBar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar is wrapped right after it is found, before the remaining lookups run.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = res.Ids.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = res.Ids.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The action field is the view found under the toolbarTitle id.
      id = res.Ids.toolbarTitle;
      TextView action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or the cast fails.
      return new ToolbarTextBinding((CoordinatorLayout) rootView, binding_appBar, title, toolbar,
          action);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
