/*
 * Binds a selectable row with an icon, a title, a subtitle and a radio button inside a
 * ConstraintLayout root. inflate always inflates without attaching, adds the root to the parent
 * itself when asked, and then calls bind. bind resolves the four child ids in order and raises a
 * NullPointerException with the resource name of the first one that is absent. Only the
 * three-argument inflate is offered, so callers always pass the parent and the attach flag
 * explicitly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PayRadioButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, exposed publicly under a second name.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final TextIdTextView subtitle;

  @NonNull
  public final TextIdTextView title;

  private PayRadioButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull AppCompatImageView icon,
      @NonNull AppCompatRadioButton radioButton, @NonNull TextIdTextView subtitle,
      @NonNull TextIdTextView title) {
    this.rootView = rootView;
    this.root = root;
    this.icon = icon;
    this.radioButton = radioButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; attachToParent true with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_pay_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayRadioButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookup order sets which id is reported when several are absent. For example, a layout
      // lacking both img_button and radio_button reports img_button.
      id = R.id.img_button;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lbl_subtitle;
      TextIdTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.radio_button;
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The root field is the root view itself, so it needs no id and cannot be missing. A root that is
      // not a ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // rootView and root receive the same object, so getRoot() and the root field always agree.
      return new PayRadioButtonBinding((ConstraintLayout) rootView, root, icon, radioButton,
          subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
