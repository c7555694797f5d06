/*
 * Concrete Epoxy model for the dashboard bonus card. Its chainable setters fill the nullable
 * balance, the auto-recharge details, the listener and the tap flag, and equals and hashCode
 * decide whether the row must rebind. Each setter calls onMutation before writing. addTo stores a
 * validation baseline that handlePreBind and handlePostBind check against. The id, layout, span,
 * show and hide overrides only narrow the return type so chains keep these setters.
 */
package dashboard;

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
import sa.dalnevan.vm.model.AutoRechargeDetails;
import sa.dalnevan.vm.model.payment.Balance;

public class DashboardBonusModel extends BaseDashboardBonusModel
      implements GeneratedModel<BaseDashboardBonusModel.Holder> {
  /**
   * When non-null, handlePostBind calls it after each bind. equality only looks at whether it is
   * present.
   */
  private OnModelBoundListener<DashboardBonusModel, BaseDashboardBonusModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  public DashboardBonusModel balance(@Nullable Balance balance) {
    // onMutation must run before the write so Epoxy can reject a change to a model already added
    // to a controller. The other three setters follow the same order.
    onMutation();
    this.balance = balance;
    return this;
  }

  public DashboardBonusModel autoRechargeDetails(@Nullable AutoRechargeDetails autoRechargeDetails) {
    onMutation();
    this.autoRechargeDetails = autoRechargeDetails;
    return this;
  }

  public DashboardBonusModel dashboardListener(DashboardListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  /**
   * The setter name differs from the field it writes. toString labels the field with this setter
   * name.
   */
  public DashboardBonusModel isTapOnRewardSectionEnabled(boolean tapOnRewardSectionEnabled) {
    onMutation();
    this.tapOnRewardSectionEnabled = tapOnRewardSectionEnabled;
    return this;
  }

  /**
   * Each id overload delegates unchanged and returns this as DashboardBonusModel, so the bonus
   * setters stay reachable in a chain.
   */
  @Override
  public DashboardBonusModel id(@Nullable Number... _epoxyIdHashCodeIds) {
    super.id(_epoxyIdHashCodeIds);
    return this;
  }

  @Override
  public DashboardBonusModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DashboardBonusModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DashboardBonusModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DashboardBonusModel id(@Nullable CharSequence key1, long id1) {
    super.id(key1, id1);
    return this;
  }

  @Override
  public DashboardBonusModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DashboardBonusModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DashboardBonusModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final BaseDashboardBonusModel.Holder object, final int position) {
    // Fails if a setter changed the model between addTo and bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final BaseDashboardBonusModel.Holder object, int position) {
    // The callback runs before the final check, so a callback that mutates the model is also
    // caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DashboardBonusModel show() {
    super.show();
    return this;
  }

  @Override
  public DashboardBonusModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DashboardBonusModel hide() {
    super.hide();
    return this;
  }

  @Override
  public DashboardBonusModel reset() {
    // Clearing the tap flag to false means a reused model shows no arrow and attaches no click
    // handler until the flag is set again.
    onModelBoundListener_epoxyGeneratedModel = null;
    this.balance = null;
    this.autoRechargeDetails = null;
    this.listener = null;
    this.tapOnRewardSectionEnabled = false;
    super.reset();
    return this;
  }

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // Records the state that the pre-bind and post-bind checks compare against.
    addWithDebugValidation(epoxyController);
  }

  @Override
  public void unbind(BaseDashboardBonusModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BaseDashboardBonusModel.Holder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BaseDashboardBonusModel.Holder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used when layout(...) has not set a different resource.
    return R.layout.epoxy_dashboard_bonus;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DashboardBonusModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DashboardBonusModel that = (DashboardBonusModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (balance != null ? !balance.equals(that.balance) : that.balance != null) {
      return false;
    }
    if (autoRechargeDetails != null ? !autoRechargeDetails.equals(that.autoRechargeDetails) : that.autoRechargeDetails != null) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if (tapOnRewardSectionEnabled != that.tapOnRewardSectionEnabled) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // slots for listeners this model never holds
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (balance != null ? balance.hashCode() : 0);
    result = 31 * result + (autoRechargeDetails != null ? autoRechargeDetails.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (tapOnRewardSectionEnabled ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels follow the setter names, so the listener appears as dashboardListener.
    return "DashboardBonusModel_{" +
        "balance=" + balance +
        ", autoRechargeDetails=" + autoRechargeDetails +
        ", dashboardListener=" + listener +
        ", isTapOnRewardSectionEnabled=" + tapOnRewardSectionEnabled +
        "}" + super.toString();
  }

  /**
   * Each call returns an empty Holder. Its binding stays null until bindView runs on the item
   * view.
   */
  @Override
  protected BaseDashboardBonusModel.Holder createNewHolder(ViewParent parent) {
    return new BaseDashboardBonusModel.Holder();
  }
}
