/*
 * Describes a placeholder row that uses the shimmering layout. Its view is the ShimmerFrameLayout
 * itself, so there is no holder class. It wraps ShimmerModelBase, whose bind starts the shimmer
 * and whose unbind stops it, with a fluent API typed to this class and Epoxy's debug checks. addTo
 * records the state, and handlePreBind and handlePostBind verify it has not changed since. The
 * only field here is an optional post-bind hook, so equality depends on the base state and on
 * whether that hook is set.
 */
package app.numberlist.ui;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.facebook.shimmer.ShimmerFrameLayout;

import sa.friendimobile.vm.R;

public class ShimmerModel extends ShimmerModelBase implements GeneratedModel<com.facebook.shimmer.ShimmerFrameLayout>{
	/**
	 * Optional hook called from handlePostBind. Only its presence counts for equality and hashing.
	 */
	private OnModelBoundListener<ShimmerModel, ShimmerFrameLayout> postBindCallback;

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		// Recorded after the model is added, so the pre-bind and post-bind checks compare against
		// the added state.
		addWithDebugValidation(controller);
	}

	@Override
	public void unbind(ShimmerFrameLayout view) {
		// Delegates to the base class, which stops the shimmer animation on the view being
		// released.
		super.unbind(view);
	}

	@Override
	public void handlePostBind(ShimmerFrameLayout object, int position) {
		if (postBindCallback != null) {
			postBindCallback.onModelBound(this, object, position);
		}
		// Runs after the callback so edits made inside it are caught.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder model, ShimmerFrameLayout object, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public ShimmerModel hide() {
		super.hide();
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof ShimmerModel)) return false;
		if (!super.equals(o)) return false;
		ShimmerModel that = (ShimmerModel) o;
		// The hook counts by presence only, so different hooks still compare equal.
		if ((postBindCallback == null) != (that.postBindCallback == null)) return false;

		return true;
	}

	@Override
	public ShimmerModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public ShimmerModel id(long id, long id2) {
		super.id(id, id2);
		return this;
	}

	@Override
	@LayoutRes
	protected int getDefaultLayout() {
		return R.layout.item_number_shimmering;
	}

	@Override
	public ShimmerModel id(@Nullable CharSequence key) {
		super.id(key);
		return this;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Matches equals: the hook adds 1 or 0, and the zero terms only scale the result by 31.
		result = 31 * result + (postBindCallback != null ? 1 : 0);
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		return result;
	}

	@Override
	public ShimmerModel id(@Nullable CharSequence key, long id) {
		super.id(key, id);
		return this;
	}

	@Override
	public ShimmerModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
		super.id(key, otherKeys);
		return this;
	}

	@Override
	public ShimmerModel id(@Nullable Number... ids) {
		super.id(ids);
		return this;
	}

	@Override
	public ShimmerModel layout(@LayoutRes int layoutRes) {
		super.layout(layoutRes);
		return this;
	}

	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ShimmerFrameLayout object) {
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
	}

	@Override
	public void onVisibilityStateChanged(int visibilityState, ShimmerFrameLayout object) {
		super.onVisibilityStateChanged(visibilityState, object);
	}

	@Override
	public ShimmerModel reset() {
		// Cleared before super.reset() so a reused model starts without a hook.
		postBindCallback = null;
		super.reset();
		return this;
	}

	@Override
	public ShimmerModel show() {
		super.show();
		return this;
	}

	@Override
	public ShimmerModel show(boolean show) {
		super.show(show);
		return this;
	}

	@Override
	public ShimmerModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
		super.spanSizeOverride(spanSizeOverride);
		return this;
	}

	@Override
	public String toString() {
		return "ShimmerModel_{}" + super.toString();
	}

}
