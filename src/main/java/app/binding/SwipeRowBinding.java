/*
 * Binds a swipeable row whose root is a SwipeLayout and exposes sixteen views. They are a remove
 * action, two constraint Groups, two images, four text labels, divider and spacer views, a card, a
 * switch, a number picker ruler, and the root again as swipeContainer. bind checks fifteen child
 * IDs one after another and throws for the first one that is absent, so a row can be bound only
 * when its layout holds all of them. The binding keeps no other state; callers change the row
 * through these public fields after bind returns.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.NumberPickerRuler;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.autoscrollingtextview.AutoScrollingTextView;

public final class SwipeRowBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final AppCompatImageView actionRemove;

  /**
   * A ConstraintLayout Group references other views by ID instead of containing them, so changing
   * its visibility applies to all the views it references.
   */
  @NonNull
  public final Group alertGroup;

  @NonNull
  public final Group pickerGroup;

  @NonNull
  public final AppCompatImageView imgAlert;

  @NonNull
  public final AppCompatImageView imgAvatar;

  @NonNull
  public final TextIdTextView alertLabel;

  @NonNull
  public final AutoScrollingTextView nameLabel;

  @NonNull
  public final TextIdTextView numberLabel;

  @NonNull
  public final TextIdTextView setLimitLabel;

  @NonNull
  public final View lineView;

  @NonNull
  public final View lineBottom;

  /**
   * Found under the ID root, which is a child inside the row; it is a different object from
   * rootView, the SwipeLayout that getRoot() returns.
   */
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final SwitchCompat shareSwitch;

  @NonNull
  public final View spaceView;

  @NonNull
  public final NumberPickerRuler pickerRuler;

  /**
   * The same instance as rootView.
   */
  @NonNull
  public final SwipeLayout swipeContainer;

  private SwipeRowBinding(@NonNull SwipeLayout rootView,
      @NonNull AppCompatImageView actionRemove, @NonNull Group alertGroup,
      @NonNull Group pickerGroup, @NonNull AppCompatImageView imgAlert,
      @NonNull AppCompatImageView imgAvatar, @NonNull TextIdTextView alertLabel,
      @NonNull AutoScrollingTextView nameLabel, @NonNull TextIdTextView numberLabel,
      @NonNull TextIdTextView setLimitLabel, @NonNull View lineView, @NonNull View lineBottom,
      @NonNull CardView rootCard, @NonNull SwitchCompat shareSwitch, @NonNull View spaceView,
      @NonNull NumberPickerRuler pickerRuler, @NonNull SwipeLayout swipeContainer) {
    this.rootView = rootView;
    this.actionRemove = actionRemove;
    this.alertGroup = alertGroup;
    this.pickerGroup = pickerGroup;
    this.imgAlert = imgAlert;
    this.imgAvatar = imgAvatar;
    this.alertLabel = alertLabel;
    this.nameLabel = nameLabel;
    this.numberLabel = numberLabel;
    this.setLimitLabel = setLimitLabel;
    this.lineView = lineView;
    this.lineBottom = lineBottom;
    this.rootCard = rootCard;
    this.shareSwitch = shareSwitch;
    this.spaceView = spaceView;
    this.pickerRuler = pickerRuler;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from action_remove through spinner_data_values, and the first null breaks out
    // with id still set. For example, if only share_switch were absent, twelve lookups succeed,
    // the thirteenth fails, and space and spinner_data_values are never checked.
    missingId: {
      id = R.id.action_remove;
      AppCompatImageView actionRemove = ViewBindings.findChildViewById(rootView, id);
      if (actionRemove == null) {
        break missingId;
      }

      id = R.id.alert;
      Group alertGroup = ViewBindings.findChildViewById(rootView, id);
      if (alertGroup == null) {
        break missingId;
      }

      id = R.id.group_picker;
      Group pickerGroup = ViewBindings.findChildViewById(rootView, id);
      if (pickerGroup == null) {
        break missingId;
      }

      id = R.id.img_alert;
      AppCompatImageView imgAlert = ViewBindings.findChildViewById(rootView, id);
      if (imgAlert == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      AppCompatImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.lbl_alert;
      TextIdTextView alertLabel = ViewBindings.findChildViewById(rootView, id);
      if (alertLabel == null) {
        break missingId;
      }

      id = R.id.lbl_name;
      AutoScrollingTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      TextIdTextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.lbl_set_limit;
      TextIdTextView setLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (setLimitLabel == null) {
        break missingId;
      }

      // Unlike the other lookups, this ID comes from another package's R class; a miss is still
      // reported by name through the same getResourceName call below.
      id = org.xms.R.id.line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.root;
      CardView rootCard = ViewBindings.findChildViewById(rootView, id);
      if (rootCard == null) {
        break missingId;
      }

      id = R.id.share_switch;
      SwitchCompat shareSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shareSwitch == null) {
        break missingId;
      }

      id = R.id.space;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.spinner_data_values;
      NumberPickerRuler pickerRuler = ViewBindings.findChildViewById(rootView, id);
      if (pickerRuler == null) {
        break missingId;
      }

      // Taken from the root by a cast, because findChildViewById never returns the view it is
      // given; a root that is not a SwipeLayout throws ClassCastException.
      SwipeLayout swipeContainer = (SwipeLayout) rootView;

      return new SwipeRowBinding((SwipeLayout) rootView, actionRemove, alertGroup, pickerGroup,
          imgAlert, imgAvatar, alertLabel, nameLabel, numberLabel, setLimitLabel, lineView,
          lineBottom, rootCard, shareSwitch, spaceView, pickerRuler, swipeContainer);
    }
    // Reached only through a break, so id holds the missing view's ID, and getResourceName gives
    // its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
