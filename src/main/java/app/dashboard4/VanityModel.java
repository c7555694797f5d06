/*
 * Epoxy model for the vanity row that holds one piece of state, the inherited evveVia details, set
 * through setVanityDetails. It follows the same pattern as PlanFooterModel: the setter calls
 * onMutation first, pre- and post-bind hooks check that state is unchanged, and equals and
 * hashCode compare evveVia by value and the bound listener only by presence. This class does not
 * override bind, so the row's view work comes from EvveViaModel or above.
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

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.EvveViaDetails;

public class VanityModel extends EvveViaModel
		implements GeneratedModel<EvveViaModel.EvveViaHolder> {
	/**
	 * Invoked after each bind when set; it is compared only by presence and cleared by reset.
	 */
	private OnModelBoundListener<VanityModel, EvveViaModel.EvveViaHolder>
			boundListener;

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		// Recording state after super.addTo gives the bind-time checks a baseline to compare
		// against.
		this.addWithDebugValidation(controller);
	}

	public VanityModel setVanityDetails(EvveViaDetails vanityDetails) {
		// onMutation runs before the write so a change after addTo is caught.
		this.onMutation();
		// The parameter is stored in the inherited evveVia field.
		this.evveVia = vanityDetails;
		return this;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		} else if (!(other instanceof VanityModel)) {
			return false;
		} else if (!super.equals(other)) {
			return false;
		} else {
			VanityModel that = (VanityModel) other;
			// Presence-only check: two different non-null listeners compare equal.
			if (this.boundListener == null != (that.boundListener == null)) {
				return false;
			} else if (this.evveVia != null
					? !this.evveVia.equals(that.evveVia)
					: that.evveVia != null) {
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	@LayoutRes
	protected int getDefaultLayout() {
		// Default layout for the row unless layout() overrides it.
		return R.layout.epoxy_dashboard_vanity;
	}

	@Override
	protected EvveViaModel.EvveViaHolder createNewHolder(ViewParent parent) {
		// The holder is created empty, and Epoxy attaches its views later.
		return new EvveViaModel.EvveViaHolder();
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Listener presence adds 1 or 0, matching the presence-only check in equals.
		result = 31 * result + (this.boundListener != null ? 1 : 0);
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		return 31 * result + (this.evveVia != null ? this.evveVia.hashCode() : 0);
	}

	@Override
	public void handlePostBind(EvveViaModel.EvveViaHolder holder, int position) {
		// The listener runs first, then the state check, so a listener that mutates the model
		// fails validation.
		if (this.boundListener != null) {
			this.boundListener.onModelBound(this, holder, position);
		}

		this.validateStateHasNotChangedSinceAdded(
				"The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder viewHolder, EvveViaModel.EvveViaHolder holder, int position) {
		// Fails when the details changed between addTo and this bind.
		this.validateStateHasNotChangedSinceAdded(
				"The model was changed between being added to the controller and being bound.",
				position);
	}

	@Override
	public VanityModel hide() {
		super.hide();
		return this;
	}

	@Override
	public VanityModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public VanityModel id(long id1, long id2) {
		super.id(id1, id2);
		return this;
	}

	@Override
	public VanityModel id(@Nullable CharSequence key) {
		super.id(key);
		return this;
	}

	@Override
	public VanityModel id(@Nullable CharSequence key, long id) {
		super.id(key, id);
		return this;
	}

	@Override
	public VanityModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
		super.id(key, otherKeys);
		return this;
	}

	@Override
	public VanityModel id(@Nullable Number... ids) {
		super.id(ids);
		return this;
	}

	@Override
	public VanityModel layout(@LayoutRes int layoutRes) {
		super.layout(layoutRes);
		return this;
	}

	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
			int visibleWidth, EvveViaModel.EvveViaHolder holder) {
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
	}

	@Override
	public void onVisibilityStateChanged(int visibilityState, EvveViaModel.EvveViaHolder holder) {
		super.onVisibilityStateChanged(visibilityState, holder);
	}

	@Override
	public String toString() {
		// Prints the details under the key vanityDetails, then the superclass text.
		return "DashboardVanityModel_{vanityDetails=" + this.evveVia + "}" + super.toString();
	}

	@Override
	public VanityModel reset() {
		// Clears the listener and details before the superclass reset.
		this.boundListener = null;
		this.evveVia = null;
		super.reset();
		return this;
	}

	@Override
	public VanityModel show() {
		super.show();
		return this;
	}

	@Override
	public VanityModel show(boolean show) {
		super.show(show);
		return this;
	}

	@Override
	public VanityModel spanSizeOverride(@Nullable SpanSizeOverrideCallback callback) {
		super.spanSizeOverride(callback);
		return this;
	}

	@Override
	public void unbind(EvveViaModel.EvveViaHolder holder) {
		super.unbind(holder);
	}
}
