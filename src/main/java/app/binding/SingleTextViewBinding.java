/*
 * Wraps a layout whose root is itself the only bound view, a TextIdTextView, so getRoot() and text
 * return the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import sa.dalnevan.vm.view.TextIdTextView;

public final class SingleTextViewBinding implements ViewBinding {
  @NonNull
  private final TextIdTextView rootView;

  @NonNull
  public final TextIdTextView text;

  private SingleTextViewBinding(@NonNull TextIdTextView rootView, @NonNull TextIdTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextIdTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextViewBinding bind(@NonNull View rootView) {
    // Explicit null check; a root that is not a TextIdTextView fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextIdTextView view = (TextIdTextView) rootView;
    return new SingleTextViewBinding(view, view);
  }
}
