/*
 * Binds a toolbar layout: a divider line, a toolbar with a title, a progress view and a content
 * ConstraintLayout, all under a ConstraintLayout root. bind resolves the five children in order
 * and throws, naming the first one missing. The toolbar and title ids come from a different R
 * class than the other three, so both resource sets must define their ids. The root doubles as
 * container.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.xms.R;

import sa.dalnevan.vm.view.TextIdTextView;

public final class Toolbar3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The line is held as a plain View, so no narrower type is required of it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View progressView;

  @NonNull
  public final ConstraintLayout toolbarContent;

  @NonNull
  public final TextIdTextView toolbarTitle;

  /**
   * Parameter order differs from field order, with toolbarTitle placed before progressView and
   * toolbarContent.
   */
  private Toolbar3Binding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull ConstraintLayout container, @NonNull Toolbar toolbar,
      @NonNull TextIdTextView toolbarTitle, @NonNull View progressView, @NonNull ConstraintLayout toolbarContent) {
    this.rootView = rootView;
    this.line = line;
    this.container = container;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.progressView = progressView;
    this.toolbarContent = toolbarContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Toolbar3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resolved through the imported R class, as are progress_view and toolbar_content.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Cast only after the first lookup succeeds, so a missing line is reported before a wrongly
      // typed root is noticed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The toolbar ids come from the app's own resources, not from org.xms.R.
      id = sa.friendimobile.vm.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.toolbar_title;
      TextIdTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.progress_view;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // toolbarContent is a child ConstraintLayout separate from the root. It is found by id,
      // while the root is only cast.
      id = R.id.toolbar_content;
      ConstraintLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      // container fills both the rootView and container parameters.
      return new Toolbar3Binding(container, line, container, toolbar, toolbarTitle, progressView, toolbarContent);
    }
    // The message uses the full resource name, so a missing title reports a name ending in
    // id/toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
