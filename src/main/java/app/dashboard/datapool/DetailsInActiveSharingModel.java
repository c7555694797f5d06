/*
 * Epoxy model for a sharing row with the layout epoxy_details_inactive_sharing. All binding logic
 * is inherited from DetailsSharingBaseModel. Its two setters call onMutation, store into the
 * base's sharingData and detailsControllerListener fields and return this for chaining. The id,
 * layout, show, hide and span overrides only call the base and narrow the return type. addTo
 * records the model's state, and both bind hooks check it against hashCode, so equals and hashCode
 * define which field changes Epoxy treats as a different model.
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
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.data_pool.SharingData;

public class DetailsInActiveSharingModel extends DetailsSharingBaseModel
    implements GeneratedModel<DetailsSharingBaseModel.DetailsSharingHolder> {
  /**
   * Called from handlePostBind after each bind. It is cleared by reset and counts in equals and
   * hashCode only by being set or not.
   */
  private OnModelBoundListener<DetailsInActiveSharingModel, DetailsSharingBaseModel.DetailsSharingHolder> onModelBoundListener;

  @Override
  public DetailsInActiveSharingModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DetailsInActiveSharingModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DetailsInActiveSharingModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DetailsInActiveSharingModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DetailsInActiveSharingModel id(@Nullable Number... keys) {
    super.id(keys);
    return this;
  }

  @Override
  public DetailsInActiveSharingModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DetailsSharingBaseModel.DetailsSharingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DetailsSharingBaseModel.DetailsSharingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Clears this class's fields before the base reset, so a reused instance starts with no data and
   * no listener.
   */
  @Override
  public DetailsInActiveSharingModel reset() {
    onModelBoundListener = null;
    sharingData = null;
    detailsControllerListener = null;
    super.reset();
    return this;
  }

  /**
   * Read by DetailsSharingBaseModel.bind, which shows only the default row state when this is
   * null. onMutation runs first so a change after adding can be rejected.
   */
  public DetailsInActiveSharingModel sharingData(SharingData sharingData) {
    onMutation();
    this.sharingData = sharingData;
    return this;
  }

  @Override
  public DetailsInActiveSharingModel show() {
    super.show();
    return this;
  }

  @Override
  public DetailsInActiveSharingModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DetailsInActiveSharingModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public void unbind(DetailsSharingBaseModel.DetailsSharingHolder holder) {
    super.unbind(holder);
  }

  /**
   * After the base adds the model, addWithDebugValidation records its state so handlePreBind and
   * handlePostBind can compare against it.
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
    if (!(o instanceof DetailsInActiveSharingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DetailsInActiveSharingModel that = (DetailsInActiveSharingModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if (sharingData != null ? !sharingData.equals(that.sharingData) : that.sharingData != null) {
      return false;
    }
    // Unlike the bound-listener callback, detailsControllerListener is compared with equals. A
    // different listener instance counts as a change unless its equals says otherwise.
    if (detailsControllerListener != null
        ? !detailsControllerListener.equals(that.detailsControllerListener)
        : that.detailsControllerListener != null) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_details_inactive_sharing;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds one field's share. A base hash of 1 with no bound
    // listener reaches 31^4 = 923521 before sharingData is added. The controller listener is
    // hashed by its own hashCode, which matches its use in equals.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (sharingData != null ? sharingData.hashCode() : 0);
    result = 31 * result + (detailsControllerListener != null ? detailsControllerListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DetailsInActiveSharingModel_{sharingData=" + sharingData + ", detailsControllerListener="
        + detailsControllerListener + "}"
        + super.toString();
  }

  /**
   * Returns an empty holder whose bindView later attaches the AlertItemBinding used by the base
   * bind.
   */
  @Override
  protected DetailsSharingBaseModel.DetailsSharingHolder createNewHolder(ViewParent parent) {
    return new DetailsSharingBaseModel.DetailsSharingHolder();
  }

  /**
   * The Notify, Manage plan and Resume clicks in DetailsSharingBaseModel call this listener. It
   * must be set before any of those actions can be clicked.
   */
  public DetailsInActiveSharingModel detailsControllerListener(SharingListener detailsControllerListener) {
    onMutation();
    this.detailsControllerListener = detailsControllerListener;
    return this;
  }

  /**
   * The listener is read once into a local and called if set. The state is checked afterwards, so
   * edits made during the bind are reported with this position.
   */
  @Override
  public void handlePostBind(DetailsSharingBaseModel.DetailsSharingHolder holder, int position) {
    OnModelBoundListener<DetailsInActiveSharingModel, DetailsSharingBaseModel.DetailsSharingHolder> listener =
        this.onModelBoundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Fails if the hashed state changed between addTo and this bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DetailsSharingBaseModel.DetailsSharingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public DetailsInActiveSharingModel hide() {
    super.hide();
    return this;
  }

  @Override
  public DetailsInActiveSharingModel id(long id) {
    super.id(id);
    return this;
  }
}
