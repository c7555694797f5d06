/*
 * Epoxy list model that shows one Extra with the epoxy_item_extra layout and a fresh
 * ExtraItemHolder. setExtra calls onMutation before it stores the value, addTo records the model's
 * state, and the pre-bind and post-bind hooks check that state again, so Epoxy's debug checks
 * catch changes made after the model was added. equals and hashCode take in the extra and whether
 * a bind listener is set, and Epoxy uses them to tell changed rows from unchanged ones. The
 * overridden builder methods return this as an ExtraItemModel so calls can be chained.
 */
package sa.dalnevan.vm.ui.summary.controller;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Extra;

public class ExtraItemModel extends ExtraItemBase
    implements GeneratedModel<ExtraItemBase.ExtraItemHolder> {
  /**
   * Optional callback run after each bind; only whether it is null takes part in equals and
   * hashCode, not which listener it is.
   */
  private OnModelBoundListener<ExtraItemModel, ExtraItemBase.ExtraItemHolder> onBindListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the model is already attached; it records the state that the
    // validate calls in the bind hooks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  protected ExtraItemHolder createNewHolder(ViewParent parent) {
    return new ExtraItemBase.ExtraItemHolder();
  }

  public ExtraItemModel setExtra(Extra extra) {
    // Must come before the assignment so Epoxy can reject a change to a model that has already
    // been added to a controller.
    onMutation();
    this.extra = extra;
    return this;
  }

  @Override
  public void handlePostBind(ExtraItemBase.ExtraItemHolder object, int position) {
    // The listener runs before the check below, so a listener that mutates the model is reported
    // as a change made during bind.
    if (onBindListener != null) {
      onBindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder helper, ExtraItemBase.ExtraItemHolder object, int position) {
    // Catches a change made in the gap after addTo and before binding, such as a setExtra call on
    // an already added model.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ExtraItemModel)) return false;
    if (!super.equals(o)) return false;
    ExtraItemModel that = (ExtraItemModel) o;
    // Listeners are compared by presence only, so two models with different non-null listeners
    // still count as equal.
    if ((onBindListener == null) != (that.onBindListener == null)) return false;
    if (extra != null ? !extra.equals(that.extra) : that.extra != null) return false;
    return true;
  }

  @Override
  public ExtraItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public ExtraItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_item_extra ;
  }

  @Override
  public ExtraItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listener presence adds 1 or 0, and each of the following zero terms only multiplies by 31
    // again. With a super hash of 1, no listener and an extra hash of 7, the result is 31^5 + 7 =
    // 28629158.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (extra != null ? extra.hashCode() : 0);
    return result;
  }

  @Override
  public ExtraItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ExtraItemModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ExtraItemModel id(@Nullable CharSequence key1,
      @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ExtraItemModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ExtraItemModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ExtraItemBase.ExtraItemHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ExtraItemBase.ExtraItemHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ExtraItemModel reset() {
    // Clears this class's fields before super.reset so the model returns to an unset state with no
    // listener and no extra.
    onBindListener = null;
    extra = null;
    super.reset();
    return this;
  }

  @Override
  public ExtraItemModel show() {
    super.show();
    return this;
  }

  @Override
  public ExtraItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ExtraItemModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(ExtraItemBase.ExtraItemHolder object) {
    super.unbind(object);
  }

  @Override
  public String toString() {
    // Prints the extra first and then the base class's own description.
    return "ExtraItemModel_{" +
        "extra=" + extra +
        "}" +
        super.toString();
  }
}
