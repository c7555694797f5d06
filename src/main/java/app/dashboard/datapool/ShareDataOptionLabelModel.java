/*
 * Epoxy list model for a plain label row that uses the layout_epoxy_item_label_text layout and the
 * ShareDataOptionHolder view holder. It has no data fields of its own, so its identity comes from
 * the base model plus whether a bound listener is set. addTo records the model for debug
 * validation, which the bind hooks then use to detect later changes.
 */
package app.dashboard.datapool;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.dashboard.datapool.ShareDataOptionBaseModel.ShareDataOptionHolder;

import sa.friendimobile.vm.R;

public class ShareDataOptionLabelModel
    extends ShareDataOptionBaseModel
    implements GeneratedModel<ShareDataOptionHolder> {
  /**
   * Optional callback fired after each bind. Equality and hashing see only whether it is null.
   */
  private OnModelBoundListener<ShareDataOptionLabelModel, ShareDataOptionHolder> onModelBoundListener_epoxyGeneratedModel;

  @Override
  public ShareDataOptionLabelModel show() {
    super.show();
    return this;
  }

  @Override
  public ShareDataOptionLabelModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ShareDataOptionLabelModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(ShareDataOptionHolder holder) {
    super.unbind(holder);
  }

  /**
   * Adds to the controller through the base class, then records state for the validation checks
   * run at bind time.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * With no fields of its own, two label models that are equal in the base class differ only when
   * one has a bound listener and the other does not.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ShareDataOptionLabelModel)) return false;
    if (!super.equals(o)) return false;
    ShareDataOptionLabelModel that = (ShareDataOptionLabelModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null)
        != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    return true;
  }

  /**
   * Layout used unless layout() overrides it.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.layout_epoxy_item_label_text;
  }

  /**
   * The parent argument is not used; each call returns a fresh, empty holder.
   */
  @Override
  protected ShareDataOptionHolder createNewHolder(ViewParent parent) {
    return new ShareDataOptionHolder();
  }

  /**
   * Kept consistent with equals. With no listener, the result is the base hash multiplied by 31
   * four times, that is base × 923521.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    return result;
  }

  /**
   * Calls the bound listener if present, then checks that the bind did not modify the model.
   */
  @Override
  public void handlePostBind(final ShareDataOptionHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Verifies that the model was not changed after being added and before this bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, ShareDataOptionHolder object, int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ShareDataOptionLabelModel hide() {
    super.hide();
    return this;
  }

  @Override
  public ShareDataOptionLabelModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ShareDataOptionLabelModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ShareDataOptionLabelModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ShareDataOptionLabelModel id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ShareDataOptionLabelModel id(
      @Nullable CharSequence key1, @Nullable CharSequence... key2Args) {
    super.id(key1, key2Args);
    return this;
  }

  @Override
  public ShareDataOptionLabelModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ShareDataOptionLabelModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(
      float percentVisibleHeight,
      float percentVisibleWidth,
      int visibleTop,
      int visibleBottom,
      ShareDataOptionHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ShareDataOptionHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public String toString() {
    // Lists no fields of its own before the base description.
    return "ShareDataOptionLabel_{"
        + "}"
        + super.toString();
  }

  /**
   * Clears the bound listener before the base state, so a reused model starts with no callback.
   */
  @Override
  public ShareDataOptionLabelModel reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }
}
