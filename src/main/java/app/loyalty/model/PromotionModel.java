/*
 * Builds the Epoxy list item for one home slider entry on top of PromotionModelBase. setSlider and
 * setDashboardListener store their values after onMutation and return this for chaining. After
 * addTo, addWithDebugValidation records the model's hash. handlePreBind and handlePostBind compare
 * that hash with the current one to catch a setter call made after the model was added. equals and
 * hashCode drive Epoxy's diffing of these items.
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
import sa.dalnevan.vm.model.loyalty.HomesliderDatum;

public class PromotionModel extends PromotionModelBase
        implements GeneratedModel<PromotionModelBase.PromotionHolder> {
  /**
   * Only whether this callback is present takes part in equals and hashCode; when set,
   * handlePostBind passes it the model, holder and adapter position.
   */
  private OnModelBoundListener<PromotionModel, PromotionHolder> boundListener;


  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PromotionHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PromotionHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Reset all fields.
   */
  @Override
  public PromotionModel reset() {
    // Clears the listener and slider fields before the superclass reset, so a reused model binds
    // nothing until setSlider is called again.
    boundListener = null;
    slider = null;
    dashboardListener = null;
    super.reset();
    return this;
  }

  @Override
  public PromotionModel show() {
    super.show();
    return this;
  }

  @Override
  public PromotionModel show(boolean show) {
    super.show(show);
    return this;
  }

  public PromotionModel setSlider(HomesliderDatum slider) {
    // Runs before the write so Epoxy can flag mutating a model that is already in a controller.
    onMutation();
    this.slider = slider;
    return this;
  }

  @Override
  public PromotionModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(PromotionHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Follows super.addTo and records the state that handlePreBind and handlePostBind later check
    // against.
    addWithDebugValidation(controller);
  }

  @SuppressWarnings({
      "IfCanBeSwitch", 
      "UnnecessaryLocalVariable"
  })
  @Override
  public boolean equals(Object o) {
    if(o == this) return true;
    if(!(o instanceof PromotionModel))  return false;
    if(!super.equals(o)) return false;
    PromotionModel that = (PromotionModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // Slider entries are compared with HomesliderDatum.equals; two nulls are equal, while a null
    // and a non-null differ.
    if (slider != null ? !slider.equals(that.slider) : that.slider != null) {
      return false;
    }
    // Listener identity is ignored, so replacing one non-null listener with another is not a
    // change to Epoxy.
    if ((dashboardListener == null) != (that.dashboardListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return sa.friendimobile.vm.R.layout.epoxy_loyalty_slider_item;
  }

  @Override
  public int hashCode() {
    // Six steps of multiply-by-31-and-add; with super hash h, a null slider and only a dashboard
    // listener set, the result is h*31^6 + 1, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (slider != null ? slider.hashCode() : 0);
    result = 31 * result + (dashboardListener == null ? 0 : 1);
    return result;
  }

  @Override
  protected PromotionHolder createNewHolder(ViewParent parent) {
    return new PromotionHolder();
  }

  public PromotionModel setDashboardListener(LoyaltyDashboardListener dashboardListener) {
    onMutation();
    this.dashboardListener = dashboardListener;
    return this;
  }

  @Override
  public void handlePostBind(final PromotionHolder object, int position) {
    // The bound callback runs before the state check, so a mutation made inside it is still
    // detected for this position.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final PromotionHolder object, final int position) {
    // Compares the current hashCode with the one taken at addTo, failing with this message if a
    // setter ran in between.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PromotionModel hide() {
    super.hide();
    return this;
  }

  @Override
  public PromotionModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PromotionModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PromotionModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PromotionModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PromotionModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PromotionModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public String toString() {
    return "LoyaltyDashboardPromotionModel_{"
        + "sliderDetails=" + slider
        + ", dashboardListener=" + dashboardListener
        + "}"
        + super.toString();
  }

  @Override
  public PromotionModel layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }
}
