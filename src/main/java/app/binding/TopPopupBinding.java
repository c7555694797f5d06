/*
 * Binds a popup layout whose root is itself a NotificationComponentView, so no child lookups are
 * needed. inflate builds the layout, and bind simply casts the root. Both rootView and
 * notificationView refer to that same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.NotificationComponentView;

public final class TopPopupBinding implements ViewBinding {
  @NonNull
  private final NotificationComponentView rootView;

  @NonNull
  public final NotificationComponentView notificationView;

  private TopPopupBinding(@NonNull NotificationComponentView rootView,
      @NonNull NotificationComponentView notificationView) {
    this.rootView = rootView;
    this.notificationView = notificationView;
  }

  @Override
  @NonNull
  public NotificationComponentView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_top_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopPopupBinding bind(@NonNull View rootView) {
    // This explicit check is the only guard, since there are no lookups that could fail first.
    // Without it, the cast below would let null through and the binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is any other view type.
    NotificationComponentView notificationView = (NotificationComponentView) rootView;
    return new TopPopupBinding((NotificationComponentView) rootView, notificationView);
  }
}
