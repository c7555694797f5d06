/*
 * Binds seven child views of a dialog layout that has a ConstraintLayout root. The inflate
 * overloads build the view tree from R.layout.dialog_recognized_number and pass the root to bind.
 * bind looks up every child by id in a fixed order and either returns a fully populated binding or
 * throws, naming the first absent view. No field aliases the root; the root is reached only
 * through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.colortextview.ColorTextView;

public final class DialogRecognizedNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnGoToLogin;

  @NonNull
  public final TextIdButton btnLogin;

  @NonNull
  public final TextIdTextView dialogText;

  @NonNull
  public final TextIdTextView dialogTitle;

  @NonNull
  public final TextIdTextView lblHint;

  @NonNull
  public final TextIdTextView lblNumber;

  @NonNull
  public final ColorTextView lblOr;

  private DialogRecognizedNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnGoToLogin, @NonNull TextIdButton btnLogin,
      @NonNull TextIdTextView dialogText, @NonNull TextIdTextView dialogTitle,
      @NonNull TextIdTextView lblHint, @NonNull TextIdTextView lblNumber,
      @NonNull ColorTextView lblOr) {
    this.rootView = rootView;
    this.btnGoToLogin = btnGoToLogin;
    this.btnLogin = btnLogin;
    this.dialogText = dialogText;
    this.dialogTitle = dialogTitle;
    this.lblHint = lblHint;
    this.lblNumber = lblNumber;
    this.lblOr = lblOr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent and is never
   * attached.
   */
  @NonNull
  public static DialogRecognizedNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecognizedNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate while attachment is always declined here, so the parent can
    // still shape the root's layout parameters. Attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_recognized_number, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. Its cast happens only in the constructor call after all
   * seven lookups succeed, so a missing child is reported before a wrong root type.
   */
  @NonNull
  public static DialogRecognizedNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_go_to_login;
      TextIdButton btnGoToLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToLogin == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextIdButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      TextIdTextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextIdTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.lbl_hint;
      TextIdTextView lblHint = ViewBindings.findChildViewById(rootView, id);
      if (lblHint == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      TextIdTextView lblNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblNumber == null) {
        break missingId;
      }

      id = R.id.lbl_or;
      ColorTextView lblOr = ViewBindings.findChildViewById(rootView, id);
      if (lblOr == null) {
        break missingId;
      }

      return new DialogRecognizedNumberBinding((ConstraintLayout) rootView, btnGoToLogin, btnLogin,
          dialogText, dialogTitle, lblHint, lblNumber, lblOr);
    }
    // The name comes from the id of the failed lookup. If the first five views are found but
    // lbl_number is not, id equals R.id.lbl_number and its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
