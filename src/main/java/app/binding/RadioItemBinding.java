/*
 * Binds a ConstraintLayout row holding a radio button and two name text views, all three required.
 * bind looks them up in order and throws NullPointerException naming the first one not found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.dalnevan.vm.view.TextIdTextView;
import sa.friendimobile.vm.R;

public final class RadioItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemName;

  @NonNull
  public final TextIdTextView itemNameText;

  @NonNull
  public final AppCompatRadioButton radioButton;

  /**
   * Parameter order (itemName, radioButton, itemNameText) differs from the field order. bind's
   * call must follow this signature.
   */
  private RadioItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView itemName,
      @NonNull AppCompatRadioButton radioButton, @NonNull TextIdTextView itemNameText) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.radioButton = radioButton;
    this.itemNameText = itemNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it holds the missing view's id. If
    // item_name_text alone is absent, the two earlier lookups succeed and it is the id reported.
    missingId: {
      id = R.id.itemName;
      AppCompatTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.radio_button;
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.item_name_text;
      TextIdTextView itemNameText = ViewBindings.findChildViewById(rootView, id);
      if (itemNameText == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RadioItemBinding((ConstraintLayout) rootView, itemName, radioButton, itemNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
