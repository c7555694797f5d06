/*
 * Binds the views of the fragment_copy_refer_code layout to typed fields using the same
 * inflate-then-bind flow: inflate produces the root, and bind looks up each required child and
 * throws a NullPointerException naming the first id it cannot find. Unlike the other children,
 * contentRoot is never looked up, because it is the root itself.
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

public final class FragmentCopyReferCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionCloseDialog;

  @NonNull
  public final TextIdButton btnShareCode;

  @NonNull
  public final ConstraintLayout codeContainer;

  @NonNull
  public final AppCompatImageView imgCopyIcon;

  @NonNull
  public final TextIdTextView lblCode;

  @NonNull
  public final TextIdTextView lblJustShareCode;

  /**
   * Refers to the same ConstraintLayout as rootView, so contentRoot and getRoot() return one
   * object.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  private FragmentCopyReferCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionCloseDialog, @NonNull TextIdButton btnShareCode,
      @NonNull ConstraintLayout codeContainer, @NonNull AppCompatImageView imgCopyIcon,
      @NonNull TextIdTextView lblCode, @NonNull TextIdTextView lblJustShareCode,
      @NonNull ConstraintLayout contentRoot, @NonNull View viewLine) {
    this.rootView = rootView;
    this.actionCloseDialog = actionCloseDialog;
    this.btnShareCode = btnShareCode;
    this.codeContainer = codeContainer;
    this.imgCopyIcon = imgCopyIcon;
    this.lblCode = lblCode;
    this.lblJustShareCode = lblJustShareCode;
    this.contentRoot = contentRoot;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCopyReferCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopyReferCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root gets the parent's layout params while
    // bind still receives the layout's own root. Passing attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_copy_refer_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopyReferCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.action_close_dialog;
      AppCompatImageView actionCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (actionCloseDialog == null) {
        break missingId;
      }

      id = R.id.btn_share_code;
      TextIdButton btnShareCode = ViewBindings.findChildViewById(rootView, id);
      if (btnShareCode == null) {
        break missingId;
      }

      id = R.id.code_container;
      ConstraintLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.img_copy_icon;
      AppCompatImageView imgCopyIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgCopyIcon == null) {
        break missingId;
      }

      id = R.id.lbl_code;
      TextIdTextView lblCode = ViewBindings.findChildViewById(rootView, id);
      if (lblCode == null) {
        break missingId;
      }

      id = R.id.lbl_just_share_code;
      TextIdTextView lblJustShareCode = ViewBindings.findChildViewById(rootView, id);
      if (lblJustShareCode == null) {
        break missingId;
      }

      // No lookup or null check happens here; the root is cast directly, which throws
      // ClassCastException if it is not a ConstraintLayout. This cast runs before view_line is
      // checked, so a wrong root type is reported ahead of a missing view_line.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentRoot.
      return new FragmentCopyReferCodeBinding((ConstraintLayout) rootView, actionCloseDialog,
          btnShareCode, codeContainer, imgCopyIcon, lblCode, lblJustShareCode, contentRoot,
          viewLine);
    }
    // id holds the last id tried, which is the one that was missing. For example, view_line is
    // reported only if all six earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
