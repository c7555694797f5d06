/*
 * Epoxy model for the plan footer that adds chainable setters, bind-time state checks, equality
 * and hashing on top of PlanFooterBase. Each setter calls onMutation before writing its field, so
 * Epoxy can reject changes made after the model was added. handlePreBind and handlePostBind then
 * verify that nothing changed before or during bind. equals and hashCode compare the two listeners
 * only by presence, so swapping one non-null listener for another counts as no change and does not
 * trigger a rebind. Every other field, planChangeInfo included, compares by value.
 */
package app.dashboard4;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import org.joda.time.DateTime;

import app.dashboard.callbacks.DashboardListener;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.plans.PlanChangeInfo;

public class PlanFooterModel extends PlanFooterBase
		implements GeneratedModel<PlanFooterBase.PlanFooterHolder> {
	/**
	 * Called after each bind with the model, holder and adapter position when set, and reset
	 * clears it.
	 */
	private OnModelBoundListener<PlanFooterModel, PlanFooterBase.PlanFooterHolder>
			boundListener;

	public PlanFooterModel setCurrentMonth(boolean currentMonth) {
		// onMutation comes first so that a change to a model already added to a controller is
		// caught before the field changes.
		this.onMutation();
		this.currentMonth = currentMonth;
		return this;
	}

	public PlanFooterModel setPlanInfoBundle(CurrentPlanInfoBundle planInfoBundle) {
		// A null bundle makes the next bind a no-op.
		this.onMutation();
		this.planInfoBundle = planInfoBundle;
		return this;
	}

	public PlanFooterModel setDashboardListener(DashboardListener dashboardListener) {
		this.onMutation();
		this.dashboardListener = dashboardListener;
		return this;
	}

	public PlanFooterModel setExpiryDate(DateTime expiryDate) {
		// A null date keeps the account-termination hint hidden on the next renewing-path bind.
		this.onMutation();
		this.expiryDate = expiryDate;
		return this;
	}

	@Override
	public void handlePostBind(PlanFooterBase.PlanFooterHolder holder, int position) {
		// The listener runs before the check, so a listener that changes the model makes the
		// validation fail.
		if (this.boundListener != null) {
			this.boundListener.onModelBound(this, holder, position);
		}

		this.validateStateHasNotChangedSinceAdded(
				"The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder viewHolder, PlanFooterBase.PlanFooterHolder holder, int position) {
		// Catches changes made after addTo but before this bind.
		this.validateStateHasNotChangedSinceAdded(
				"The model was changed between being added to the controller and being bound.",
				position);
	}

	/**
	 * True also suppresses the action button unless the plan is paused.
	 */
	public PlanFooterModel setHasEligibleExtendValidity(boolean hasEligibleExtendValidity) {
		this.onMutation();
		this.hasEligibleExtendValidity = hasEligibleExtendValidity;
		return this;
	}

	public PlanFooterModel setHasEligiblePlanForUpdate(boolean hasEligiblePlanForUpdate) {
		this.onMutation();
		this.hasEligiblePlanForUpdate = hasEligiblePlanForUpdate;
		return this;
	}

	@Override
	public PlanFooterModel hide() {
		super.hide();
		return this;
	}

	@Override
	public PlanFooterModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public PlanFooterModel id(long id1, long id2) {
		super.id(id1, id2);
		return this;
	}

	@Override
	public PlanFooterModel id(@Nullable CharSequence key) {
		super.id(key);
		return this;
	}

	@Override
	public PlanFooterModel id(@Nullable CharSequence key, long id) {
		super.id(key, id);
		return this;
	}

	@Override
	public PlanFooterModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
		super.id(key, otherKeys);
		return this;
	}

	@Override
	public PlanFooterModel id(@Nullable Number... ids) {
		super.id(ids);
		return this;
	}

	/**
	 * Writes the inherited isLoading flag, which disables the plan buttons on bind.
	 */
	public PlanFooterModel setLoading(boolean isLoading) {
		this.onMutation();
		this.isLoading = isLoading;
		return this;
	}

	@Override
	public PlanFooterModel layout(@LayoutRes int layoutRes) {
		super.layout(layoutRes);
		return this;
	}

	/**
	 * Passes straight through to the base class with no extra visibility handling.
	 */
	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
	                                int visibleWidth, PlanFooterBase.PlanFooterHolder holder) {
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
	}

	@Override
	public void onVisibilityStateChanged(int visibilityState,
	                                     PlanFooterBase.PlanFooterHolder holder) {
		super.onVisibilityStateChanged(visibilityState, holder);
	}

	public PlanFooterModel setPlanChangeInfo(PlanChangeInfo planChangeInfo) {
		this.onMutation();
		this.planChangeInfo = planChangeInfo;
		return this;
	}

	@Override
	public PlanFooterModel reset() {
		// Returns every field to its default (null or false) before the superclass resets its own
		// state.
		this.boundListener = null;
		this.planInfoBundle = null;
		this.planChangeInfo = null;
		this.isLoading = false;
		this.dashboardListener = null;
		this.currentMonth = false;
		this.hasEligiblePlanForUpdate = false;
		this.hasEligibleExtendValidity = false;
		this.expiryDate = null;
		super.reset();
		return this;
	}

	@Override
	public PlanFooterModel show() {
		super.show();
		return this;
	}

	@Override
	public PlanFooterModel show(boolean show) {
		super.show(show);
		return this;
	}

	@Override
	public PlanFooterModel spanSizeOverride(@Nullable SpanSizeOverrideCallback callback) {
		super.spanSizeOverride(callback);
		return this;
	}

	@Override
	public void unbind(PlanFooterBase.PlanFooterHolder holder) {
		super.unbind(holder);
	}

	@Override
	public void addTo(EpoxyController controller) {
		// After registering with the controller, the model records its state so the pre- and
		// post-bind checks have something to compare against.
		super.addTo(controller);
		this.addWithDebugValidation(controller);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		} else if (!(other instanceof PlanFooterModel)) {
			return false;
		} else if (!super.equals(other)) {
			return false;
		} else {
			PlanFooterModel that = (PlanFooterModel) other;
			if (this.boundListener == null != (that.boundListener == null)) {
				return false;
			} else if (this.planInfoBundle != null
					? !this.planInfoBundle.equals(that.planInfoBundle)
					: that.planInfoBundle != null) {
				return false;
			} else if (this.planChangeInfo != null
					? !this.planChangeInfo.equals(that.planChangeInfo)
					: that.planChangeInfo != null) {
				return false;
			} else if (this.isLoading != that.isLoading) {
				return false;
			} else if (this.dashboardListener == null
					!= (that.dashboardListener == null)) {
				return false;
			} else if (this.currentMonth != that.currentMonth) {
				return false;
			} else if (this.hasEligiblePlanForUpdate
					!= that.hasEligiblePlanForUpdate) {
				return false;
			} else if (this.hasEligibleExtendValidity
					!= that.hasEligibleExtendValidity) {
				return false;
			} else if (this.expiryDate != null
					? !this.expiryDate.equals(that.expiryDate)
					: that.expiryDate != null) {
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	@LayoutRes
	protected int getDefaultLayout() {
		// Layout used unless layout() sets another one.
		return R.layout.epoxy_dashboard_plan_footer;
	}

	@Override
	public int hashCode() {
		// Must mirror equals: each listener adds only 1 or 0 for presence, while other fields add
		// their own hash codes.
		int result = super.hashCode();
		result = 31 * result + (this.boundListener != null ? 1 : 0);
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + (this.planInfoBundle != null ? this.planInfoBundle.hashCode() : 0);
		result = 31 * result + (this.planChangeInfo != null ? this.planChangeInfo.hashCode() : 0);
		result = 31 * result + (this.isLoading ? 1 : 0);
		result = 31 * result + (this.dashboardListener != null ? 1 : 0);
		result = 31 * result + (this.currentMonth ? 1 : 0);
		result = 31 * result + (this.hasEligiblePlanForUpdate ? 1 : 0);
		result = 31 * result + (this.hasEligibleExtendValidity ? 1 : 0);
		return 31 * result + (this.expiryDate != null ? this.expiryDate.hashCode() : 0);
	}

	@Override
	public String toString() {
		// Lists every state field except the bound listener, then the superclass text.
		return "DashboardPlanFooterModel_{currentPlanInfoBundle=" + this.planInfoBundle +
				", planChangeInfo=" + this.planChangeInfo + ", isLoading=" +
				this.isLoading + ", dashboardListener=" + this.dashboardListener +
				", currentMonth=" + this.currentMonth +
				", hasEligiblePlanForUpdate=" +
				this.hasEligiblePlanForUpdate +
				", hasEligibleExtendValidity=" +
				this.hasEligibleExtendValidity + ", expiryDate=" +
				this.expiryDate + "}" + super.toString();
	}

	@Override
	protected PlanFooterBase.PlanFooterHolder createNewHolder(ViewParent parent) {
		// A fresh holder has no binding until Epoxy calls bindView with the inflated view.
		return new PlanFooterBase.PlanFooterHolder();
	}
}
