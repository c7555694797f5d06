/*
 * Concrete Epoxy model for the payment-period row. It supplies the row layout and holder, offers
 * chainable setters for the picker, selection and position, and implements the generated-model
 * hooks around binding. Every setter calls onMutation first. The pre-bind and post-bind checks
 * compare the current state against what was recorded when the model was added to a controller. So
 * setters belong before the model is added, not during bind. equals and hashCode feed Epoxy's
 * diffing, so they decide when a row is rebound.
 */
package app.plan.sixmonth;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.plan.planselection.ConsumptionPicker;
import sa.dalnevan.vm.ui.plan.planselection.controller.ConsumptionPickerController;

public class ConsumptionPickerModel extends ConsumptionPickerBase implements GeneratedModel<ConsumptionPickerBase.ConsumptionPickerHolder> {
  /**
   * Only whether this listener is set counts in equals and hashCode, and reset clears it.
   */
  private OnModelBoundListener<ConsumptionPickerModel, ConsumptionPickerHolder> onModelBoundListener_epoxyGeneratedModel;

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_advance_plan_payment;
  }

  @Override
  protected ConsumptionPickerHolder createNewHolder(ViewParent parent) {
    return new ConsumptionPickerHolder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final ConsumptionPickerHolder holder, final int position) {
    // Runs just before bind and fails if the model was changed after being added to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ConsumptionPickerHolder holder, int position) {
    // The optional bound listener runs after bind, and the state check comes after it, so changes
    // made inside bind or inside the listener are both caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ConsumptionPickerHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation runs after the base addTo and records the state that the later
    // bind-time checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ConsumptionPickerModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ConsumptionPickerModel that = (ConsumptionPickerModel) o;
    // Listeners are compared by presence, not identity. Two models that differ only in which
    // listener they hold count as equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The picker is compared with its own equals. Two null pickers match, and a null and a
    // non-null picker do not.
    if (consumptionPicker != null ? !consumptionPicker.equals(that.consumptionPicker) : that.consumptionPicker != null) {
      return false;
    }
    if (selected != that.selected) {
      return false;
    }
    if (position != that.position) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Apart from the base hash, only listener presence, picker, selection and position change the
    // result. These are the same fields equals compares.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (consumptionPicker != null ? consumptionPicker.hashCode() : 0);
    result = 31 * result + (selected ? 1 : 0);
    result = 31 * result + position;
    result = 31 * result + (0);
    return result;
  }

  @Override
  public String toString() {
    // onItemClick always prints as null because the model keeps no click listener field.
    return "ConsumptionPickerModel_{"
        + "item=" + consumptionPicker
        + ", isSelected=" + selected
        + ", position=" + position
        + ", onItemClick=" + null
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ConsumptionPickerHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ConsumptionPickerHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public ConsumptionPickerModel setSelected(boolean selected) {
    // onMutation runs before the assignment, so a change to a model already added to a controller
    // is rejected before the field is touched.
    onMutation();
    this.selected = selected;
    return this;
  }

  public ConsumptionPickerModel setPosition(int position) {
    onMutation();
    this.position = position;
    return this;
  }

  public ConsumptionPickerModel setPicker(ConsumptionPicker item) {
    onMutation();
    this.consumptionPicker = item;
    return this;
  }

  /**
   * It still calls onMutation, so it follows the same timing rule as the other setters.
   */
  public ConsumptionPickerModel setOnItemClick(
      @Nullable ConsumptionPickerController.OnItemClickListener onItemClick) {
    // The listener is not stored.
    onMutation();
    return this;
  }

  @Override
  public ConsumptionPickerModel reset() {
    // Returns the model to its defaults: no listener, no picker, unselected and position 0. The
    // base reset then clears its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    consumptionPicker = null;
    selected = false;
    position = 0;
    super.reset();
    return this;
  }

  /**
   * hide, show, spanSizeOverride, id and layout only narrow the return type to this class, so
   * chained calls can still reach setPicker and the other setters.
   */
  @Override
  public ConsumptionPickerModel hide() {
    super.hide();
    return this;
  }

  @Override
  public ConsumptionPickerModel show() {
    super.show();
    return this;
  }

  @Override
  public ConsumptionPickerModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ConsumptionPickerModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * The id overloads forward to the base. Epoxy uses the id to match this row across list updates.
   */
  @Override
  public ConsumptionPickerModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ConsumptionPickerModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ConsumptionPickerModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ConsumptionPickerModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ConsumptionPickerModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ConsumptionPickerModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ConsumptionPickerModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }
}
