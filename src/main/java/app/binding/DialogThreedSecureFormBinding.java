/*
 * Wraps the layout fragment_dialog_threed_secure_form, exposing a ToolbarBinding for the included
 * header, a CustomProgressBar and a WebView. inflate builds the tree, and bind resolves the three
 * ids in order and throws with the name of the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;

public final class DialogThreedSecureFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding layoutHeader;

  @NonNull
  public final CustomProgressBar progressLoading;

  /**
   * The WebView is held only as a reference; nothing in this class configures it.
   */
  @NonNull
  public final WebView webview;

  private DialogThreedSecureFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding layoutHeader, @NonNull CustomProgressBar progressLoading,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.progressLoading = progressLoading;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThreedSecureFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThreedSecureFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_dialog_threed_secure_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThreedSecureFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in the order layout_header, progress_loading, webview. For example, if the
    // header and progress bar exist but webview does not, the exception names webview.
    missingId: {
      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs only after the null check, and any exception it throws propagates
      // out of this method unchanged.
      ToolbarBinding binding_layoutHeader = ToolbarBinding.bind(layoutHeader);

      id = R.id.progress_loading;
      CustomProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of any other type fails with
      // ClassCastException.
      return new DialogThreedSecureFormBinding((ConstraintLayout) rootView, binding_layoutHeader,
          progressLoading, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
