/*
 * Wraps the referral reward category screen, whose root is a NestedScrollView, in typed fields for
 * its button, list, background image, text labels and an included progress layout. inflate builds
 * the view tree from fragment_referral_reward_category and hands its root to bind. bind finds each
 * child by ID in a fixed order and throws a NullPointerException naming the first one that is
 * absent. The included progress view is not stored raw: bind passes it to Progress2Binding.bind,
 * so that nested binding is built, and can throw, partway through the lookups.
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
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.automirrored_image_view.AutomirroredImageView;

public final class FragmentReferralRewardCategoryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextIdButton remindMeLaterButton;

  @NonNull
  public final EpoxyRecyclerView categoriesList;

  @NonNull
  public final AutomirroredImageView backgroundImage;

  @NonNull
  public final TextIdTextView redeemLabel;

  @NonNull
  public final TextIdTextView rewardLabel;

  @NonNull
  public final TextIdTextView rewardWillBeLabel;

  /**
   * Holds a nested binding rather than a View, so callers reach the included layout's children
   * through that binding's own fields.
   */
  @NonNull
  public final Progress2Binding progressInclude;

  @NonNull
  public final TextIdTextView redeemSubtitle;

  @NonNull
  public final TextIdTextView promoTitle;

  private FragmentReferralRewardCategoryBinding(@NonNull NestedScrollView rootView,
      @NonNull TextIdButton remindMeLaterButton, @NonNull EpoxyRecyclerView categoriesList,
      @NonNull AutomirroredImageView backgroundImage, @NonNull TextIdTextView redeemLabel,
      @NonNull TextIdTextView rewardLabel, @NonNull TextIdTextView rewardWillBeLabel,
      @NonNull Progress2Binding progressInclude, @NonNull TextIdTextView redeemSubtitle,
      @NonNull TextIdTextView promoTitle) {
    this.rootView = rootView;
    this.remindMeLaterButton = remindMeLaterButton;
    this.categoriesList = categoriesList;
    this.backgroundImage = backgroundImage;
    this.redeemLabel = redeemLabel;
    this.rewardLabel = rewardLabel;
    this.rewardWillBeLabel = rewardWillBeLabel;
    this.progressInclude = progressInclude;
    this.redeemSubtitle = redeemSubtitle;
    this.promoTitle = promoTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. With a null parent, the inflater does not generate
   * layout params for the XML root against any container.
   */
  @NonNull
  public static FragmentReferralRewardCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root by hand when attachToParent is set.
   * parent may therefore be null only when attachToParent is false; with true and a null parent,
   * addView throws NullPointerException. Passing parent to inflate still lets the root's layout
   * params be built for that parent when it is not attached.
   */
  @NonNull
  public static FragmentReferralRewardCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_referral_reward_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups run in declaration order, and the first null breaks out of missingId with id
   * still set. For example, if both lbl_reward and title_promo are missing, the message names
   * lbl_reward, because it is checked fifth and title_promo ninth.
   */
  @NonNull
  public static FragmentReferralRewardCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_remind_me_later;
      TextIdButton remindMeLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (remindMeLaterButton == null) {
        break missingId;
      }

      id = R.id.epoxy_referral_rewards_categories;
      EpoxyRecyclerView categoriesList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      id = R.id.img_background;
      AutomirroredImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.lbl_redeem;
      TextIdTextView redeemLabel = ViewBindings.findChildViewById(rootView, id);
      if (redeemLabel == null) {
        break missingId;
      }

      id = R.id.lbl_reward;
      TextIdTextView rewardLabel = ViewBindings.findChildViewById(rootView, id);
      if (rewardLabel == null) {
        break missingId;
      }

      id = R.id.lbl_reward_will_be;
      TextIdTextView rewardWillBeLabel = ViewBindings.findChildViewById(rootView, id);
      if (rewardWillBeLabel == null) {
        break missingId;
      }

      id = R.id.progress;
      // Fetched as a plain View because Progress2Binding.bind handles the include's own children.
      // That call runs at once, so a fault inside the include is reported before redeem_subtitle
      // and title_promo are even checked.
      View progressInclude = ViewBindings.findChildViewById(rootView, id);
      if (progressInclude == null) {
        break missingId;
      }
      Progress2Binding binding_progressInclude = Progress2Binding.bind(progressInclude);

      id = R.id.redeem_subtitle;
      TextIdTextView redeemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (redeemSubtitle == null) {
        break missingId;
      }

      id = R.id.title_promo;
      TextIdTextView promoTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens only after every child is found, so a root of another
      // type throws ClassCastException at this point rather than a missing-ID error.
      return new FragmentReferralRewardCategoryBinding((NestedScrollView) rootView, remindMeLaterButton,
          categoriesList, backgroundImage, redeemLabel, rewardLabel, rewardWillBeLabel,
          binding_progressInclude, redeemSubtitle, promoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
