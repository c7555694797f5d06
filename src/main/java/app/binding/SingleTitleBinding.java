/*
 * Binds a title layout whose root is a ConstraintLayout and which exposes a plain TextView and a
 * TextIdTextView. Their ids come from the imported org.xms R class. bind returns only when both
 * views are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.xms.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class SingleTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView titleText;

  /**
   * Declared as a plain TextView, so a view of any TextView subclass under this id satisfies the
   * field.
   */
  @NonNull
  public final TextView title;

  private SingleTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextIdTextView titleText) {
    this.rootView = rootView;
    this.title = title;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // title is searched before title_text, so when both are absent only title is named in the
    // message.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextIdTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root of another type throws
      // ClassCastException here.
      return new SingleTitleBinding((ConstraintLayout) rootView, title, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
