/*
 * Gives typed, non-null access to the child views of one bottom-sheet layout so callers avoid
 * repeated id lookups. The inflate overloads build the layout from its resource and pass the root
 * to bind, which finds every required child and throws if one is absent. Only bind calls the
 * private constructor, so every instance holds a full set of views, and the final fields are never
 * reassigned.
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

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class BottomSheetWalletBreakdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final EpoxyRecyclerView epoxyList;

  @NonNull
  public final View holder;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull
  public final TextIdTextView lblTitleWalletBalance;

  @NonNull
  public final TextIdTextView lblWalletBalance;

  @NonNull
  public final View viewTop;

  private BottomSheetWalletBreakdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull EpoxyRecyclerView epoxyList, @NonNull View holder,
      @NonNull TextIdTextView lblTitle, @NonNull TextIdTextView lblTitleWalletBalance,
      @NonNull TextIdTextView lblWalletBalance, @NonNull View viewTop) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.epoxyList = epoxyList;
    this.holder = holder;
    this.lblTitle = lblTitle;
    this.lblTitleWalletBalance = lblTitleWalletBalance;
    this.lblWalletBalance = lblWalletBalance;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetWalletBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetWalletBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so its layout params are applied to the root; attaching stays false
    // here because inflate would then return the parent, not the root that bind needs.
    View root = inflater.inflate(R.layout.bottom_sheet_wallet_brakedown, parent, false);
    // Passing true requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetWalletBreakdownBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the shared error code below; since lookups run
    // in order, only the first absent view is reported when several are missing.
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.epoxy_list;
      EpoxyRecyclerView epoxyList = ViewBindings.findChildViewById(rootView, id);
      if (epoxyList == null) {
        break missingId;
      }

      id = R.id.holder;
      View holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lbl_title_wallet_balance;
      TextIdTextView lblTitleWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleWalletBalance == null) {
        break missingId;
      }

      id = R.id.lbl_wallet_balance;
      TextIdTextView lblWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (lblWalletBalance == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException, not with the missing-view error.
      return new BottomSheetWalletBreakdownBinding((ConstraintLayout) rootView, bottomView,
          epoxyList, holder, lblTitle, lblTitleWalletBalance, lblWalletBalance, viewTop);
    }
    // For example, if holder is absent, id still holds R.id.holder and the message ends with its
    // full resource name in package:id/holder form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
