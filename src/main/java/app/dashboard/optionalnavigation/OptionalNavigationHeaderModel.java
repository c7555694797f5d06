/*
 * Epoxy model for the optional navigation section header. Its only content field is headerTextRes,
 * set through a chained setter that first lets Epoxy reject changes to a model already in a
 * controller. equals and hashCode cover that field, and addTo plus the two bind hooks use them to
 * detect changes made after the model was added. The remaining overrides call the superclass and
 * return this typed as OptionalNavigationHeaderModel, so calls can be chained.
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

import sa.friendimobile.vm.R;

public class OptionalNavigationHeaderModel extends OptionalNavigationHeaderBaseModel implements GeneratedModel<OptionalNavigationHeaderBaseModel.OptionalNavigationHeaderHolder> {
  /**
   * Optional post-bind hook. Only whether it is set counts toward equality and the hash.
   */
  private OnModelBoundListener<OptionalNavigationHeaderModel, OptionalNavigationHeaderBaseModel.OptionalNavigationHeaderHolder> callback;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hash that the pre- and post-bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OptionalNavigationHeaderModel)) return false;
    // Superclass equality must hold before the header's own field is compared.
    if (!super.equals(o)) return false;
    OptionalNavigationHeaderModel that = (OptionalNavigationHeaderModel) o;
    if ((callback == null) != (that.callback == null)) return false;
    // Resource ids are compared as plain ints, so two headers with the same id are equal even if
    // they were built separately.
    if (headerTextRes != that.headerTextRes) return false;
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_optional_navigation_header;
  }

  @Override
  protected OptionalNavigationHeaderHolder createNewHolder(ViewParent parent) {
    return new OptionalNavigationHeaderHolder();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (callback != null ? 1 : 0);
    // Each zero step only multiplies the running value by 31. A value of 1 becomes 29791, then the
    // header step gives 923521 plus headerTextRes.
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    // headerTextRes is part of the hash so that changing it after addTo is caught by the bind-time
    // validation.
    result = 31 * result + headerTextRes;
    return result;
  }

  @Override
  public void handlePostBind(OptionalNavigationHeaderHolder object, int position) {
    // The callback runs before validation, so a change it makes to the model is reported against
    // this position.
    if (callback != null)  {
      callback.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, OptionalNavigationHeaderHolder object, int position) {
    // Fails when setHeaderTextRes ran between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public OptionalNavigationHeaderModel hide() {
    super.hide();
    return this;
  }

  @Override
  public OptionalNavigationHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OptionalNavigationHeaderModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public OptionalNavigationHeaderModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OptionalNavigationHeaderModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public OptionalNavigationHeaderModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public OptionalNavigationHeaderModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public OptionalNavigationHeaderModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, OptionalNavigationHeaderHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, OptionalNavigationHeaderHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public String toString() {
    return "OptionalNavigationHeader_{" +
        "resHeaderText=" + headerTextRes +
        "}" + super.toString();
  }

  @Override
  public void unbind(OptionalNavigationHeaderHolder holder) {
    super.unbind(holder);
  }

  public OptionalNavigationHeaderModel setHeaderTextRes(int headerTextRes) {
    // Runs before the assignment, so a rejected change leaves the old value in place.
    onMutation();
    this.headerTextRes = headerTextRes;
    return this;
  }

  @Override
  public OptionalNavigationHeaderModel reset() {
    // Fields return to their defaults before delegating. The header id becomes 0 and must be set
    // again before binding.
    this.callback = null;
    this.headerTextRes = 0;
    super.reset();
    return this;
  }

  @Override
  public OptionalNavigationHeaderModel show() {
    super.show();
    return this;
  }

  @Override
  public OptionalNavigationHeaderModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public OptionalNavigationHeaderModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
}
