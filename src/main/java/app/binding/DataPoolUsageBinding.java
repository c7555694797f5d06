/*
 * Binds a usage layout made of three value labels and a DataPoolProgressView found under the root.
 * The root itself is exposed twice, through getRoot and through contentLayout. bind checks the
 * four children in a fixed order and throws at the first id it cannot find. Otherwise it stores
 * everything in final fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.datapool.DataPoolProgressView;

public final class DataPoolUsageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView availableValueLabel;

  @NonNull
  public final AppCompatTextView totalValueLabel;

  @NonNull
  public final AppCompatTextView usedValueLabel;

  @NonNull
  public final DataPoolProgressView progressView;

  /**
   * Holds the same object as rootView. Because rootView is private, this field is the public route
   * to the root besides getRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private DataPoolUsageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView availableValueLabel, @NonNull AppCompatTextView totalValueLabel,
      @NonNull AppCompatTextView usedValueLabel, @NonNull DataPoolProgressView progressView,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.availableValueLabel = availableValueLabel;
    this.totalValueLabel = totalValueLabel;
    this.usedValueLabel = usedValueLabel;
    this.progressView = progressView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPoolUsageBinding bind(@NonNull View rootView) {
    int id;
    // Every failed null check breaks here. The error path below then reports the id that failed,
    // since id keeps the last value assigned.
    missingId: {
      id = R.id.lbl_available_value;
      AppCompatTextView availableValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (availableValueLabel == null) {
        break missingId;
      }

      id = R.id.lbl_total_value;
      AppCompatTextView totalValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalValueLabel == null) {
        break missingId;
      }

      id = R.id.lbl_used_value;
      AppCompatTextView usedValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (usedValueLabel == null) {
        break missingId;
      }

      id = R.id.progress_view;
      DataPoolProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // No lookup is needed because the root is reused directly. The cast throws
      // ClassCastException if the root is not a ConstraintLayout, and it does so before the
      // binding is built.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new DataPoolUsageBinding((ConstraintLayout) rootView, availableValueLabel,
          totalValueLabel, usedValueLabel, progressView, contentLayout);
    }
    // Example: if lbl_used_value cannot be found, id holds R.id.lbl_used_value and the thrown
    // NullPointerException names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
