/*
 * Epoxy model for the dashboard chart card. Its setters call onMutation and then fill the
 * DpsChartBase fields, and addTo registers the model with debug validation. The pre- and post-bind
 * hooks then fail if summary, listener, loading or totalConsumption changed after the model was
 * added. equals and hashCode compare the summary, loading and totalConsumption by value but both
 * listeners only by presence, so handing in a new listener object alone never causes a rebind.
 */
package app.dashboard.dps;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.dashboard.callbacks.DashboardListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.data_pool.DataPoolShareSummary;

public class DpsChartModel extends DpsChartBase implements GeneratedModel<DpsChartBase.DpsChartHolder> {
  /**
   * Only reset writes it here, to null; handlePostBind notifies it whenever it is set.
   */
  private OnModelBoundListener<DpsChartModel, DpsChartBase.DpsChartHolder> onModelBoundListener_epoxyGeneratedModel;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DpsChartHolder object, final int position) {
    // Fails with this message if any field changed between adding the model and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DpsChartHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked after the listener, so changes made during bind or by the listener are caught as
    // well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DpsChartHolder object) {
    super.unbind(object);
  }

  public DpsChartModel setSummary(DataPoolShareSummary summary) {
    // Called before each write in these setters so a change after the model was added can be
    // rejected.
    onMutation();
    this.summary = summary;
    return this;
  }

  public DpsChartModel setListener(DashboardListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public DpsChartModel setLoading(boolean loading) {
    onMutation();
    this.loading = loading;
    return this;
  }

  /**
   * This value sets both the total row and the chart's placeholder mode in the base bind.
   */
  public DpsChartModel setTotalConsumption(double totalConsumption) {
    onMutation();
    this.totalConsumption = totalConsumption;
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_dashboard_dps_chart;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state right after adding it; the bind hooks compare against this record.
    addWithDebugValidation(controller);
  }

  @Override
  public DpsChartModel reset() {
    // Clears every field to the defaults of a new instance; with summary null, bind then skips the
    // card.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    summary = null;
    listener = null;
    loading = false;
    totalConsumption = 0.0;
    super.reset();
    return this;
  }

  @Override
  protected DpsChartHolder createNewHolder(ViewParent parent) {
    return new DpsChartHolder();
  }

  @Override
  public DpsChartModel hide() {
    super.hide();
    return this;
  }

  @Override
  public DpsChartModel show() {
    super.show();
    return this;
  }

  @Override
  public DpsChartModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DpsChartModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public DpsChartModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DpsChartModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DpsChartModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DpsChartModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DpsChartModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DpsChartModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DpsChartModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DpsChartHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                  int visibleHeight, int visibleWidth, DpsChartHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public String toString() {
    return "DashboardDPSChartModel_{"
        + "summary=" + summary
        + ", dashboardListener=" + listener
        + ", isLoading=" + loading
        + ", totalConsumption=" + totalConsumption
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DpsChartModel)) return false;
    // Inherited state such as id and layout must match before the fields are compared.
    if (!super.equals(o)) return false;
    DpsChartModel that = (DpsChartModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (summary != null ? !summary.equals(that.summary) : that.summary != null) {
      return false;
    }
    // The dashboard listener, like the bound listener, is compared only by whether it is set.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if (loading != that.loading) {
      return false;
    }
    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching the
    // bit-based hash.
    if (Double.compare(that.totalConsumption, totalConsumption) != 0) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // empty slots for listeners this model does not keep
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (summary != null ? summary.hashCode() : 0);
    // Presence-only, as in equals, so equal models keep equal hashes whatever listener object they
    // hold.
    result = 31 * result + (listener == null ? 0 : 1);
    result = 31 * result + (loading ? 1 : 0);
    long temp;
    temp = Double.doubleToLongBits(totalConsumption);
    // XOR of the upper and lower 32 bits of totalConsumption; 0.0 adds 0, while -0.0 folds to
    // 0x80000000.
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    return result;
  }
}
