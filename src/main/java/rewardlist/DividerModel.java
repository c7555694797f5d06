/*
 * Builds the Epoxy model for a divider row in the reward list. It inflates
 * R.layout.epoxy_divider_item, creates a DividerHolder per view and carries no data beyond Epoxy's
 * base state. Fluent overrides call the superclass and return this as a DividerModel so they chain
 * in a controller. addTo records the state, then handlePreBind and handlePostBind make sure it
 * stayed the same through binding.
 */
package rewardlist;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyModel;

import sa.friendimobile.vm.R;

public class DividerModel extends DividerModelBase implements GeneratedModel<DividerModelBase.DividerHolder> {
  /**
   * Null unless set from outside. reset clears it, handlePostBind invokes it, and equals and
   * hashCode look only at whether it is present.
   */
  private OnModelBoundListener<DividerModel, DividerModelBase.DividerHolder> boundListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Epoxy records the model's hashCode at this point. Both validate calls below compare against
    // it, so the hash must cover every field that bind relies on.
    addWithDebugValidation(controller);
  }

  @Override
  protected DividerModelBase.DividerHolder createNewHolder(ViewParent parent) {
    return new DividerModelBase.DividerHolder();
  }

  @Override
  public void handlePostBind(final DividerModelBase.DividerHolder object, int position) {
    if (boundListener_epoxyGeneratedModel != null) {
      // Called after DividerModelBase.bind has run. The check that follows also catches changes
      // made by the listener.
      boundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DividerModelBase.DividerHolder object, final int position) {
    // Catches edits made between adding the model to the controller and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DividerModel hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DividerModel)) return false;
    // The base comparison of id, layout and shown flag decides first. A mismatch there ends the
    // check before the listener is looked at.
    if (!super.equals(o)) return false;
    DividerModel that = (DividerModel) o;
    // Compares presence only, not identity.
    if ((boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    return true;
  }

  @Override
  public DividerModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DividerModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_divider_item;
  }

  @Override
  public DividerModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A model with no listener and a base hash of 0 hashes to 0. With a listener set it gives 1,
    // then 31, 961 and 29791 after the three fixed terms.
    result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    return result;
  }

  @Override
  public DividerModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DividerModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DividerModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DividerModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DividerModelBase.DividerHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DividerModelBase.DividerHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public DividerModel reset() {
    boundListener_epoxyGeneratedModel = null;
    // Clears the listener before the base fields are reset.
    super.reset();
    return this;
  }

  @Override
  public DividerModel show() {
    super.show();
    return this;
  }

  @Override
  public DividerModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DividerModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(DividerModelBase.DividerHolder object) {
    super.unbind(object);
  }

  @Override
  public String toString() {
    // The name comes first. With no fields of its own, only the base description follows.
    return "DividerModel_{}" + super.toString();
  }
}
