/*
 * Binds the connect screen, whose root holds a next action, a content container and four included
 * sub-layouts. Each include is found by its own id in the root tree, and that subtree is then
 * handed to the matching binding's bind, so this object also holds nested bindings. Lookups run in
 * a fixed order, and the first missing view stops binding with an exception that names its id.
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
import sa.dalnevan.vm.view.TextIdTextView;

public final class ConnectPaciBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView actionNext;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ActiveTimerBinding connectingPaci;

  @NonNull
  public final FailedStateBinding paciFailed;

  @NonNull
  public final SuccessBinding paciSuccess;

  @NonNull
  public final Progress2Binding progress;

  private ConnectPaciBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView actionNext, @NonNull ConstraintLayout content,
      @NonNull ActiveTimerBinding connectingPaci, @NonNull FailedStateBinding paciFailed,
      @NonNull SuccessBinding paciSuccess, @NonNull Progress2Binding progress) {
    this.rootView = rootView;
    this.actionNext = actionNext;
    this.content = content;
    this.connectingPaci = connectingPaci;
    this.paciFailed = paciFailed;
    this.paciSuccess = paciSuccess;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectPaciBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectPaciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_connect_paci, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectPaciBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.action_next;
      // The lookup is generic and infers TextIdTextView from the assignment, so a view with this
      // id but another class fails with ClassCastException rather than returning null.
      TextIdTextView actionNext = ViewBindings.findChildViewById(rootView, id);
      if (actionNext == null) {
        break missingId;
      }

      // This id comes from a different R class than the rest, so the layout's content container
      // must carry that exact id.
      id = org.xms.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layout_connecting_paci;
      // Only the include's own root is checked here. Its inner views are resolved by
      // ActiveTimerBinding.bind, which runs only after this null check passes.
      View layoutConnectingPaci = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectingPaci == null) {
        break missingId;
      }
      ActiveTimerBinding connectingPaci = ActiveTimerBinding.bind(layoutConnectingPaci);

      id = R.id.layout_paci_failed;
      View layoutPaciFailed = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaciFailed == null) {
        break missingId;
      }
      FailedStateBinding paciFailed = FailedStateBinding.bind(layoutPaciFailed);

      id = R.id.layout_paci_success;
      View layoutPaciSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaciSuccess == null) {
        break missingId;
      }
      SuccessBinding paciSuccess = SuccessBinding.bind(layoutPaciSuccess);

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The trailing underscore is needed because the local View above already uses the name
      // progress.
      Progress2Binding progress_ = Progress2Binding.bind(progress);

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ConnectPaciBinding((ConstraintLayout) rootView, actionNext, content,
          connectingPaci, paciFailed, paciSuccess, progress_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
