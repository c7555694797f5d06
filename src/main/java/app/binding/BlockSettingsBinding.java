/*
 * Gives typed, final references to the 22 children of one layout whose root is a NestedScrollView:
 * a button, a switch, image and text views, eight BlockNumberItemView items and three plain View
 * children. Both inflate overloads inflate the layout without attaching it to the parent and then
 * hand its root to bind. bind looks up each child by id in a fixed order, throws on the first one
 * absent, and only when all are found calls the private constructor. Instances hold nothing but
 * these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.BlockNumberItemView;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class BlockSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to NestedScrollView, so this holds only if the
   * layout's root element is one.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextIdButton actionSubscribe;

  @NonNull
  public final SwitchCompat cbSwitch;

  /**
   * Like clBlockSpecific and divider, typed as plain View: bind accepts any view class under these
   * ids, and callers get only View members without a cast.
   */
  @NonNull
  public final View clBlockAll;

  @NonNull
  public final View clBlockSpecific;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imgBlockAll;

  @NonNull
  public final AppCompatImageView imgBlockSpecific;

  @NonNull
  public final AppCompatTextView lblBlockAllPrice;

  @NonNull
  public final AppCompatTextView lblBlockAllTitle;

  @NonNull
  public final AppCompatTextView lblBlockSpecificPrice;

  @NonNull
  public final AppCompatTextView lblBlockSpecificTitle;

  @NonNull
  public final TextIdTextView lblBlockUnblock;

  @NonNull
  public final TextIdTextView lblBlockUnblockDescription;

  /**
   * First of eight BlockNumberItemView fields: four filled from ids with the blockall prefix, four
   * from ids with the blockspecific prefix.
   */
  @NonNull
  public final BlockNumberItemView lblBlockAllAllCalls;

  @NonNull
  public final BlockNumberItemView lblBlockAllManageBlockList;

  @NonNull
  public final BlockNumberItemView lblBlockAllSpecificCountry;

  @NonNull
  public final BlockNumberItemView lblBlockAllSpecificNumber;

  @NonNull
  public final BlockNumberItemView lblBlockSpecificAllCalls;

  @NonNull
  public final BlockNumberItemView lblBlockSpecificManageBlockList;

  @NonNull
  public final BlockNumberItemView lblBlockSpecificSpecificCountry;

  @NonNull
  public final BlockNumberItemView lblBlockSpecificSpecificNumber;

  @NonNull
  public final AppCompatTextView lblHeader;

  /**
   * Takes 23 arguments, many sharing a type (five AppCompatTextView, eight BlockNumberItemView);
   * the compiler cannot catch two of them swapped, so the call in bind must keep this exact order.
   */
  private BlockSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextIdButton actionSubscribe, @NonNull SwitchCompat cbSwitch,
      @NonNull View clBlockAll, @NonNull View clBlockSpecific, @NonNull View divider,
      @NonNull AppCompatImageView imgBlockAll, @NonNull AppCompatImageView imgBlockSpecific,
      @NonNull AppCompatTextView lblBlockAllPrice, @NonNull AppCompatTextView lblBlockAllTitle,
      @NonNull AppCompatTextView lblBlockSpecificPrice,
      @NonNull AppCompatTextView lblBlockSpecificTitle, @NonNull TextIdTextView lblBlockUnblock,
      @NonNull TextIdTextView lblBlockUnblockDescription,
      @NonNull BlockNumberItemView lblBlockAllAllCalls,
      @NonNull BlockNumberItemView lblBlockAllManageBlockList,
      @NonNull BlockNumberItemView lblBlockAllSpecificCountry,
      @NonNull BlockNumberItemView lblBlockAllSpecificNumber,
      @NonNull BlockNumberItemView lblBlockSpecificAllCalls,
      @NonNull BlockNumberItemView lblBlockSpecificManageBlockList,
      @NonNull BlockNumberItemView lblBlockSpecificSpecificCountry,
      @NonNull BlockNumberItemView lblBlockSpecificSpecificNumber,
      @NonNull AppCompatTextView lblHeader) {
    this.rootView = rootView;
    this.actionSubscribe = actionSubscribe;
    this.cbSwitch = cbSwitch;
    this.clBlockAll = clBlockAll;
    this.clBlockSpecific = clBlockSpecific;
    this.divider = divider;
    this.imgBlockAll = imgBlockAll;
    this.imgBlockSpecific = imgBlockSpecific;
    this.lblBlockAllPrice = lblBlockAllPrice;
    this.lblBlockAllTitle = lblBlockAllTitle;
    this.lblBlockSpecificPrice = lblBlockSpecificPrice;
    this.lblBlockSpecificTitle = lblBlockSpecificTitle;
    this.lblBlockUnblock = lblBlockUnblock;
    this.lblBlockUnblockDescription = lblBlockUnblockDescription;
    this.lblBlockAllAllCalls = lblBlockAllAllCalls;
    this.lblBlockAllManageBlockList = lblBlockAllManageBlockList;
    this.lblBlockAllSpecificCountry = lblBlockAllSpecificCountry;
    this.lblBlockAllSpecificNumber = lblBlockAllSpecificNumber;
    this.lblBlockSpecificAllCalls = lblBlockSpecificAllCalls;
    this.lblBlockSpecificManageBlockList = lblBlockSpecificManageBlockList;
    this.lblBlockSpecificSpecificCountry = lblBlockSpecificSpecificCountry;
    this.lblBlockSpecificSpecificNumber = lblBlockSpecificSpecificNumber;
    this.lblHeader = lblHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the layout's root gets no parent-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself rather than parent; the
    // attach below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cb_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSettingsBinding bind(@NonNull View rootView) {
    // Looks up every required child in order; the first missing one is reported by its resource name.
    int id;
    // Each break exits this labeled block with id holding the id that was just tried and not
    // found.
    missingId: {
      id = R.id.action_subscribe;
      TextIdButton actionSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (actionSubscribe == null) {
        break missingId;
      }

      id = R.id.cb_switch;
      // findChildViewById is generic and its cast happens at this assignment, so a view with this
      // id that is not a SwitchCompat throws ClassCastException instead of taking the missing-view
      // path.
      SwitchCompat cbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cbSwitch == null) {
        break missingId;
      }

      id = R.id.cl_block_all;
      View clBlockAll = ViewBindings.findChildViewById(rootView, id);
      if (clBlockAll == null) {
        break missingId;
      }

      id = R.id.cl_block_specific;
      View clBlockSpecific = ViewBindings.findChildViewById(rootView, id);
      if (clBlockSpecific == null) {
        break missingId;
      }

      // This id constant comes from another package's R class; the lookup compares integer ids
      // only, so it finds the divider only if the layout's view carries that same value.
      id = org.xms.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_block_all;
      AppCompatImageView imgBlockAll = ViewBindings.findChildViewById(rootView, id);
      if (imgBlockAll == null) {
        break missingId;
      }

      id = R.id.img_block_specific;
      AppCompatImageView imgBlockSpecific = ViewBindings.findChildViewById(rootView, id);
      if (imgBlockSpecific == null) {
        break missingId;
      }

      id = R.id.lbl_block_all_price;
      AppCompatTextView lblBlockAllPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblBlockAllPrice == null) {
        break missingId;
      }

      id = R.id.lbl_block_all_title;
      AppCompatTextView lblBlockAllTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblBlockAllTitle == null) {
        break missingId;
      }

      id = R.id.lbl_block_specific_price;
      AppCompatTextView lblBlockSpecificPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblBlockSpecificPrice == null) {
        break missingId;
      }

      id = R.id.lbl_block_specific_title;
      AppCompatTextView lblBlockSpecificTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblBlockSpecificTitle == null) {
        break missingId;
      }

      id = R.id.lbl_block_unblock;
      TextIdTextView lblBlockUnblock = ViewBindings.findChildViewById(rootView, id);
      if (lblBlockUnblock == null) {
        break missingId;
      }

      id = R.id.lbl_block_unblock_description;
      TextIdTextView lblBlockUnblockDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblBlockUnblockDescription == null) {
        break missingId;
      }

      // Ids here use lowercase blockall and blockspecific prefixes while fields use BlockAll and
      // BlockSpecific; renaming an id in the layout changes the R constant, so this line stops
      // compiling until it is updated too.
      id = R.id.lbl_blockall_all_calls;
      BlockNumberItemView lblBlockAllAllCalls = ViewBindings.findChildViewById(rootView, id);
      if (lblBlockAllAllCalls == null) {
        break missingId;
      }

      id = R.id.lbl_blockall_manage_block_list;
      BlockNumberItemView lblBlockAllManageBlockList = ViewBindings.findChildViewById(rootView, id);
      if (lblBlockAllManageBlockList == null) {
        break missingId;
      }

      id = R.id.lbl_blockall_specific_country;
      BlockNumberItemView lblBlockAllSpecificCountry = ViewBindings.findChildViewById(rootView, id);
      if (lblBlockAllSpecificCountry == null) {
        break missingId;
      }

      id = R.id.lbl_blockall_specific_number;
      BlockNumberItemView lblBlockAllSpecificNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblBlockAllSpecificNumber == null) {
        break missingId;
      }

      id = R.id.lbl_blockspecific_all_calls;
      BlockNumberItemView lblBlockSpecificAllCalls = ViewBindings.findChildViewById(rootView, id);
      if (lblBlockSpecificAllCalls == null) {
        break missingId;
      }

      id = R.id.lbl_blockspecific_manage_block_list;
      BlockNumberItemView lblBlockSpecificManageBlockList = ViewBindings.findChildViewById(rootView, id);
      if (lblBlockSpecificManageBlockList == null) {
        break missingId;
      }

      id = R.id.lbl_blockspecific_specific_country;
      BlockNumberItemView lblBlockSpecificSpecificCountry = ViewBindings.findChildViewById(rootView, id);
      if (lblBlockSpecificSpecificCountry == null) {
        break missingId;
      }

      id = R.id.lbl_blockspecific_specific_number;
      BlockNumberItemView lblBlockSpecificSpecificNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblBlockSpecificSpecificNumber == null) {
        break missingId;
      }

      // Checked last, so when several views are absent the earliest in this sequence is reported:
      // with cb_switch and lbl_header both absent, the message names cb_switch.
      id = R.id.lbl_header;
      AppCompatTextView lblHeader = ViewBindings.findChildViewById(rootView, id);
      if (lblHeader == null) {
        break missingId;
      }

      // Reaching this line means all 22 lookups returned non-null, which the @NonNull fields rely
      // on.
      return new BlockSettingsBinding((NestedScrollView) rootView, actionSubscribe, cbSwitch,
          clBlockAll, clBlockSpecific, divider, imgBlockAll, imgBlockSpecific, lblBlockAllPrice,
          lblBlockAllTitle, lblBlockSpecificPrice, lblBlockSpecificTitle, lblBlockUnblock,
          lblBlockUnblockDescription, lblBlockAllAllCalls, lblBlockAllManageBlockList,
          lblBlockAllSpecificCountry, lblBlockAllSpecificNumber, lblBlockSpecificAllCalls,
          lblBlockSpecificManageBlockList, lblBlockSpecificSpecificCountry,
          lblBlockSpecificSpecificNumber, lblHeader);
    }
    // getResourceName turns the int id into a package:id/name string; a missing img_block_all
    // gives a message ending in :id/img_block_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
