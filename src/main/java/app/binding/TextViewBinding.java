/*
 * Wraps a layout whose root is itself a TextIdTextView, exposing that one view both as the root
 * and as text.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import sa.dalnevan.vm.view.TextIdTextView;

public final class TextViewBinding implements ViewBinding {
  @NonNull
  private final TextIdTextView rootView;

  @NonNull
  public final TextIdTextView text;

  private TextViewBinding(@NonNull TextIdTextView rootView, @NonNull TextIdTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextIdTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewBinding bind(@NonNull View rootView) {
    // There are no children to look up, so the only checks are this explicit null test and the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextIdTextView text = (TextIdTextView) rootView;

    return new TextViewBinding((TextIdTextView) rootView, text);
  }
}
