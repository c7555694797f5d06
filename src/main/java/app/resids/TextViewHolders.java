/*
 * Wraps a given TextView in a new TextViewStyleBinder and returns that binder.
 */
package app.resids;

import android.widget.TextView;

import app.styling.TextViewStyleBinder;

public final class TextViewHolders {

  public static TextViewStyleBinder create(TextView view) {
    return new TextViewStyleBinder(view);
  }
}
