/*
 * Gives SummaryPriveRiaItemBaseModel the Epoxy plumbing: setters that pass through onMutation,
 * equals and hashCode over planDetails, index and listener presence, and checks that compare the
 * hash recorded at addTo with the hash seen before and after bind. SummaryPriveRiaBaseModel
 * creates one per plan with an id, index and plan, then calls addTo on the nested controller, so
 * every change must happen before that call. The id, layout, show, hide and spanSizeOverride
 * overrides delegate and return this for chaining.
 */
package app.summary.models;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;

/**
 * Epoxy model for the epoxy_summary_family_plan_item row. It carries planDetails and index, both
 * read by SummaryPriveRiaItemBaseModel.bind.
 */
public class SummaryPriveRiaItemModel extends SummaryPriveRiaItemBaseModel implements GeneratedModel<SummaryPriveRiaItemBaseModel.SummaryPriveRiaItemHolder> {
  /**
   * Bind listener; equals and hashCode see only whether it is set.
   */
  private OnModelBoundListener<SummaryPriveRiaItemModel, SummaryPriveRiaItemBaseModel.SummaryPriveRiaItemHolder> onBindCallback;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the current hash once the model is in the controller; a setIndex or setPlanDetails
    // call after this point is reported by the bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  protected SummaryPriveRiaItemBaseModel.SummaryPriveRiaItemHolder createNewHolder(
      ViewParent parent) {
    // Called only when a new row view is created; recycled rows keep their holder.
    return new SummaryPriveRiaItemBaseModel.SummaryPriveRiaItemHolder();
  }

  @Override
  public void handlePostBind(SummaryPriveRiaItemBaseModel.SummaryPriveRiaItemHolder object,
      int position) {
    if (onBindCallback != null) {
      // Runs before the check, so edits made by the listener are caught as well.
      onBindCallback.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final SummaryPriveRiaItemBaseModel.SummaryPriveRiaItemHolder object, final int position) {
    // Catches a change between addTo and this bind by comparing hashes.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SummaryPriveRiaItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SummaryPriveRiaItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SummaryPriveRiaItemModel that = (SummaryPriveRiaItemModel) o;
    if ((onBindCallback == null) != (that.onBindCallback == null)) {
      return false;
    }
    if (planDetails != null ? !planDetails.equals(that.planDetails) : that.planDetails != null) {
      return false;
    }
    // index is part of equality, so the same plan moved to another position counts as a changed
    // model and is rebound, which also updates its divider.
    if (index != that.index) {
      return false;
    }
    return true;
  }

  @Override
  public SummaryPriveRiaItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SummaryPriveRiaItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used when layout(int) has not set another layout.
    return R.layout.epoxy_summary_family_plan_item;
  }

  @Override
  public SummaryPriveRiaItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public int hashCode() {
    // Follows the fields of equals in order. With no listener, a null plan and index 2, a
    // superclass hash h gives h * 31^6 + 2.
    int result = super.hashCode();
    result = 31 * result + (onBindCallback != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (planDetails != null ? planDetails.hashCode() : 0);
    result = 31 * result + index;
    return result;
  }

  @Override
  public SummaryPriveRiaItemModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SummaryPriveRiaItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SummaryPriveRiaItemModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  public SummaryPriveRiaItemModel setIndex(int index) {
    // onMutation before the write lets Epoxy refuse it once the model is added; the same holds for
    // setPlanDetails.
    onMutation();
    this.index = index;
    return this;
  }

  @Override
  public SummaryPriveRiaItemModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      SummaryPriveRiaItemBaseModel.SummaryPriveRiaItemHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      SummaryPriveRiaItemBaseModel.SummaryPriveRiaItemHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public SummaryPriveRiaItemModel setPlanDetails(PlanDetails planDetails) {
    onMutation();
    this.planDetails = planDetails;
    return this;
  }

  @Override
  public SummaryPriveRiaItemModel reset() {
    // Matches the values a new instance holds, so a reset model compares like a fresh one on these
    // fields.
    onBindCallback = null;
    planDetails = null;
    index = 0;
    super.reset();
    return this;
  }

  @Override
  public SummaryPriveRiaItemModel show() {
    super.show();
    return this;
  }

  @Override
  public SummaryPriveRiaItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SummaryPriveRiaItemModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public String toString() {
    return "SummaryPriveRiaItemModel_{" + "planDetails=" + planDetails + ", index=" + index + "}" + super.toString();
  }

  @Override
  public void unbind(SummaryPriveRiaItemBaseModel.SummaryPriveRiaItemHolder object) {
    super.unbind(object);
  }
}
