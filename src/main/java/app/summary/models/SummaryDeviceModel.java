/*
 * Concrete Epoxy model for SummaryDeviceBaseModel. setSimCard fills the one bound field, and
 * getDefaultLayout and createNewHolder supply the view and holder. equals and hashCode cover
 * simCard plus whether a bind listener is set. After addTo, the recorded hash lets handlePreBind
 * and handlePostBind report a simCard change made after adding or during bind. The remaining
 * overrides delegate to the superclass, and the chaining ones return this as SummaryDeviceModel.
 */
package app.summary.models;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.model.SimCard;

public class SummaryDeviceModel extends SummaryDeviceBaseModel implements GeneratedModel<SummaryDeviceBaseModel.SummaryDeviceHolder> {
  /**
   * Bind listener; only its presence takes part in equals and hashCode.
   */
  private OnModelBoundListener<SummaryDeviceModel, SummaryDeviceBaseModel.SummaryDeviceHolder> onBindCallback;

  @Override
  public void addTo(EpoxyController controller) {
    // Adds the model, then records its hashCode for the later bind checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SummaryDeviceModel)) {
      return false;
    }
    // Anything the superclass equality rejects is unequal before simCard is compared.
    if (!super.equals(o)) {
      return false;
    }
    SummaryDeviceModel that = (SummaryDeviceModel) o;
    if ((onBindCallback == null) != (that.onBindCallback == null)) {
      return false;
    }
    // Null-safe: two null SIM cards match; otherwise SimCard.equals decides.
    if (simCard != null ? !simCard.equals(that.simCard) : that.simCard != null) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return sa.friendimobile.vm.R.layout.epoxy_summary_device;
  }

  @Override
  protected SummaryDeviceBaseModel.SummaryDeviceHolder createNewHolder(ViewParent parent) {
    return new SummaryDeviceBaseModel.SummaryDeviceHolder();
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, so equal models hash alike. With no listener and a null
    // simCard, a superclass hash h gives h * 31^5, that is h * 28629151, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onBindCallback != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (simCard != null ? simCard.hashCode() : 0);
    return result;
  }

  @Override
  public void handlePostBind(SummaryDeviceBaseModel.SummaryDeviceHolder object, int position) {
    if (onBindCallback != null) {
      // Listener first, then the check, so a simCard change made by the listener is reported too.
      onBindCallback.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SummaryDeviceBaseModel.SummaryDeviceHolder object,
      final int position) {
    // Reports a model whose hash differs from the one recorded in addTo, meaning simCard or other
    // hashed state changed before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SummaryDeviceModel hide() {
    super.hide();
    return this;
  }

  @Override
  public SummaryDeviceModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SummaryDeviceModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SummaryDeviceModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SummaryDeviceModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SummaryDeviceModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SummaryDeviceModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SummaryDeviceModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SummaryDeviceBaseModel.SummaryDeviceHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      SummaryDeviceBaseModel.SummaryDeviceHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public String toString() {
    return "SummaryDeviceModel_{" + "simCard=" + simCard + "}" + super.toString();
  }

  @Override
  public SummaryDeviceModel reset() {
    // Back to the defaults of a fresh instance before the superclass resets its own state.
    onBindCallback = null;
    simCard = null;
    super.reset();
    return this;
  }

  @Override
  public SummaryDeviceModel show() {
    super.show();
    return this;
  }

  @Override
  public SummaryDeviceModel show(boolean show) {
    super.show(show);
    return this;
  }

  public SummaryDeviceModel setSimCard(SimCard simCard) {
    // Lets Epoxy reject the write when the model has already been added to a controller.
    onMutation();
    this.simCard = simCard;
    return this;
  }

  @Override
  public SummaryDeviceModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(SummaryDeviceBaseModel.SummaryDeviceHolder object) {
    super.unbind(object);
  }
}
