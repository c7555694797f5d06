/*
 * Holds typed references to the child views of an already-inflated layout whose root is a
 * NestedScrollView, so callers reach each view without their own findViewById calls. Callers
 * inflate the layout themselves and pass its root to bind, the only way to get an instance. bind
 * looks up fifteen children by resource id in a fixed order. The first missing one stops the
 * lookups and raises an exception naming its id, so a returned binding has every field filled and
 * non-null.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.NumberPickerRuler;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class BoostPickerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  /**
   * Bound to the action_boost id; the field name and the id differ, so search by id when editing
   * the layout.
   */
  @NonNull
  public final TextIdTextView dataBoosterButton;

  @NonNull
  public final TextIdButton continueButton;

  @NonNull
  public final AppCompatTextView helpButton;

  /**
   * A CardView bound to container_boost, not to an id matching the field name.
   */
  @NonNull
  public final CardView insufficientDataWarning;

  /**
   * A constraint Group bound to group_validity; visibility set on a Group applies to every view it
   * references.
   */
  @NonNull
  public final Group transferDetails;

  @NonNull
  public final AppCompatImageView icBellLogo;

  @NonNull
  public final TextIdTextView lblBoostInfo;

  @NonNull
  public final TextIdTextView lblBoostTitle;

  @NonNull
  public final TextIdTextView lblFee;

  /**
   * Bound to lbl_fee_value, while lblFee is bound to lbl_fee.
   */
  @NonNull
  public final TextIdTextView feeText;

  @NonNull
  public final TextIdTextView lblSubtitlePicker;

  @NonNull
  public final TextIdTextView lblTitlePicker;

  @NonNull
  public final TextIdTextView lblValidity;

  @NonNull
  public final TextIdTextView validityText;

  /**
   * Bound to the spinner_data_values id.
   */
  @NonNull
  public final NumberPickerRuler denominationPicker;

  /**
   * Private so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private BoostPickerBinding(@NonNull NestedScrollView root,
      @NonNull TextIdTextView dataBoosterButton, @NonNull TextIdButton continueButton,
      @NonNull AppCompatTextView helpButton, @NonNull CardView insufficientDataWarning,
      @NonNull Group transferDetails, @NonNull AppCompatImageView icBellLogo,
      @NonNull TextIdTextView lblBoostInfo, @NonNull TextIdTextView lblBoostTitle,
      @NonNull TextIdTextView lblFee, @NonNull TextIdTextView feeText,
      @NonNull TextIdTextView lblSubtitlePicker, @NonNull TextIdTextView lblTitlePicker,
      @NonNull TextIdTextView lblValidity, @NonNull TextIdTextView validityText,
      @NonNull NumberPickerRuler denominationPicker) {
    this.root = root;
    this.dataBoosterButton = dataBoosterButton;
    this.continueButton = continueButton;
    this.helpButton = helpButton;
    this.insufficientDataWarning = insufficientDataWarning;
    this.transferDetails = transferDetails;
    this.icBellLogo = icBellLogo;
    this.lblBoostInfo = lblBoostInfo;
    this.lblBoostTitle = lblBoostTitle;
    this.lblFee = lblFee;
    this.feeText = feeText;
    this.lblSubtitlePicker = lblSubtitlePicker;
    this.lblTitlePicker = lblTitlePicker;
    this.lblValidity = lblValidity;
    this.validityText = validityText;
    this.denominationPicker = denominationPicker;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  /**
   * Child lookups search below rootView, and rootView itself is cast to NestedScrollView at the
   * end. A root of another type passes every lookup and then throws ClassCastException.
   */
  @NonNull
  public static BoostPickerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still holds the id that failed,
    // which the message below reports.
    int id;
    // Labeled block: any break skips the return and lands on the throw, so one error path serves
    // all fifteen lookups.
    missingId: {
      // Lookups run in this order, so only the first missing view is reported. For example, if
      // both action_continue and lbl_fee are absent, the message names action_continue and lbl_fee
      // is never checked.
      id = R.id.action_boost;
      TextIdTextView dataBoosterButton = ViewBindings.findChildViewById(rootView, id);
      if (dataBoosterButton == null) {
        break missingId;
      }

      id = R.id.action_continue;
      TextIdButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.action_learn_more;
      AppCompatTextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.container_boost;
      CardView insufficientDataWarning = ViewBindings.findChildViewById(rootView, id);
      if (insufficientDataWarning == null) {
        break missingId;
      }

      id = R.id.group_validity;
      Group transferDetails = ViewBindings.findChildViewById(rootView, id);
      if (transferDetails == null) {
        break missingId;
      }

      id = R.id.ic_bell_logo;
      AppCompatImageView icBellLogo = ViewBindings.findChildViewById(rootView, id);
      if (icBellLogo == null) {
        break missingId;
      }

      id = R.id.lbl_boost_info;
      TextIdTextView lblBoostInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblBoostInfo == null) {
        break missingId;
      }

      id = R.id.lbl_boost_title;
      TextIdTextView lblBoostTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblBoostTitle == null) {
        break missingId;
      }

      id = R.id.lbl_fee;
      TextIdTextView lblFee = ViewBindings.findChildViewById(rootView, id);
      if (lblFee == null) {
        break missingId;
      }

      id = R.id.lbl_fee_value;
      TextIdTextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.lbl_subtitle_picker;
      TextIdTextView lblSubtitlePicker = ViewBindings.findChildViewById(rootView, id);
      if (lblSubtitlePicker == null) {
        break missingId;
      }

      id = R.id.lbl_title_picker;
      TextIdTextView lblTitlePicker = ViewBindings.findChildViewById(rootView, id);
      if (lblTitlePicker == null) {
        break missingId;
      }

      id = R.id.lbl_validity;
      TextIdTextView lblValidity = ViewBindings.findChildViewById(rootView, id);
      if (lblValidity == null) {
        break missingId;
      }

      id = R.id.lbl_validity_value;
      TextIdTextView validityText = ViewBindings.findChildViewById(rootView, id);
      if (validityText == null) {
        break missingId;
      }

      id = R.id.spinner_data_values;
      NumberPickerRuler denominationPicker = ViewBindings.findChildViewById(rootView, id);
      if (denominationPicker == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views.
      return new BoostPickerBinding((NestedScrollView) rootView, dataBoosterButton, continueButton,
          helpButton, insufficientDataWarning, transferDetails, icBellLogo, lblBoostInfo, lblBoostTitle,
          lblFee, feeText, lblSubtitlePicker, lblTitlePicker, lblValidity, validityText,
          denominationPicker);
    }
    // Converts the numeric id to its resource name, in package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
