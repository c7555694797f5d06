/*
 * Epoxy list model for one operator row, built on OperatorModelBase. Its setters record the
 * operator details, the selected id and the selection listener, and each calls onMutation before
 * writing so that Epoxy can catch a change made after the model was added to a controller. equals
 * and hashCode compare the details and selected id by value, but compare the two listeners only by
 * whether they are set. addTo records the model's state, and handlePreBind and handlePostBind
 * later check that this state has not changed.
 */
package app.mnp.operator;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.model.mnp.MnpOperatorRef;
import sa.dalnevan.vm.ui.mnp_new.controller.OperatorController;

public class OperatorModel extends OperatorModelBase
		implements GeneratedModel<OperatorModelBase.OperatorHolder> {
	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, OperatorModelBase.OperatorHolder holder) {
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
	}

	/**
	 * Called from handlePostBind with this model, the holder and the adapter position after each
	 * bind. reset clears it.
	 */
	private OnModelBoundListener<OperatorModel, OperatorModelBase.OperatorHolder> boundListener;

	@Override
	public void onVisibilityStateChanged(int visibilityState, OperatorModelBase.OperatorHolder holder) {
		super.onVisibilityStateChanged(visibilityState, holder);
	}

	/**
	 * onMutation runs before the field is written, so a change made after the model was added to a
	 * controller is detected. The setter returns this so calls can be chained.
	 */
	public OperatorModel setOperatorDetails(MnpOperatorRef operatorDetails) {
		onMutation();
		this.operatorDetails = operatorDetails;
		return this;
	}

	public OperatorModel setSelectedOperatorId(String selectedOperatorId) {
		onMutation();
		this.selectedOperatorId = selectedOperatorId;
		return this;
	}

	/**
	 * Clears the three row fields and the bound listener before the base reset, so a reused model
	 * carries no row data.
	 */
	@Override
	public OperatorModel reset() {
		boundListener = null;
		this.operatorDetails = null;
		this.selectedOperatorId = null;
		this.listener = null;
		super.reset();
		return this;
	}

	@Override
	public OperatorModel show() {
		super.show();
		return this;
	}

	@Override
	public OperatorModel show(boolean show) {
		super.show(show);
		return this;
	}

	@Override
	public OperatorModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
		super.spanSizeOverride(spanSizeOverride);
		return this;
	}

	@Override
	public void unbind(OperatorModelBase.OperatorHolder holder) {
		super.unbind(holder);
	}

	/**
	 * The model is added first, and then addWithDebugValidation captures its state. The later bind
	 * checks compare against this captured state.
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
		if (!(o instanceof OperatorModel)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		OperatorModel that = (OperatorModel) o;
		// Listeners count as equal whenever both are null or both are set. Swapping one set
		// listener for another therefore does not make Epoxy's diff see a change.
		if ((boundListener == null) != (that.boundListener == null)) {
			return false;
		} else if (operatorDetails != null ? !operatorDetails.equals(that.operatorDetails) : that.operatorDetails != null) {
			return false;
		} else if (selectedOperatorId != null ? !selectedOperatorId.equals(that.selectedOperatorId) : that.selectedOperatorId != null) {
			return false;
		}
		return (listener == null) == (that.listener == null);
	}

	@Override
	@LayoutRes
	protected int getDefaultLayout() {
		return sa.friendimobile.vm.R.layout.epoxy_mnp_operator;
	}

	@Override
	public int hashCode() {
		// Mirrors equals. The details and id add their own hashes, while each listener adds only 1
		// or 0. For example, a model with only the listener set differs from an empty one by 1 in
		// the last step.
		int _result = super.hashCode();
		_result = 31 * _result + (boundListener != null ? 1 : 0);
		_result = 31 * _result + 0;
		_result = 31 * _result + 0;
		_result = 31 * _result + 0;
		_result = 31 * _result + (operatorDetails != null ? operatorDetails.hashCode() : 0);
		_result = 31 * _result + (selectedOperatorId != null ? selectedOperatorId.hashCode() : 0);
		_result = 31 * _result + (listener == null ? 0 : 1);
		return _result;
	}

	@Override
	protected OperatorModelBase.OperatorHolder createNewHolder(ViewParent parent) {
		return new OperatorModelBase.OperatorHolder();
	}

	@Override
	public void handlePostBind(OperatorModelBase.OperatorHolder holder, int position) {
		// The bound listener runs before the validation. If the listener mutates the model, the
		// following check fails for that position.
		if (boundListener != null) {
			boundListener.onModelBound(this, holder, position);
		}
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder controller, OperatorModelBase.OperatorHolder holder,
	                          int position) {
		// Fails if any setter ran between addTo and this bind.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public OperatorModel hide() {
		super.hide();
		return this;
	}

	@Override
	public OperatorModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public OperatorModel id(long id1, long id2) {
		super.id(id1, id2);
		return this;
	}

	@Override
	public String toString() {
		// The selected id is printed under the label operatorSelected, followed by the base
		// model's string.
		return "OperatorModel_{operatorDetails=" + operatorDetails +
				", operatorSelected=" + selectedOperatorId +
				", listener=" + listener +
				"}" + super.toString();
	}

	@Override
	public OperatorModel id(@Nullable CharSequence key) {
		super.id(key);
		return this;
	}

	@Override
	public OperatorModel id(@Nullable CharSequence key, long id) {
		super.id(key, id);
		return this;
	}

	@Override
	public OperatorModel id(@Nullable CharSequence key1, @Nullable CharSequence... key2Args) {
		super.id(key1, key2Args);
		return this;
	}

	@Override
	public OperatorModel id(@Nullable Number... ids) {
		super.id(ids);
		return this;
	}

	@Override
	public OperatorModel layout(@LayoutRes int layoutRes) {
		super.layout(layoutRes);
		return this;
	}

	/**
	 * Like the other setters, this goes through onMutation. Only whether the listener is set
	 * affects equality.
	 */
	public OperatorModel setListener(OperatorController.OperatorSelectionListener listener) {
		onMutation();
		this.listener = listener;
		return this;
	}
}
