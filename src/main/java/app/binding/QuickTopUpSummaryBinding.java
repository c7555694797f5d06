/*
 * Gives typed access to the quick top-up summary screen: a button, labels, a recycler list,
 * summary and payment views, and an included progress layout. The inflate overloads create the
 * layout and delegate to bind. bind resolves each required ID in order and wraps the included
 * progress layout in its own binding. It throws on the first ID it cannot find and otherwise
 * returns an immutable holder.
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
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.payusing.PayUsingView;
import sa.dalnevan.vm.view.totalsummarymodel.TotalSummaryView;

public final class QuickTopUpSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnAction;

  @NonNull
  public final EpoxyRecyclerView epoxyRecentlyUsed;

  @NonNull
  public final TextIdTextView lblSubTitle;

  @NonNull
  public final TextIdTextView lblTitle;

  /**
   * Unlike the other fields, this holds a nested binding, not a view. Views inside the included
   * progress layout are reached through its fields.
   */
  @NonNull
  public final Progress2Binding progressBar;

  @NonNull
  public final TotalSummaryView totalSummaryView;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final PayUsingView viewPayUsing;

  /**
   * Private, so an instance only exists after bind has found every view and built the nested
   * progress binding.
   */
  private QuickTopUpSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnAction, @NonNull EpoxyRecyclerView epoxyRecentlyUsed,
      @NonNull TextIdTextView lblSubTitle, @NonNull TextIdTextView lblTitle,
      @NonNull Progress2Binding progressBar, @NonNull TotalSummaryView totalSummaryView,
      @NonNull View viewBottom, @NonNull PayUsingView viewPayUsing) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.epoxyRecentlyUsed = epoxyRecentlyUsed;
    this.lblSubTitle = lblSubTitle;
    this.lblTitle = lblTitle;
    this.progressBar = progressBar;
    this.totalSummaryView = totalSummaryView;
    this.viewBottom = viewBottom;
    this.viewPayUsing = viewPayUsing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickTopUpSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickTopUpSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the inflated root itself reaches bind. Attaching,
    // which requires a non-null parent, is done afterwards by addView.
    View root = inflater.inflate(R.layout.fragment_quick_top_up_summery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickTopUpSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_action;
      TextIdButton btnAction = ViewBindings.findChildViewById(rootView, R.id.btn_action);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.epoxy_recently_used;
      EpoxyRecyclerView epoxyRecentlyUsed = ViewBindings.findChildViewById(rootView, R.id.epoxy_recently_used);
      if (epoxyRecentlyUsed == null) {
        break missingId;
      }

      id = R.id.lbl_sub_title;
      TextIdTextView lblSubTitle = ViewBindings.findChildViewById(rootView, R.id.lbl_sub_title);
      if (lblSubTitle == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, R.id.lbl_title);
      if (lblTitle == null) {
        break missingId;
      }

      // The include is found by the ID it carries in this layout, as a plain View of any type,
      // because only Progress2Binding knows its inner structure.
      id = com.facebook.login.R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, com.facebook.login.R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }
      // The include's root is first found as a plain View, then wrapped by Progress2Binding.bind.
      // This runs before the remaining lookups.
      Progress2Binding binding_progressBar = Progress2Binding.bind(progressBar);

      // If this lookup fails, Progress2Binding.bind has already run on the include, but its result
      // is discarded along with everything else once the exception is thrown.
      id = R.id.total_summary_view;
      TotalSummaryView totalSummaryView = ViewBindings.findChildViewById(rootView, R.id.total_summary_view);
      if (totalSummaryView == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, R.id.view_bottom);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_pay_using;
      PayUsingView viewPayUsing = ViewBindings.findChildViewById(rootView, R.id.view_pay_using);
      if (viewPayUsing == null) {
        break missingId;
      }

      // The nested binding, not the raw include view, is stored. rootView must be this layout's
      // ConstraintLayout root, or the cast throws.
      return new QuickTopUpSummaryBinding((ConstraintLayout) rootView, btnAction, epoxyRecentlyUsed,
          lblSubTitle, lblTitle, binding_progressBar, totalSummaryView, viewBottom, viewPayUsing);
    }
    // For example, if view_pay_using is absent, id still holds R.id.view_pay_using, and its full
    // resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
