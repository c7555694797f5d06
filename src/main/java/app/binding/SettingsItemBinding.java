/*
 * Binds a settings row: a ConstraintLayout root holding an image and a name label, with the root
 * also exposed as itemLayout. bind checks the two child ids in order and throws with the name of
 * the first one missing.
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

public final class SettingsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView imgSettingsItem;

  @NonNull
  public final TextIdTextView lblItemName;

  /**
   * Refers to the root itself, not a child; this field and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  private SettingsItemBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView imgSettingsItem, @NonNull TextIdTextView lblItemName,
      @NonNull ConstraintLayout itemLayout) {
    this.root = root;
    this.imgSettingsItem = imgSettingsItem;
    this.lblItemName = lblItemName;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.img_settings_item;
      AppCompatImageView imgSettingsItem = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsItem == null) {
        break missingId;
      }

      id = R.id.lbl_item_name;
      TextIdTextView lblItemName = ViewBindings.findChildViewById(rootView, id);
      if (lblItemName == null) {
        break missingId;
      }

      // No lookup is needed because the root is reused here, which requires it to be a
      // ConstraintLayout.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      return new SettingsItemBinding((ConstraintLayout) rootView, imgSettingsItem, lblItemName,
          itemLayout);
    }
    // For example, a row whose image is present but whose label is absent gets lbl_item_name's
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
