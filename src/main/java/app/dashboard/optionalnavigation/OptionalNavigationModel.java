/*
 * Epoxy model for one optional service entry. Four chained setters store the text and icon ids,
 * the navigation target and the tap listener. Each setter first calls onMutation, so changes to a
 * model already in a controller can be rejected. equals and hashCode cover all four fields, which
 * lets Epoxy skip rebinding an unchanged entry. The state hash captured in addTo is checked before
 * and after each bind. The fluent overrides call the superclass and return this typed as
 * OptionalNavigationModel, so calls can be chained.
 */
package app.dashboard.optionalnavigation;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.services.OptionalNavigation;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.dashboard.otherservices.navigation.controller.OptionalServiceController;

public class OptionalNavigationModel extends OptionalNavigationBaseModel implements GeneratedModel<OptionalNavigationBaseModel.OptionalNavigationHolder> {
  /**
   * Optional post-bind hook. equals and hashCode look only at whether it is set.
   */
  private OnModelBoundListener<OptionalNavigationModel, OptionalNavigationBaseModel.OptionalNavigationHolder> callback;

  @Override
  public OptionalNavigationModel reset() {
    // Clears every field this model sets, then lets the superclass reset Epoxy's own state. The
    // text and icon ids go to 0 and must be set again before the next bind.
    this.callback = null;
    this.textRes = 0;
    this.iconRes = 0;
    this.optionalNavigation = null;
    this.optionalNavigationListener = null;
    super.reset();
    return this;
  }

  @Override
  public OptionalNavigationModel show() {
    super.show();
    return this;
  }

  @Override
  public OptionalNavigationModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public OptionalNavigationModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(OptionalNavigationBaseModel.OptionalNavigationHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Captures the state hash that validateStateHasNotChangedSinceAdded checks in the bind hooks.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OptionalNavigationModel)) return false;
    // Superclass equality (Epoxy's own state) must hold before the four content fields are
    // compared.
    if (!super.equals(o)) return false;
    OptionalNavigationModel that = (OptionalNavigationModel) o;
    if ((callback == null) != (that.callback == null)) return false;
    if (textRes != that.textRes) return false;
    if (iconRes != that.iconRes) return false;
    // Null-safe comparison: two null targets are equal; otherwise OptionalNavigation.equals
    // decides.
    if (optionalNavigation != null ? !optionalNavigation.equals(that.optionalNavigation) : that.optionalNavigation != null) return false;
    // The listener is compared with equals. Unless its type overrides equals, a new listener
    // instance counts as a change and causes a rebind.
    if (optionalNavigationListener != null ? !optionalNavigationListener.equals(that.optionalNavigationListener) : that.optionalNavigationListener != null) return false;
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_optional_navigation;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (callback != null ? 1 : 0);
    // The three zero steps only multiply the running value by 31 each.
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    // Worked chain: a running value of 1 becomes 29791 after the zero steps. With textRes 5 the
    // result is 923526, and with iconRes 7 it becomes 28629313 before the two object hashes are
    // added.
    result = 31 * result + textRes;
    result = 31 * result + iconRes;
    result = 31 * result + (optionalNavigation != null ? optionalNavigation.hashCode() : 0);
    // Every field that bind reads is hashed, so the bind-time validation can notice a change to
    // any of them.
    result = 31 * result + (optionalNavigationListener != null ? optionalNavigationListener.hashCode() : 0);
    return result;
  }

  @Override
  protected OptionalNavigationHolder createNewHolder(ViewParent parent) {
    return new OptionalNavigationHolder();
  }

  @Override
  public void handlePostBind(OptionalNavigationHolder object, int position) {
    // The callback runs before the check below, so a change it makes to the model is reported
    // against this position.
    if (callback != null)  {
      callback.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, OptionalNavigationHolder object, int position) {
    // Fails when any setter ran between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public OptionalNavigationModel hide() {
    super.hide();
    return this;
  }

  @Override
  public OptionalNavigationModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OptionalNavigationModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public OptionalNavigationModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OptionalNavigationModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public OptionalNavigationModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public OptionalNavigationModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public OptionalNavigationModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public String toString() {
    // The labels in this text differ from the field names: textRes is shown as
    // resOptionalNavigationText and iconRes as resOptionalNavigationImg.
    return "OptionalNavigationModel_{" +
        "resOptionalNavigationText=" + textRes +
        ", resOptionalNavigationImg=" + iconRes +
        ", optionalNavigation=" + optionalNavigation +
        ", optionalNavigationListener=" + optionalNavigationListener +
        "}" + super.toString();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, OptionalNavigationHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, OptionalNavigationHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public OptionalNavigationModel setOptionalNavigation(OptionalNavigation optionalNavigation) {
    // Called before the field changes, so Epoxy can reject the change while the old value still
    // stands.
    onMutation();
    this.optionalNavigation = optionalNavigation;
    return this;
  }

  public OptionalNavigationModel setOptionalNavigationListener(
      OptionalServiceController.OptionalNavigationListener optionalNavigationListener) {
    // A null listener is allowed; the base model then ignores taps.
    onMutation();
    this.optionalNavigationListener = optionalNavigationListener;
    return this;
  }

  public OptionalNavigationModel setIconRes(int iconRes) {
    // iconRes is used as a drawable id in bind without a check, so it must be a real resource id.
    onMutation();
    this.iconRes = iconRes;
    return this;
  }

  public OptionalNavigationModel setTextRes(int textRes) {
    // textRes is resolved with getString in bind, so 0 or a non-string id fails there.
    onMutation();
    this.textRes = textRes;
    return this;
  }
}
