/*
 * Binds the debit card dialog layout: a ConstraintLayout root with a close button, a progress bar,
 * an included toolbar exposed as a nested ToolbarBinding, and a WebView. inflate builds the view
 * and passes it to bind. bind looks up the four ids in order, binds the toolbar include as soon as
 * it is found, and throws with the name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;

public final class DebitCardDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageButton actionClose;

  @NonNull
  public final CustomProgressBar progressLoading;

  /**
   * Nested binding for the toolbar include; the toolbar's views are reached through it, not
   * through this class's fields.
   */
  @NonNull
  public final ToolbarBinding toolbarRoot;

  @NonNull
  public final WebView webview;

  private DebitCardDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageButton actionClose,
      @NonNull CustomProgressBar progressLoading, @NonNull ToolbarBinding toolbarRoot,
      @NonNull WebView webview) {
    this.root = root;
    this.actionClose = actionClose;
    this.progressLoading = progressLoading;
    this.toolbarRoot = toolbarRoot;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DebitCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebitCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only when asked, so the returned binding
    // wraps the layout root in both cases.
    View root = inflater.inflate(R.layout.fragment_dialog_debit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebitCardDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.action_close;
      ImageButton actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      CustomProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.toolbar_root;
      View toolbarRoot = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRoot == null) {
        break missingId;
      }
      // Runs before the webview lookup, so a failure inside the toolbar include comes from
      // ToolbarBinding.bind even when the webview is also missing.
      ToolbarBinding binding_toolbarRoot = ToolbarBinding.bind(toolbarRoot);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DebitCardDialogBinding((ConstraintLayout) rootView, actionClose, progressLoading,
          binding_toolbarRoot, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
