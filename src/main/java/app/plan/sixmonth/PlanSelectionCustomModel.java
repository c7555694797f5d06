/*
 * Defines the plan-picker Epoxy model, written in the shape of an Epoxy generated model over
 * fields declared in `PlanSelectionModel`. Each setter calls `onMutation` before assigning, and
 * several setters write to fields with other names, such as `setScreenType` to `offerCode` and
 * `setPromotional` to `readOnly`. The `equals` and `hashCode` methods compare data fields by value
 * but listener-type fields only by whether they are null, and Epoxy's diffing relies on that pair.
 * The `addTo`, `handlePreBind` and `handlePostBind` methods work together so that changes made
 * after the model joins a controller are caught. `reset` clears every field before the superclass
 * resets its own state.
 */
package app.plan.sixmonth;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Product;
import sa.dalnevan.vm.model.SavedNumbersPlans;
import sa.dalnevan.vm.model.availableplans.ProductPlans;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.ui.plan.planselection.AppliedPromoTextData;
import sa.dalnevan.vm.ui.plan.planselection.controller.PlanSelectionController;
import sa.dalnevan.vm.ui.plan.planselection.enums.PlanFlow;

public class PlanSelectionCustomModel extends PlanSelectionModel implements GeneratedModel<PlanSelectionModel.PlanSelectionHolder> {
  /**
   * Called from `handlePostBind` when non-null; `reset` clears it, and `equals` and `hashCode`
   * only see whether it is set.
   */
  private OnModelBoundListener<PlanSelectionCustomModel, PlanSelectionModel.PlanSelectionHolder> onModelBoundListener_epoxyGeneratedModel;

  public PlanSelectionCustomModel setProduct(Product product) {
    // Epoxy's `onMutation` guards against changing a model after it has been added to a
    // controller, so it must precede the assignment.
    onMutation();
    this.product = product;
    return this;
  }

  public PlanSelectionCustomModel setProductPlans(ProductPlans productPlans) {
    onMutation();
    this.productPlans = productPlans;
    return this;
  }

  @Override
  public PlanSelectionCustomModel reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    productPlans = null;
    mode = null;
    navigator = null;
    savedNumbersPlans = null;
    savedPlanIds = null;
    callback = null;
    offers = null;
    product = null;
    readOnly = false;
    offerCode = null;
    appliedPromoTexts = null;
    currentPlansInfo = null;
    bundleMode = null;
    super.reset();
    return this;
  }

  /**
   * Writes `savedNumbersPlans`; `toString` labels it savedPlans.
   */
  public PlanSelectionCustomModel setSavedPlans(List<SavedNumbersPlans> savedPlans) {
    onMutation();
    this.savedNumbersPlans = savedPlans;
    return this;
  }

  /**
   * Stores the argument in `offerCode`; `toString` prints it as screenType.
   */
  public PlanSelectionCustomModel setScreenType(String offerCode) {
    onMutation();
    this.offerCode = offerCode;
    return this;
  }

  /**
   * The show, hide, id, layout and `spanSizeOverride` overrides only delegate and narrow the
   * return type so chained calls keep this class's setters.
   */
  @Override
  public PlanSelectionCustomModel show() {
    super.show();
    return this;
  }

  @Override
  public PlanSelectionCustomModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PlanSelectionCustomModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // `addWithDebugValidation` lets Epoxy record the model's state on adding, which the pre- and
    // post-bind validation later compares against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(PlanSelectionModel.PlanSelectionHolder holder) {
    super.unbind(holder);
  }

  /**
   * Compares superclass state first, then each field. `navigator`, `callback` and the bound
   * listener compare only by null-ness, so replacing one non-null listener with another leaves the
   * models equal and triggers no rebind.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PlanSelectionCustomModel)) return false;
    if (!super.equals(o)) return false;
    PlanSelectionCustomModel that = (PlanSelectionCustomModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (productPlans != null ? !productPlans.equals(that.productPlans) : that.productPlans != null) {
      return false;
    }
    if (mode != null ? !mode.equals(that.mode) : that.mode != null) {
      return false;
    }
    if ((navigator == null) != (that.navigator == null)) {
      return false;
    }
    if (savedNumbersPlans != null ? !savedNumbersPlans.equals(that.savedNumbersPlans) : that.savedNumbersPlans != null) {
      return false;
    }
    if (savedPlanIds != null ? !savedPlanIds.equals(that.savedPlanIds) : that.savedPlanIds != null) {
      return false;
    }
    if ((callback == null) != (that.callback == null)) {
      return false;
    }
    if (offers != null ? !offers.equals(that.offers) : that.offers != null) {
      return false;
    }
    if (product != null ? !product.equals(that.product) : that.product != null) {
      return false;
    }
    if (readOnly != that.readOnly) {
      return false;
    }
    if (offerCode != null ? !offerCode.equals(that.offerCode) : that.offerCode != null) {
      return false;
    }
    if (appliedPromoTexts != null ? !appliedPromoTexts.equals(that.appliedPromoTexts) : that.appliedPromoTexts != null) {
      return false;
    }
    if (currentPlansInfo != null ? !currentPlansInfo.equals(that.currentPlansInfo) : that.currentPlansInfo != null) {
      return false;
    }
    if (bundleMode != null ? !bundleMode.equals(that.bundleMode) : that.bundleMode != null) {
      return false;
    }
    return true;
  }

  /**
   * Writes `appliedPromoTexts`, which `equals` and `hashCode` compare by list value.
   */
  public PlanSelectionCustomModel setAppliedPromoTextData(
      List<AppliedPromoTextData> appliedPromoTexts) {
    onMutation();
    this.appliedPromoTexts = appliedPromoTexts;
    return this;
  }

  /**
   * Supplies a fresh `PlanSelectionHolder` for each view Epoxy creates.
   */
  @Override
  protected PlanSelectionHolder createNewHolder(ViewParent parent) {
    return new PlanSelectionHolder();
  }

  @LayoutRes
  @Override
  protected int getDefaultLayout() {
    // Used unless `layout` supplies another resource.
    return R.layout.epoxy_plan_custom_picker;
  }

  public PlanSelectionCustomModel setCurrentPlansInfo(CurrentPlansInfo currentPlansInfo) {
    onMutation();
    this.currentPlansInfo = currentPlansInfo;
    return this;
  }

  @Override
  public int hashCode() {
    // Must stay consistent with `equals`: the same fields in the same order, with listener-type
    // fields adding 1 or 0 rather than their own hashes.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // three slots that always hash to 0
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (productPlans != null ? productPlans.hashCode() : 0);
    result = 31 * result + (mode != null ? mode.hashCode() : 0);
    result = 31 * result + (navigator != null ? 1 : 0);
    result = 31 * result + (savedNumbersPlans != null ? savedNumbersPlans.hashCode() : 0);
    result = 31 * result + (savedPlanIds != null ? savedPlanIds.hashCode() : 0);
    result = 31 * result + (callback != null ? 1 : 0);
    result = 31 * result + (offers != null ? offers.hashCode() : 0);
    result = 31 * result + (product != null ? product.hashCode() : 0);
    result = 31 * result + (readOnly ? 1 : 0);
    result = 31 * result + (offerCode != null ? offerCode.hashCode() : 0);
    result = 31 * result + (appliedPromoTexts != null ? appliedPromoTexts.hashCode() : 0);
    result = 31 * result + (currentPlansInfo != null ? currentPlansInfo.hashCode() : 0);
    result = 31 * result + (bundleMode != null ? bundleMode.hashCode() : 0);
    return result;
  }

  /**
   * Writes `savedPlanIds`; `toString` prints it as defaultPlanIds.
   */
  public PlanSelectionCustomModel setDefaultPlanIds(List<Integer> defaultPlanIds) {
    onMutation();
    this.savedPlanIds = defaultPlanIds;
    return this;
  }

  @Override
  public void handlePostBind(final PlanSelectionHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final PlanSelectionHolder object,
      final int position) {
    // Runs before bind and fails if the model changed after being added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PlanSelectionCustomModel hide() {
    super.hide();
    return this;
  }

  @Override
  public PlanSelectionCustomModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PlanSelectionCustomModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PlanSelectionCustomModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PlanSelectionCustomModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PlanSelectionCustomModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PlanSelectionCustomModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Writes `readOnly`; `toString` reports it as isPromotional.
   */
  public PlanSelectionCustomModel setPromotional(boolean readOnly) {
    onMutation();
    this.readOnly = readOnly;
    return this;
  }

  @Override
  public PlanSelectionCustomModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public String toString() {
    // Labels follow the setter-side names rather than the field names, e.g. `mode` prints as
    // accountType and `bundleMode` as planSelectionType.
    return "PlanSelectionCustomModel_{" +
        "productsPlans=" + productPlans +
        ", accountType=" + mode +
        ", listener=" + navigator +
        ", savedPlans=" + savedNumbersPlans +
        ", defaultPlanIds=" + savedPlanIds +
        ", offersInterface=" + callback +
        ", offers=" + offers +
        ", product=" + product +
        ", isPromotional=" + readOnly +
        ", screenType=" + offerCode +
        ", appliedPromoTextData=" + appliedPromoTexts +
        ", currentPlansInfo=" + currentPlansInfo +
        ", planSelectionType=" + bundleMode +
        "}" + super.toString();
  }

  /**
   * Stores the listener in `navigator`; `equals` only checks whether it is null.
   */
  public PlanSelectionCustomModel setListener(PlanSelectionController.PlanSelectionListener navigator) {
    onMutation();
    this.navigator = navigator;
    return this;
  }

  public PlanSelectionCustomModel setOffers(List<OfferItem> offers) {
    onMutation();
    this.offers = offers;
    return this;
  }

  /**
   * Stores the `OffersListener` in `callback`, which `equals` and `hashCode` treat by null-ness
   * only.
   */
  public PlanSelectionCustomModel setOffersInterface(
      PlanSelectionController.OffersListener callback) {
    onMutation();
    this.callback = callback;
    return this;
  }

  /**
   * Both visibility callbacks pass straight through to `PlanSelectionModel`.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PlanSelectionHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PlanSelectionHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Writes `bundleMode`, the last field compared in `equals` and hashed in `hashCode`.
   */
  public PlanSelectionCustomModel setPlanSelectionType(PlanFlow bundleMode) {
    onMutation();
    this.bundleMode = bundleMode;
    return this;
  }
}
