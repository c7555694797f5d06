/*
 * Holds the values one list item is drawn from and wraps them in Epoxy's model contract. Chained
 * setters fill the plan details, plan kind, bonus amounts and plan type declared in
 * SimWithPlanModelBase, and that base class's bind draws them. Each setter calls onMutation before
 * writing, so Epoxy can reject a change once the model sits in a controller. equals and hashCode
 * cover every field. addTo and the pre- and post-bind checks compare that state to catch a model
 * edited between being added and being drawn. reset returns every field to its default.
 */
package app.plan.epoxy2;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.signup.scan_code.controller.QSAPlanController;

public class SimWithPlanModel extends SimWithPlanModelBase
		implements GeneratedModel<SimWithPlanModelBase.SimWithPlanHolder> {

	/**
	 * Optional hook run after each bind; equality and hashing look only at whether it is set.
	 */
	private OnModelBoundListener<SimWithPlanModel, SimWithPlanModelBase.SimWithPlanHolder> onModelBoundListener;

	@Override
	public SimWithPlanModel show(boolean show) {
		super.show(show);
		return this;
	}

	/**
	 * Selects which branch of the base class's bind runs; left null, bind draws nothing for this
	 * model.
	 */
	public SimWithPlanModel setSimWithPlanType(QSAPlanController.SimWithPlanType simWithPlanType) {
		onMutation();
		this.simWithPlanType = simWithPlanType;
		return this;
	}

	@Override
	public SimWithPlanModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
		super.spanSizeOverride(spanSizeOverride);
		return this;
	}

	@Override
	public void unbind(SimWithPlanModelBase.SimWithPlanHolder object) {
		super.unbind(object);
	}

	/**
	 * addWithDebugValidation records the model's state at this point, which handlePreBind and
	 * handlePostBind later compare against.
	 */
	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof SimWithPlanModel)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		SimWithPlanModel that = (SimWithPlanModel) o;
		// The listener counts only by presence, so two models with different non-null listeners
		// still compare equal.
		if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
			return false;
		}
		if (planDetails != null ? !planDetails.equals(that.planDetails) : that.planDetails != null) {
			return false;
		}
		if (simWithPlanType != null ? !simWithPlanType.equals(that.simWithPlanType) : that.simWithPlanType != null) {
			return false;
		}
		// Float.compare treats +0.0 and -0.0 as different and NaN as equal to itself, unlike ==.
		if (Float.compare(that.bonusData, bonusData) != 0) {
			return false;
		}
		if (Float.compare(that.bonusLocal, bonusLocal) != 0) {
			return false;
		}
		if (planType != null ? !planType.equals(that.planType) : that.planType != null) {
			return false;
		}
		return true;
	}

	@Override
	@LayoutRes
	protected int getDefaultLayout() {
		// Layout used unless layout(int) supplies another; the holder reads its views through
		// PaygPlanBinding.
		return R.layout.epoxy_item_sim_with_plan;
	}

	public SimWithPlanModel setBonusData(float bonusData) {
		onMutation();
		this.bonusData = bonusData;
		return this;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Follows equals field by field, so the recorded hash changes whenever a compared field
		// does; the listener adds only 1 or 0.
		result = 31 * result + (onModelBoundListener != null ? 1 : 0);
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + (planDetails != null ? planDetails.hashCode() : 0);
		result = 31 * result + (simWithPlanType != null ? simWithPlanType.hashCode() : 0);
		// The != test is false for -0.0f too, so both zeros hash to 0 even though equals tells
		// them apart, which is allowed because unequal models may share a hash.
		result = 31 * result + (bonusData != +0.0f ? Float.floatToIntBits(bonusData) : 0);
		result = 31 * result + (bonusLocal != +0.0f ? Float.floatToIntBits(bonusLocal) : 0);
		result = 31 * result + (planType != null ? planType.hashCode() : 0);
		return result;
	}

	public SimWithPlanModel setBonusLocal(float bonusLocal) {
		onMutation();
		this.bonusLocal = bonusLocal;
		return this;
	}

	@Override
	protected SimWithPlanModelBase.SimWithPlanHolder createNewHolder(ViewParent parent) {
		return new SimWithPlanModelBase.SimWithPlanHolder();
	}

	@Override
	public void handlePostBind(SimWithPlanModelBase.SimWithPlanHolder object, int position) {
		// Runs after binding, and the check that follows reports any field changed during the
		// bind, including changes made by this listener.
		if (onModelBoundListener != null) {
			onModelBoundListener.onModelBound(this, object, position);
		}
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder holder, SimWithPlanModelBase.SimWithPlanHolder object, int position) {
		// Fails if a setter changed the model after addTo recorded its state but before this bind.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public SimWithPlanModel hide() {
		super.hide();
		return this;
	}

	/**
	 * Each override keeps the SimWithPlanModel return type, so id, layout, show and hide calls
	 * chain with the setters.
	 */
	@Override
	public SimWithPlanModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public SimWithPlanModel id(long id1, long id2) {
		super.id(id1, id2);
		return this;
	}

	@Override
	public SimWithPlanModel id(@Nullable CharSequence key) {
		super.id(key);
		return this;
	}

	@Override
	public SimWithPlanModel id(@Nullable CharSequence key, long id) {
		super.id(key, id);
		return this;
	}

	@Override
	public SimWithPlanModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
		super.id(key, otherKeys);
		return this;
	}

	@Override
	public SimWithPlanModel id(@Nullable Number... ids) {
		super.id(ids);
		return this;
	}

	@Override
	public SimWithPlanModel layout(@LayoutRes int layoutRes) {
		super.layout(layoutRes);
		return this;
	}

	@Override
	public String toString() {
		return "SimWithPlanModel_{"
				+ "planDetails=" + planDetails
				+ ", simWithPlanType=" + simWithPlanType
				+ ", bonusData=" + bonusData
				+ ", bonusLocal=" + bonusLocal
				+ ", planType=" + planType
				+ "}"
				+ super.toString();
	}

	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
									int visibleHeight, int visibleWidth, SimWithPlanModelBase.SimWithPlanHolder object) {
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
	}

	@Override
	public void onVisibilityStateChanged(int visibilityState, SimWithPlanModelBase.SimWithPlanHolder object) {
		super.onVisibilityStateChanged(visibilityState, object);
	}

	public SimWithPlanModel setPlanDetails(@Nullable PlanDetails planDetails) {
		onMutation();
		this.planDetails = planDetails;
		return this;
	}

	public SimWithPlanModel setPlanType(PlanType planType) {
		onMutation();
		this.planType = planType;
		return this;
	}

	@Override
	public SimWithPlanModel reset() {
		// Clears the listener and every field back to the values a fresh model holds, then lets
		// the base reset its own state.
		this.onModelBoundListener = null;
		planDetails = null;
		simWithPlanType = null;
		bonusData = 0.0f;
		bonusLocal = 0.0f;
		planType = null;
		super.reset();
		return this;
	}

	@Override
	public SimWithPlanModel show() {
		super.show();
		return this;
	}
}
