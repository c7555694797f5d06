/*
 * Wraps a view that is itself a TextIdTextView, with no child lookups: bind checks for null, casts
 * the root and stores it in both fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import sa.dalnevan.vm.view.TextIdTextView;

public final class TextViewBinding2 implements ViewBinding {
  @NonNull
  private final TextIdTextView rootView;

  @NonNull
  public final TextIdTextView text;

  private TextViewBinding2(@NonNull TextIdTextView rootView, @NonNull TextIdTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextIdTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewBinding2 bind(@NonNull View rootView) {
    // The check is explicit because @NonNull does not stop a null at run time; the message names
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text and the root are the same object, and a root of another type throws ClassCastException
    // here.
    TextIdTextView text = (TextIdTextView) rootView;

    return new TextViewBinding2((TextIdTextView) rootView, text);
  }
}
