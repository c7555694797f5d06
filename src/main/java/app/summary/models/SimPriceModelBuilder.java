/*
 * Makes SimPriceModel a usable Epoxy model. Chainable setters fill the inherited simCard,
 * mobileNumberSummary and showDivider fields through onMutation, and equals and hashCode cover
 * those fields plus whether a bind listener is set. addTo records a hash that handlePreBind and
 * handlePostBind compare against, so changes made after adding are reported. getDefaultLayout and
 * createNewHolder supply the row's layout and holder.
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

import sa.dalnevan.vm.model.MobileNumberSummary;
import sa.dalnevan.vm.model.SimCard;

public class SimPriceModelBuilder extends SimPriceModel implements GeneratedModel<SimPriceModel.SimPriceHolder> {
  /**
   * Optional listener run after each bind; equals and hashCode look only at whether one is set,
   * not at which one.
   */
  private OnModelBoundListener<SimPriceModelBuilder, SimPriceModel.SimPriceHolder> onBindCallback;

  public SimPriceModelBuilder setShowDivider(boolean showDivider) {
    // Runs before the write so Epoxy can refuse the change if the model was already added to a
    // controller.
    onMutation();
    this.showDivider = showDivider;
    return this;
  }

  public SimPriceModelBuilder setSimCard(SimCard simCard) {
    onMutation();
    this.simCard = simCard;
    return this;
  }

  /**
   * The id, layout, show, hide and spanSizeOverride overrides only narrow the return type to this
   * class, so those calls can be chained with the setters here.
   */
  @Override
  public SimPriceModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(SimPriceModel.SimPriceHolder object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo puts the model in the controller, and addWithDebugValidation then records its
    // current hashCode, the value that the pre-bind and post-bind checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Uses instanceof, and anything the superclass equality rejects is unequal before these fields
    // are compared.
    if (!(o instanceof SimPriceModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SimPriceModelBuilder that = (SimPriceModelBuilder) o;
    if ((onBindCallback == null) != (that.onBindCallback == null)) {
      return false;
    }
    // Null-safe comparison: two null SIM cards are equal, while a null one and a non-null one are
    // not.
    if (simCard != null ? !simCard.equals(that.simCard) : that.simCard != null) {
      return false;
    }
    if (mobileNumberSummary != null ? !mobileNumberSummary.equals(that.mobileNumberSummary) : that.mobileNumberSummary != null) {
      return false;
    }
    if (showDivider != that.showDivider) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return sa.friendimobile.vm.R.layout.epoxy_sim_price;
  }

  @Override
  public int hashCode() {
    // Mixes in every field that equals compares, in the same order, so equal models have equal
    // hashes; any field that reaches the view must be here or the bind checks cannot see its
    // change. With no listener, both objects null and showDivider true, a superclass hash h gives
    // h * 31^7 + 1, and int overflow wraps silently.
    int result = super.hashCode();
    result = 31 * result + (onBindCallback != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (simCard != null ? simCard.hashCode() : 0);
    result = 31 * result + (mobileNumberSummary != null ? mobileNumberSummary.hashCode() : 0);
    result = 31 * result + (showDivider ? 1 : 0);
    return result;
  }

  @Override
  protected SimPriceModel.SimPriceHolder createNewHolder(ViewParent parent) {
    return new SimPriceModel.SimPriceHolder();
  }

  @Override
  public void handlePostBind(SimPriceModel.SimPriceHolder object, int position) {
    // The listener runs before the check below, so a model change made inside the listener is also
    // reported.
    if (onBindCallback != null) {
      onBindCallback.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SimPriceModel.SimPriceHolder object,
      final int position) {
    // Reports a change if any setter ran after addTo, since the hash recorded then no longer
    // matches.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SimPriceModelBuilder hide() {
    super.hide();
    return this;
  }

  @Override
  public SimPriceModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SimPriceModelBuilder id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SimPriceModelBuilder id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SimPriceModelBuilder id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SimPriceModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SimPriceModelBuilder id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SimPriceModelBuilder layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public String toString() {
    return "SimPriceModel_{" + "simCard=" + simCard + ", mobileNumberSummary=" + mobileNumberSummary + ", showDivider=" + showDivider + "}" + super.toString();
  }

  public SimPriceModelBuilder setMobileNumberSummary(MobileNumberSummary mobileNumberSummary) {
    onMutation();
    this.mobileNumberSummary = mobileNumberSummary;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SimPriceModel.SimPriceHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SimPriceModel.SimPriceHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public SimPriceModelBuilder reset() {
    // Clears each field to the value a new instance starts with, then lets the superclass reset
    // its own state.
    onBindCallback = null;
    simCard = null;
    mobileNumberSummary = null;
    showDivider = false;
    super.reset();
    return this;
  }

  @Override
  public SimPriceModelBuilder show() {
    super.show();
    return this;
  }

  @Override
  public SimPriceModelBuilder show(boolean show) {
    super.show(show);
    return this;
  }
}
