/*
 * Binds an inflated layout whose root is a ConstraintLayout to typed references for four required
 * child views, so callers reach them as final fields instead of repeated lookups. A caller passes
 * the root to bind, which looks up each child by ID in a fixed order and either builds the binding
 * or throws an exception naming the first view it could not find. getRoot then hands back that
 * same root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.xms.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ActionTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView action;

  @NonNull
  public final TextIdTextView actionLabel;

  @NonNull
  public final TextIdTextView titleLabel;

  @NonNull
  public final TextView lblTitle;

  /**
   * Arguments are assigned by name, and the parameter order differs from the field order, so bind
   * must pass lblTitle second; actionLabel and titleLabel share the TextIdTextView type, so
   * swapping them in bind would still compile and bind the wrong views.
   */
  private ActionTitleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView action,
      @NonNull TextView lblTitle, @NonNull TextIdTextView actionLabel, @NonNull TextIdTextView titleLabel) {
    this.rootView = rootView;
    this.action = action;
    this.lblTitle = lblTitle;
    this.actionLabel = actionLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionTitleBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.action;
      AppCompatTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // This ID comes from a different R class than the other three lookups use.
      id = sa.friendimobile.vm.R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.action_label;
      TextIdTextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextIdTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The cast runs only once every lookup has succeeded; a root of another type fails here with
      // ClassCastException, not with the missing-view error.
      return new ActionTitleBinding((ConstraintLayout) rootView, action, lblTitle, actionLabel, titleLabel);
    }
    // Reached only by a break; for example, if action_label is absent, id still holds
    // R.id.action_label and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
