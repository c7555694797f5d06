/*
 * Concrete header row model built on BasePlanSummaryModel for an Epoxy list. Its setters record a
 * mutation before storing type, planPrice or planCode. equals and hashCode combine those fields
 * with whether a bound listener is set, so a change to any of them makes the model differ from its
 * earlier copy. Before and after each bind it checks that the model was not changed since being
 * added to a controller. The id, show, hide, layout and span overrides call the superclass and
 * return this so calls can be chained.
 */
package app.priveria.ui;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Price;

@SuppressWarnings({"unchecked", "rawtypes", "StatementWithEmptyBody"})
public class PriveRiaHeaderModel extends BasePlanSummaryModel
    implements GeneratedModel<BasePlanSummaryModel.SummaryHolder> {
  // Only whether it is null takes part in equals and hashCode; reset sets it back to null.
  private OnModelBoundListener<PriveRiaHeaderModel, BasePlanSummaryModel.SummaryHolder>
      boundListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs the debug validation after the superclass has added the model to the controller.
    addWithDebugValidation(controller);
  }

  @Override
  protected BasePlanSummaryModel.SummaryHolder createNewHolder(ViewParent parent) {
    // Ignores the parent; the holder's binding is created later when bindView runs.
    return new BasePlanSummaryModel.SummaryHolder();
  }

  @Override
  public void handlePostBind(BasePlanSummaryModel.SummaryHolder object, int position) {
    // The listener, if set, runs after bind; the check then fails if bind changed the model's
    // state.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(
      final EpoxyViewHolder holder, BasePlanSummaryModel.SummaryHolder object, final int position) {
    // Catches changes made between adding the model and binding it.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object _other) {
    if (_other == this) {
      return true;
    }
    if (!(_other instanceof PriveRiaHeaderModel)) {
      return false;
    }
    if (!super.equals(_other)) {
      return false;
    }
    PriveRiaHeaderModel that = (PriveRiaHeaderModel) _other;
    // Two models differ if only one of them has a listener, whichever listener it is.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // Each field compares null-safely and matches a term in hashCode, so equal models hash alike.
    if (this.type != null ? !this.type.equals(that.type) : that.type != null) {
      return false;
    }
    if (this.planPrice != null ? !this.planPrice.equals(that.planPrice) : that.planPrice != null) {
      return false;
    }
    if (this.planCode != null ? !this.planCode.equals(that.planCode) : that.planCode != null) {
      return false;
    }
    return true;
  }

  @Override
  public PriveRiaHeaderModel hide() {
    super.hide();
    return this;
  }

  @Override
  public PriveRiaHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // This layout is used unless layout() sets another one.
    return R.layout.epoxy_summary_plan_header;
  }

  @Override
  public PriveRiaHeaderModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each step multiplies by 31 before adding, so term order matters; the three zero terms still
    // multiply the running value by 31.
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    _result = 31 * _result + (type != null ? type.hashCode() : 0);
    _result = 31 * _result + (planPrice != null ? planPrice.hashCode() : 0);
    _result = 31 * _result + (planCode != null ? planCode.hashCode() : 0);
    return _result;
  }

  @Override
  public PriveRiaHeaderModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PriveRiaHeaderModel id(@Nullable CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public PriveRiaHeaderModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PriveRiaHeaderModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PriveRiaHeaderModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleTop, int visibleBottom,
      BasePlanSummaryModel.SummaryHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BasePlanSummaryModel.SummaryHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public PriveRiaHeaderModel planCode(String planCode) {
    // onMutation is called before the write so Epoxy can reject changes to a model already added
    // to a controller.
    onMutation();
    this.planCode = planCode;
    return this;
  }

  public PriveRiaHeaderModel planPrice(Price planPrice) {
    onMutation();
    this.planPrice = planPrice;
    return this;
  }

  @Override
  public PriveRiaHeaderModel reset() {
    // Clears this model's fields first, then lets the superclass reset its own state.
    boundListener = null;
    this.type = null;
    this.planPrice = null;
    this.planCode = null;
    super.reset();
    return this;
  }

  @Override
  public PriveRiaHeaderModel show() {
    super.show();
    return this;
  }

  @Override
  public PriveRiaHeaderModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public String toString() {
    // Lists the three bound fields, followed by the superclass description.
    return "PriveRiaHeaderModel_{"
        + "type=" + type
        + ", planPrice=" + planPrice
        + ", planCode=" + planCode
        + "}"
        + super.toString();
  }

  @Override
  public PriveRiaHeaderModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  // Passing null is accepted; bind then returns without drawing the header.
  public PriveRiaHeaderModel type(HeaderType type) {
    onMutation();
    this.type = type;
    return this;
  }

  @Override
  public void unbind(BasePlanSummaryModel.SummaryHolder object) {
    // Adds nothing to the superclass unbind.
    super.unbind(object);
  }
}
