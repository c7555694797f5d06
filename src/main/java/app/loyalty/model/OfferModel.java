/*
 * Builds the Epoxy list item for one loyalty offer on top of OfferModelBase. Setters store the
 * offer, the dashboard listener and the favorite flag, each after onMutation, and return this so
 * calls chain. Once the model is added to a controller, addWithDebugValidation records its state.
 * The pre- and post-bind hooks then check that no field hashed by hashCode has changed since.
 * equals and hashCode feed Epoxy's diffing, so they decide whether a changed model rebinds its
 * view.
 */
package app.loyalty.model;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.loyalty.dashboard.LoyaltyDashboardListener;
import sa.dalnevan.vm.model.loyalty.Datum;

public class OfferModel extends OfferModelBase
        implements GeneratedModel<OfferModelBase.OfferHolder> {
  private OnModelBoundListener<OfferModel, OfferHolder> boundListener;


  @Override
  public OfferModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Chooses which image OfferModelBase shows: true loads the offer image, false the merchant
   * image.
   */
  public OfferModel setFavorite(boolean isFavorites) {
    // onMutation precedes the write so Epoxy can flag changing a model that is already added to a
    // controller.
    onMutation();
    this.isFavorites = isFavorites;
    return this;
  }

  @Override
  public OfferModel layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  public OfferModel setOffer(Datum offer) {
    onMutation();
    this.offer = offer;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, OfferHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, OfferHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Reset all fields.
   */
  @Override
  public OfferModel reset() {
    // Clears the listener, offer and flag fields before the superclass resets its own, so a reused
    // model shows the merchant image and binds nothing until its setters run again.
    boundListener = null;
    offer = null;
    dashboardListener = null;
    isFavorites = false;
    super.reset();
    return this;
  }

  @Override
  public OfferModel show() {
    super.show();
    return this;
  }

  @Override
  public OfferModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public OfferModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(OfferHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Calling addWithDebugValidation after super.addTo lets Epoxy record the model's hash for the
    // bind-time checks in handlePreBind and handlePostBind.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @SuppressWarnings({
      "IfCanBeSwitch", 
      "UnnecessaryLocalVariable"
  })
  @Override
  public boolean equals(Object o) {
    if(o == this) return true;
    if(!(o instanceof OfferModel))  return false;
    if(!super.equals(o)) return false;
    OfferModel that = (OfferModel) o;
    // Listeners are compared only by being null or not, so swapping one non-null listener for
    // another does not count as a change and does not force a rebind.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (offer != null ? !offer.equals(that.offer) : that.offer != null) {
      return false;
    }
    if ((dashboardListener == null) != (that.dashboardListener == null)) {
      return false;
    }
    if (isFavorites != that.isFavorites) {
      return false;
    }
    return true;
  }

  @Override
  protected OfferHolder createNewHolder(ViewParent parent) {
    return new OfferHolder();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return sa.friendimobile.vm.R.layout.epoxy_item_loyalty_offer;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds one field's share; the three zero steps only add
    // multiplications. With super hash h, no listeners, no offer and isFavorites true, the result
    // is h*31^7 + 1, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (offer != null ? offer.hashCode() : 0);
    result = 31 * result + (dashboardListener == null ? 0 : 1);
    result = 31 * result + (isFavorites ? 1 : 0);
    return result;
  }

  public OfferModel setDashboardListener(LoyaltyDashboardListener dashboardListener) {
    onMutation();
    this.dashboardListener = dashboardListener;
    return this;
  }

  @Override
  public void handlePostBind(final OfferHolder object, int position) {
    // The bound callback runs before the state check, so a mutation made inside it is still caught
    // for this position.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final OfferHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public String toString() {
    return "LoyaltyOfferModel_{"
        + "offerDetails=" + offer
        + ", dashboardListener=" + dashboardListener
        + ", isFavorites=" + isFavorites
        + "}"
        + super.toString();
  }

  @Override
  public OfferModel hide() {
    super.hide();
    return this;
  }

  @Override
  public OfferModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OfferModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public OfferModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OfferModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public OfferModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }
}
