/*
 * Binds a selectable list item laid out in a ConstraintLayout: a check box, an icon, a content
 * label and a validity label, plus the root exposed again as container. bind looks up the four
 * children in a fixed order and stops at the first one that is absent, reporting its resource
 * name. Otherwise it builds the binding with every field non-null. Instances exist only through
 * bind, because the constructor is private.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class SelectableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox selectCheckBox;

  @NonNull
  public final ShapeableImageView contentIcon;

  @NonNull
  public final TextIdTextView contentLabel;

  @NonNull
  public final TextIdTextView validityLabel;

  /**
   * Same object as rootView and getRoot(), kept as a separate public field.
   */
  @NonNull
  public final ConstraintLayout container;

  private SelectableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox selectCheckBox, @NonNull ShapeableImageView contentIcon,
      @NonNull TextIdTextView contentLabel, @NonNull TextIdTextView validityLabel,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.selectCheckBox = selectCheckBox;
    this.contentIcon = contentIcon;
    this.contentLabel = contentLabel;
    this.validityLabel = validityLabel;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so after a break the variable names the view
    // that was missing. For example, if iv_content_service is absent, the check box is found, the
    // icon lookup returns null, and the exception names iv_content_service.
    missingId: {
      id = R.id.cb_select_item;
      AppCompatCheckBox selectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_content_service;
      ShapeableImageView contentIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentIcon == null) {
        break missingId;
      }

      id = R.id.lbl_content_service;
      TextIdTextView contentLabel = ViewBindings.findChildViewById(rootView, id);
      if (contentLabel == null) {
        break missingId;
      }

      id = R.id.lbl_validity;
      TextIdTextView validityLabel = ViewBindings.findChildViewById(rootView, id);
      if (validityLabel == null) {
        break missingId;
      }

      // The root comes from a cast, since findChildViewById searches only descendants; a root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new SelectableItemBinding((ConstraintLayout) rootView, selectCheckBox, contentIcon,
          contentLabel, validityLabel, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
