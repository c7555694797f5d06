/*
 * Describes one roaming row for an Epoxy list, holding a country rate, a zone, or both, plus a
 * roaming click listener. These live in fields kept by CountryRateModelBase, which does the
 * binding. Chainable setters call onMutation before each change, addTo records the state, and the
 * pre- and post-bind hooks check it again, so the model must be finished before it is added to a
 * controller. equals and hashCode cover rate, zone, the click listener and whether a bound
 * listener is set, and they drive Epoxy's decision to rebind a row.
 */
package ui.countrypicker.models;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.countries.ZoneItem;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.ui.countrypicker.controllers.CountryRoamingController;

public class CountryRateModel extends CountryRateModelBase implements com.airbnb.epoxy.GeneratedModel<CountryRateModelBase.CountryRateHolder> {
  /**
   * Optional callback run after binding; in equals and hashCode it counts only by whether it is
   * null.
   */
  private com.airbnb.epoxy.OnModelBoundListener<CountryRateModel, CountryRateModelBase.CountryRateHolder> onModelBoundListener_epoxyGeneratedModel;

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Takes a snapshot of the state that validateStateHasNotChangedSinceAdded later compares
    // against.
    addWithDebugValidation(controller);
  }

  public CountryRateModel setRate(CountryRate rate) {
    // Called before the field changes, as in every setter here, so Epoxy can flag a change to a
    // model already added to a controller.
    onMutation();
    this.rate = rate;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CountryRateModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CountryRateModel that = (CountryRateModel) o;
    // Presence-only comparison: two different non-null bound listeners do not make the models
    // unequal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (rate != null ? !rate.equals(that.rate) : that.rate != null) {
      return false;
    }
    if (zone != null ? !zone.equals(that.zone) : that.zone != null) {
      return false;
    }
    // Compared with equals, so supplying a fresh listener instance on every build makes the models
    // differ and forces a rebind.
    if (onRoamingClick != null ? !onRoamingClick.equals(that.onRoamingClick) : that.onRoamingClick != null) {
      return false;
    }
    return true;
  }

  @Override
  protected CountryRateModelBase.CountryRateHolder createNewHolder(ViewParent parent) {
    return new CountryRateHolder();
  }

  @Override
  public void handlePostBind(final CountryRateModelBase.CountryRateHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that mutates the model while binding is
    // reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Same row layout as CountryModel; the holder binds it with CountryCodeRowBinding.
    return R.layout.epoxy_item_country;
  }

  @Override
  public void handlePreBind(final com.airbnb.epoxy.EpoxyViewHolder holder, final CountryRateModelBase.CountryRateHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Terms are folded in as 31 * result + term, in the same order equals compares them; the bound
    // listener contributes 1 when set and 0 when absent.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // constant terms, always zero
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (rate != null ? rate.hashCode() : 0);
    result = 31 * result + (zone != null ? zone.hashCode() : 0);
    result = 31 * result + (onRoamingClick != null ? onRoamingClick.hashCode() : 0);
    return result;
  }

  @Override
  public CountryRateModel hide() {
    super.hide();
    return this;
  }

  @Override
  public CountryRateModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CountryRateModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CountryRateModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CountryRateModel id(@Nullable CharSequence key, long id2) {
    super.id(key, id2);
    return this;
  }

  @Override
  public CountryRateModel id(@Nullable CharSequence key1, @Nullable CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public CountryRateModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CountryRateModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public CountryRateModel setOnRoamingClick(CountryRoamingController.RoamingClickListener onRoamingClick) {
    onMutation();
    this.onRoamingClick = onRoamingClick;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CountryRateModelBase.CountryRateHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CountryRateModelBase.CountryRateHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(CountryRateModelBase.CountryRateHolder object) {
    super.unbind(object);
  }

  @Override
  public String toString() {
    return "CountryRateModel_{"
        + "country=" + rate
        + ", zone=" + zone
        + ", onItemClickCountry=" + onRoamingClick
        + "}"
        + super.toString();
  }

  @Override
  public CountryRateModel reset() {
    // Clears every field to null before the superclass reset, so a reused model starts with no
    // rate, zone or listener.
    onModelBoundListener_epoxyGeneratedModel = null;
    rate = null;
    zone = null;
    onRoamingClick = null;
    super.reset();
    return this;
  }

  @Override
  public CountryRateModel spanSizeOverride(
      @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public CountryRateModel show() {
    super.show();
    return this;
  }

  @Override
  public CountryRateModel show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * Same pattern as the other setters: onMutation, then assign, then return this for chaining.
   */
  public CountryRateModel setZone(ZoneItem zone) {
    onMutation();
    this.zone = zone;
    return this;
  }
}
