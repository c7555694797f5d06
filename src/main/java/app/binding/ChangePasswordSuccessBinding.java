/*
 * Holds typed references to the ConstraintLayout root and four child views of the
 * fragment_change_password_success layout, so callers can use them without their own lookups. Both
 * inflate overloads build the view tree and pass it to bind. bind finds each child by id and
 * either returns a filled instance or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ChangePasswordSuccessBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnChangePasswordSuccessContinue;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextIdTextView tvLblSubtitle;

  @NonNull
  public final TextIdTextView tvLblTitle;

  private ChangePasswordSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnChangePasswordSuccessContinue, @NonNull AppCompatImageView ivIcon,
      @NonNull TextIdTextView tvLblSubtitle, @NonNull TextIdTextView tvLblTitle) {
    this.rootView = rootView;
    this.btnChangePasswordSuccessContinue = btnChangePasswordSuccessContinue;
    this.ivIcon = ivIcon;
    this.tvLblSubtitle = tvLblSubtitle;
    this.tvLblTitle = tvLblTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ChangePasswordSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so a non-null parent only supplies layout params
   * for the root. Attaching, when asked for, is done afterwards with addView, so attachToParent
   * true needs a non-null parent.
   */
  @NonNull
  public static ChangePasswordSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_password_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches only the children of rootView and their descendants,
   * never rootView itself. Checks stop at the first null, so if both iv_icon and tv_lbl_title were
   * absent, only iv_icon would be named.
   */
  @NonNull
  public static ChangePasswordSuccessBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_change_password_success_continue;
      TextIdButton btnChangePasswordSuccessContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePasswordSuccessContinue == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_lbl_subtitle;
      TextIdTextView tvLblSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLblSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_lbl_title;
      TextIdTextView tvLblTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLblTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ChangePasswordSuccessBinding((ConstraintLayout) rootView,
          btnChangePasswordSuccessContinue, ivIcon, tvLblSubtitle, tvLblTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
