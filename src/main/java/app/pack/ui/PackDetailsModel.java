/*
 * Makes PackDetailsBase usable as an Epoxy model: chained setters store the type, standalone pack
 * and service pack, each after calling onMutation. The id, layout, show and hide overrides only
 * narrow the return type so calls can be chained. equals and hashCode fold in those fields, and
 * Epoxy uses them both to diff models and, through addWithDebugValidation and the pre- and
 * post-bind checks, to detect a model changed after it was added. reset clears every field,
 * including the bound listener.
 */
package app.pack.ui;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.StandalonePack;

public class PackDetailsModel extends PackDetailsBase
    implements GeneratedModel<PackDetailsBase.PackDetailsHolder> {
  /**
   * Optional callback run after each bind in handlePostBind; equals and hashCode only track
   * whether it is set.
   */
  private OnModelBoundListener<PackDetailsModel, PackDetailsHolder> boundListener;

  @Override
  public PackDetailsModel show() {
    super.show();
    return this;
  }

  @Override
  public PackDetailsModel show(boolean visible) {
    super.show(visible);
    return this;
  }

  @Override
  public PackDetailsModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public PackDetailsModel setStandalonePack(StandalonePack standalonePack) {
    // Called before the field changes so that Epoxy can refuse edits to a model already added to a
    // controller.
    onMutation();
    this.standalonePack = standalonePack;
    return this;
  }

  public PackDetailsModel setType(PackDetailsType type) {
    onMutation();
    this.type = type;
    return this;
  }

  @Override
  public void unbind(PackDetailsHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time, which handlePreBind and handlePostBind later compare
    // against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PackDetailsModel)) return false;
    if (!super.equals(o)) return false;
    PackDetailsModel that = (PackDetailsModel) o;
    // The listener and the type are compared only by whether they are null, so two models that
    // differ only in a non-null type compare equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((type == null) != (that.type == null)) {
      return false;
    }
    if (standalonePack != null ? !standalonePack.equals(that.standalonePack) : that.standalonePack != null) {
      return false;
    }
    if (servicePack != null ? !servicePack.equals(that.servicePack) : that.servicePack != null) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_item_pack_details;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each field contributes the way equals compares it: presence flags for the listener and type
    // and full hashes for the packs, so equal models hash equal.
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    _result = 31 * _result + (type == null ? 0 : 1);
    _result = 31 * _result + (standalonePack != null ? standalonePack.hashCode() : 0);
    _result = 31 * _result + (servicePack != null ? servicePack.hashCode() : 0);
    return _result;
  }

  @Override
  protected PackDetailsHolder createNewHolder(ViewParent parent) {
    return new PackDetailsHolder();
  }

  @Override
  public void handlePostBind(PackDetailsHolder object, int position) {
    if (boundListener != null) {
      // Runs the listener first, then checks that neither the listener nor bind changed the
      // model's state.
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, PackDetailsHolder object, int position) {
    // Catches changes made between addTo and this bind, e.g. a setter called after the controller
    // built its models.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PackDetailsModel hide() {
    super.hide();
    return this;
  }

  @Override
  public PackDetailsModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PackDetailsModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PackDetailsModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PackDetailsModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PackDetailsModel id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public String toString() {
    return "PackDetailsModel_{"
        + "type=" + type
        + ", standalonePack=" + standalonePack
        + ", servicePack=" + servicePack
        + "}"
        + super.toString();
  }

  @Override
  public PackDetailsModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PackDetailsModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PackDetailsHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PackDetailsHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PackDetailsModel reset() {
    // Clears the listener and all pack fields before the parent reset; binding again would then
    // return early because standalonePack is null.
    this.boundListener = null;
    type = null;
    standalonePack = null;
    servicePack = null;
    super.reset();
    return this;
  }

  /**
   * Guarded by onMutation like the other setters; the service pack drives the price and validity
   * branches of bind.
   */
  public PackDetailsModel setServicePack(ServicePack servicePack) {
    onMutation();
    this.servicePack = servicePack;
    return this;
  }
}
