/*
 * Maps an inflated number-details view onto typed fields. bind walks fifteen child ids in a fixed
 * order and stops at the first one not found, throwing with its resource name. Otherwise it passes
 * every found view, plus the root cast to ConstraintLayout, to the private constructor. The
 * constructor stores its arguments in final fields, and getRoot returns the stored root, so the
 * object only holds references and creates no views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Typed references to the views of a number-details layout. There are no inflate methods, so
 * callers must pass a view that was already inflated.
 */
public final class NumberDetails2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper. It is located like any other child and must exist under the root.
   */
  @NonNull
  public final Group groupNumbers;

  @NonNull
  public final PriceSubtitle labelPriceNumber;

  @NonNull
  public final TextIdTextView lblDetails;

  @NonNull
  public final TextIdTextView lblItem;

  @NonNull
  public final TextIdTextView lblNumberDetails;

  @NonNull
  public final TextIdTextView tvTypeVanity;

  @NonNull
  public final ConstraintLayout numberContainer;

  @NonNull
  public final TextIdTextView numberPriceText;

  @NonNull
  public final TextIdTextView numberText;

  @NonNull
  public final TextIdTextView numberTitleText;

  @NonNull
  public final PriceSubtitle numberTitleView;

  @NonNull
  public final TextIdTextView numberTypeText;

  /**
   * Declared after numberTypeText but passed and assigned right after tvTypeVanity, so the
   * constructor's parameter order does not follow the field order.
   */
  @NonNull
  public final TextIdTextView tvVanity;

  @NonNull
  public final PriceSubtitle numberHeader;

  @NonNull
  public final TextIdTextView numberTitle;

  /**
   * Ten TextIdTextView, three PriceSubtitle and two ConstraintLayout parameters share types, so
   * the compiler cannot catch two swapped arguments; the call in bind must match this parameter
   * list position by position.
   */
  private NumberDetails2Binding(@NonNull ConstraintLayout rootView, @NonNull Group groupNumbers,
      @NonNull PriceSubtitle labelPriceNumber, @NonNull TextIdTextView lblDetails,
      @NonNull TextIdTextView lblItem, @NonNull TextIdTextView lblNumberDetails,
      @NonNull TextIdTextView tvTypeVanity, @NonNull TextIdTextView tvVanity, @NonNull ConstraintLayout numberContainer, @NonNull TextIdTextView numberPriceText, @NonNull TextIdTextView numberText, @NonNull TextIdTextView numberTitleText, @NonNull PriceSubtitle numberTitleView, @NonNull TextIdTextView numberTypeText, @NonNull PriceSubtitle numberHeader, @NonNull TextIdTextView numberTitle) {
    // Arguments are stored as given with no null checks, since the only call, in bind, is reached
    // after every lookup returned a view.
    this.rootView = rootView;
    this.groupNumbers = groupNumbers;
    this.labelPriceNumber = labelPriceNumber;
    this.lblDetails = lblDetails;
    this.lblItem = lblItem;
    this.lblNumberDetails = lblNumberDetails;
    this.tvTypeVanity = tvTypeVanity;
    this.tvVanity = tvVanity;
    this.numberContainer = numberContainer;
    this.numberPriceText = numberPriceText;
    this.numberText = numberText;
    this.numberTitleText = numberTitleText;
    this.numberTitleView = numberTitleView;
    this.numberTypeText = numberTypeText;
    this.numberHeader = numberHeader;
    this.numberTitle = numberTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first missing view, or ClassCastException if rootView
   * is not a ConstraintLayout.
   */
  @NonNull
  public static NumberDetails2Binding bind(@NonNull View rootView) {
    int id;
    // The id is updated before each lookup, so a break leaves it on the view that was not found.
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById returns null for every id, so the
      // failure names group_numbers.
      id = R.id.group_numbers;
      // The first seven lookups pass the R.id constant directly instead of id; id was just set to
      // that same constant, so the found view and any reported name are unchanged.
      Group groupNumbers = ViewBindings.findChildViewById(rootView, R.id.group_numbers);
      if (groupNumbers == null) {
        break missingId;
      }

      id = R.id.label_price_number;
      PriceSubtitle labelPriceNumber = ViewBindings.findChildViewById(rootView, R.id.label_price_number);
      if (labelPriceNumber == null) {
        break missingId;
      }

      id = R.id.lbl_details;
      TextIdTextView lblDetails = ViewBindings.findChildViewById(rootView, R.id.lbl_details);
      if (lblDetails == null) {
        break missingId;
      }

      id = R.id.lbl_item;
      TextIdTextView lblItem = ViewBindings.findChildViewById(rootView, R.id.lbl_item);
      if (lblItem == null) {
        break missingId;
      }

      id = R.id.lbl_number_details;
      TextIdTextView lblNumberDetails = ViewBindings.findChildViewById(rootView, R.id.lbl_number_details);
      if (lblNumberDetails == null) {
        break missingId;
      }

      id = R.id.tv_type_vanity;
      TextIdTextView tvTypeVanity = ViewBindings.findChildViewById(rootView, R.id.tv_type_vanity);
      if (tvTypeVanity == null) {
        break missingId;
      }

      id = R.id.tv_vanity;
      TextIdTextView tvVanity = ViewBindings.findChildViewById(rootView, R.id.tv_vanity);
      if (tvVanity == null) {
        break missingId;
      }

      // Found beneath the root by id, so numberContainer is a different object from the view
      // returned by getRoot.
      id = R.id.number_container;
      ConstraintLayout numberContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberContainer == null) {
        break missingId;
      }

      id = R.id.number_price_text;
      TextIdTextView numberPriceText = ViewBindings.findChildViewById(rootView, id);
      if (numberPriceText == null) {
        break missingId;
      }

      id = R.id.number_text;
      TextIdTextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.number_title_text;
      TextIdTextView numberTitleText = ViewBindings.findChildViewById(rootView, id);
      if (numberTitleText == null) {
        break missingId;
      }

      id = R.id.number_title_view;
      PriceSubtitle numberTitleView = ViewBindings.findChildViewById(rootView, id);
      if (numberTitleView == null) {
        break missingId;
      }

      id = R.id.number_type_text;
      TextIdTextView numberTypeText = ViewBindings.findChildViewById(rootView, id);
      if (numberTypeText == null) {
        break missingId;
      }

      id = R.id.number_header;
      PriceSubtitle numberHeader = ViewBindings.findChildViewById(rootView, id);
      if (numberHeader == null) {
        break missingId;
      }

      // This is the last lookup. Only after it succeeds does the ConstraintLayout cast run, so a
      // root of the wrong type shows up as ClassCastException only when all fifteen children
      // exist.
      id = R.id.number_title;
      TextIdTextView numberTitle = ViewBindings.findChildViewById(rootView, id);
      if (numberTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the lookups search only beneath rootView.
      return new NumberDetails2Binding((ConstraintLayout) rootView, groupNumbers, labelPriceNumber,
          lblDetails, lblItem, lblNumberDetails, tvTypeVanity, tvVanity, numberContainer, numberPriceText, numberText, numberTitleText, numberTitleView, numberTypeText, numberHeader, numberTitle);
    }
    // Converts the failing id into its "package:type/name" resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if number_header is absent, every earlier lookup succeeded, id equals
    // R.id.number_header, the message ends with that id's resource name, and number_title is never
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
