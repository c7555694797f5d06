/*
 * Describes the plan title row as an Epoxy model that inflates R.layout.epoxy_plan_title, hands
 * each new view to a PlanTitleHolder and adds no row data of its own. Each fluent override calls
 * the superclass and returns this typed as PlanTitleModel, so controller code can chain calls.
 * addTo, handlePreBind and handlePostBind run in that order. Together they check that the model
 * was not changed after being added.
 */
package plantitle;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyModel;

import sa.friendimobile.vm.R;

public class PlanTitleModel extends PlanTitleModelBase implements GeneratedModel<PlanTitleModelBase.PlanTitleHolder> {
  /**
   * Only whether this listener is set feeds equals and hashCode. reset clears it, and
   * handlePostBind calls it when it is non-null.
   */
  private OnModelBoundListener<PlanTitleModel, PlanTitleModelBase.PlanTitleHolder> boundListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Comes after super.addTo, so Epoxy records this model's hashCode as it stands once added. The
    // two bind hooks later compare against that recorded value.
    addWithDebugValidation(controller);
  }

  @Override
  protected PlanTitleModelBase.PlanTitleHolder createNewHolder(ViewParent parent) {
    return new PlanTitleModelBase.PlanTitleHolder();
  }

  @Override
  public void handlePostBind(final PlanTitleModelBase.PlanTitleHolder object, int position) {
    if (boundListener_epoxyGeneratedModel != null) {
      // The listener runs before the second check, so a listener that changes the model during
      // bind is caught as well.
      boundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final PlanTitleModelBase.PlanTitleHolder object, final int position) {
    // Runs before bind. It fails when the model's state moved between addTo and now.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PlanTitleModel hide() {
    super.hide();
    return this;
  }

  @Override
  public PlanTitleModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PlanTitleModel)) return false;
    if (!super.equals(o)) return false;
    PlanTitleModel that = (PlanTitleModel) o;
    // Only presence is compared, so two models holding different non-null listeners count as
    // equal. A diff will not rebind a row whose only change is the listener.
    if ((boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    return true;
  }

  @Override
  public PlanTitleModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PlanTitleModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used unless layout() has set a different resource on this model.
    return R.layout.epoxy_plan_title;
  }

  @Override
  public PlanTitleModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Worked example: with super.hashCode() of 0 and a listener set, 31*0+1 gives 1. Each of the
    // three fixed terms then multiplies by 31, giving 29791. Without a listener the result stays
    // 0.
    result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    return result;
  }

  @Override
  public PlanTitleModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PlanTitleModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PlanTitleModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PlanTitleModelBase.PlanTitleHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PlanTitleModelBase.PlanTitleHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PlanTitleModel reset() {
    boundListener_epoxyGeneratedModel = null;
    // The listener is cleared first; super.reset then clears the base fields such as id and
    // layout.
    super.reset();
    return this;
  }

  @Override
  public PlanTitleModel show() {
    super.show();
    return this;
  }

  @Override
  public PlanTitleModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PlanTitleModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(PlanTitleModelBase.PlanTitleHolder object) {
    super.unbind(object);
  }

  @Override
  public String toString() {
    return "PlanTitleModel_{}" + super.toString();
  }
}
