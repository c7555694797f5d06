/*
 * Wraps an existing view tree with a ConstraintLayout root and exposes its toolbar, title and edit
 * text views, a header layout, a verify button and a background view; bind is the only factory.
 * Unqualified R here is org.xms.R through the import, while toolbar, toolbar_edit and
 * toolbar_title are read from sa.friendimobile.vm.R, so each id must exist in the class it is
 * named from. The root itself is stored again as toolbarEditWrapper.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.xms.R;

import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ToolbarEditLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View appBarBackground;

  @NonNull
  public final ConstraintLayout toolbarEditWrapper;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextIdTextView toolbarEdit;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextIdTextView titleView;

  @NonNull
  public final TextIdButton verifyEmailButton;

  @NonNull
  public final TextIdTextView toolbarTitle;

  /**
   * Parameters are positional and not in field order: toolbarTitle is sixth, straight after
   * toolbarEdit, though its field is declared last. toolbarEdit, toolbarTitle and titleView are
   * all TextIdTextView, so a swap compiles and crosses the fields.
   */
  private ToolbarEditLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View appBarBackground, @NonNull ConstraintLayout toolbarEditWrapper,
      @NonNull Toolbar toolbar, @NonNull TextIdTextView toolbarEdit,
      @NonNull TextIdTextView toolbarTitle, @NonNull ConstraintLayout headerLayout, @NonNull TextIdTextView titleView, @NonNull TextIdButton verifyEmailButton) {
    this.rootView = rootView;
    this.appBarBackground = appBarBackground;
    this.toolbarEditWrapper = toolbarEditWrapper;
    this.toolbar = toolbar;
    this.toolbarEdit = toolbarEdit;
    this.toolbarTitle = toolbarTitle;
    this.headerLayout = headerLayout;
    this.titleView = titleView;
    this.verifyEmailButton = verifyEmailButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarEditLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // appBarBackground is found under the line id from org.xms.R and held as a plain View, so
      // any view type carrying that id satisfies it.
      id = R.id.line;
      View appBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (appBarBackground == null) {
        break missingId;
      }

      // The wrapper is the root, cast directly because the child search covers only the root's
      // children. A non-ConstraintLayout root throws ClassCastException here, before the toolbar
      // lookups.
      ConstraintLayout toolbarEditWrapper = (ConstraintLayout) rootView;

      id = sa.friendimobile.vm.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.toolbar_edit;
      TextIdTextView toolbarEdit = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEdit == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.toolbar_title;
      TextIdTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextIdTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.verify_email_button;
      TextIdButton verifyEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailButton == null) {
        break missingId;
      }

      return new ToolbarEditLayoutBinding((ConstraintLayout) rootView, appBarBackground,
          toolbarEditWrapper, toolbar, toolbarEdit, toolbarTitle, headerLayout, titleView, verifyEmailButton);
    }
    // For the message, id is resolved against the root's Resources whichever R class it was read
    // from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
