/*
 * Holds typed references to the views of a checkbox row so callers can reach them without repeated
 * lookups. The caller inflates the row and passes it to bind, which is the only way to create an
 * instance. bind finds seven required children by id and hands them to the private constructor.
 * getRoot then returns the row itself.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.xms.R;

import sa.dalnevan.vm.view.TextIdTextView;

public final class CheckboxItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextIdTextView lblDescription;

  @NonNull
  public final TextIdTextView lblPrice;

  @NonNull
  public final TextIdTextView description;

  @NonNull
  public final TextIdTextView price;

  @NonNull
  public final TextIdTextView title;

  @NonNull
  public final TextIdTextView lblTitle;

  /**
   * lblTitle comes before description and price in the parameter list, but the fields declare it
   * last. Any call must follow this signature, as bind does.
   */
  private CheckboxItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull TextIdTextView lblDescription,
      @NonNull TextIdTextView lblPrice, @NonNull TextIdTextView lblTitle, @NonNull TextIdTextView description, @NonNull TextIdTextView price, @NonNull TextIdTextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.lblDescription = lblDescription;
    this.lblPrice = lblPrice;
    this.lblTitle = lblTitle;
    this.description = description;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on a break it still holds the view that was not
    // found. For example, if lbl_price is absent, checkbox and lbl_description succeed and the
    // exception names lbl_price.
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // This id and the next two come from sa.friendimobile.vm.R, while checkbox, description,
      // price and title use the imported org.xms.R. Changing the class changes which int is
      // searched for.
      id = sa.friendimobile.vm.R.id.lbl_description;
      TextIdTextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_price;
      TextIdTextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextIdTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.price;
      TextIdTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextIdTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the row's top view is a ConstraintLayout. Any other type fails here with
      // ClassCastException, and only after all seven lookups have succeeded.
      return new CheckboxItemBinding((ConstraintLayout) rootView, checkbox, lblDescription, lblPrice, lblTitle, description, price, title);
    }
    // This is reached only through a break. getResourceName turns the failing int id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
