/*
 * Describes one list row that shows the loader layout, with a fluent API typed to this class over
 * LoaderModelBase and Epoxy's change checks. A controller calls addTo, which adds the model and
 * then records its state for debug validation. When the row is bound, Epoxy runs handlePreBind,
 * then the base bind, then handlePostBind, and both hooks compare the current state with that
 * record. equals and hashCode define the state that the record and Epoxy's diffing see, and reset
 * blanks the model for reuse.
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

import sa.friendimobile.vm.R;

public class LoaderModel extends LoaderModelBase implements GeneratedModel<LoaderModelBase.LoaderHolder>{
	/**
	 * Optional hook called from handlePostBind with this model, the holder and the adapter
	 * position. Equality and hashing only record whether it is set.
	 */
	private OnModelBoundListener<LoaderModel, LoaderModelBase.LoaderHolder> postBindCallback;

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		// Runs after the super call so the recorded state matches the model as it was added. Any
		// later edit then fails the checks in handlePreBind and handlePostBind.
		addWithDebugValidation(controller);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof LoaderModel)) return false;
		if (!super.equals(o)) return false;
		LoaderModel that = (LoaderModel) o;
		// Callbacks are compared by presence only, so two models holding different callbacks still
		// count as equal when both have one.
		if ((postBindCallback == null) != (that.postBindCallback == null)) return false;

		return true;
	}

	@Override
	protected LoaderModelBase.LoaderHolder createNewHolder(ViewParent parent) {
		// The holder is built without using the parent. Its binding is filled in later, when
		// bindView receives the inflated item view.
		return new LoaderModelBase.LoaderHolder();
	}

	@Override
	@LayoutRes
	protected int getDefaultLayout() {
		return R.layout.epoxy_loader_model;
	}

	@Override
	public void handlePostBind(LoaderModelBase.LoaderHolder  object, int position) {
		if (postBindCallback != null) {
			postBindCallback.onModelBound(this, object, position);
		}
		// Checked after the callback runs, so a callback that edits the model during binding is
		// also caught.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// The callback adds 1 or 0, and the fixed zero terms only multiply by 31. For example,
		// with super.hashCode() of 1 and a callback set, the steps give 32, 992, 30752 and 953312.
		result = 31 * result + (postBindCallback != null ? 1 : 0);
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		return result;
	}

	@Override
	public void handlePreBind(EpoxyViewHolder model, LoaderModelBase.LoaderHolder  object, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public LoaderModel hide() {
		super.hide();
		return this;
	}

	@Override
	public LoaderModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public LoaderModel id(long id, long id2) {
		super.id(id, id2);
		return this;
	}

	@Override
	public LoaderModel id(@Nullable CharSequence key) {
		super.id(key);
		return this;
	}

	@Override
	public LoaderModel id(@Nullable CharSequence key, long id) {
		super.id(key, id);
		return this;
	}

	@Override
	public LoaderModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
		super.id(key, otherKeys);
		return this;
	}

	@Override
	public LoaderModel id(@Nullable Number... ids) {
		super.id(ids);
		return this;
	}

	@Override
	public LoaderModel layout(@LayoutRes int layoutRes) {
		super.layout(layoutRes);
		return this;
	}

	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LoaderModelBase.LoaderHolder  object) {
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
	}

	@Override
	public void onVisibilityStateChanged(int visibilityState, LoaderModelBase.LoaderHolder  object) {
		super.onVisibilityStateChanged(visibilityState, object);
	}

	@Override
	public LoaderModel reset() {
		// Cleared before super.reset() so the reused model carries no hook from its previous use.
		postBindCallback = null;
		super.reset();
		return this;
	}

	@Override
	public String toString() {
		return "LoaderModel_{}" + super.toString();
	}

	@Override
	public LoaderModel show() {
		super.show();
		return this;
	}

	@Override
	public LoaderModel show(boolean show) {
		super.show(show);
		return this;
	}

	@Override
	public LoaderModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
		super.spanSizeOverride(spanSizeOverride);
		return this;
	}

	@Override
	public void unbind(LoaderModelBase.LoaderHolder  object) {
		super.unbind(object);
	}

}
