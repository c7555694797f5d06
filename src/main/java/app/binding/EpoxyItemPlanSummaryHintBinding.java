/*
 * Binds a layout whose root is itself a single text view, so bind does no child lookup and both
 * fields point at the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import sa.dalnevan.vm.view.TextIdTextView;

public final class EpoxyItemPlanSummaryHintBinding implements ViewBinding {
  @NonNull
  private final TextIdTextView rootView;

  @NonNull
  public final TextIdTextView textView;

  private EpoxyItemPlanSummaryHintBinding(@NonNull TextIdTextView rootView, @NonNull TextIdTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextIdTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyItemPlanSummaryHintBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. A root of another type fails at the cast
    // below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextIdTextView textView = (TextIdTextView) rootView;

    return new EpoxyItemPlanSummaryHintBinding((TextIdTextView) rootView, textView);
  }
}
