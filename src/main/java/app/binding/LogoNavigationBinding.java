/*
 * Binds an inflated header layout that holds a logo image and a navigation text view. bind finds
 * each view by id and throws a NullPointerException with the resource name of the first one
 * missing. It reuses the root itself as container. There is no inflate overload, so callers
 * inflate the layout and pass its root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class LogoNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root returned by getRoot(), not a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final TextIdTextView textNavigation;

  private LogoNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView imgLogo,
      @NonNull TextIdTextView textNavigation) {
    this.rootView = rootView;
    this.container = container;
    this.imgLogo = imgLogo;
    this.textNavigation = textNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_logo;
      AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // The cast runs between the two lookups. A root that has img_logo but is not a
      // ConstraintLayout therefore throws ClassCastException here, before text_navigation is ever
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.text_navigation;
      TextIdTextView textNavigation = ViewBindings.findChildViewById(rootView, id);
      if (textNavigation == null) {
        break missingId;
      }

      return new LogoNavigationBinding((ConstraintLayout) rootView, container, imgLogo,
          textNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
