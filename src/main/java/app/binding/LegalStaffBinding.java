/*
 * Binds the activity_legal_staff layout, a toolbar and a web view under a LinearLayout root.
 * inflate builds the tree and calls bind. bind finds the toolbar view, turns it into a nested
 * ToolbarEditBinding, then finds the web view. Any missing view ends binding with an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.VirginWebView;

public final class LegalStaffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding for the toolbar's children, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarEditBinding toolbar;

  @NonNull
  public final VirginWebView webView;

  private LegalStaffBinding(@NonNull LinearLayout rootView, @NonNull ToolbarEditBinding toolbar,
      @NonNull VirginWebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegalStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_legal_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalStaffBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tb_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the web view lookup, so any failure inside ToolbarEditBinding.bind surfaces
      // before a missing web view is checked.
      ToolbarEditBinding binding_toolbar = ToolbarEditBinding.bind(toolbar);

      id = R.id.webview;
      VirginWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new LegalStaffBinding((LinearLayout) rootView, binding_toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
