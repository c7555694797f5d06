/*
 * Binds the four views of the fragment_eligibility_success layout to typed, final fields. The
 * inflate overloads inflate that layout and call bind. bind looks up each child id in order, and
 * either returns a fully populated instance or throws, naming the first id that was missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class EligibilitySuccessBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextIdButton btnContinue;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final TextIdTextView tvSubtitle;

  @NonNull
  public final TextIdTextView tvTitle;

  /**
   * Private, so instances come only from bind once all four views have been found.
   */
  private EligibilitySuccessBinding(@NonNull NestedScrollView rootView,
      @NonNull TextIdButton btnContinue, @NonNull AppCompatImageView img,
      @NonNull TextIdTextView tvSubtitle, @NonNull TextIdTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.img = img;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EligibilitySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EligibilitySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the layout's own root comes back, then attaches
    // it by hand; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_eligibility_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EligibilitySuccessBinding bind(@NonNull View rootView) {
    int id;
    // Order decides what is reported: if only tv_title is missing, btn_continue, img and
    // tv_subtitle resolve, id is left at R.id.tv_title, and the exception names tv_title.
    missingId: {
      id = R.id.btn_continue;
      TextIdButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextIdTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextIdTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other type fails with ClassCastException here,
      // after all the child lookups have passed.
      return new EligibilitySuccessBinding((NestedScrollView) rootView, btnContinue, img,
          tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
