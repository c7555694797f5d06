/*
 * Inflates a dialog layout and keeps typed references to its ConstraintLayout root and five
 * required children. Both inflate overloads build the tree detached, attach it to the parent only
 * when asked, then pass the root to bind. bind resolves the children in a fixed order and either
 * returns a fully populated binding or throws a NullPointerException naming the first absent ID,
 * so a caller never receives a binding with a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;

public final class ChooseAvatarDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton changeButton;

  @NonNull
  public final TextIdButton closeButton;

  @NonNull
  public final EpoxyRecyclerView avatarList;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private ChooseAvatarDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton changeButton, @NonNull TextIdButton closeButton,
      @NonNull EpoxyRecyclerView avatarList, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.changeButton = changeButton;
    this.closeButton = closeButton;
    this.avatarList = avatarList;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseAvatarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseAvatarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view itself; the parent only supplies
    // layout params, and the explicit addView below adds the view at most once.
    View root = inflater.inflate(R.layout.dialog_chose_avatar, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, so callers that
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseAvatarDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.action_change;
      TextIdButton changeButton = ViewBindings.findChildViewById(rootView, R.id.action_change);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.action_close;
      TextIdButton closeButton = ViewBindings.findChildViewById(rootView, R.id.action_close);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.avatar_list;
      EpoxyRecyclerView avatarList = ViewBindings.findChildViewById(rootView,
          R.id.avatar_list);
      if (avatarList == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      // This ID is taken from org.xms.R rather than the imported R class, so the title child must
      // carry that ID for the lookup to succeed.
      id = org.xms.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, org.xms.R.id.title);
      if (title == null) {
        break missingId;
      }

      return new ChooseAvatarDialogBinding((ConstraintLayout) rootView, changeButton, closeButton,
          avatarList, subtitle, title);
    }
    // Reached only through a break, with id holding the ID that failed; if avatar_list is absent,
    // the message names that resource in full and the later subtitle and title lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
