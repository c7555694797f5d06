/*
 * An Epoxy model for the family data-sharing info row. It fixes the layout to
 * epoxy_family_data_sharing_info, creates a new DataSharingInfoHolder per view and exposes
 * endDateString through a chainable setter. equals and hashCode cover endDateString and whether a
 * bound listener is present, and Epoxy diffing uses them to decide whether the row must be
 * rebound. The pre- and post-bind hooks check that no setter changed the model after it was added
 * to a controller.
 */
package app.epoxy.plans;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;

public class FamilyDataSharingInfoModel extends BaseDataSharingInfoModel
    implements GeneratedModel<BaseDataSharingInfoModel.DataSharingInfoHolder> {
  private OnModelBoundListener<FamilyDataSharingInfoModel, BaseDataSharingInfoModel.DataSharingInfoHolder>
      onModelBoundListener_epoxyGeneratedModel;

  /**
   * Registers with the controller, then lets Epoxy's debug validation record the model's state so
   * later mutations can be detected.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Listeners are compared only by presence, not identity, so swapping one listener for another
   * keeps models equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FamilyDataSharingInfoModel)) return false;
    if (!super.equals(o)) return false;
    FamilyDataSharingInfoModel that = (FamilyDataSharingInfoModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null)
        != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (endDateString != null
        ? !endDateString.equals(that.endDateString)
        : that.endDateString != null) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_family_data_sharing_info;
  }

  @Override
  protected DataSharingInfoHolder createNewHolder(ViewParent parent) {
    return new DataSharingInfoHolder();
  }

  /**
   * Mirrors equals: the listener adds 1 or 0, the three constant steps only multiply by 31, and
   * endDateString adds its hash or 0 for null.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (endDateString != null ? endDateString.hashCode() : 0);
    return result;
  }

  /**
   * onMutation runs before the write so Epoxy can reject changes to a model already added to a
   * controller.
   */
  public FamilyDataSharingInfoModel endDateString(String endDateString) {
    onMutation();
    this.endDateString = endDateString;
    return this;
  }

  /**
   * The listener, when set, sees the bound holder and position first; the validation then fails if
   * the listener or bind changed the model's state.
   */
  @Override
  public void handlePostBind(final DataSharingInfoHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs before bind and fails if a setter changed the model after it was added.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataSharingInfoHolder object, int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * This and the following overrides only narrow the return type to this class so calls can be
   * chained.
   */
  @Override
  public FamilyDataSharingInfoModel hide() {
    super.hide();
    return this;
  }

  @Override
  public FamilyDataSharingInfoModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FamilyDataSharingInfoModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FamilyDataSharingInfoModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FamilyDataSharingInfoModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FamilyDataSharingInfoModel id(
      @Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FamilyDataSharingInfoModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FamilyDataSharingInfoModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(
      float percentVisibleHeight,
      float percentVisibleWidth,
      int visibleHeight,
      int visibleWidth,
      DataSharingInfoHolder object) {
    super.onVisibilityChanged(
        percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Lists only endDateString, then appends the base class description.
   */
  @Override
  public String toString() {
    return "FamilyDataSharingInfo_{"
        + "endDateString="
        + endDateString
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataSharingInfoHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Clears the listener and endDateString before the base reset, returning the model to its unset
   * state.
   */
  @Override
  public FamilyDataSharingInfoModel reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    this.endDateString = null;
    super.reset();
    return this;
  }

  @Override
  public FamilyDataSharingInfoModel show() {
    super.show();
    return this;
  }

  @Override
  public FamilyDataSharingInfoModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FamilyDataSharingInfoModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(DataSharingInfoHolder object) {
    super.unbind(object);
  }
}
