/*
 * Epoxy model that wraps ChartDetailsBase for use in a controller. Chainable setters fill the base
 * fields and call onMutation first. The framework runs handlePreBind, the base bind and
 * handlePostBind in turn, and equals and hashCode decide whether a row must be rebound after a
 * diff. The debug validation set up in addTo makes the bind hooks fail if any field changed after
 * the model was added.
 */
package app.dashboard.dps;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.data_pool.DataPoolShareSummary;
import sa.dalnevan.vm.model.data_pool.SharingData;

public class ChartDetailsModel extends ChartDetailsBase implements GeneratedModel<ChartDetailsBase.ChartDetailsHolder> {
  /**
   * Only reset writes it here, to null; when non-null it is told about each finished bind in
   * handlePostBind.
   */
  private OnModelBoundListener<ChartDetailsModel, ChartDetailsBase.ChartDetailsHolder> onModelBoundListener_epoxyGeneratedModel;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ChartDetailsHolder object, final int position) {
    // Fails with this message if the model's state differs from what was recorded when it was
    // added, catching changes made between building the models and binding them.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ChartDetailsHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the listener, so a change made by the listener or by bind itself is caught as
    // well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ChartDetailsHolder object) {
    super.unbind(object);
  }

  public ChartDetailsModel setSharingData(SharingData sharingData) {
    // Called before the write so Epoxy can reject the change if this model has already been added
    // to a controller.
    onMutation();
    this.sharingData = sharingData;
    return this;
  }

  public ChartDetailsModel setSummary(DataPoolShareSummary summary) {
    onMutation();
    this.summary = summary;
    return this;
  }

  public ChartDetailsModel setColor(int color) {
    onMutation();
    this.color = color;
    return this;
  }

  public ChartDetailsModel setPrimary(boolean primary) {
    onMutation();
    this.primary = primary;
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_dps_chart_details;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model first, then records its state so the pre- and post-bind checks have
    // something to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public ChartDetailsModel reset() {
    // Returns every field to its default so a reused instance matches a fresh one; super.reset
    // then clears the inherited model state.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    sharingData = null;
    summary = null;
    color = 0;
    primary = false;
    super.reset();
    return this;
  }

  @Override
  protected ChartDetailsHolder createNewHolder(ViewParent parent) {
    // The holder starts empty; its binding is filled once Epoxy hands it the inflated view.
    return new ChartDetailsHolder();
  }

  @Override
  public ChartDetailsModel show() {
    super.show();
    return this;
  }

  @Override
  public ChartDetailsModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChartDetailsModel hide() {
    super.hide();
    return this;
  }

  @Override
  public ChartDetailsModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public ChartDetailsModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChartDetailsModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChartDetailsModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChartDetailsModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ChartDetailsModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ChartDetailsModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChartDetailsModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChartDetailsHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                  int visibleHeight, int visibleWidth, ChartDetailsHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public String toString() {
    return "DashboardDPSChartDetailsModel_{"
        + "sharingData=" + sharingData
        + ", dataPoolShareSummary=" + summary
        + ", color=" + color
        + ", isPrimary=" + primary
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ChartDetailsModel)) return false;
    // super.equals compares the inherited model state, such as id and layout, before any field
    // declared here is checked.
    if (!super.equals(o)) return false;
    ChartDetailsModel that = (ChartDetailsModel) o;
    // The bound listener counts only by presence, so two models holding different listener objects
    // still compare equal and no rebind happens just for a new listener.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-aware comparison: two nulls match, exactly one null does not, otherwise
    // SharingData.equals decides; summary below follows the same rule.
    if (sharingData != null ? !sharingData.equals(that.sharingData) : that.sharingData != null) {
      return false;
    }
    if (summary != null ? !summary.equals(that.summary) : that.summary != null) {
      return false;
    }
    if (color != that.color) {
      return false;
    }
    if (primary != that.primary) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: only listener presence enters the hash, so equal models always get equal
    // hashes.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // empty slots for listeners this model does not keep
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    // The remaining fields are chained in the same order equals checks them; color adds its raw
    // resource id and primary adds 1 or 0.
    result = 31 * result + (sharingData != null ? sharingData.hashCode() : 0);
    result = 31 * result + (summary != null ? summary.hashCode() : 0);
    result = 31 * result + color;
    result = 31 * result + (primary ? 1 : 0);
    return result;
  }
}
