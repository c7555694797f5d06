/*
 * Binds a card layout with a ConstraintLayout root to final fields for its dividers, guideline,
 * indicator and its date, value and description labels. The constructor is private, so the static
 * bind method is the only way to build an instance from outside. bind looks up all eighteen
 * children in a fixed order, stops at the first one missing and throws with that view's resource
 * name, and otherwise passes them to the constructor. Callers read the public fields after bind
 * returns and use getRoot to reach the card's root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ExpiryCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields come in two sets, lbl-prefixed and label-suffixed; each name is bound to its own
   * id, so both sets must exist in the layout for bind to succeed.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  /**
   * Guideline is a ConstraintLayout helper that takes part in layout but draws nothing; it still
   * has to be found by id like the other children.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextIdTextView lblDay;

  @NonNull
  public final TextIdTextView lblDescription;

  @NonNull
  public final TextIdTextView lblExpiryDate;

  @NonNull
  public final TextIdTextView lblMonth;

  @NonNull
  public final TextIdTextView lblValue;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextIdTextView dayLabel;

  @NonNull
  public final TextIdTextView descriptionLabel;

  @NonNull
  public final TextIdTextView expiryDateLabel;

  @NonNull
  public final TextIdTextView monthLabel;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextIdTextView valueDescriptionLabel;

  @NonNull
  public final TextIdTextView valueLabel;

  /**
   * Declared last but passed tenth to the constructor, right after lblValue; the constructor's
   * parameter order, not the field order, is what the arguments in bind must match.
   */
  @NonNull
  public final TextIdTextView lblValueDescription;

  /**
   * Arguments are positional and several share a type, so swapping two TextIdTextView or View
   * arguments still compiles and silently binds the wrong views.
   */
  private ExpiryCardBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerBottom,
      @NonNull View dividerTop, @NonNull Guideline guideline2, @NonNull View indicator,
      @NonNull TextIdTextView lblDay, @NonNull TextIdTextView lblDescription,
      @NonNull TextIdTextView lblExpiryDate, @NonNull TextIdTextView lblMonth,
      @NonNull TextIdTextView lblValue, @NonNull TextIdTextView lblValueDescription, @NonNull View bottomDivider, @NonNull TextIdTextView dayLabel, @NonNull TextIdTextView descriptionLabel, @NonNull TextIdTextView expiryDateLabel, @NonNull TextIdTextView monthLabel, @NonNull View topDivider, @NonNull TextIdTextView valueDescriptionLabel, @NonNull TextIdTextView valueLabel) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.guideline2 = guideline2;
    this.indicator = indicator;
    this.lblDay = lblDay;
    this.lblDescription = lblDescription;
    this.lblExpiryDate = lblExpiryDate;
    this.lblMonth = lblMonth;
    this.lblValue = lblValue;
    this.lblValueDescription = lblValueDescription;
    this.bottomDivider = bottomDivider;
    this.dayLabel = dayLabel;
    this.descriptionLabel = descriptionLabel;
    this.expiryDateLabel = expiryDateLabel;
    this.monthLabel = monthLabel;
    this.topDivider = topDivider;
    this.valueDescriptionLabel = valueDescriptionLabel;
    this.valueLabel = valueLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpiryCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups follow constructor order; for example, if divider_top and indicator are both
    // missing, the block exits at divider_top because it is checked second, right after
    // divider_bottom, so only divider_top is reported.
    missingId: {
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      // findChildViewById is generic over the expected type, so the value is cast to Guideline on
      // assignment; a view of another class with this id fails with ClassCastException rather than
      // with the missing-view message.
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.lbl_day;
      TextIdTextView lblDay = ViewBindings.findChildViewById(rootView, id);
      if (lblDay == null) {
        break missingId;
      }

      id = R.id.lbl_description;
      TextIdTextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.lbl_expiry_date;
      TextIdTextView lblExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (lblExpiryDate == null) {
        break missingId;
      }

      id = R.id.lbl_month;
      TextIdTextView lblMonth = ViewBindings.findChildViewById(rootView, id);
      if (lblMonth == null) {
        break missingId;
      }

      id = R.id.lbl_value;
      TextIdTextView lblValue = ViewBindings.findChildViewById(rootView, id);
      if (lblValue == null) {
        break missingId;
      }

      id = R.id.lbl_value_description;
      TextIdTextView lblValueDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblValueDescription == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.day_label;
      TextIdTextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.description_label;
      TextIdTextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.expiry_date_label;
      TextIdTextView expiryDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateLabel == null) {
        break missingId;
      }

      id = R.id.month_label;
      TextIdTextView monthLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthLabel == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.value_description_label;
      TextIdTextView valueDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.value_label;
      TextIdTextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      // The root is cast here, after every child lookup, so a wrong root type surfaces as
      // ClassCastException only once all eighteen children have been found.
      return new ExpiryCardBinding((ConstraintLayout) rootView, dividerBottom, dividerTop,
          guideline2, indicator, lblDay, lblDescription, lblExpiryDate, lblMonth, lblValue,
          lblValueDescription, bottomDivider, dayLabel, descriptionLabel, expiryDateLabel, monthLabel, topDivider, valueDescriptionLabel, valueLabel);
    }
    // getResourceName turns the int id back into a name such as package:id/lbl_month; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
