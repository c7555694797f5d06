/*
 * Binds a list row laid out in a ConstraintLayout: a checkbox, a name label, a delete icon and a
 * shaped icon, plus the root itself exposed again as rowLayout. bind checks the four ids in order
 * and throws a NullPointerException naming the first one that is absent. The checkbox id comes
 * from the imported R class, while the other ids come from a fully qualified R class.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import org.xms.R;

import sa.dalnevan.vm.view.TextIdTextView;

public final class CountryRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextIdTextView countryName;

  @NonNull
  public final AppCompatImageView deleteIcon;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rowLayout;

  @NonNull
  public final ShapeableImageView rowIcon;

  private CountryRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull TextIdTextView countryName,
      @NonNull AppCompatImageView deleteIcon, @NonNull ConstraintLayout rowLayout,
      @NonNull ShapeableImageView rowIcon) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.countryName = countryName;
    this.deleteIcon = deleteIcon;
    this.rowLayout = rowLayout;
    this.rowIcon = rowIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.img_delete;
      AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_country_name;
      TextIdTextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      // This cast runs before the row_icon lookup, so a ViewGroup root that is not a
      // ConstraintLayout throws ClassCastException here even if row_icon is also missing.
      ConstraintLayout rowLayout = (ConstraintLayout) rootView;

      id = sa.friendimobile.vm.R.id.row_icon;
      ShapeableImageView rowIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowIcon == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order: countryName comes before deleteIcon
      // there, although it is looked up after it.
      return new CountryRowBinding((ConstraintLayout) rootView, checkbox, countryName, deleteIcon,
          rowLayout, rowIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
