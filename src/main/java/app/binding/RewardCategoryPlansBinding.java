/*
 * Gives typed access to a layout rooted in a NestedScrollView that contains two EpoxyRecyclerView
 * lists, an AutomirroredImageView and four TextIdTextView labels. inflate builds the tree from
 * fragment_reward_category_plans and passes its root to bind, which can also take a root inflated
 * elsewhere. bind looks up each view by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. Otherwise it fills the final fields through the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.automirrored_image_view.AutomirroredImageView;

public final class RewardCategoryPlansBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EpoxyRecyclerView epoxyRewardPlans;

  @NonNull
  public final AutomirroredImageView imgBackground;

  @NonNull
  public final TextIdTextView lblRedeem;

  @NonNull
  public final TextIdTextView lblReward;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull
  public final EpoxyRecyclerView rewardPlans;

  @NonNull
  public final TextIdTextView titleLabel;

  /**
   * Same object as the root: bind fills it by casting rootView, so this field and getRoot() refer
   * to one view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * scrollView comes before rewardPlans here, unlike the field order; the parameters are
   * positional and the four labels share a type, so the call in bind must match exactly.
   */
  private RewardCategoryPlansBinding(@NonNull NestedScrollView rootView,
      @NonNull EpoxyRecyclerView epoxyRewardPlans, @NonNull AutomirroredImageView imgBackground,
      @NonNull TextIdTextView lblRedeem, @NonNull TextIdTextView lblReward,
      @NonNull TextIdTextView lblTitle, @NonNull NestedScrollView scrollView, @NonNull EpoxyRecyclerView rewardPlans, @NonNull TextIdTextView titleLabel) {
    this.rootView = rootView;
    this.epoxyRewardPlans = epoxyRewardPlans;
    this.imgBackground = imgBackground;
    this.lblRedeem = lblRedeem;
    this.lblReward = lblReward;
    this.lblTitle = lblTitle;
    this.scrollView = scrollView;
    this.rewardPlans = rewardPlans;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardCategoryPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container supplies layout params, and the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardCategoryPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's own root instead of the parent; the parent still
    // shapes the layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_reward_category_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardCategoryPlansBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.epoxy_reward_plans;
      // A null result means no view under rootView has this id, and the break skips to the error
      // path.
      EpoxyRecyclerView epoxyRewardPlans = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRewardPlans == null) {
        break missingId;
      }

      id = R.id.img_background;
      AutomirroredImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.lbl_redeem;
      TextIdTextView lblRedeem = ViewBindings.findChildViewById(rootView, id);
      if (lblRedeem == null) {
        break missingId;
      }

      id = R.id.lbl_reward;
      TextIdTextView lblReward = ViewBindings.findChildViewById(rootView, id);
      if (lblReward == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of another type only reaches it, and throws
      // ClassCastException, when the first five ids are present.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.reward_plans;
      EpoxyRecyclerView rewardPlans = ViewBindings.findChildViewById(rootView, id);
      if (rewardPlans == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextIdTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new RewardCategoryPlansBinding((NestedScrollView) rootView, epoxyRewardPlans,
          imgBackground, lblRedeem, lblReward, lblTitle, scrollView, rewardPlans, titleLabel);
    }
    // id is the first missing view in lookup order, e.g. reward_plans when the first five views
    // were found but that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
