/*
 * Binds a ConstraintLayout root with three required TextIdTextView children: two labels and a
 * number text. bind finds them in the order lbl_number, lbl_your_number, number_text and throws on
 * the first one that is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class YourNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView numberLabel;

  @NonNull
  public final TextIdTextView numberText;

  @NonNull
  public final TextIdTextView yourNumberLabel;

  /**
   * Parameters run numberLabel, yourNumberLabel, numberText, which differs from the field order.
   * All three share one type, so a swapped argument would compile and place views in the wrong
   * fields.
   */
  private YourNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView numberLabel, @NonNull TextIdTextView yourNumberLabel, @NonNull TextIdTextView numberText) {
    this.rootView = rootView;
    this.numberLabel = numberLabel;
    this.yourNumberLabel = yourNumberLabel;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YourNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lbl_number;
      TextIdTextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.lbl_your_number;
      TextIdTextView yourNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (yourNumberLabel == null) {
        break missingId;
      }

      id = R.id.number_text;
      TextIdTextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      // The cast of the root runs only after all three labels were found, so a wrong root type
      // throws ClassCastException rather than the missing-view message.
      return new YourNumberBinding((ConstraintLayout) rootView, numberLabel, yourNumberLabel, numberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
