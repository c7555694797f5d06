/*
 * Binds a layout whose root is itself the only referenced widget, a single TextView. bind does no
 * child lookup: it casts the root and stores that same object as both rootView and labelStartedOn,
 * so the two fields always refer to one view.
 */
package sa.dalnevan.vm.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sa.dalnevan.vm.chat.R;

public final class EpoxyChatHeaderItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView labelStartedOn;

  private EpoxyChatHeaderItemBinding(@NonNull TextView rootView,
      @NonNull TextView labelStartedOn) {
    this.rootView = rootView;
    this.labelStartedOn = labelStartedOn;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyChatHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpoxyChatHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.epoxy_chat_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpoxyChatHeaderItemBinding bind(@NonNull View rootView) {
    // Callers that ignore the @NonNull annotation still fail early, with a message naming the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView labelStartedOn = (TextView) rootView;

    return new EpoxyChatHeaderItemBinding((TextView) rootView, labelStartedOn);
  }
}
