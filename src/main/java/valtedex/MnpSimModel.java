/*
 * Epoxy model around MnpSimBase. Its setters pass through onMutation before storing the SIM or
 * callbacks. It supplies a new MnpSimHolder and the SIM-MNP layout. Its equals and hashCode decide
 * whether the row needs rebinding. handlePreBind and handlePostBind check that the model was not
 * changed after being added or during bind. Overrides that only call super return this so that
 * chained calls stay typed as MnpSimModel.
 */
package valtedex;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.ui.family.activation.controller.ActivationFamilyController;

@SuppressWarnings("unchecked")
public class MnpSimModel extends MnpSimBase implements GeneratedModel<MnpSimBase.MnpSimHolder> {
  private OnModelBoundListener<MnpSimModel, MnpSimBase.MnpSimHolder> boundListener;

  @Override
  public MnpSimModel show() {
    super.show();
    return this;
  }

  @Override
  public MnpSimModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MnpSimModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(MnpSimBase.MnpSimHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The model is added through the base class first, and only then does addWithDebugValidation
    // run on that controller.
    addWithDebugValidation(controller);
  }

  /**
   * @return A new instance of the view holder associated with this model.
   */
  @Override
  protected MnpSimBase.MnpSimHolder createNewHolder(ViewParent parent) {
    // A new, unbound holder; bindView assigns its binding once the layout's view exists.
    return new MnpSimBase.MnpSimHolder();
  }

  /**
   * @return The default layout resource associated with this model, which will be used when
   * buildView is called without a layout override.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_item_sim_mnp;
  }

  /**
   * Only pendingSIM is compared by value. The listener and callbacks are compared just by being
   * null or not, so a different non-null callbacks object still counts as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MnpSimModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MnpSimModel that = (MnpSimModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (pendingSIM != null ? !pendingSIM.equals(that.pendingSIM) : that.pendingSIM != null) {
      return false;
    }
    if ((callbacks == null) != (that.callbacks == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Follows equals, adding 1 or 0 for the listener and callbacks and the SIM's own hash for
    // pendingSIM. Example: with super hash h, a SIM hashing to s, callbacks set and no listener,
    // the result is h·31^6 + 31·s + 1.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (pendingSIM != null ? pendingSIM.hashCode() : 0);
    result = 31 * result + (callbacks == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    return "MNPSimModel_{" +
        "pendingSIM=" + pendingSIM +
        ", callbacks=" + callbacks +
        "}" +
        super.toString();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final MnpSimBase.MnpSimHolder holder,
      final int position) {
    // Checked before bind: an error is reported if the state moved on since the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final MnpSimBase.MnpSimHolder holder, final int position) {
    // The listener runs on the filled holder. The later check also covers changes the listener or
    // bind might make.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public MnpSimModel setPendingSIM(PendingSIM pendingSIM) {
    // onMutation precedes the assignment so that edits to a model already added to a controller
    // are caught.
    onMutation();
    this.pendingSIM = pendingSIM;
    return this;
  }

  public MnpSimModel setCallbacks(ActivationFamilyController.Callbacks callbacks) {
    // The same onMutation guard applies before the callbacks are stored.
    onMutation();
    this.callbacks = callbacks;
    return this;
  }

  @Override
  public MnpSimModel hide() {
    super.hide();
    return this;
  }

  @Override
  public MnpSimModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MnpSimModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MnpSimModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MnpSimModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MnpSimModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MnpSimModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MnpSimModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MnpSimBase.MnpSimHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MnpSimBase.MnpSimHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public MnpSimModel reset() {
    // Clears this class's fields ahead of the base reset so that a reused model carries no old SIM
    // or callbacks.
    boundListener = null;
    pendingSIM = null;
    callbacks = null;
    super.reset();
    return this;
  }
}
