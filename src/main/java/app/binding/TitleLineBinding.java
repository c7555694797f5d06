/*
 * Wraps an existing view tree with a ConstraintLayout root, exposing a title text view, a line
 * image, and the root again as titleSubtitleImgsub. bind is the only factory. It looks up
 * lbl_title from the app's R and line from org.xms.R, and throws naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class TitleLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final AppCompatImageView line;

  @NonNull
  public final ConstraintLayout titleSubtitleImgsub;

  private TitleLineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lblTitle,
      @NonNull AppCompatImageView line, @NonNull ConstraintLayout titleSubtitleImgsub) {
    this.rootView = rootView;
    this.lblTitle = lblTitle;
    this.line = line;
    this.titleSubtitleImgsub = titleSubtitleImgsub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // The line id comes from org.xms.R, so the layout's image must use the id declared there
      // rather than one from the app's R class.
      id = org.xms.R.id.line;
      AppCompatImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Cast rather than looked up, because the field is the root itself, which the child search
      // would not return; titleSubtitleImgsub and getRoot give the same object.
      ConstraintLayout titleSubtitleImgsub = (ConstraintLayout) rootView;

      return new TitleLineBinding((ConstraintLayout) rootView, lblTitle, line,
          titleSubtitleImgsub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
