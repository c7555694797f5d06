/*
 * Concrete Epoxy model for the menu header that adds builder-style setters and identity and change
 * checks to BaseMenuHeaderModel. setTitleRes records the title through onMutation, so Epoxy can
 * reject edits once the model is in a controller. addTo adds it with debug validation, and the
 * pre- and post-bind hooks compare its state with that snapshot. equals and hashCode decide
 * whether Epoxy's diff treats the header as changed. The id, layout, show, hide and span overrides
 * only call the base version and return this, so calls can be chained.
 */
package app.usagehistory.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;

public class MenuHeaderModel extends BaseMenuHeaderModel
    implements GeneratedModel<BaseMenuHeaderModel.MenuHeaderHolder> {
  private OnModelBoundListener<MenuHeaderModel, BaseMenuHeaderModel.MenuHeaderHolder> onBoundListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation records the model's state when it is added, so that handlePreBind and
    // handlePostBind can detect a later mutation.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MenuHeaderModel)) return false;
    if (!super.equals(o)) return false;
    MenuHeaderModel that = (MenuHeaderModel) o;
    // The bound listener counts only by presence, so two headers with different listeners still
    // compare equal.
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if (super.titleRes != that.titleRes) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_uh_th_menu_header_model;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: only the listener's presence and titleRes change the hash, so equal models
    // hash alike.
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + super.titleRes;
    return result;
  }

  @Override
  protected BaseMenuHeaderModel.MenuHeaderHolder createNewHolder(ViewParent parent) {
    return new MenuHeaderHolder();
  }

  @Override
  public void handlePostBind(final BaseMenuHeaderModel.MenuHeaderHolder holder, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, holder, position);
    }
    // Runs after the optional bound callback, so a callback that changes the model during bind is
    // caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder currentModel,
      BaseMenuHeaderModel.MenuHeaderHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public MenuHeaderModel hide() {
    super.hide();
    return this;
  }

  @Override
  public MenuHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MenuHeaderModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MenuHeaderModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MenuHeaderModel id(@Nullable CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public MenuHeaderModel id(@Nullable CharSequence key1, @Nullable CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public MenuHeaderModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MenuHeaderModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BaseMenuHeaderModel.MenuHeaderHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      BaseMenuHeaderModel.MenuHeaderHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public String toString() {
    return "THMenuHeaderModel_{"
        + "title=" + super.titleRes
        + "}"
        + super.toString();
  }

  @Override
  public MenuHeaderModel reset() {
    // Clears the listener and sets titleRes to 0 before the base reset, so a header must get
    // setTitleRes again before it can be bound.
    onBoundListener = null;
    super.titleRes = 0;
    super.reset();
    return this;
  }

  @Override
  public MenuHeaderModel show() {
    super.show();
    return this;
  }

  @Override
  public MenuHeaderModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MenuHeaderModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanCallback) {
    super.spanSizeOverride(spanCallback);
    return this;
  }

  public MenuHeaderModel setTitleRes(int title) {
    // Called before the write, so a model already added to a controller is checked before its
    // title changes.
    onMutation();
    super.titleRes = title;
    return this;
  }

  @Override
  public void unbind(BaseMenuHeaderModel.MenuHeaderHolder holder) {
    super.unbind(holder);
  }
}
