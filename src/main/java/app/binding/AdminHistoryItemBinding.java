/*
 * Binds one item of the admin history list: a LinearLayout root holding a text label and a
 * notification component. inflate creates the item from its layout and hands the root to bind.
 * bind finds both children by id, label first, and throws NullPointerException naming the first id
 * it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.NotificationComponentView;

public final class AdminHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView labelHistory;

  @NonNull
  public final NotificationComponentView notificationView;

  private AdminHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView labelHistory,
      @NonNull NotificationComponentView notificationView) {
    this.rootView = rootView;
    this.labelHistory = labelHistory;
    this.notificationView = notificationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated detached so that inflate returns the item itself, while passing parent
    // still lets it take layout params suited to the list. When attachToParent is true, a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_admin_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminHistoryItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookup order decides the message: if label_history and notification_view are both absent,
    // only label_history is reported.
    missingId: {
      id = R.id.label_history;
      AppCompatTextView labelHistory = ViewBindings.findChildViewById(rootView, id);
      if (labelHistory == null) {
        break missingId;
      }

      id = R.id.notification_view;
      NotificationComponentView notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after both lookups succeed, and a root of another
      // type throws ClassCastException here.
      return new AdminHistoryItemBinding((LinearLayout) rootView, labelHistory, notificationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
