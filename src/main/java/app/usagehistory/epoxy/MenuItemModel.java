/*
 * Concrete Epoxy model for a history menu row, adding chainable setters for menuType and listener
 * plus the equality, hashing and validation hooks Epoxy uses. Setters go through onMutation, so
 * the model cannot be silently changed after addTo records it with debug validation. handlePreBind
 * and handlePostBind then check that snapshot around the bind in BaseMenuItemModel. reset returns
 * menuType and listener to their defaults. The id, layout, show, hide and span methods just
 * delegate and return this.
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
import sa.dalnevan.vm.ui.usagehistory_simple.controller.UHSController;

public class MenuItemModel extends BaseMenuItemModel
    implements GeneratedModel<BaseMenuItemModel.MenuItemHolder> {
  private OnModelBoundListener<MenuItemModel, BaseMenuItemModel.MenuItemHolder> onBoundListener;

  @Override
  public MenuItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanCallback) {
    super.spanSizeOverride(spanCallback);
    return this;
  }

  public MenuItemModel setMenuType(int transactionMenuType) {
    // onMutation runs before the write, so a model already added to a controller is checked before
    // menuType changes. Values 0 to 2 pick the row's title.
    onMutation();
    super.menuType = transactionMenuType;
    return this;
  }

  @Override
  public void unbind(BaseMenuItemModel.MenuItemHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MenuItemModel)) return false;
    if (!super.equals(o)) return false;
    MenuItemModel that = (MenuItemModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    // menuType is the only field compared by value, so changing it makes Epoxy's diff rebind the
    // row with the new title.
    if (super.menuType != that.menuType) {
      return false;
    }
    // Listeners compare by presence only. Replacing one non-null listener with another keeps the
    // models equal, so the diff alone does not trigger a rebind.
    if ((super.listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_uh_th_menu_item_model;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + super.menuType;
    // Like equals, the listener adds only 1 or 0, so hashing agrees with equality. For example,
    // with menuType 2 and a listener, the last two steps turn a running value r into 31·(31r + 2)
    // + 1 = 961r + 63.
    result = 31 * result + (super.listener != null ? 1 : 0);
    return result;
  }

  @Override
  protected BaseMenuItemModel.MenuItemHolder createNewHolder(ViewParent parent) {
    return new MenuItemHolder();
  }

  @Override
  public void handlePostBind(final BaseMenuItemModel.MenuItemHolder holder, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, holder, position);
    }
    // Runs after the bound callback, so a callback that mutates the model is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder currentModel, BaseMenuItemModel.MenuItemHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public MenuItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public MenuItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MenuItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MenuItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MenuItemModel id(@Nullable CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public MenuItemModel id(@Nullable CharSequence key1, @Nullable CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public MenuItemModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MenuItemModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public String toString() {
    return "THMenuItemModel_{"
        + "transactionMenuType=" + super.menuType
        + ", listener=" + super.listener
        + "}"
        + super.toString();
  }

  public MenuItemModel setListener(
      UHSController.TransactionMenuListener listener) {
    // Checked like setMenuType. The listener must be non-null before the row is tapped, because
    // the click handler calls it directly.
    onMutation();
    super.listener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BaseMenuItemModel.MenuItemHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      BaseMenuItemModel.MenuItemHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MenuItemModel reset() {
    // After reset, menuType and listener are both back at their defaults, so setListener must be
    // called again before the row can handle a tap.
    onBoundListener = null;
    super.menuType = 0;
    super.listener = null;
    super.reset();
    return this;
  }

  @Override
  public MenuItemModel show() {
    super.show();
    return this;
  }

  @Override
  public MenuItemModel show(boolean show) {
    super.show(show);
    return this;
  }
}
