/*
 * Binds a search header layout with a ConstraintLayout root to typed references for two images,
 * two labels and the root itself as content. bind looks up four required children in order, throws
 * naming the first missing one, and otherwise builds the binding. There is no inflate, so the
 * caller supplies the view tree.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class SearchHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgArrow;

  @NonNull
  public final AppCompatImageView imgSearch;

  /**
   * This is the same object as the root returned by getRoot; bind assigns it by casting rather
   * than searching.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatTextView lblDescription;

  @NonNull
  public final AppCompatTextView lblTitle;

  private SearchHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgArrow, @NonNull AppCompatImageView imgSearch,
      @NonNull ConstraintLayout content, @NonNull AppCompatTextView lblDescription,
      @NonNull AppCompatTextView lblTitle) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.imgSearch = imgSearch;
    this.content = content;
    this.lblDescription = lblDescription;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHeaderBinding bind(@NonNull View rootView) {
    // The id of the first missing required view is reported in the exception below.
    int id;
    missingId: {
      // img_arrow is checked first, so a root that is not a ViewGroup, for which findChildViewById
      // returns null, is reported as missing img_arrow.
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, R.id.img_arrow);
      if (imgArrow == null) {
        id = R.id.img_arrow;
        break missingId;
      }

      AppCompatImageView imgSearch = ViewBindings.findChildViewById(rootView, R.id.img_search);
      if (imgSearch == null) {
        id = R.id.img_search;
        break missingId;
      }

      // This cast precedes the label lookups, so a root of the wrong class throws
      // ClassCastException before lbl_description is searched.
      ConstraintLayout content = (ConstraintLayout) rootView;

      AppCompatTextView lblDescription = ViewBindings.findChildViewById(rootView, R.id.lbl_description);
      if (lblDescription == null) {
        id = R.id.lbl_description;
        break missingId;
      }

      AppCompatTextView lblTitle = ViewBindings.findChildViewById(rootView, R.id.lbl_title);
      if (lblTitle == null) {
        id = R.id.lbl_title;
        break missingId;
      }

      return new SearchHeaderBinding((ConstraintLayout) rootView, imgArrow, imgSearch, content,
          lblDescription, lblTitle);
    }
    // Reached only through a break, with id set to the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
