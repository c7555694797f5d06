/*
 * Fluent Epoxy model for one data-pool row with the layout epoxy_details_edit. It adds no binding
 * of its own. Each setter calls onMutation, writes a field declared in DataPoolActionBaseModel and
 * returns this, so calls can be chained. The id, layout, show, hide and span overrides only call
 * the base and narrow the return type. addTo records the model's state, and both bind hooks check
 * it against hashCode, so equals and hashCode decide which changes count.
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

import app.datapool.SharingListener;
import app.profile.edit.ProfileEditAction;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.data_pool.SharingData;

public class DetailsEditModel extends DataPoolActionBaseModel
    implements GeneratedModel<DataPoolActionBaseModel.DataPoolActionHolder> {
  /**
   * Called from handlePostBind with this model, its holder and the adapter position. reset clears
   * it, and only whether it is set takes part in equals and hashCode.
   */
  private OnModelBoundListener<DetailsEditModel, DataPoolActionBaseModel.DataPoolActionHolder> onModelBoundListener;

  @Override
  public DetailsEditModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DetailsEditModel id(@Nullable Number... keys) {
    super.id(keys);
    return this;
  }

  @Override
  public DetailsEditModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataPoolActionBaseModel.DataPoolActionHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataPoolActionBaseModel.DataPoolActionHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Clears this class's fields before the base reset, so a reused instance starts like a new one,
   * with hideDivider back to false.
   */
  @Override
  public DetailsEditModel reset() {
    onModelBoundListener = null;
    editDetailsType = null;
    detailsControllerListener = null;
    sharingData = null;
    hideDivider = false;
    super.reset();
    return this;
  }

  /**
   * onMutation comes before the write so Epoxy can reject a change made after the model was added
   * to a controller. A null value is allowed and compares equal only to another null.
   */
  public DetailsEditModel sharingData(@Nullable SharingData sharingData) {
    onMutation();
    this.sharingData = sharingData;
    return this;
  }

  @Override
  public DetailsEditModel show() {
    super.show();
    return this;
  }

  @Override
  public DetailsEditModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DetailsEditModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public void unbind(DataPoolActionBaseModel.DataPoolActionHolder holder) {
    super.unbind(holder);
  }

  /**
   * After the base adds the model, addWithDebugValidation records its state so handlePreBind and
   * handlePostBind can detect a later change.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DetailsEditModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DetailsEditModel that = (DetailsEditModel) o;
    // Listeners count only by being set or not. Swapping one non-null SharingListener for another
    // keeps two models equal, so that change alone does not make them differ.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if (editDetailsType != null ? !editDetailsType.equals(that.editDetailsType) : that.editDetailsType != null) {
      return false;
    }
    if ((detailsControllerListener == null) != (that.detailsControllerListener == null)) {
      return false;
    }
    if (sharingData != null ? !sharingData.equals(that.sharingData) : that.sharingData != null) {
      return false;
    }
    return hideDivider == that.hideDivider;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_details_edit;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds one field's share, and the three zero steps still scale
    // the value. A base hash of 1 with no bound listener becomes 31^4 = 923521 before
    // editDetailsType is added. The listener terms are 1 or 0, which matches equals.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (editDetailsType != null ? editDetailsType.hashCode() : 0);
    result = 31 * result + (detailsControllerListener != null ? 1 : 0);
    result = 31 * result + (sharingData != null ? sharingData.hashCode() : 0);
    result = 31 * result + (hideDivider ? 1 : 0);
    return result;
  }

  /**
   * Epoxy asks for a fresh holder here. The parent is not used.
   */
  @Override
  protected DataPoolActionBaseModel.DataPoolActionHolder createNewHolder(ViewParent parent) {
    return new DataPoolActionBaseModel.DataPoolActionHolder();
  }

  /**
   * Only its presence affects equals and hashCode, so replacing it with another non-null listener
   * is invisible to the bind checks.
   */
  public DetailsEditModel detailsControllerListener(SharingListener detailsControllerListener) {
    onMutation();
    this.detailsControllerListener = detailsControllerListener;
    return this;
  }

  /**
   * Compared with equals and hashed by its own hashCode, so a different action value is reported
   * as a change.
   */
  public DetailsEditModel editDetailsType(ProfileEditAction editDetailsType) {
    onMutation();
    this.editDetailsType = editDetailsType;
    return this;
  }

  /**
   * The listener is read once into a local and called if set. The state is then checked again, so
   * a change made during the bind or inside the listener is reported with this position.
   */
  @Override
  public void handlePostBind(DataPoolActionBaseModel.DataPoolActionHolder holder, int position) {
    OnModelBoundListener<DetailsEditModel, DataPoolActionBaseModel.DataPoolActionHolder> listener = this.onModelBoundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs before binding and fails if the hashed state moved between addTo and now.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataPoolActionBaseModel.DataPoolActionHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public String toString() {
    return "DetailsEditModel_{editDetailsType=" + editDetailsType + ", detailsControllerListener="
        + detailsControllerListener + ", sharingData=" + sharingData
        + ", hideDivider=" + hideDivider + "}" + super.toString();
  }

  @Override
  public DetailsEditModel hide() {
    super.hide();
    return this;
  }

  /**
   * Part of equals and hashCode, so toggling it makes two otherwise identical models unequal.
   */
  public DetailsEditModel hideDivider(boolean hideDivider) {
    onMutation();
    this.hideDivider = hideDivider;
    return this;
  }

  @Override
  public DetailsEditModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DetailsEditModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DetailsEditModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DetailsEditModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
