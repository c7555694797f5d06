/*
 * Epoxy list model for a row that shows one SharingData request using the epoxy_details_request
 * layout. Each setter calls onMutation before assigning, and addTo registers the model with debug
 * validation. The pre-bind and post-bind hooks then check that nothing changed the model after it
 * was added or while it was bound. Every fluent override returns this subtype, so calls can be
 * chained.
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

import app.dashboard.datapool.DetailsRequestBaseModel.DetailsRequestHolder;
import app.datapool.SharingListener;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.data_pool.SharingData;

public class DetailsRequestModel
    extends DetailsRequestBaseModel
    implements GeneratedModel<DetailsRequestHolder> {
  /**
   * Optional callback run after each bind. Only whether it is set, not which object it is, counts
   * in equals and hashCode.
   */
  private OnModelBoundListener<DetailsRequestModel, DetailsRequestHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Calls onMutation before storing, so Epoxy's validation can report a change made after the
   * model was added to a controller.
   */
  public DetailsRequestModel setSharingData(SharingData sharingData) {
    onMutation();
    this.sharingData = sharingData;
    return this;
  }

  @Override
  public DetailsRequestModel show() {
    super.show();
    return this;
  }

  @Override
  public DetailsRequestModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DetailsRequestModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(DetailsRequestHolder holder) {
    super.unbind(holder);
  }

  /**
   * Runs the base add, then addWithDebugValidation, which records the state that
   * validateStateHasNotChangedSinceAdded later compares against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * sharingData is compared by value, but both listeners are compared only by null-ness. For
   * example, two models with equal sharingData and different non-null listeners are equal, so a
   * new listener alone does not mark the row as changed.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DetailsRequestModel)) return false;
    if (!super.equals(o)) return false;
    DetailsRequestModel that = (DetailsRequestModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null)
        != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (sharingData != null ? !sharingData.equals(that.sharingData) : that.sharingData != null) {
      return false;
    }
    if ((detailsControllerListener == null) != (that.detailsControllerListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_details_request;
  }

  /**
   * Matches equals. The three zero terms add no variation, so only the base hash, listener
   * presence, sharingData's hash and detailsControllerListener presence change the result.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (sharingData != null ? sharingData.hashCode() : 0);
    result = 31 * result + (detailsControllerListener == null ? 0 : 1);
    return result;
  }

  @Override
  protected DetailsRequestHolder createNewHolder(ViewParent parent) {
    return new DetailsRequestHolder();
  }

  /**
   * Marks a mutation before replacing the listener, in the same way as setSharingData.
   */
  public DetailsRequestModel setDetailsControllerListener(
      SharingListener detailsControllerListener) {
    onMutation();
    this.detailsControllerListener = detailsControllerListener;
    return this;
  }

  /**
   * Invokes the bound listener first, then checks that neither that callback nor the bind itself
   * altered the model.
   */
  @Override
  public void handlePostBind(final DetailsRequestHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Fails validation if the model changed between addTo and this bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, DetailsRequestHolder object, int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DetailsRequestModel hide() {
    super.hide();
    return this;
  }

  @Override
  public DetailsRequestModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DetailsRequestModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DetailsRequestModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DetailsRequestModel id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public String toString() {
    return "DetailsRequestModeModel_{"
        + "sharingData="
        + sharingData
        + ", detailsControllerListener="
        + detailsControllerListener
        + "}"
        + super.toString();
  }

  @Override
  public DetailsRequestModel id(@Nullable CharSequence key1, @Nullable CharSequence... key2Args) {
    super.id(key1, key2Args);
    return this;
  }

  @Override
  public DetailsRequestModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DetailsRequestModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(
      float percentVisibleHeight,
      float percentVisibleWidth,
      int visibleTop,
      int visibleBottom,
      DetailsRequestHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DetailsRequestHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Clears the bound listener, sharingData and controller listener, then the base state, leaving
   * the model blank for reuse.
   */
  @Override
  public DetailsRequestModel reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    this.sharingData = null;
    this.detailsControllerListener = null;
    super.reset();
    return this;
  }
}
