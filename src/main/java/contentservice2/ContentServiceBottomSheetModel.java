/*
 * Epoxy model for a content-service plan row. It holds the plan details and an offer flag, which
 * the base class's bind turns into label text. Both setters call onMutation before writing, so
 * changing a model after it has been added to a controller is reported, and the pre-bind and
 * post-bind hooks repeat that check. equals and hashCode include both fields, so Epoxy's diffing
 * rebinds the row whenever the plan details or the offer flag change. The bound listener counts
 * only by presence. The remaining overrides forward to Epoxy and return this typed model for
 * chaining.
 */
package contentservice2;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.model.currentplan.PlanDetails;

public class ContentServiceBottomSheetModel extends ContentServiceBottomSheetModelBase implements GeneratedModel<ContentServiceBottomSheetModelBase.ContentServiceHolder> {
  /**
   * Optional post-bind callback; equality sees only whether it is set.
   */
  private OnModelBoundListener<ContentServiceBottomSheetModel, ContentServiceBottomSheetModelBase.ContentServiceHolder> boundListener;

  public ContentServiceBottomSheetModel() {
    super();
  }

  @Override
  public ContentServiceBottomSheetModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ContentServiceBottomSheetModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(ContentServiceBottomSheetModelBase.ContentServiceHolder object) {
    super.unbind(object);
  }
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The state snapshot is taken after the base add, and the bind hooks compare against it.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ContentServiceBottomSheetModel)) return false;
    if (!super.equals(o)) return false;
    ContentServiceBottomSheetModel that = (ContentServiceBottomSheetModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    // Plan details are compared with their own equals, and two nulls count as equal, so a rebuilt
    // but equal PlanDetails does not trigger a rebind.
    if (planDetails != null ? !planDetails.equals(that.planDetails) : that.planDetails != null) return false;
    if (isOffer != that.isOffer) return false;
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return sa.friendimobile.vm.R.layout.epoxy_content_service_bottom_sheet_model;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Null plan details hash to 0, matching the rule in equals that two nulls are equal.
    result = 31 * result + (planDetails != null ? planDetails.hashCode() : 0);
    // The flag adds 1 or 0. For example, the same plan shown as an offer and as a subscription
    // gets hashes that differ by exactly 1, so Epoxy treats them as different rows.
    result = 31 * result + (isOffer ? 1 : 0);
    return result;
  }

  @Override
  protected ContentServiceBottomSheetModelBase.ContentServiceHolder createNewHolder(
      ViewParent parent) {
    return new ContentServiceBottomSheetModelBase.ContentServiceHolder();
  }

  @Override
  public void handlePostBind(ContentServiceBottomSheetModelBase.ContentServiceHolder object,
      int position) {
    OnModelBoundListener<ContentServiceBottomSheetModel, ContentServiceBottomSheetModelBase.ContentServiceHolder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    // Validated after the listener, so changes it makes during bind are caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      ContentServiceBottomSheetModelBase.ContentServiceHolder target, final int position) {
    // Catches changes made between addTo and bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ContentServiceBottomSheetModel hide() {
    super.hide();
    return this;
  }

  @Override
  public ContentServiceBottomSheetModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ContentServiceBottomSheetModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ContentServiceBottomSheetModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ContentServiceBottomSheetModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ContentServiceBottomSheetModel id(@Nullable CharSequence key1,
      @Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public ContentServiceBottomSheetModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  public ContentServiceBottomSheetModel setOffer(boolean isOffer) {
    // Reports the mutation before the field changes, so a model already in a controller is flagged
    // while it still holds its recorded state.
    onMutation();
    this.isOffer = isOffer;
    return this;
  }

  @Override
  public String toString() {
    return "ContentServiceBottomSheetModel_{"
        + "planDetails=" + planDetails
        + ", isOffer=" + isOffer
        + "}" + super.toString();
  }

  @Override
  public ContentServiceBottomSheetModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ContentServiceBottomSheetModelBase.ContentServiceHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      ContentServiceBottomSheetModelBase.ContentServiceHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public ContentServiceBottomSheetModel setPlanDetails(PlanDetails planDetails) {
    // Same mutation check as setOffer, done before the details are replaced.
    onMutation();
    this.planDetails = planDetails;
    return this;
  }

  @Override
  public ContentServiceBottomSheetModel reset() {
    boundListener = null;
    // The fields return to their declared defaults, null details and not an offer. A later bind on
    // a reset model therefore returns early and leaves the row as it was.
    planDetails = null;
    isOffer = false;
    super.reset();
    return this;
  }

  @Override
  public ContentServiceBottomSheetModel show() {
    super.show();
    return this;
  }
}
