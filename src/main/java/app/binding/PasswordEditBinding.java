/*
 * Binds a password entry layout made of an edit field, a check image and an icon inside a
 * ConstraintLayout root. inflate builds the layout and calls bind, which finds the three children
 * in order and then uses the root itself for layout. A missing child raises a NullPointerException
 * with that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.materialedittext.VirginMaterialEditText;

public final class PasswordEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VirginMaterialEditText edit;

  @NonNull
  public final ImageView imgChecked;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Same object as the private root returned by getRoot, since bind casts the one rootView for
   * both.
   */
  @NonNull
  public final ConstraintLayout layout;

  private PasswordEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull VirginMaterialEditText edit, @NonNull ImageView imgChecked,
      @NonNull ImageView imgIcon, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.edit = edit;
    this.imgChecked = imgChecked;
    this.imgIcon = imgIcon;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_password_edit, parent, false);
    // When this is true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordEditBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.edit;
      VirginMaterialEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.img_checked;
      ImageView imgChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // No lookup here, because the root itself is the layout. This step has no id to report and
      // cannot reach the missing-view path, but a root of another type throws ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new PasswordEditBinding((ConstraintLayout) rootView, edit, imgChecked, imgIcon, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
