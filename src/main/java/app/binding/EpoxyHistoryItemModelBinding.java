/*
 * Holds typed references to a ConstraintLayout root and its two required children, a check box and
 * a text view. The static bind method searches the given root for both children by id and hands
 * them to the private constructor, and getRoot returns the root so the caller can attach it to a
 * parent or list.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class EpoxyHistoryItemModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox planCheckBox;

  @NonNull
  public final TextIdTextView tvValue;

  private EpoxyHistoryItemModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox planCheckBox, @NonNull TextIdTextView tvValue) {
    this.rootView = rootView;
    this.planCheckBox = planCheckBox;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyHistoryItemModelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call, and id still holds
    // the id that was just searched for. For example, if the check box is found but the text view
    // is not, the exception names R.id.tv_value.
    missingId: {
      id = R.id.plan_checkbox;
      AppCompatCheckBox planCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (planCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextIdTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new EpoxyHistoryItemModelBinding((ConstraintLayout) rootView, planCheckBox, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
