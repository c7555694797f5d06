/*
 * Binds one country-code row whose root is a ConstraintLayout. It exposes the root again as
 * rowLayout, along with a code label, an icon and a title. bind takes the root directly, then
 * looks up the three children in order and throws for the first one it does not find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class CountryCodeRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; this field is public, while rootView can be reached
   * only through getRoot().
   */
  @NonNull
  public final ConstraintLayout rowLayout;

  @NonNull
  public final TextIdTextView codeCountry;

  @NonNull
  public final ShapeableImageView rowIcon;

  @NonNull
  public final AppCompatTextView rowTitle;

  private CountryCodeRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rowLayout, @NonNull TextIdTextView codeCountry,
      @NonNull ShapeableImageView rowIcon, @NonNull AppCompatTextView rowTitle) {
    this.rootView = rootView;
    this.rowLayout = rowLayout;
    this.codeCountry = codeCountry;
    this.rowIcon = rowIcon;
    this.rowTitle = rowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCodeRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by a cast before any lookup, so a root of another type fails with ClassCastException
      // before any ID is checked. It cannot come from findChildViewById, which skips the view
      // passed to it.
      ConstraintLayout rowLayout = (ConstraintLayout) rootView;

      id = R.id.row_code_country;
      TextIdTextView codeCountry = ViewBindings.findChildViewById(rootView, id);
      if (codeCountry == null) {
        break missingId;
      }

      id = R.id.row_icon;
      ShapeableImageView rowIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowIcon == null) {
        break missingId;
      }

      id = R.id.row_title;
      AppCompatTextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here and yields the same instance as rowLayout.
      return new CountryCodeRowBinding((ConstraintLayout) rootView, rowLayout, codeCountry, rowIcon,
          rowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
