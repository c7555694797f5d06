/*
 * Epoxy model for NumberDetailsModel that uses the sim-change-email layout. The setter calls
 * onMutation before changing state, so Epoxy can detect edits made after the model was added to a
 * controller. handlePreBind and handlePostBind then verify that no such change happened. The
 * fluent overrides return this type so calls chain. equals and hashCode cover the bound listener's
 * presence and numberDetails, which Epoxy uses to decide whether a row changed.
 */
package app.simchange;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;

public class SimChangeEmailModel extends NumberDetailsModel implements GeneratedModel<NumberDetailsModel.NumberDetailsHolder> {
  /**
   * Only whether it is set, not which listener, counts in equals and hashCode; reset clears it.
   */
  private OnModelBoundListener<SimChangeEmailModel, NumberDetailsModel.NumberDetailsHolder> boundListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Debug validation records the model state at add time so the later bind checks can compare
    // against it.
    addWithDebugValidation(controller);
  }

  @Override
  protected NumberDetailsModel.NumberDetailsHolder createNewHolder(ViewParent parent) {
    return new NumberDetailsModel.NumberDetailsHolder();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_sim_change_email;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      NumberDetailsModel.NumberDetailsHolder object, int position) {
    // Fails when the model's state changed between addTo and this bind at the given position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(NumberDetailsModel.NumberDetailsHolder object, int position) {
    if (boundListener != null) {
      // The listener runs after bind, and the second check then confirms that bind and the
      // listener left the state unchanged.
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SimChangeEmailModel hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SimChangeEmailModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SimChangeEmailModel that = (SimChangeEmailModel) o;
    // Listeners are compared by presence only, so two models with different non-null listeners can
    // still be equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (numberDetails != null ? !numberDetails.equals(that.numberDetails) : that.numberDetails != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (numberDetails != null ? numberDetails.hashCode() : 0);
    return result;
  }

  @Override
  public SimChangeEmailModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SimChangeEmailModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SimChangeEmailModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SimChangeEmailModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SimChangeEmailModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SimChangeEmailModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SimChangeEmailModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public SimChangeEmailModel setNumberDetails(NumberDetails numberDetails) {
    // onMutation runs before the write so a change to a model already added to a controller is
    // caught.
    onMutation();
    this.numberDetails = numberDetails;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, NumberDetailsModel.NumberDetailsHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      NumberDetailsModel.NumberDetailsHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public SimChangeEmailModel reset() {
    // Clears this class's state before the base reset, returning the model to defaults for reuse.
    boundListener = null;
    numberDetails = null;
    super.reset();
    return this;
  }

  @Override
  public SimChangeEmailModel show() {
    super.show();
    return this;
  }

  @Override
  public SimChangeEmailModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SimChangeEmailModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(NumberDetailsModel.NumberDetailsHolder holder) {
    super.unbind(holder);
  }

  @Override
  public String toString() {
    // Prints numberDetails followed by the base model's own description.
    return "SimChangeEmailModel_{"
        + "numberDetails=" + numberDetails
        + "}" + super.toString();
  }
}
