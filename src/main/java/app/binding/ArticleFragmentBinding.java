/*
 * Gives typed access to the article screen's views. Inflate builds the view tree and hands its
 * root to bind. Bind wraps the two included header layouts and the bottom layout in their own
 * bindings, then passes every view to the private constructor. Callers then read the public final
 * fields instead of searching the tree. If a required child is absent, no binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;
import sa.dalnevan.vm.view.VirginWebView;

public final class ArticleFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberLookupBinding bottomLayout;

  @NonNull
  public final TopicItem2Binding headerLayout;

  @NonNull
  public final FrameLayout layoutVideoContainer;

  @NonNull
  public final CustomProgressBar progressBar;

  /**
   * Holds the same object as rootView, because bind casts the root itself rather than looking up a
   * child, so getRoot and this field refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This is a second TopicItem2Binding, bound to the view with id header, and it is separate from
   * headerLayout, which is bound to layout_header.
   */
  @NonNull
  public final TopicItem2Binding header;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final VirginWebView webView;

  private ArticleFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberLookupBinding bottomLayout, @NonNull TopicItem2Binding headerLayout,
      @NonNull FrameLayout layoutVideoContainer,
      @NonNull CustomProgressBar progressBar, @NonNull ConstraintLayout rootLayout,
      @NonNull VirginWebView webView, @NonNull TopicItem2Binding header, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.headerLayout = headerLayout;
    this.layoutVideoContainer = layoutVideoContainer;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.webView = webView;
    this.header = header;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view, and attachment is then done by hand. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id holding the id of the lookup that failed, and that value is what the
    // code after the block turns into a name.
    missingId: {
      id = R.id.layout_bottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      NumberLookupBinding bottomLayout = NumberLookupBinding.bind(layoutBottom);

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      TopicItem2Binding headerLayout = TopicItem2Binding.bind(layoutHeader);

      id = R.id.layout_video_container;
      FrameLayout layoutVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoContainer == null) {
        break missingId;
      }

      // This id comes from a different R class than the other lookups, so the layout's progress
      // bar must carry that class's id for the lookup to succeed.
      id = com.facebook.login.R.id.progress_bar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast here, before the web view lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.web_view;
      VirginWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      TopicItem2Binding header = TopicItem2Binding.bind(headerView);

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      return new ArticleFragmentBinding((ConstraintLayout) rootView, bottomLayout, headerLayout,
          layoutVideoContainer, progressBar, rootLayout, webView, header, videoContainer);
    }
    // For example, if web_view is absent, id still holds R.id.web_view here, and the message ends
    // with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
