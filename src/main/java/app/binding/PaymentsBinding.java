/*
 * Turns the payments screen's layout into a holder with a tab layout and a fragment container.
 * inflate builds the tree from fragment_payments and passes it to bind. bind fetches both children
 * by id, container first, and throws a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.VirginTabLayout;

public final class PaymentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerFragmentPayments;

  @NonNull
  public final VirginTabLayout tabLayout;

  private PaymentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerFragmentPayments, @NonNull VirginTabLayout tabLayout) {
    this.rootView = rootView;
    this.containerFragmentPayments = containerFragmentPayments;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the layout's own root is returned and added by hand
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.container_fragment_payments;
      FrameLayout containerFragmentPayments = ViewBindings.findChildViewById(rootView, id);
      if (containerFragmentPayments == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      VirginTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or ClassCastException is thrown.
      return new PaymentsBinding((ConstraintLayout) rootView, containerFragmentPayments, tabLayout);
    }
    // Reached only through a break; id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
