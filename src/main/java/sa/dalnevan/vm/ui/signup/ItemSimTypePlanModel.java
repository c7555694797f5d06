/*
 * Epoxy list model for one line of plan text, looked up by a localization key and bound by
 * SimTypePlanBaseModel. Callers set localizeKey(...) and an id(...), then add the model to an
 * EpoxyController. The setter calls onMutation() first, so a change after adding is caught. equals
 * and hashCode cover the key and whether a bound listener is set. The pre- and post-bind hooks
 * compare the current state with the one recorded when the model was added.
 */
package sa.dalnevan.vm.ui.signup;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;

public class ItemSimTypePlanModel extends SimTypePlanBaseModel implements GeneratedModel<SimTypePlanBaseModel.PlanHolder> {
  /**
   * Callback run after each bind, if set. Equality and hash only see whether it is null.
   */
  private OnModelBoundListener<ItemSimTypePlanModel, SimTypePlanBaseModel.PlanHolder> onBoundListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state right after adding, as the baseline for the checks in both bind hooks.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ItemSimTypePlanModel)) return false;
    if (!super.equals(o)) return false;
    ItemSimTypePlanModel that = (ItemSimTypePlanModel) o;
    // Two models that differ only in which non-null bound listener they hold still count as equal.
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    // Keys are compared by value, and a null key equals only another null key.
    if (localizeKey != null ? !localizeKey.equals(that.localizeKey) : that.localizeKey != null) return false;
    return true;
  }

  @Override
  public void handlePostBind(final PlanHolder object, int position) {
    // Runs before the post-bind check, so a callback that mutates the model gets reported.
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PlanHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Rows use item_sim_type_plans unless layout(...) sets another resource.
    return R.layout.item_sim_type_plans;
  }

  @Override
  protected PlanHolder createNewHolder(ViewParent parent) {
    return new PlanHolder();
  }

  @Override
  public int hashCode() {
    // Same recipe as equals: the base hash, then 1 or 0 for the bound listener, then the key's
    // hash, or 0 for null. Keeping the two in step keeps Epoxy's diffing and the mutation checks
    // consistent.
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (localizeKey != null ? localizeKey.hashCode() : 0);
    return result;
  }

  public ItemSimTypePlanModel localizeKey(String localizeKey) {
    // onMutation is called before the key changes, so editing a model already added to a
    // controller is flagged.
    onMutation();
    this.localizeKey = localizeKey;
    return this;
  }

  @Override
  public ItemSimTypePlanModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemSimTypePlanModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemSimTypePlanModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemSimTypePlanModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ItemSimTypePlanModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemSimTypePlanModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItemSimTypePlanModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ItemSimTypePlanModel show() {
    super.show();
    return this;
  }

  @Override
  public ItemSimTypePlanModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemSimTypePlanModel hide() {
    super.hide();
    return this;
  }

  @Override
  public ItemSimTypePlanModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ItemSimTypePlanModel reset() {
    // Clears this model's fields before super.reset() restores the base id, layout and shown
    // state.
    onBoundListener = null;
    localizeKey = null;
    super.reset();
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final PlanHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final PlanHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void unbind(PlanHolder holder) {
    super.unbind(holder);
  }

  @Override
  public String toString() {
    return "ItemSimTypePlanModel_{"
        + "localizeKey=" + localizeKey
        + "}"
        + super.toString();
  }
}
