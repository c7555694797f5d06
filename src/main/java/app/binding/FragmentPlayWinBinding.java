/*
 * Binds the fragment_play_win layout, a ConstraintLayout root holding a close image and a
 * VirginWebView. inflate creates the view tree and passes the root to bind. bind finds both
 * children by id, uses the root itself as container, and throws a NullPointerException naming the
 * first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.VirginWebView;

public final class FragmentPlayWinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeImage;

  /**
   * Refers to the same ConstraintLayout as rootView; it is exposed publicly, while rootView is
   * reached only through getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final VirginWebView webView;

  private FragmentPlayWinBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeImage, @NonNull ConstraintLayout container,
      @NonNull VirginWebView webView) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.container = container;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayWinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches later, not here, so bind always receives this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_play_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayWinBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.action_image_close;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The root is cast before the web view lookup, so a root that is not a ConstraintLayout
      // fails with ClassCastException before a missing web_view can be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.web_view;
      VirginWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentPlayWinBinding((ConstraintLayout) rootView, closeImage, container,
          webView);
    }
    // For a missing web view, id is R.id.web_view here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
