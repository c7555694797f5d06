/*
 * Binds an already inflated content_service view into typed fields. bind looks up three child
 * views by id in a fixed order and stops at the first one that is missing, throwing
 * NullPointerException with that view's resource name. When all three are found, it casts the root
 * to FrameLayout and builds the binding. There is no inflate method, so the caller must supply the
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

/**
 * Typed views of the content_service block: a container with a top and a bottom text.
 */
public final class ContentServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView topText;

  private ContentServiceBinding(@NonNull FrameLayout rootView, @NonNull TextView bottomText, @NonNull FrameLayout container, @NonNull TextView topText) {
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.container = container;
    this.topText = topText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the root of layout content_service (included by its parent layout).
   */
  @NonNull
  public static ContentServiceBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw below, with id still set to the failed lookup.
    // For example, a missing top_text leaves id as R.id.top_text.
    missingId: {
      id = R.id.bottom_text;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      // The lookup searches only descendants of rootView, so container must be a child view with
      // this id, not the root itself.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.top_text;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed. A root that is not a FrameLayout
      // throws ClassCastException here.
      return new ContentServiceBinding((FrameLayout) rootView, bottomText, container, topText);
    }
    // The name comes back as package:id/entry, for example ending in id/bottom_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
