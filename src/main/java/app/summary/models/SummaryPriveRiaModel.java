/*
 * Gives SummaryPriveRiaBaseModel its Epoxy plumbing. setSimCard and setPlanNumber fill the two
 * bound fields through onMutation, and equals and hashCode cover them plus listener presence.
 * addTo records a hash that handlePreBind and handlePostBind compare against to report changes
 * made after adding. getDefaultLayout names the card layout and createNewHolder a fresh holder;
 * the other overrides delegate and return this for chaining.
 */
package app.summary.models;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.model.SimCard;

/**
 * Epoxy model for the epoxy_summary_family_plan_model card. It carries simCard and planNumber,
 * both read by SummaryPriveRiaBaseModel.bind.
 */
public class SummaryPriveRiaModel extends SummaryPriveRiaBaseModel implements GeneratedModel<SummaryPriveRiaBaseModel.SummaryPriveRiaHolder> {
  /**
   * Bind listener; only whether one is set affects equals and hashCode.
   */
  private OnModelBoundListener<SummaryPriveRiaModel, SummaryPriveRiaBaseModel.SummaryPriveRiaHolder> onBindCallback;

  @Override
  public SummaryPriveRiaModel reset() {
    // Same values a new instance starts with, set before the superclass resets its own state.
    onBindCallback = null;
    simCard = null;
    planNumber = 0;
    super.reset();
    return this;
  }

  @Override
  public SummaryPriveRiaModel show() {
    super.show();
    return this;
  }

  @Override
  public SummaryPriveRiaModel show(boolean show) {
    super.show(show);
    return this;
  }

  public SummaryPriveRiaModel setSimCard(SimCard simCard) {
    // Lets Epoxy refuse the write after the model is in a controller, so set simCard before addTo.
    onMutation();
    this.simCard = simCard;
    return this;
  }

  @Override
  public SummaryPriveRiaModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(SummaryPriveRiaBaseModel.SummaryPriveRiaHolder object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The hash recorded here is what the bind checks later compare with.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SummaryPriveRiaModel)) {
      return false;
    }
    // Returns early on anything the superclass equality rejects.
    if (!super.equals(o)) {
      return false;
    }
    SummaryPriveRiaModel that = (SummaryPriveRiaModel) o;
    if ((onBindCallback == null) != (that.onBindCallback == null)) {
      return false;
    }
    if (simCard != null ? !simCard.equals(that.simCard) : that.simCard != null) {
      return false;
    }
    // planNumber is compared because bind prints it in the title, so two cards for the same SIM
    // with different numbers are not treated as equal.
    if (planNumber != that.planNumber) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return sa.friendimobile.vm.R.layout.epoxy_summary_family_plan_model;
  }

  @Override
  public int hashCode() {
    // Built from the same fields as equals. For a superclass hash h, no listener, a null simCard
    // and planNumber 3, the result is h * 31^6 + 3, with int overflow wrapping.
    int result = super.hashCode();
    result = 31 * result + (onBindCallback != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (simCard != null ? simCard.hashCode() : 0);
    result = 31 * result + planNumber;
    return result;
  }

  @Override
  protected SummaryPriveRiaBaseModel.SummaryPriveRiaHolder createNewHolder(ViewParent parent) {
    // Only for newly created card views; the holder's binding field is set later by its bindView.
    return new SummaryPriveRiaBaseModel.SummaryPriveRiaHolder();
  }

  @Override
  public void handlePostBind(SummaryPriveRiaBaseModel.SummaryPriveRiaHolder object,
      int position) {
    if (onBindCallback != null) {
      // The listener runs before validation, so its own changes are reported too.
      onBindCallback.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final SummaryPriveRiaBaseModel.SummaryPriveRiaHolder object, final int position) {
    // Compares the current hash with the one recorded at addTo, catching a setter call made in
    // between.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SummaryPriveRiaModel hide() {
    super.hide();
    return this;
  }

  @Override
  public SummaryPriveRiaModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SummaryPriveRiaModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SummaryPriveRiaModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SummaryPriveRiaModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public String toString() {
    return "SummaryPriveRiaModel_{" + "simCard=" + simCard + ", index=" + planNumber + "}" + super.toString();
  }

  @Override
  public SummaryPriveRiaModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SummaryPriveRiaModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * The parameter is named index but is stored in planNumber, which bind formats into the card's
   * title.
   */
  public SummaryPriveRiaModel setPlanNumber(int index) {
    onMutation();
    this.planNumber = index;
    return this;
  }

  @Override
  public SummaryPriveRiaModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      SummaryPriveRiaBaseModel.SummaryPriveRiaHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      SummaryPriveRiaBaseModel.SummaryPriveRiaHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }
}
