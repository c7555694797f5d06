/*
 * Binds the four required child views of an already inflated empty-state layout to typed fields,
 * with a ConstraintLayout as root. bind is the only way to build an instance, since the
 * constructor is private. It resolves each child by ID in a fixed order and either returns a fully
 * populated binding or throws, naming the first ID it could not find. There is no inflate method,
 * so the caller must inflate the layout and pass its root in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnTalkToUs;

  @NonNull
  public final AppCompatImageView imageEmptyBox;

  @NonNull
  public final TextIdTextView subtitle;

  @NonNull
  public final TextIdTextView title;

  private EmptyStateBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton btnTalkToUs,
      @NonNull AppCompatImageView imageEmptyBox, @NonNull TextIdTextView subtitle,
      @NonNull TextIdTextView title) {
    this.rootView = rootView;
    this.btnTalkToUs = btnTalkToUs;
    this.imageEmptyBox = imageEmptyBox;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Every successful path returns inside this block, so leaving it means a break ran. At that
    // point id still holds the lookup that failed, and the lookups after it never ran.
    missingId: {
      id = R.id.btn_talk_to_us;
      TextIdButton btnTalkToUs = ViewBindings.findChildViewById(rootView, id);
      if (btnTalkToUs == null) {
        break missingId;
      }

      id = R.id.image_empty_box;
      AppCompatImageView imageEmptyBox = ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyBox == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextIdTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Unlike the other three IDs, this one comes from org.xms.R rather than the app's R class.
      id = org.xms.R.id.title;
      TextIdTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new EmptyStateBinding((ConstraintLayout) rootView, btnTalkToUs, imageEmptyBox,
          subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
