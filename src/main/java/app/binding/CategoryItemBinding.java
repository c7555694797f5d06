/*
 * Wraps a category item view whose root is a ConstraintLayout, and exposes its image and two text
 * labels as typed fields. The static bind method is the only way to build an instance: it looks up
 * each child by id, then passes the root and the children to the private constructor.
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

public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgCategory;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull
  public final TextIdTextView lblViewOffers;

  /**
   * This is the same object as the root that getRoot returns. bind takes it by casting the passed
   * view, because the lookup helper searches only inside the root's children.
   */
  @NonNull
  public final ConstraintLayout container;

  private CategoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgCategory,
      @NonNull TextIdTextView lblTitle, @NonNull TextIdTextView lblViewOffers,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.imgCategory = imgCategory;
    this.lblTitle = lblTitle;
    this.lblViewOffers = lblViewOffers;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View view) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.img_category;
      AppCompatImageView imgCategory = ViewBindings.findChildViewById(view, id);
      if (imgCategory == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(view, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lbl_view_offers;
      TextIdTextView lblViewOffers = ViewBindings.findChildViewById(view, id);
      if (lblViewOffers == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) view;

      return new CategoryItemBinding((ConstraintLayout) view, imgCategory, lblTitle,
          lblViewOffers, container);
    }
    // This line is reached only by a break, so id holds the first id that was not found. For a
    // layout lacking lbl_title, the message ends with that id's resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
