/*
 * Binds R.layout.fragment_start_chat, a ConstraintLayout root with one AppCompatButton and one
 * hint text view. inflate builds the view tree and delegates to bind, which finds both children by
 * ID and returns a binding only when both exist.
 */
package sa.dalnevan.vm.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.dalnevan.vm.chat.R;

public final class FragmentStartChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnActionStart;

  @NonNull
  public final AppCompatTextView labelHint;

  private FragmentStartChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnActionStart, @NonNull AppCompatTextView labelHint) {
    this.rootView = rootView;
    this.btnActionStart = btnActionStart;
    this.labelHint = labelHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as this layout's root, while parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_start_chat, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartChatBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // If btn_action_start is missing, id stays on it and label_hint is never looked up. If only
    // label_hint is missing, id ends on label_hint.
    missingId: {
      id = R.id.btn_action_start;
      AppCompatButton btnActionStart = ViewBindings.findChildViewById(rootView, id);
      if (btnActionStart == null) {
        break missingId;
      }

      id = R.id.label_hint;
      AppCompatTextView labelHint = ViewBindings.findChildViewById(rootView, id);
      if (labelHint == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new FragmentStartChatBinding((ConstraintLayout) rootView, btnActionStart, labelHint);
    }
    // The error message names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
