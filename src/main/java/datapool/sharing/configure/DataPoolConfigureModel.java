/*
 * Configures one data-pool sharing row as an Epoxy model. A controller chains the setters to fill
 * the fields that the base class reads at bind time, then adds the model to itself. Each setter
 * calls onMutation first, so Epoxy can catch a change made after the model was added. The pre-bind
 * and post-bind hooks check that the model's state still matches what it was when added. equals
 * and hashCode decide whether Epoxy treats a rebuilt row as changed and rebinds it.
 */
package datapool.sharing.configure;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import java.util.Arrays;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.data_pool.SharingConfigure;
import sa.dalnevan.vm.ui.data_pool_sharing.configure.controller.ConfigureController;

public class DataPoolConfigureModel extends BaseDataPoolConfigureModel implements GeneratedModel<BaseDataPoolConfigureModel.ConfigureHolder> {
  /**
   * Notified in handlePostBind with this model, the holder and the adapter position; equals and
   * hashCode only look at whether it is null.
   */
  private OnModelBoundListener<DataPoolConfigureModel, BaseDataPoolConfigureModel.ConfigureHolder> onModelBoundListener;


  /**
   * Delegates to the base class, which detaches the showRemove observer and the switch listener
   * before the holder is reused.
   */
  @Override
  public void unbind(ConfigureHolder holder) {
    super.unbind(holder);
  }

  @Override
  protected BaseDataPoolConfigureModel.ConfigureHolder createNewHolder(ViewParent parent) {
    // Returns an empty holder; its binding field stays null until Epoxy calls bindView with the
    // inflated item view.
    return new BaseDataPoolConfigureModel.ConfigureHolder();
  }

  @Override
  public void handlePostBind(final BaseDataPoolConfigureModel.ConfigureHolder object, int position) {
    // The listener runs before the state check, so a listener that changes the model during
    // binding trips the check on the next line.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ConfigureHolder dataBindingHolder, int position) {
    // Runs before the base bind, so a setter called after addTo is reported before any view is
    // touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }


  @Override
  public DataPoolConfigureModel hide() {
    super.hide();
    return this;
  }


  @Override
  public DataPoolConfigureModel id(long id) {
    // Each id overload forwards to Epoxy and returns this, so ids can be chained with the setters.
    super.id(id);
    return this;
  }


  @Override
  public DataPoolConfigureModel id(long id, long id2) {
    super.id(id, id2);
    return this;
  }


  @Override
  public DataPoolConfigureModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }


  @Override
  public DataPoolConfigureModel id(@Nullable CharSequence key, long id2) {
    super.id(key, id2);
    return this;
  }


  @Override
  public DataPoolConfigureModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }


  @Override
  public DataPoolConfigureModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  public DataPoolConfigureModel setEligible(boolean isEligible) {
    onMutation();
    this.isEligible = isEligible;
    return this;
  }

  public DataPoolConfigureModel setEnabled(boolean isEnabled) {
    // Becomes the switch's checked state when the row is eligible and not from the removed list.
    onMutation();
    this.isEnabled = isEnabled;
    return this;
  }

  public DataPoolConfigureModel setExpanded(boolean isExpanded) {
    // When true and the row is not from the removed list, the picker group is shown and swiping is
    // turned off.
    onMutation();
    this.isExpanded = isExpanded;
    return this;
  }

  public DataPoolConfigureModel setFromRemovedList(boolean fromRemovedList) {
    // When true, the picker is hidden, a suspend-sharing alert is shown, and the switch is checked
    // only if the starting and picked limits differ.
    onMutation();
    isFromRemovedList = fromRemovedList;
    return this;
  }


  @Override
  public DataPoolConfigureModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public DataPoolConfigureModel setListData(String[] listData) {
    // Each entry is parsed as a number and multiplied by 1024*1024*1024, so "2" becomes 2147483648
    // bytes. The ruler's maximum index is length - 1.
    onMutation();
    this.listData = listData;
    return this;
  }

  public DataPoolConfigureModel setListUnit(String[] listUnit) {
    // Shown under each ruler value and matched to listData by position.
    onMutation();
    this.listUnit = listUnit;
    return this;
  }

  public DataPoolConfigureModel setListener(ConfigureController.ConfigureListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public DataPoolConfigureModel setMaxSharingData(Double maxSharingData) {
    // Compared with the running usage total after unboxing, so a null value throws once the ruler
    // or switch handlers run.
    onMutation();
    this.maxSharingData = maxSharingData;
    return this;
  }


  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                  int totalViewHeight, int totalViewWidth,
                                  BaseDataPoolConfigureModel.ConfigureHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight,
            totalViewWidth, object);

  }


  @Override
  public void onVisibilityStateChanged(int visibilityState, ConfigureHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }


  @Override
  public DataPoolConfigureModel reset() {
    // Puts every setter-backed field back to its initial value, listeners included, so a reused
    // model carries nothing over from its last use.
    onModelBoundListener = null;
    isEnabled = false;
    isEligible = false;
    isFromRemovedList = false;
    isExpanded = false;
    sharingData = null;
    listData = null;
    listUnit = null;
    maxSharingData = null;
    listener = null;
    super.reset();
    return this;
  }

  public DataPoolConfigureModel setSharingData(SharingConfigure sharingData) {
    onMutation();
    this.sharingData = sharingData;
    return this;
  }


  @Override
  public DataPoolConfigureModel show() {
    super.show();
    return this;
  }


  @Override
  public DataPoolConfigureModel show(boolean show) {
    super.show(show);
    return this;
  }


  @Override
  public DataPoolConfigureModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the debug check records the state as it was when the model was
    // added.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) { return true; }
    if (!(o instanceof DataPoolConfigureModel)) { return false; }
    if (!super.equals(o)) { return false; }
    DataPoolConfigureModel that = (DataPoolConfigureModel) o;
    // Listeners are compared only by presence. Replacing one non-null listener with another leaves
    // the models equal, so Epoxy does not rebind for that change.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) { return false; }
    if (isEnabled != that.isEnabled) { return false; }
    if (isEligible != that.isEligible) { return false; }
    if (isFromRemovedList != that.isFromRemovedList) { return false; }
    if (isExpanded != that.isExpanded) { return false; }
    if (sharingData != null ? !sharingData.equals(that.sharingData) : that.sharingData != null) { return false; }
    // Arrays.equals compares contents, so two separately built arrays holding the same strings
    // count as equal.
    if (!Arrays.equals(listData, that.listData)) { return false; }
    if (!Arrays.equals(listUnit, that.listUnit)) { return false; }
    if (maxSharingData != null ? !maxSharingData.equals(that.maxSharingData) : that.maxSharingData != null) { return false; }
    //noinspection SimplifiableIfStatement
    if ((listener == null) != (that.listener == null)) { return false; }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_data_pool_configure;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Follows equals term by term, so equal models give equal hashes; the listener again
    // contributes only 1 or 0.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;

    result = 31 * result + 0;
    result = 31 * result + (isEnabled ? 1 : 0);
    result = 31 * result + (isEligible ? 1 : 0);
    result = 31 * result + (isFromRemovedList ? 1 : 0);
    result = 31 * result + (isExpanded ? 1 : 0);
    result = 31 * result + (sharingData != null ? sharingData.hashCode() : 0);
    result = 31 * result + Arrays.hashCode(listData);
    result = 31 * result + Arrays.hashCode(listUnit);
    result = 31 * result + (maxSharingData != null ? maxSharingData.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The arrays are concatenated directly, so they print as a type and identity hash rather than
    // as their entries.
    return "ConfigureModel_{" +
            "isEnabled=" + isEnabled +
            ", isEligible=" + isEligible +
            ", isFromRemovedList=" + isFromRemovedList +
            ", isExpanded=" + isExpanded +
            ", sharingData=" + sharingData +
            ", listData=" + listData +
            ", listUnit=" + listUnit +
            ", maxSharingData=" + maxSharingData +
            ", listener=" + listener +
            "}" + super.toString();
  }
}
