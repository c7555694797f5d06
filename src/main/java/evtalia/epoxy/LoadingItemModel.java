/*
 * Concrete Epoxy model for the loading row. It adds the bound-listener hook, state validation
 * around binding, and fluent overrides that return LoadingItemModel so chained calls keep the
 * concrete type. The row has no data fields of its own, so equality and hash depend on the base
 * model plus whether a bound listener is set. The layout comes from getDefaultLayout and the
 * holder from createNewHolder.
 */
package evtalia.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;

public class LoadingItemModel extends LoadingItemBase implements
    GeneratedModel<LoadingItemBase.LoadingItemHolder> {
  /**
   * Only reset writes this field here, setting it to null; while it is null, handlePostBind skips
   * the callback.
   */
  private OnModelBoundListener<LoadingItemModel, LoadingItemBase.LoadingItemHolder> onModelBoundListener;

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // Registers the model as added with debug checks, which the validate calls in handlePreBind
    // and handlePostBind later compare against.
    addWithDebugValidation(epoxyController);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LoadingItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LoadingItemModel that = (LoadingItemModel) o;
    // Listeners are compared only by presence, not identity, so two models each holding a
    // different listener still count as equal.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  protected LoadingItemBase.LoadingItemHolder createNewHolder(ViewParent parent) {
    return new LoadingItemBase.LoadingItemHolder();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_loading_item_model;
  }

  @Override
  public void handlePostBind(LoadingItemBase.LoadingItemHolder object, int position) {
    OnModelBoundListener<LoadingItemModel, LoadingItemBase.LoadingItemHolder> boundListener = onModelBoundListener;
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Runs after the listener so that a listener which mutates the model is reported for this
    // position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The constant zero slots keep the mixing order fixed. With a null listener and base hash h,
    // the result is h times 31 to the fourth, which is 923521 times h, wrapping on int overflow.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    return result;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, LoadingItemBase.LoadingItemHolder object,
      int position) {
    // Fails when the model's state changed after it was added but before this bind at position.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public LoadingItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public LoadingItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LoadingItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LoadingItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LoadingItemModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LoadingItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public LoadingItemModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LoadingItemModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, LoadingItemBase.LoadingItemHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, LoadingItemBase.LoadingItemHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public LoadingItemModel reset() {
    // Clears the only field this class adds, then lets the base reset the rest, and returns this
    // for chaining.
    onModelBoundListener = null;
    super.reset();
    return this;
  }

  @Override
  public String toString() {
    return "LoadingItemModel_{"
        + "}" + super.toString();
  }

  @Override
  public LoadingItemModel show() {
    super.show();
    return this;
  }

  @Override
  public LoadingItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LoadingItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(LoadingItemBase.LoadingItemHolder holder) {
    super.unbind(holder);
  }
}
