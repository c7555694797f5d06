/*
 * Epoxy model for a dashboard title row that holds only a header string resource id and inflates
 * its own layout. Setters call onMutation before writing, so Epoxy can report a change made after
 * the model was added to a controller. addTo registers debug validation, which handlePreBind and
 * handlePostBind then check around each bind. equals and hashCode combine the superclass result
 * with the header id and with whether a bound listener is set, and Epoxy uses them to decide
 * whether a row needs rebinding.
 */
package app.dashboard3;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

public class MoreDashboardTitleModel extends DashboardTitleModel
    implements GeneratedModel<DashboardTitleModel.DashboardTitleHolder> {
  /**
   * Hook that handlePostBind calls after a bind; only its presence, not its identity, counts in
   * equals and hashCode.
   */
  private OnModelBoundListener<MoreDashboardTitleModel, DashboardTitleModel.DashboardTitleHolder> boundListener;

  @Override
  public MoreDashboardTitleModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(DashboardTitleModel.DashboardTitleHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the superclass add so Epoxy records the model's state at this point and can later
    // detect changes against it.
    this.addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if(o==this) return true;
    if(!(o instanceof MoreDashboardTitleModel)) return false;
    if(!super.equals(o)) return false;
    MoreDashboardTitleModel that = (MoreDashboardTitleModel) o;
    // Listeners are compared only by presence, so two models whose listeners are different objects
    // but both set still count as equal.
    if((this.boundListener==null)!=(that.boundListener==null)) return false;
    // The header is a resource id, so a plain int comparison is enough; reset puts it back to 0.
    if((this.getResHeaderText()!=that.getResHeaderText())) return false;
    return true;
  }

  @Override
  protected @LayoutRes int getDefaultLayout() {
    return sa.friendimobile.vm.R.layout.epoxy_more_dashboard_title;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: a set listener adds 1 and the header id adds its raw value. With super hash
    // h, no listener and header id r, the result is 31 to the fifth power times h, plus r.
    result = 31 * result + (boundListener!= null?1:0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + getResHeaderText();
    return result;
  }

  @Override
  protected DashboardTitleModel.DashboardTitleHolder createNewHolder(ViewParent parent) {
    return new DashboardTitleModel.DashboardTitleHolder();
  }

  @Override
  public void handlePostBind(DashboardTitleModel.DashboardTitleHolder object, int position) {
    if(boundListener!=null) {
      // The listener runs before the mutation check, so a change made inside the callback is still
      // caught.
      boundListener.onModelBound(this,object,position);
    }
    // Throws if the model's state differs from what addTo recorded; the two messages tell the
    // pre-bind and post-bind checks apart.
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DashboardTitleModel.DashboardTitleHolder object,
      int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",position);
  }

  @Override
  public MoreDashboardTitleModel hide() {
    super.hide();
    return this;
  }

  @Override
  public MoreDashboardTitleModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MoreDashboardTitleModel id(long id1, long id2) {
    super.id(id1,id2);
    return this;
  }

  @Override
  public MoreDashboardTitleModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MoreDashboardTitleModel id(@Nullable CharSequence key, long id) {
    super.id(key,id);
    return this;
  }

  @Override
  public MoreDashboardTitleModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key,otherKeys);
    return this;
  }

  @Override
  public MoreDashboardTitleModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MoreDashboardTitleModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public String toString() {
    return "MoreDashboardTitleModel_{"
        + "resHeaderText=" + getResHeaderText()
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      DashboardTitleModel.DashboardTitleHolder object) {
    super.onVisibilityChanged(percentVisibleHeight,percentVisibleWidth,visibleHeight,visibleWidth,object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DashboardTitleModel.DashboardTitleHolder object) {
    super.onVisibilityStateChanged(visibilityState,object);
  }

  public MoreDashboardTitleModel setResHeaderText(int resHeaderText) {
    // onMutation comes first so a change to a model already added to a controller is reported
    // before the value is written.
    onMutation();
    super.updateResHeaderText(resHeaderText);
    return this;
  }

  @Override
  public MoreDashboardTitleModel reset() {
    // Returns the model to its unset state, with no listener and header id 0, then lets the
    // superclass reset its own fields.
    boundListener = null;
    super.updateResHeaderText(0);
    super.reset();
    return this;
  }

  @Override
  public MoreDashboardTitleModel show() {
    super.show();
    return this;
  }

  @Override
  public MoreDashboardTitleModel show(boolean show) {
    super.show(show);
    return this;
  }
}
