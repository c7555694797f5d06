/*
 * Wraps a layout whose root is a Toolbar, exposing the toolbar together with its subtitle and
 * title views. bind looks up the two text views by id and returns a binding, or throws naming the
 * first id that is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.autoscrollingtextview.AutoScrollingTextView;

public final class Toolbar2Binding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * The same object as rootView: getRoot and this field both return it.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AutoScrollingTextView toolbarSubtitle;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private Toolbar2Binding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull AutoScrollingTextView toolbarSubtitle, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static Toolbar2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root by cast, since findChildViewById does not match the root itself. The
      // cast runs before id is set, so a root that is not a Toolbar throws ClassCastException
      // instead of the missing-view message.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_subtitle;
      AutoScrollingTextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new Toolbar2Binding((Toolbar) rootView, toolbar, toolbarSubtitle, toolbarTitle);
    }
    // Reached only when one of the two text views is absent. If both are missing, the subtitle is
    // reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
