/*
 * Concrete Epoxy model for the sticky gauge row. On top of the base class it adds the layout,
 * holder creation, fluent setters and the bind hooks of Epoxy's GeneratedModel interface.
 * setStandalonePack marks a mutation, and the pre-bind and post-bind hooks check that the model
 * was not changed after being added to a controller. equals and hashCode compare the pack and
 * whether a bound listener exists, and Epoxy's diffing uses them to decide whether a row must be
 * rebound.
 */
package app.gauge2;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyModel;

import app.plans.list.PlanDetails;

import sa.friendimobile.vm.R;

public class StickyGaugeModel extends StickyGaugeBaseModel implements GeneratedModel<StickyGaugeBaseModel.Holder> {
  /**
   * Called after each bind when set; reset clears it, and equals and hashCode count only whether
   * it is present.
   */
  private OnModelBoundListener<StickyGaugeModel, StickyGaugeBaseModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the validation sees the model as already added to the controller.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof StickyGaugeModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StickyGaugeModel that = (StickyGaugeModel) o;
    // Compares only whether each side has a listener, not which one, so two models that differ
    // only in the listener instance are equal here.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Epoxy diffing depends on this pack comparison, so PlanDetails needs a consistent equals and
    // hashCode.
    if (standalonePack != null ? !standalonePack.equals(that.standalonePack) : that.standalonePack != null) {
      return false;
    }
    return true;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_gauge_stick;
  }

  @Override
  public void handlePostBind(final StickyGaugeBaseModel.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, StickyGaugeBaseModel.Holder object,
      final int position) {
    // Fails when the model changed after being added to the controller but before Epoxy bound it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public StickyGaugeModel hide() {
    super.hide();
    return this;
  }

  @Override
  public StickyGaugeModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StickyGaugeModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public StickyGaugeModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public StickyGaugeModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public StickyGaugeModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public StickyGaugeModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public StickyGaugeModel layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, StickyGaugeBaseModel.Holder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, StickyGaugeBaseModel.Holder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  protected StickyGaugeBaseModel.Holder createNewHolder(ViewParent parent) {
    // The holder's binding is filled in later by its bindView.
    return new StickyGaugeBaseModel.Holder();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Matches equals: only whether a listener is present goes into the hash, not the listener
    // itself.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // Each constant zero term only multiplies the running value by 31 and adds nothing.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (standalonePack != null ? standalonePack.hashCode() : 0);
    return result;
  }

  @Override
  public void unbind(StickyGaugeBaseModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public String toString() {
    return "StickyGaugeModel_{"
        + "standalonePackGrouped=" + standalonePack
        + "}"
        + super.toString();
  }

  @Override
  public StickyGaugeModel reset() {
    // Clears this class's fields before the base reset, so the model returns to its default state.
    onModelBoundListener_epoxyGeneratedModel = null;
    standalonePack = null;
    super.reset();
    return this;
  }

  @Override
  public StickyGaugeModel show() {
    super.show();
    return this;
  }

  @Override
  public StickyGaugeModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public StickyGaugeModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  /**
   * Returns this so the call chains with the id and layout setters.
   */
  public StickyGaugeModel setStandalonePack(PlanDetails standalonePack) {
    // Called before the assignment so Epoxy can reject a change to a model that is already added
    // to a controller.
    onMutation();
    this.standalonePack = standalonePack;
    return this;
  }
}
