/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout. The
 * static bind method takes an already inflated root, looks up each required child by id in a fixed
 * order, and builds the binding only when every lookup succeeds. The first missing child stops the
 * search and raises a NullPointerException naming that child. The root also serves as the
 * container field, so getRoot and container return the same view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ContentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivMainIcon;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextIdTextView tvSubTitle;

  @NonNull
  public final TextIdTextView tvTitle;

  private ContentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivMainIcon,
      @NonNull RecyclerView rvContent, @NonNull TextIdTextView tvSubTitle,
      @NonNull TextIdTextView tvTitle) {
    this.rootView = rootView;
    this.ivMainIcon = ivMainIcon;
    // container receives the same object as rootView, because bind casts the root instead of
    // looking it up.
    this.container = container;
    this.rvContent = rvContent;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.ivMainIcon;
      ImageView ivMainIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMainIcon == null) {
        break missingId;
      }

      // The container is the root itself and needs no lookup. This cast runs only after ivMainIcon
      // is found, so a root of another type throws ClassCastException only when that first lookup
      // succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextIdTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextIdTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ContentListBinding((ConstraintLayout) rootView, container, ivMainIcon, rvContent,
          tvSubTitle, tvTitle);
    }
    // id still holds the id of the lookup that returned null. For example, if ivMainIcon is found
    // but rvContent is not, id is R.id.rvContent and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
