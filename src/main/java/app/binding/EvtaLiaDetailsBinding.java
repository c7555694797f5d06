/*
 * Binds a layout holding a progress bar, a toolbar sub-layout and a custom web view to typed
 * fields. Both inflate overloads inflate activity_message_centre_details and pass the root to
 * bind. bind finds the three views in order and throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.R;

import sa.dalnevan.vm.ui.dashboard.evtalia.details.EvtaLiaWebView;
import sa.dalnevan.vm.view.CustomProgressBar;

public final class EvtaLiaDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomProgressBar progressBar;

  /**
   * A nested binding around the view with id toolbar, not the raw view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final EvtaLiaWebView webView;

  private EvtaLiaDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomProgressBar progressBar, @NonNull ToolbarBinding toolbar,
      @NonNull EvtaLiaWebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvtaLiaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvtaLiaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done separately below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(sa.friendimobile.vm.R.layout.activity_message_centre_details,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvtaLiaDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw with id left at the missing view's id, for example
    // webview_message_centre if only the web view is absent.
    missingId: {
      id = R.id.progress_bar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = sa.friendimobile.vm.R.id.webview_message_centre;
      EvtaLiaWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout, otherwise the cast throws.
      return new EvtaLiaDetailsBinding((ConstraintLayout) rootView, progressBar,
          binding_toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
