/*
 * Gives typed access to eight child views of an auto-renew section layout. The constructor is
 * private, so bind is the only way to create an instance. bind looks up each child by id in a
 * fixed order and throws at the first one it cannot find. If every lookup succeeds, it casts the
 * root to ConstraintLayout and stores all the views in final fields, so a binding keeps the views
 * it was built with.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class AutoRenewSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView autoRenewHintLabel;

  /**
   * A ConstraintLayout Group sets visibility on every view it references, so changing this one
   * view's visibility changes all of them together.
   */
  @NonNull
  public final Group autoRenewGroup;

  @NonNull
  public final Group validTillGroup;

  @NonNull
  public final AppCompatImageView autoRenewImage;

  @NonNull
  public final TextIdTextView autoRenewLabel;

  @NonNull
  public final TextIdTextView validTillLabel;

  @NonNull
  public final TextIdTextView valueLabel;

  @NonNull
  public final SwitchCompat autoRenewSwitch;

  private AutoRenewSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView autoRenewHintLabel, @NonNull Group autoRenewGroup,
      @NonNull Group validTillGroup, @NonNull AppCompatImageView autoRenewImage,
      @NonNull TextIdTextView autoRenewLabel, @NonNull TextIdTextView validTillLabel,
      @NonNull TextIdTextView valueLabel, @NonNull SwitchCompat autoRenewSwitch) {
    this.rootView = rootView;
    this.autoRenewHintLabel = autoRenewHintLabel;
    this.autoRenewGroup = autoRenewGroup;
    this.validTillGroup = validTillGroup;
    this.autoRenewImage = autoRenewImage;
    this.autoRenewLabel = autoRenewLabel;
    this.validTillLabel = validTillLabel;
    this.valueLabel = valueLabel;
    this.autoRenewSwitch = autoRenewSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoRenewSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to one shared error path. At that point
    // id still holds the id that just failed.
    missingId: {
      id = R.id.autoRenewHint_lbl;
      TextIdTextView autoRenewHintLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewHintLabel == null) {
        break missingId;
      }

      id = R.id.group_auto_renew;
      Group autoRenewGroup = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewGroup == null) {
        break missingId;
      }

      id = R.id.group_valid_till;
      Group validTillGroup = ViewBindings.findChildViewById(rootView, id);
      if (validTillGroup == null) {
        break missingId;
      }

      id = R.id.img_auto_renew;
      AppCompatImageView autoRenewImage = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewImage == null) {
        break missingId;
      }

      id = R.id.lbl_auto_renew;
      TextIdTextView autoRenewLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewLabel == null) {
        break missingId;
      }

      id = R.id.lbl_valid_till;
      TextIdTextView validTillLabel = ViewBindings.findChildViewById(rootView, id);
      if (validTillLabel == null) {
        break missingId;
      }

      id = R.id.lbl_value;
      TextIdTextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = R.id.switch_auto_renew;
      SwitchCompat autoRenewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewSwitch == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // root is any type other than ConstraintLayout.
      return new AutoRenewSectionBinding((ConstraintLayout) rootView, autoRenewHintLabel,
          autoRenewGroup, validTillGroup, autoRenewImage, autoRenewLabel, validTillLabel,
          valueLabel, autoRenewSwitch);
    }
    // Example: if group_valid_till is absent, id was last set to R.id.group_valid_till, so the
    // exception names that resource. getResourceName throws Resources.NotFoundException if the id
    // is unknown to the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
