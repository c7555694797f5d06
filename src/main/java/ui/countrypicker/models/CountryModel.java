/*
 * Describes one country row in an Epoxy list. Chainable setters fill the country, position and
 * click listener fields kept by CountryModelBase, which binds the row's view. Each setter calls
 * onMutation first, addTo records the model's state, and the pre- and post-bind hooks check that
 * state again, so a model must be fully configured before it is added to a controller. equals and
 * hashCode cover the same fields, and Epoxy's diffing uses them to decide whether a row needs
 * rebinding.
 */
package ui.countrypicker.models;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.ui.countrypicker.controllers.CountryPickerController;

public class CountryModel extends CountryModelBase implements com.airbnb.epoxy.GeneratedModel<CountryModelBase.CountryHolder> {
  /**
   * Optional callback run from handlePostBind; in equals and hashCode it counts only by whether it
   * is null.
   */
  private com.airbnb.epoxy.OnModelBoundListener<CountryModel, CountryModelBase.CountryHolder> onModelBoundListener_epoxyGeneratedModel;

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Records the model's current state so the later validate calls can tell whether a setter ran
    // after this point.
    addWithDebugValidation(controller);
  }

  public CountryModel setCountry(Country country) {
    // Runs before the assignment, as in every setter, so Epoxy can flag a change to a model that
    // is already added to a controller.
    onMutation();
    this.country = country;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CountryModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CountryModel that = (CountryModel) o;
    // The bound listener is compared only by presence, so two models with different non-null
    // listeners still count as equal here.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (country != null ? !country.equals(that.country) : that.country != null) {
      return false;
    }
    if (position != that.position) {
      return false;
    }
    // The click listener is compared with its own equals, so passing a new listener instance on
    // each build makes otherwise identical models unequal, and the row gets rebound.
    if (onCountryClick != null ? !onCountryClick.equals(that.onCountryClick) : that.onCountryClick != null) {
      return false;
    }
    return true;
  }

  @Override
  protected CountryModelBase.CountryHolder createNewHolder(ViewParent parent) {
    return new CountryHolder();
  }

  @Override
  public void handlePostBind(final CountryModelBase.CountryHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked after the listener runs, so a listener that changes the model during binding is also
    // caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_item_country;
  }

  @Override
  public void handlePreBind(final com.airbnb.epoxy.EpoxyViewHolder holder, final CountryModelBase.CountryHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each term is folded in as 31 * result + term, in the same field order as equals; the bound
    // listener adds 1 when set and 0 when absent.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // constant terms, always zero
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (country != null ? country.hashCode() : 0);
    result = 31 * result + position;
    result = 31 * result + (onCountryClick != null ? onCountryClick.hashCode() : 0);
    return result;
  }

  @Override
  public CountryModel hide() {
    super.hide();
    return this;
  }

  @Override
  public CountryModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CountryModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CountryModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CountryModel id(@Nullable CharSequence key, long id2) {
    super.id(key, id2);
    return this;
  }

  @Override
  public CountryModel id(@Nullable CharSequence key1, @Nullable CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public CountryModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CountryModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public CountryModel setOnCountryClick(CountryPickerController.CountryClickListener onCountryClick) {
    onMutation();
    this.onCountryClick = onCountryClick;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CountryModelBase.CountryHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CountryModelBase.CountryHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public CountryModel setPosition(int position) {
    onMutation();
    this.position = position;
    return this;
  }

  @Override
  public void unbind(CountryModelBase.CountryHolder object) {
    super.unbind(object);
  }

  @Override
  public String toString() {
    return "CountryModel_{"
        + "country=" + country
        + ", position=" + position
        + ", onItemClickCountry=" + onCountryClick
        + "}"
        + super.toString();
  }

  @Override
  public CountryModel reset() {
    // Fields return to their defaults (null, position 0) before the superclass reset, leaving the
    // model as if newly constructed.
    onModelBoundListener_epoxyGeneratedModel = null;
    country = null;
    position = 0;
    onCountryClick = null;
    super.reset();
    return this;
  }

  @Override
  public CountryModel spanSizeOverride(
      @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public CountryModel show() {
    super.show();
    return this;
  }

  @Override
  public CountryModel show(boolean show) {
    super.show(show);
    return this;
  }
}
