/*
 * Concrete plan row model built on BasePlanItemModel for an Epoxy list. Its setters record a
 * mutation before storing planDetails or the promotions list. equals and hashCode combine those
 * two fields with whether a bound listener is set, so a change to any of them makes the model
 * differ from its earlier copy. Before and after each bind it checks that the model was not
 * changed since being added to a controller. The id, show, hide, layout and span overrides return
 * this so a row can be configured in one chained call.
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

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.currentplan.PlanDetails;

@SuppressWarnings({"unchecked", "rawtypes", "StatementWithEmptyBody"})
public class PriveRiaItemModel extends BasePlanItemModel
    implements GeneratedModel<BasePlanItemModel.PlanItemHolder> {
  // Only whether it is null counts in equals and hashCode; reset clears it.
  private OnModelBoundListener<PriveRiaItemModel, BasePlanItemModel.PlanItemHolder> boundListener;

  @Override
  public void onVisibilityStateChanged(int visibilityState, BasePlanItemModel.PlanItemHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  // A null value makes the inherited bind skip the row entirely.
  public PriveRiaItemModel planDetails(PlanDetails planDetails) {
    onMutation();
    this.planDetails = planDetails;
    return this;
  }

  // Keeps the list reference as given, so the promotion lookups read that same list object.
  public PriveRiaItemModel promotions(List<Promotion> promotions) {
    onMutation();
    this.promotions = promotions;
    return this;
  }

  @Override
  public PriveRiaItemModel reset() {
    // Fields are cleared before the superclass reset, leaving the model as if newly created.
    boundListener = null;
    this.planDetails = null;
    this.promotions = null;
    super.reset();
    return this;
  }

  @Override
  public PriveRiaItemModel show() {
    super.show();
    return this;
  }

  @Override
  public PriveRiaItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PriveRiaItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(BasePlanItemModel.PlanItemHolder object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Debug validation runs after the superclass adds the model.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object _other) {
    if (_other == this) {
      return true;
    }
    if (!(_other instanceof PriveRiaItemModel)) {
      return false;
    }
    if (!super.equals(_other)) {
      return false;
    }
    PriveRiaItemModel that = (PriveRiaItemModel) _other;
    // A listener on only one side makes the models unequal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (this.planDetails != null ? !this.planDetails.equals(that.planDetails) : that.planDetails != null) {
      return false;
    }
    // List.equals compares the elements in order, so an equal but separate list still counts as
    // unchanged.
    if (this.promotions != null ? !this.promotions.equals(that.promotions) : that.promotions != null) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used as the row layout unless layout() overrides it.
    return R.layout.epoxy_summary_item_plan;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Multiplying by 31 at each step keeps term order significant; the zero terms still multiply
    // the running value by 31.
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    _result = 31 * _result + (planDetails != null ? planDetails.hashCode() : 0);
    _result = 31 * _result + (promotions != null ? promotions.hashCode() : 0);
    return _result;
  }

  @Override
  protected BasePlanItemModel.PlanItemHolder createNewHolder(ViewParent parent) {
    // The parent is not used; bindView supplies the binding later.
    return new BasePlanItemModel.PlanItemHolder();
  }

  @Override
  public void handlePostBind(BasePlanItemModel.PlanItemHolder object, int position) {
    // Runs the optional listener, then fails if the bind call changed the model.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(
      final EpoxyViewHolder holder, BasePlanItemModel.PlanItemHolder object, final int position) {
    // Checks for changes made after the model was added and before binding.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PriveRiaItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public PriveRiaItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PriveRiaItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public String toString() {
    // Prints planDetails and promotions using their own toString, then the superclass description.
    return "PriveRiaItemModel_{"
        + "planDetails=" + planDetails
        + ", promotions=" + promotions
        + "}"
        + super.toString();
  }

  @Override
  public PriveRiaItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PriveRiaItemModel id(@Nullable CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public PriveRiaItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PriveRiaItemModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PriveRiaItemModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleTop, int visibleBottom,
      BasePlanItemModel.PlanItemHolder object) {
    // Adds nothing to the superclass visibility handling.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, object);
  }
}
