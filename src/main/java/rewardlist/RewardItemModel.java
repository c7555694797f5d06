/*
 * Builds the Epoxy model for one reward history card. It holds a RewardItem and two divider flags,
 * and RewardItemModelBase.bind renders them. Setters run onMutation before assigning, and reset
 * clears all three fields. equals and hashCode compare the item by value, both flags and only
 * whether the bound listener is set. Those two methods drive Epoxy's diffing and the checks in
 * addTo, handlePreBind and handlePostBind, which fail if the model changes after it is added.
 * Fluent overrides return this as RewardItemModel.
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

import rewards.RewardItem;
import sa.friendimobile.vm.R;

public class RewardItemModel extends RewardItemModelBase implements GeneratedModel<RewardItemModelBase.RewardItemHolder> {
  /**
   * Stays null unless set elsewhere. Only its presence matters for equality.
   */
  private OnModelBoundListener<RewardItemModel, RewardItemModelBase.RewardItemHolder> boundListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Epoxy records hashCode here. Because the item and both flags feed the hash, changing any of
    // them after this point fails the bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  protected RewardItemModelBase.RewardItemHolder createNewHolder(ViewParent parent) {
    return new RewardItemModelBase.RewardItemHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RewardItemModel)) return false;
    if (!super.equals(o)) return false;
    RewardItemModel that = (RewardItemModel) o;
    if ((boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe: two null items are equal, and otherwise RewardItem.equals decides.
    if (rewardItem != null ? !rewardItem.equals(that.rewardItem) : that.rewardItem != null) {
      return false;
    }
    // Divider flags take part, so moving a card between first, middle and last positions rebinds
    // it to update the dividers.
    if (showTopDivider != that.showTopDivider) {
      return false;
    }
    if (showBottomDivider != that.showBottomDivider) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePostBind(final RewardItemModelBase.RewardItemHolder object, int position) {
    if (boundListener_epoxyGeneratedModel != null) {
      boundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked after the listener so that changes made inside it are caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final RewardItemModelBase.RewardItemHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_item_reward_history;
  }

  @Override
  public RewardItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (rewardItem != null ? rewardItem.hashCode() : 0);
    result = 31 * result + (showTopDivider ? 1 : 0);
    // Worked example: with a base hash of 0, no listener and no item, top true and bottom false
    // give 1 then 31. Top false and bottom true give 0 then 1, so the two layouts hash
    // differently.
    result = 31 * result + (showBottomDivider ? 1 : 0);
    return result;
  }

  @Override
  public RewardItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RewardItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RewardItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RewardItemModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public RewardItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public RewardItemModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RewardItemModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RewardItemModelBase.RewardItemHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      RewardItemModelBase.RewardItemHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RewardItemModel reset() {
    boundListener_epoxyGeneratedModel = null;
    // The item and both flags return to null and false before the base reset.
    rewardItem = null;
    showTopDivider = false;
    showBottomDivider = false;
    super.reset();
    return this;
  }

  public RewardItemModel setRewardItem(RewardItem rewardItem) {
    // Epoxy can reject the change here if the model has already been added to a controller.
    onMutation();
    this.rewardItem = rewardItem;
    return this;
  }

  @Override
  public RewardItemModel show() {
    super.show();
    return this;
  }

  @Override
  public RewardItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * Both divider setters follow the same order: onMutation first, then the assignment.
   */
  public RewardItemModel setShowBottomDivider(boolean showBottomDivider) {
    onMutation();
    this.showBottomDivider = showBottomDivider;
    return this;
  }

  public RewardItemModel setShowTopDivider(boolean showTopDivider) {
    onMutation();
    this.showTopDivider = showTopDivider;
    return this;
  }

  @Override
  public RewardItemModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(RewardItemModelBase.RewardItemHolder object) {
    super.unbind(object);
  }

  @Override
  public String toString() {
    // Prints the item and both flags before the base description.
    return "RewardItemModel_{"
        + "rewardItem=" + rewardItem
        + ", showTopDivider=" + showTopDivider
        + ", showBottomDivider=" + showBottomDivider
        + "}"
        + super.toString();
  }
}
