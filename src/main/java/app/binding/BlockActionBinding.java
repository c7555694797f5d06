/*
 * Wraps a block/unblock row layout whose root must be a ConstraintLayout, resolving eight child
 * views by ID in bind and exposing them as public final fields. bind looks the children up in a
 * fixed order, stops at the first absent one and throws a NullPointerException naming it;
 * otherwise it passes everything to the private constructor. materialContainer comes from no
 * lookup: it is the root itself, so it and getRoot() return the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class BlockActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionBlock;

  @NonNull
  public final TextIdButton actionUnblock;

  @NonNull
  public final CardView cardFlag;

  @NonNull
  public final Group groupInfo;

  @NonNull
  public final ConstraintLayout materialContainer;

  @NonNull
  public final ShapeableImageView rowIcon;

  @NonNull
  public final TextIdButton blockButton;

  @NonNull
  public final TextIdButton unblockButton;

  @NonNull
  public final TextIdTextView rowTitle;

  /**
   * Four parameters are TextIdButton, and this order (rowTitle before blockButton) differs from
   * the field declarations; bind must match it, since mixing same-typed arguments compiles without
   * error.
   */
  private BlockActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionBlock, @NonNull TextIdButton actionUnblock,
      @NonNull CardView cardFlag, @NonNull Group groupInfo,
      @NonNull ConstraintLayout materialContainer, @NonNull ShapeableImageView rowIcon,
      @NonNull TextIdTextView rowTitle, @NonNull TextIdButton blockButton, @NonNull TextIdButton unblockButton) {
    this.rootView = rootView;
    this.actionBlock = actionBlock;
    this.actionUnblock = actionUnblock;
    this.cardFlag = cardFlag;
    this.groupInfo = groupInfo;
    this.materialContainer = materialContainer;
    this.rowIcon = rowIcon;
    this.rowTitle = rowTitle;
    this.blockButton = blockButton;
    this.unblockButton = unblockButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockActionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared error path below; id is set before
    // each lookup, so after a break it holds the ID that was not found.
    missingId: {
      id = R.id.action_block;
      TextIdButton actionBlock = ViewBindings.findChildViewById(rootView, id);
      if (actionBlock == null) {
        break missingId;
      }

      id = R.id.action_unblock;
      TextIdButton actionUnblock = ViewBindings.findChildViewById(rootView, id);
      if (actionUnblock == null) {
        break missingId;
      }

      id = R.id.card_flag;
      CardView cardFlag = ViewBindings.findChildViewById(rootView, id);
      if (cardFlag == null) {
        break missingId;
      }

      id = R.id.group_info;
      Group groupInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupInfo == null) {
        break missingId;
      }

      // No lookup here, so id is left unchanged; the cast throws ClassCastException if the root is
      // not a ConstraintLayout, before the remaining lookups run.
      ConstraintLayout materialContainer = (ConstraintLayout) rootView;

      id = R.id.row_icon;
      ShapeableImageView rowIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowIcon == null) {
        break missingId;
      }

      id = R.id.row_title;
      TextIdTextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      id = R.id.block_button;
      TextIdButton blockButton = ViewBindings.findChildViewById(rootView, id);
      if (blockButton == null) {
        break missingId;
      }

      id = R.id.unblock_button;
      TextIdButton unblockButton = ViewBindings.findChildViewById(rootView, id);
      if (unblockButton == null) {
        break missingId;
      }

      return new BlockActionBinding((ConstraintLayout) rootView, actionBlock, actionUnblock,
          cardFlag, groupInfo, materialContainer, rowIcon, rowTitle, blockButton, unblockButton);
    }
    // getResourceName turns the numeric ID into its "package:type/entry" name, so a missing
    // row_icon, for example, is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
