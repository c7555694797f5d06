/*
 * Inflates or binds a promotion details layout whose NestedScrollView root holds a promotion
 * image, a web view with its container and progress bar, and a button with its container. inflate
 * creates the tree and hands it to bind. bind resolves six children by id in a fixed order. It
 * returns a binding only when all six are present and otherwise throws with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.VirginWebView;

public final class AdsDetailsDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout btnContainer;

  @NonNull
  public final TextIdButton btnGet;

  @NonNull
  public final ImageView promotionImage;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final VirginWebView webView;

  @NonNull
  public final FrameLayout webViewContainer;

  private AdsDetailsDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout btnContainer, @NonNull TextIdButton btnGet,
      @NonNull ImageView promotionImage, @NonNull CustomProgressBar progressBar,
      @NonNull VirginWebView webView, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btnGet = btnGet;
    this.promotionImage = promotionImage;
    this.progressBar = progressBar;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent, when given, only supplies layout params; the root is
    // added afterwards by hand. Passing attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.fragment_ads_details_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsDetailsDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order: container, button, image, progress bar, web view, web view
      // container. If both btn_get and webview were missing, only btn_get would be named, because
      // the search stops at the first gap.
      id = R.id.btn_container;
      FrameLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btn_get;
      TextIdButton btnGet = ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.img_promotion;
      ImageView promotionImage = ViewBindings.findChildViewById(rootView, id);
      if (promotionImage == null) {
        break missingId;
      }

      id = R.id.progress_bar_webview;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webview;
      VirginWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webview_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other type throws
      // ClassCastException.
      return new AdsDetailsDialogBinding((NestedScrollView) rootView, btnContainer, btnGet,
          promotionImage, progressBar, webView, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
