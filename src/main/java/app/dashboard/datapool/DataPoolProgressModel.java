/*
 * Epoxy model for the data pool usage row. A chained setter stores sharingData, the default layout
 * and holder factory supply the view, and equals and hashCode decide whether a rebind is needed.
 * addTo records the model's state when it joins a controller, and the pre- and post-bind hooks
 * check against that record. The model must therefore not change after it is added. The fluent
 * overrides call the superclass and return this typed as DataPoolProgressModel, so calls chain
 * without casts.
 */
package app.dashboard.datapool;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.data_pool.SharingData;

public class DataPoolProgressModel extends DataPoolProgressBaseModel implements GeneratedModel<DataPoolProgressBaseModel.DataPoolProgressHolder> {
  /**
   * Optional hook run after each bind. equals and hashCode count only whether it is set, not which
   * instance it is.
   */
  private OnModelBoundListener<DataPoolProgressModel, DataPoolProgressBaseModel.DataPoolProgressHolder> callback;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state hash that validateStateHasNotChangedSinceAdded compares against later.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DataPoolProgressModel)) return false;
    // Epoxy's own state from the superclass must match before this model's fields are compared.
    if (!super.equals(o)) return false;
    DataPoolProgressModel that = (DataPoolProgressModel) o;
    if ((callback == null) != (that.callback == null)) return false;
    // Two null values count as equal; otherwise SharingData.equals decides, so a replacement that
    // compares equal is not treated as a change.
    if (sharingData != null ? !sharingData.equals(that.sharingData) : that.sharingData != null) return false;
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_data_pool_progress;
  }

  @Override
  protected DataPoolProgressHolder createNewHolder(ViewParent parent) {
    return new DataPoolProgressHolder();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The three constant-zero steps after this only multiply the running value by 31 each. For
    // example, 2 becomes 59582, and the sharingData step then gives 1847042 plus that field's
    // hash.
    result = 31 * result + (callback != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    // sharingData has to be part of the hash, because the bind-time validation can only catch
    // changes to fields that hashCode covers.
    result = 31 * result + (sharingData != null ? sharingData.hashCode() : 0);
    return result;
  }

  @Override
  public void handlePostBind(DataPoolProgressHolder object, int position) {
    // The callback runs before the check below, so a change it makes to the model is reported with
    // this position.
    if (callback != null)  {
      callback.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, DataPoolProgressHolder object, int position) {
    // Fails when a setter ran after addTo and before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DataPoolProgressModel hide() {
    super.hide();
    return this;
  }

  @Override
  public DataPoolProgressModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DataPoolProgressModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DataPoolProgressModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DataPoolProgressModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DataPoolProgressModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DataPoolProgressModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DataPoolProgressModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataPoolProgressHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataPoolProgressHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public String toString() {
    return "DataPoolProgressModel_{" +
        "sharingData=" + sharingData +
        "}" + super.toString();
  }

  @Override
  public void unbind(DataPoolProgressHolder holder) {
    super.unbind(holder);
  }

  public DataPoolProgressModel setSharingData(SharingData sharingData) {
    // Called before the assignment, so Epoxy can reject a change to a model that is already in a
    // controller before any field changes.
    onMutation();
    this.sharingData = sharingData;
    return this;
  }

  @Override
  public DataPoolProgressModel reset() {
    // Clears this class's fields before delegating. A reused model has no sharingData, so
    // setSharingData must run again before the next bind.
    this.callback = null;
    this.sharingData = null;
    super.reset();
    return this;
  }

  @Override
  public DataPoolProgressModel show() {
    super.show();
    return this;
  }

  @Override
  public DataPoolProgressModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DataPoolProgressModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
}
