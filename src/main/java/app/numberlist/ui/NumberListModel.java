/*
 * Describes one selectable number row through a fluent API. Callers set the number, the full list
 * of vanity details and an optional click callback, and the base class draws them on bind. Each
 * setter calls onMutation before writing, so Epoxy can report edits made after the model was added
 * to a controller. equals and hashCode cover the number and the list by value and the callbacks by
 * presence, and Epoxy uses them to decide when a row must be rebound. addTo records that state,
 * handlePreBind and handlePostBind check it has not changed, and reset clears every field.
 */
package app.numberlist.ui;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import callbacks2.ValueCallback;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.VanityMobileNumber;
import sa.dalnevan.vm.model.VanityDetailsList;

public class NumberListModel extends NumberListModelBase implements GeneratedModel<NumberListModelBase.NumberListHolder>{
    /**
     * Optional post-bind hook. Only its presence affects equality and hashing.
     */
    private OnModelBoundListener<NumberListModel, NumberListModelBase.NumberListHolder> postBindCallback;

	@Override
	public NumberListModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
		super.spanSizeOverride(spanSizeOverride);
		return this;
	}

	@Override
	public void unbind(NumberListModelBase.NumberListHolder holder) {
		super.unbind(holder);
	}

	public NumberListModel vanities(VanityDetailsList vanities) {
		// onMutation runs before the assignment, so a change to an already-added model is flagged
		// before the field changes.
		onMutation();
		this.vanities = vanities;
		return this;
	}

	public NumberListModel vanityMobileNumber(VanityMobileNumber vanityMobileNumber) {
		onMutation();
		this.vanityMobileNumber = vanityMobileNumber;
		return this;
	}

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		// Recorded after the model is added, so the stored state matches what the controller
		// holds.
		addWithDebugValidation(controller);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof NumberListModel)) return false;
		if (!super.equals(o)) return false;
		NumberListModel that = (NumberListModel) o;
		// Callbacks count by presence only, not by identity.
		if ((postBindCallback == null) != (that.postBindCallback == null)) return false;
		// Null-safe value comparison: two nulls match, and a null never matches a non-null value.
		if (vanityMobileNumber != null ? !vanityMobileNumber.equals(that.vanityMobileNumber) : that.vanityMobileNumber != null) return false;
		if (vanities != null ? !vanities.equals(that.vanities) : that.vanities != null) return false;
		// Only the presence of the click listener counts. Swapping one listener for another does
		// not make the models differ, so that change alone does not make Epoxy rebind the row.
		if ((onItemClickListener == null) != (that.onItemClickListener == null)) return false;

		return true;
	}

	@Override
	@LayoutRes
	protected int getDefaultLayout() {
		return R.layout.item_number_select;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Mirrors equals. The callbacks add 1 or 0, and the number and the list add their own
		// hashes, so models that are equal also hash alike.
		result = 31 * result + (postBindCallback != null ? 1 : 0);
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + (vanityMobileNumber != null ? vanityMobileNumber.hashCode() : 0);
		result = 31 * result + (vanities != null ? vanities.hashCode() : 0);
		result = 31 * result + (onItemClickListener != null ? 1 : 0);
		return result;
	}

	@Override
	protected NumberListModelBase.NumberListHolder createNewHolder(ViewParent parent) {
		return new NumberListModelBase.NumberListHolder();
	}

	@Override
	public void handlePostBind(NumberListModelBase.NumberListHolder object, int position) {
		if (postBindCallback != null) {
			postBindCallback.onModelBound(this, object, position);
		}
		// Runs after the callback so edits made inside it are caught too.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder model, NumberListModelBase.NumberListHolder object, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public NumberListModel hide() {
		super.hide();
		return this;
	}

	@Override
	public NumberListModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public NumberListModel id(long id, long id2) {
		super.id(id, id2);
		return this;
	}

	@Override
	public NumberListModel id(@Nullable CharSequence key) {
		super.id(key);
		return this;
	}

	@Override
	public NumberListModel id(@Nullable CharSequence key, long id) {
		super.id(key, id);
		return this;
	}

	@Override
	public NumberListModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
		super.id(key, otherKeys);
		return this;
	}

	@Override
	public NumberListModel id(@Nullable Number... ids) {
		super.id(ids);
		return this;
	}

	@Override
	public NumberListModel layout(@LayoutRes int layoutRes) {
		super.layout(layoutRes);
		return this;
	}

	@Override
	public String toString() {
		return "NumberListModel_{" +
				"vanityMobileNumber=" + vanityMobileNumber +
				", vanities=" + vanities +
				", onItemClickListener=" + onItemClickListener +
				"}" + super.toString();
	}

	/**
	 * Goes through onMutation like the other setters. bind registers the click only when this
	 * value is non-null.
	 */
	public NumberListModel onItemClickListener(ValueCallback<VanityMobileNumber> onItemClickListener) {
		onMutation();
		this.onItemClickListener = onItemClickListener;
		return this;
	}

	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, NumberListModelBase.NumberListHolder object) {
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
	}

	@Override
	public void onVisibilityStateChanged(int visibilityState, NumberListModelBase.NumberListHolder object) {
		super.onVisibilityStateChanged(visibilityState, object);
	}

	@Override
	public NumberListModel reset() {
		// Clears every field that bind reads in the base class, so a reset model leads bind to
		// return before drawing anything.
		postBindCallback = null;
		vanityMobileNumber = null;
		vanities = null;
		onItemClickListener = null;
		super.reset();
		return this;
	}

	@Override
	public NumberListModel show() {
		super.show();
		return this;
	}

	@Override
	public NumberListModel show(boolean show) {
		super.show(show);
		return this;
	}

}
