/*
 * Binds a row of three TextIdTextView labels inside a ConstraintLayout root. bind looks up each
 * label by id in a fixed order, aborts on the first miss with a NullPointerException naming that
 * id, and otherwise returns a holder whose fields point at those views. container and getRoot both
 * return the root, so code using either one acts on the same view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class EpoxyAllowanceNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView allowanceLabel;

  @NonNull
  public final TextIdTextView numberLabel;

  @NonNull
  public final TextIdTextView priceLabel;

  /**
   * Alias for the root view, set from the same cast as rootView in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  private EpoxyAllowanceNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView allowanceLabel, @NonNull TextIdTextView numberLabel,
      @NonNull TextIdTextView priceLabel, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.allowanceLabel = allowanceLabel;
    this.numberLabel = numberLabel;
    this.priceLabel = priceLabel;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyAllowanceNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent; lbl_into_allowance is
      // checked first.
      id = R.id.lbl_into_allowance;
      TextIdTextView allowanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (allowanceLabel == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      TextIdTextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.price_allowance;
      TextIdTextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      // Cast only after all lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new EpoxyAllowanceNewBinding((ConstraintLayout) rootView, allowanceLabel, numberLabel,
          priceLabel, container);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
