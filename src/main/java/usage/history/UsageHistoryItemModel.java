/*
 * Concrete Epoxy model for a usage-history row. Its chainable setters fill the three fields
 * inherited from UsageHistoryItem and call onMutation first, so Epoxy can flag changes made after
 * the model was added. handlePreBind and handlePostBind check that the model stayed unchanged
 * around binding. equals and hashCode let Epoxy's diffing tell when a row's content has changed,
 * and reset() returns every field to its default.
 */
package usage.history;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.type.BundleType;
import sa.dalnevan.vm.type.UsageUnit;

public class UsageHistoryItemModel extends UsageHistoryItem
    implements GeneratedModel<UsageHistoryItem.ViewHolder> {
  /**
   * equals and hashCode look only at whether this is null, so two models with different listeners
   * still count as equal.
   */
  private OnModelBoundListener<UsageHistoryItemModel, UsageHistoryItem.ViewHolder> onBindListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adds the model with Epoxy's debug validation, which is the baseline the
    // validateStateHasNotChangedSinceAdded calls in the bind hooks compare against.
    addWithDebugValidation(controller);
  }

  public UsageHistoryItemModel setSourceType(BundleType sourceType) {
    // Must run before the assignment, so a change to a model that is already added is caught
    // before its state moves.
    onMutation();
    this.sourceType = sourceType;
    return this;
  }

  public UsageHistoryItemModel setUnitType(UsageUnit unitType) {
    onMutation();
    this.unitType = unitType;
    return this;
  }

  public UsageHistoryItemModel setTotalValue(float totalValue) {
    onMutation();
    this.totalValue = totalValue;
    return this;
  }

  @Override
  protected UsageHistoryItem.ViewHolder createNewHolder(ViewParent parent) {
    // Creates an empty holder; its binding is filled in later by bindView.
    return new ViewHolder();
  }

  @Override
  public void handlePostBind(final UsageHistoryItem.ViewHolder object, int position) {
    // The listener is optional; without one, only the validation below runs.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);

    }
    // Checks after the listener returns, so changes made by bind() or by the listener are both
    // detected.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder value, UsageHistoryItem.ViewHolder object, int position) {
    // Compares against the state captured at addTo before any work is done on the view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // This layout is inflated unless layout() sets another resource.
    return R.layout.epoxy_history_item_model;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, UsageHistoryItem.ViewHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, UsageHistoryItem.ViewHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UsageHistoryItemModel)) return false;
    // The base-class state must match before the row fields are compared.
    if (!super.equals(o)) return false;
    UsageHistoryItemModel that = (UsageHistoryItemModel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null) return false;
    if (unitType != null ? !unitType.equals(that.unitType) : that.unitType != null) return false;
    // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f; hashCode still
    // agrees, because it gives both zeros the same hash and unequal models may share a hash.
    if (Float.compare(that.totalValue, totalValue) != 0) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: only the listener's presence counts, adding 1 or 0.
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    // Each of these three lines multiplies by 31 and adds nothing, so they only scale the hash by
    // a fixed factor.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (sourceType != null ? sourceType.hashCode() : 0);
    result = 31 * result + (unitType != null ? unitType.hashCode() : 0);
    // -0.0f compares equal to +0.0f here, so both zeros contribute 0; 1.5f, for example,
    // contributes Float.floatToIntBits(1.5f), which is 0x3FC00000.
    result = 31 * result + (totalValue != +0.0f ? Float.floatToIntBits(totalValue) : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the row fields first and then appends the base model's own string.
    return "UsageHistoryItemModel_{"
        + "sourceType=" + sourceType
        + ", unitType=" + unitType
        + ", totalValue=" + totalValue
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(UsageHistoryItem.ViewHolder holder) {
    super.unbind(holder);
  }

  @Override
  public UsageHistoryItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * These overrides only narrow the return type to UsageHistoryItemModel so that calls can chain
   * into the setters above; each one passes its arguments unchanged to the base class.
   */
  @Override
  public UsageHistoryItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public UsageHistoryItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public UsageHistoryItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public UsageHistoryItemModel id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public UsageHistoryItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public UsageHistoryItemModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public UsageHistoryItemModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public UsageHistoryItemModel show() {
    super.show();
    return this;
  }

  @Override
  public UsageHistoryItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public UsageHistoryItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public UsageHistoryItemModel reset() {
    // Clears every field, the listener included, so a reused model compares and hashes like a
    // fresh one; super.reset() then clears the base state.
    onBindListener_epoxyGeneratedModel = null;
    sourceType = null;
    unitType = null;
    totalValue = 0;

    super.reset();
    return this;
  }
}
