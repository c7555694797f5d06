/*
 * Epoxy model for the total row. setTotal and setUnit call onMutation and then fill the
 * ChartTotalBase fields, and addTo registers the model with debug validation. The pre- and
 * post-bind hooks fail if either value changed after that. equals and hashCode cover listener
 * presence, total and unit, so a diff rebinds the row only when one of those changes.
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
import sa.dalnevan.vm.type.UsageUnit;

public class ChartTotalModel extends ChartTotalBase implements GeneratedModel<ChartTotalBase.ChartTotalHolder> {
  /**
   * Only reset writes it here, to null; handlePostBind notifies it whenever it is set.
   */
  private OnModelBoundListener<ChartTotalModel, ChartTotalBase.ChartTotalHolder> onModelBoundListener_epoxyGeneratedModel;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ChartTotalHolder object, final int position) {
    // Fails with this message if total or unit changed between adding the model and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ChartTotalHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked after the listener has run, so changes made during bind or by the listener are
    // caught too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ChartTotalHolder object) {
    super.unbind(object);
  }

  public ChartTotalModel setTotal(double total) {
    // Called before the write so a change after the model was added can be rejected.
    onMutation();
    this.total = total;
    return this;
  }

  public ChartTotalModel setUnit(UsageUnit unit) {
    onMutation();
    this.unit = unit;
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_dps_chart_total;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state right after adding it; the bind hooks compare against this record.
    addWithDebugValidation(controller);
  }

  @Override
  public ChartTotalModel reset() {
    this.onModelBoundListener_epoxyGeneratedModel = null;
    // Resets to the same defaults a new instance has: 0.0 and a null unit, which makes bind skip
    // the row.
    total = 0.0;
    unit = null;
    super.reset();
    return this;
  }

  @Override
  protected ChartTotalHolder createNewHolder(ViewParent parent) {
    return new ChartTotalHolder();
  }

  @Override
  public ChartTotalModel hide() {
    super.hide();
    return this;
  }

  @Override
  public ChartTotalModel show() {
    super.show();
    return this;
  }

  @Override
  public ChartTotalModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChartTotalModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public ChartTotalModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChartTotalModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChartTotalModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChartTotalModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ChartTotalModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ChartTotalModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChartTotalModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChartTotalHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                  int visibleHeight, int visibleWidth, ChartTotalHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public String toString() {
    return "DashboardDPSChartTotalModel_{"
        + "total=" + total
        + ", unit=" + unit
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ChartTotalModel)) return false;
    // Inherited state such as id and layout must match before the fields are compared.
    if (!super.equals(o)) return false;
    ChartTotalModel that = (ChartTotalModel) o;
    // Presence-only comparison; a different listener object alone does not make models unequal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Double.compare rather than == means NaN equals NaN and 0.0 differs from -0.0, matching the
    // bit-based hash below.
    if (Double.compare(that.total, total) != 0) {
      return false;
    }
    if (unit != null ? !unit.equals(that.unit) : that.unit != null) {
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
    long temp;
    temp = Double.doubleToLongBits(total);
    // Folds the 64 bits of total into 32 by XOR of the two halves: 0.0 has bits 0 and adds 0,
    // while -0.0 has only the sign bit set and folds to 0x80000000, so the two zeros hash apart
    // just as Double.compare separates them.
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    result = 31 * result + (unit != null ? unit.hashCode() : 0);
    return result;
  }
}
