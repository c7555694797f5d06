/*
 * Binds a password edit layout made of a ConstraintLayout root and an input text layout child.
 * inflate creates the view detached, attaches it by hand when asked, and passes the root to bind.
 * bind finds the edit child by id and throws NullPointerException naming that id if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;

/**
 * Binding for the password edit layout. contentLayout and getRoot() give the same ConstraintLayout.
 */
public final class ViewPasswordEditUpdatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VirginInputTextLayout edit;

  @NonNull
  public final ConstraintLayout contentLayout;

  private ViewPasswordEditUpdatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull VirginInputTextLayout edit, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.edit = edit;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordEditUpdatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind expects. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_password_edit_updated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPasswordEditUpdatedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.edit;
      VirginInputTextLayout edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // Taken by cast, not lookup, so only the edit view can reach the missing-id path. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new ViewPasswordEditUpdatedBinding((ConstraintLayout) rootView, edit, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
