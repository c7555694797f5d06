/*
 * Holds typed references to the views of one admin list item so callers avoid repeated id lookups.
 * inflate builds the view tree from the list item layout and hands it to bind. bind looks up ten
 * child views in a fixed order and passes them, with the root cast to ConstraintLayout, to the
 * private constructor. The first lookup that fails ends the search and throws a
 * NullPointerException naming that view's resource, so a binding object exists only when every
 * view was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.NotificationComponentView;

public final class AdminListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView imgAgentProfile;

  @NonNull
  public final AppCompatTextView labelDate;

  @NonNull
  public final AppCompatTextView labelMessage;

  @NonNull
  public final AppCompatTextView labelTime;

  @NonNull
  public final AppCompatTextView labelWarning;

  @NonNull
  public final NotificationComponentView notificationView;

  @NonNull
  public final View viewNextUngrouping;

  @NonNull
  public final View viewPreUngrouping;

  /**
   * Private, so instances come only from bind, after every argument has been found and
   * null-checked.
   */
  private AdminListItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
      @NonNull Guideline guideline, @NonNull AppCompatImageView imgAgentProfile,
      @NonNull AppCompatTextView labelDate, @NonNull AppCompatTextView labelMessage,
      @NonNull AppCompatTextView labelTime, @NonNull AppCompatTextView labelWarning,
      @NonNull NotificationComponentView notificationView, @NonNull View viewNextUngrouping,
      @NonNull View viewPreUngrouping) {
    this.rootView = rootView;
    this.container = container;
    this.guideline = guideline;
    this.imgAgentProfile = imgAgentProfile;
    this.labelDate = labelDate;
    this.labelMessage = labelMessage;
    this.labelTime = labelTime;
    this.labelWarning = labelWarning;
    this.notificationView = notificationView;
    this.viewNextUngrouping = viewNextUngrouping;
    this.viewPreUngrouping = viewPreUngrouping;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit the parent's type, while
    // false keeps the root detached; attaching is done by the next lines instead.
    View root = inflater.inflate(R.layout.list_item_admin, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Each step sets id before its lookup, so on a break id names exactly the view that was not
      // found. Moving a lookup above its id assignment would report the wrong name.
      id = R.id.container_message;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_agent_profile;
      AppCompatImageView imgAgentProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgAgentProfile == null) {
        break missingId;
      }

      id = R.id.label_date;
      AppCompatTextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.label_message;
      AppCompatTextView labelMessage = ViewBindings.findChildViewById(rootView, id);
      if (labelMessage == null) {
        break missingId;
      }

      id = R.id.label_time;
      AppCompatTextView labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      id = R.id.label_warning;
      AppCompatTextView labelWarning = ViewBindings.findChildViewById(rootView, id);
      if (labelWarning == null) {
        break missingId;
      }

      id = R.id.notification_view;
      NotificationComponentView notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      id = R.id.view_next_ungrouping;
      View viewNextUngrouping = ViewBindings.findChildViewById(rootView, id);
      if (viewNextUngrouping == null) {
        break missingId;
      }

      id = R.id.view_pre_ungrouping;
      View viewPreUngrouping = ViewBindings.findChildViewById(rootView, id);
      if (viewPreUngrouping == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new AdminListItemBinding((ConstraintLayout) rootView, container, guideline,
          imgAgentProfile, labelDate, labelMessage, labelTime, labelWarning, notificationView,
          viewNextUngrouping, viewPreUngrouping);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, for
    // example package:id/label_time, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
