/*
 * Extends PaygValidityModel as an Epoxy model whose fluent setters return this type, so a
 * controller can chain expiry date, id, layout and listener calls while building rows. Each setter
 * that changes state calls onMutation first. The pre- and post-bind hooks check that the model has
 * not changed since it was added to the controller. Equality and hashCode combine the parent's
 * with the expiry date and whether a bind listener is set, and Epoxy compares these to decide
 * whether a row must be rebound.
 */
package sa.dalnevan.vm.model.packs;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.jetbrains.annotations.NotNull;

public class ValidityTitleModel extends PaygValidityModel implements GeneratedModel<PaygValidityModel.ViewHolder>, ValidityTitleModelBuilder {
  /**
   * Called after each bind with this model, the holder and the adapter position. Only whether it
   * is set, not which listener it is, counts in equals and hashCode.
   */
  private OnModelBoundListener<ValidityTitleModel, ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ValidityTitleModel, ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ValidityTitleModel, ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ValidityTitleModel, ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  @Override
  public void addTo(EpoxyController controller) {
    // After the parent adds the model, addWithDebugValidation lets Epoxy record the state that the
    // validate calls in the bind hooks later compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ValidityTitleModel expiryDate(@NotNull String expiryDate) {
    // onMutation runs before the field changes so Epoxy can flag a change made after the model was
    // added to a controller.
    onMutation();
    super.setExpiryDate(expiryDate);
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder, final ViewHolder object,
      final int position) {
    // Runs before binding. If the model's state differs from when it was added, Epoxy reports it
    // with this message and the position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewHolder object, int position) {
    // The listener runs before the second check, so a listener that alters the model during bind
    // is caught by it.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
     return true;
    }

    if (!(o instanceof ValidityTitleModel)) {
      return false;
    }
    if (!super.equals(o)) {
     return false;
    }
    ValidityTitleModel that = (ValidityTitleModel) o;
    // Listeners are compared only as set or unset, so two models holding different bound listeners
    // can still be equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe date comparison in which two null dates count as equal.
    if (getExpiryDate() != null ? !getExpiryDate().equals(that.getExpiryDate()) : that.getExpiryDate() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step is 31 * result plus one term. With a parent hash of 0 and a listener set, this
    // line gives 1, and the three zero terms take it to 31, 961 and 29791. The last line then
    // gives 923521 plus the date's hash.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getExpiryDate() != null ? getExpiryDate().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints this model's expiry date, then appends the parent's own string.
    return "ValidityTitleModel_{"
        + "expiryDate=" + getExpiryDate()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(ViewHolder object) {
    super.unbind(object);
  }

  @Override
  protected ViewHolder createNewHolder(ViewParent parent) {
    // Each view created for this model gets a fresh PaygValidityModel.ViewHolder.
    return new ViewHolder();
  }

  @Override
  public ValidityTitleModel hide() {
    super.hide();
    return this;
  }

  @Override
  public ValidityTitleModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @NotNull
  public String expiryDate() {
    return super.getExpiryDate();
  }

  @Override
  public ValidityTitleModel onBind(
      OnModelBoundListener<ValidityTitleModel, ViewHolder> onModelBoundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public ValidityTitleModel onUnbind(
      OnModelUnboundListener<ValidityTitleModel, ViewHolder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ValidityTitleModel reset() {
    // Clears the bound listener and expiry date here, then lets the parent reset its own state, so
    // a reused model starts empty.
    onModelBoundListener_epoxyGeneratedModel = null;
    super.setExpiryDate(null);
    super.reset();
    return this;
  }

  @Override
  public ValidityTitleModel show() {
    super.show();
    return this;
  }

  @Override
  public ValidityTitleModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ValidityTitleModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ValidityTitleModel onVisibilityChanged(
      OnModelVisibilityChangedListener<ValidityTitleModel, ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    return this;
  }

  @Override
  public ValidityTitleModel onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ValidityTitleModel, ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    return this;
  }

  @Override
  public ValidityTitleModel id(long id) {
    // The id overloads only forward to EpoxyModel and narrow the return type, so chained calls
    // keep this model's type.
    super.id(id);
    return this;
  }

  @Override
  public ValidityTitleModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ValidityTitleModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ValidityTitleModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ValidityTitleModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ValidityTitleModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
