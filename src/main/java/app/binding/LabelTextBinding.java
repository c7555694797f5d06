/*
 * Wraps an existing view tree with a RelativeLayout root and exposes its single label text view.
 * bind is the only factory, and there is no inflate method.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class LabelTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextIdTextView labelTxt;

  private LabelTextBinding(@NonNull RelativeLayout rootView, @NonNull TextIdTextView labelTxt) {
    this.rootView = rootView;
    this.labelTxt = labelTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.label_txt;
      TextIdTextView labelTxt = ViewBindings.findChildViewById(rootView, id);
      // If no child carries label_txt, control jumps past the return to the error path, which
      // reports label_txt by its full resource name.
      if (labelTxt == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new LabelTextBinding((RelativeLayout) rootView, labelTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
