/*
 * Builds the Epoxy model for a monthly reward group header. It holds an expanded flag, the month's
 * MonthlyReward and a click listener, and RewardGroupModelBase.bind renders them. Each setter
 * calls onMutation before it assigns, so Epoxy can refuse changes once the model is in a
 * controller. equals and hashCode cover the flag, the reward by value and only whether a listener
 * is present; they decide both whether a diff rebinds the row and whether the post-add checks
 * pass. Fluent overrides return this as RewardGroupModel for chaining.
 */
package rewardlist;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyModel;

import rewardhistory.MonthlyReward;
import sa.friendimobile.vm.R;

public class RewardGroupModel extends RewardGroupModelBase implements GeneratedModel<RewardGroupModelBase.RewardGroupHolder> {
  /**
   * Only its presence counts in equals and hashCode. handlePostBind calls it after bind when it is
   * set.
   */
  private OnModelBoundListener<RewardGroupModel, RewardGroupModelBase.RewardGroupHolder> boundListener_epoxyGeneratedModel;

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      RewardGroupModelBase.RewardGroupHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RewardGroupModel reset() {
    boundListener_epoxyGeneratedModel = null;
    // The three row fields go back to their Java defaults. A reused model then shows a collapsed
    // header with no data, and bind returns early until a reward is set.
    isExpanded = false;
    rewardBundleObject = null;
    listener = null;
    super.reset();
    return this;
  }

  public RewardGroupModel setRewardBundleObject(MonthlyReward rewardBundleObject) {
    // onMutation comes before the assignment so Epoxy can reject the change while the old value is
    // still in place.
    onMutation();
    this.rewardBundleObject = rewardBundleObject;
    return this;
  }

  @Override
  public RewardGroupModel show() {
    super.show();
    return this;
  }

  @Override
  public RewardGroupModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RewardGroupModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(RewardGroupModelBase.RewardGroupHolder object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hashCode after adding. Changing isExpanded, the reward or the listener's
    // presence after this point makes the bind checks fail.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RewardGroupModel)) return false;
    if (!super.equals(o)) return false;
    RewardGroupModel that = (RewardGroupModel) o;
    if ((boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (isExpanded != that.isExpanded) {
      return false;
    }
    // Null-safe: two null rewards are equal. Otherwise MonthlyReward.equals decides.
    if (rewardBundleObject != null ? !rewardBundleObject.equals(that.rewardBundleObject) : that.rewardBundleObject != null) {
      return false;
    }
    // A different non-null listener does not make the models unequal, so a diff keeps the old
    // bound click handler.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_reward_group_month;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (isExpanded ? 1 : 0);
    // Worked example: with a base hash of 0, no bound listener, isExpanded true, a null reward and
    // a listener set, the flag gives 1, the null reward gives 31, and the listener gives 31*31+1 =
    // 962.
    result = 31 * result + (rewardBundleObject != null ? rewardBundleObject.hashCode() : 0);
    result = 31 * result + (listener == null ? 0 : 1);
    return result;
  }

  @Override
  protected RewardGroupHolder createNewHolder(ViewParent parent) {
    return new RewardGroupModelBase.RewardGroupHolder();
  }

  @Override
  public void handlePostBind(final RewardGroupHolder object, int position) {
    if (boundListener_epoxyGeneratedModel != null) {
      boundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the listener so a mutation made inside it is also detected.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RewardGroupHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RewardGroupModel hide() {
    super.hide();
    return this;
  }

  @Override
  public RewardGroupModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RewardGroupModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RewardGroupModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RewardGroupModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public RewardGroupModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public RewardGroupModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Flipping the flag changes equals and hashCode. The next diff therefore rebinds the header and
   * swaps its arrow icon.
   */
  public RewardGroupModel setExpanded(boolean isExpanded) {
    onMutation();
    this.isExpanded = isExpanded;
    return this;
  }

  @Override
  public RewardGroupModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public RewardGroupModel setListener(RewardGroupListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RewardGroupHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public String toString() {
    // Lists the three row fields ahead of the base description.
    return "RewardGroupModel_{"
        + "isExpanded=" + isExpanded
        + ", rewardBundleObject=" + rewardBundleObject
        + ", listener=" + listener
        + "}"
        + super.toString();
  }
}
