/*
 * Binds fragment_rewards_history: a divider, five TextIdTextView labels, a nested Progress2Binding
 * for an included progress layout and an EpoxyRecyclerView, all under a ConstraintLayout root.
 * inflate builds the tree and passes it to bind. bind resolves each field by id and then builds
 * the instance, or throws with the resource name of the first child it cannot find. The fields are
 * fixed once the constructor has run.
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

import org.xms.R;

import sa.dalnevan.vm.view.TextIdTextView;

public final class RewardsHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so no particular widget type is required at this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextIdTextView lblAllValue;

  @NonNull
  public final TextIdTextView lblCurrentMonth;

  @NonNull
  public final TextIdTextView lblCurrentValue;

  @NonNull
  public final TextIdTextView lblSince;

  @NonNull
  public final TextIdTextView lblTitle;

  /**
   * A binding for the included progress layout; its views are reached through that binding's own
   * fields.
   */
  @NonNull
  public final Progress2Binding progress;

  @NonNull
  public final EpoxyRecyclerView rewardsList;

  private RewardsHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextIdTextView lblAllValue, @NonNull TextIdTextView lblCurrentMonth,
      @NonNull TextIdTextView lblCurrentValue, @NonNull TextIdTextView lblSince,
      @NonNull TextIdTextView lblTitle, @NonNull Progress2Binding progress,
      @NonNull EpoxyRecyclerView rewardsList) {
    this.rootView = rootView;
    this.divider = divider;
    this.lblAllValue = lblAllValue;
    this.lblCurrentMonth = lblCurrentMonth;
    this.lblCurrentValue = lblCurrentValue;
    this.lblSince = lblSince;
    this.lblTitle = lblTitle;
    this.progress = progress;
    this.rewardsList = rewardsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached.
   */
  @NonNull
  public static RewardsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching, with the parent used only for layout params when
   * present. attachToParent true adds the root afterwards and needs a non-null parent.
   */
  @NonNull
  public static RewardsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(sa.friendimobile.vm.R.layout.fragment_rewards_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eight lookups run in field order; the first null breaks out, and the later lookups are never
   * tried.
   */
  @NonNull
  public static RewardsHistoryBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_all_value;
      TextIdTextView lblAllValue = ViewBindings.findChildViewById(rootView, id);
      if (lblAllValue == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_current_month;
      TextIdTextView lblCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrentMonth == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_current_value;
      TextIdTextView lblCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrentValue == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_since;
      TextIdTextView lblSince = ViewBindings.findChildViewById(rootView, id);
      if (lblSince == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.progress;
      // This is taken as a plain View because it heads an included layout, and
      // Progress2Binding.bind resolves its children.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Called only once the include's root is known to exist; anything Progress2Binding.bind
      // throws propagates to the caller uncaught.
      Progress2Binding binding_progress = Progress2Binding.bind(progress);

      id = sa.friendimobile.vm.R.id.rewards_list;
      EpoxyRecyclerView rewardsList = ViewBindings.findChildViewById(rootView, id);
      if (rewardsList == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and all eight checks have passed by
      // this point.
      return new RewardsHistoryBinding((ConstraintLayout) rootView, divider, lblAllValue,
          lblCurrentMonth, lblCurrentValue, lblSince, lblTitle, binding_progress, rewardsList);
    }
    // For example, if rewards_list is the only absent view, every earlier check passes and its
    // name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
