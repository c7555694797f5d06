/*
 * Configures and describes one Epoxy row that shows a top-up number with its amount, built on
 * TopUpNumberModel. Each builder setter calls onMutation(), stores its value in this class or in
 * the superclass, and returns this so calls can be chained. equals and hashCode define what counts
 * as a change when Epoxy compares builds. addTo records the model's state when it joins a
 * controller, and handlePreBind and handlePostBind check that state again around binding. reset()
 * clears every value so the instance can be configured again.
 */
package sa.dalnevan.vm.ui.quickTopup.model;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import org.jetbrains.annotations.Nullable;

import sa.dalnevan.vm.ui.quickTopup.datamodel.QuickTopUpNumberList;

import listeners.AmountChangeListener;
import listeners.NumberChangeListener;
import listeners.NumberDeleteListener;

public class TopUpNumberModel_ extends TopUpNumberModel implements GeneratedModel<TopUpNumberModel.ViewHolder>, TopUpNumberModelBuilder {
  /**
   * These four listener slots are checked only for null in equals and hashCode, and reset() clears
   * them.
   */
  private OnModelBoundListener<TopUpNumberModel_, TopUpNumberModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TopUpNumberModel_, TopUpNumberModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TopUpNumberModel_, TopUpNumberModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TopUpNumberModel_, TopUpNumberModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * addWithDebugValidation records the model's hash at the time it is added, which
   * validateStateHasNotChangedSinceAdded later compares against during binding.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Epoxy compares models from one build with those from the next and rebinds a row only when they
   * are not equal. For this reason each listener is compared only by whether it is null, while the
   * data values (numberItem, position and showCurrencyLeft) are compared in full.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TopUpNumberModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TopUpNumberModel_ that = (TopUpNumberModel_) o;
    // A row with an onBind listener and one without are unequal even if all their data matches.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-aware comparison: two null items are equal; a null item and a non-null item are not.
    if (numberItem != null ? !numberItem.equals(that.numberItem) : that.numberItem != null) {
      return false;
    }
    if (getPosition() != that.getPosition()) {
      return false;
    }
    // Two different non-null AmountChangeListener instances pass this check, so swapping listeners
    // alone does not trigger a rebind.
    if ((getAmountChangeListener() == null) != (that.getAmountChangeListener() == null)) {
      return false;
    }
    if ((getNumberChangeListener() == null) != (that.getNumberChangeListener() == null)) {
      return false;
    }
    if ((getNumberDeleteListener() == null) != (that.getNumberDeleteListener() == null)) {
      return false;
    }
    if (getShowCurrencyLeft() != that.getShowCurrencyLeft()) {
      return false;
    }
    return true;
  }

  /**
   * This layout is used when layout() is never called on the builder.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return sa.friendimobile.vm.R.layout.layout_quick_topup_number_amount_view;
  }

  /**
   * The hash follows the same fields as equals, folding each one in as 31 * result + term.
   * Listeners and the boolean contribute 1 or 0, so two models that differ only in which non-null
   * listener they hold get the same hash. For example, if the earlier steps give 5,
   * showCurrencyLeft true gives 5 * 31 + 1 = 156, and false gives 155. int overflow wraps
   * silently.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (numberItem != null ? numberItem.hashCode() : 0);
    _result = 31 * _result + getPosition();
    _result = 31 * _result + (getAmountChangeListener() != null ? 1 : 0);
    _result = 31 * _result + (getNumberChangeListener() != null ? 1 : 0);
    _result = 31 * _result + (getNumberDeleteListener() != null ? 1 : 0);
    _result = 31 * _result + (getShowCurrencyLeft() ? 1 : 0);
    return _result;
  }

  /**
   * Listeners are printed with their own toString, and the base model's description is appended
   * after the closing brace.
   */
  @Override
  public String toString() {
    return "TopUpNumberModel_{" +
        "numberItem=" + numberItem +
        ", position=" + getPosition() +
        ", amountChangeListener=" + getAmountChangeListener() +
        ", numberChangeListener=" + getNumberChangeListener() +
        ", numberDeleteListener=" + getNumberDeleteListener() +
        ", showCurrencyLeft=" + getShowCurrencyLeft() +
        "}" + super.toString();
  }

  /**
   * onMutation() lets Epoxy notice a change made after the model was added to a controller, so it
   * runs before the value is stored.
   */
  @Override
  public TopUpNumberModel_ amountChangeListener(
      @Nullable AmountChangeListener amountChangeListener) {
    onMutation();
    super.setAmountChangeListener(amountChangeListener);
    return this;
  }

  /**
   * The parent view is not used; the holder is created empty.
   */
  @Override
  protected TopUpNumberModel.ViewHolder createNewHolder(ViewParent parent) {
    return new TopUpNumberModel.ViewHolder();
  }

  /**
   * The onBind listener runs first, and then the model's hash is compared with the one recorded in
   * addTo. A change made by the listener or during binding is therefore caught at this position.
   */
  @Override
  public void handlePostBind(final TopUpNumberModel.ViewHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Checks that nothing changed the model between addTo and the start of binding; the Epoxy holder
   * and this holder are not used here.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder eImodel, final TopUpNumberModel.ViewHolder viewHolder,
      final int i) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public TopUpNumberModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public TopUpNumberModel_ numberChangeListener(
      @Nullable NumberChangeListener numberChangeListener) {
    onMutation();
    super.setNumberChangeListener(numberChangeListener);
    return this;
  }

  @Override
  public TopUpNumberModel_ numberDeleteListener(
      @Nullable NumberDeleteListener numberDeleteListener) {
    onMutation();
    super.setNumberDeleteListener(numberDeleteListener);
    return this;
  }

  /**
   * Unlike the other setters, this one writes the numberItem field directly instead of going
   * through a superclass setter.
   */
  @Override
  public TopUpNumberModel_ numberItem(QuickTopUpNumberList numberItem) {
    onMutation();
    this.numberItem = numberItem;
    return this;
  }

  /**
   * The stored listener is what handlePostBind invokes after each bind.
   */
  @Override
  public TopUpNumberModel_ onBind(
      OnModelBoundListener<TopUpNumberModel_, TopUpNumberModel.ViewHolder> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public TopUpNumberModel_ onUnbind(
      OnModelUnboundListener<TopUpNumberModel_, TopUpNumberModel.ViewHolder> onModelUnboundListener) {
    // Only the mutation is recorded; the listener is not kept.
    onMutation();
    return this;
  }

  @Override
  public TopUpNumberModel_ position(int position) {
    onMutation();
    super.setPosition(position);
    return this;
  }

  /**
   * Clears this class's listeners and data first, then calls super.reset() for the base model's
   * own state. Position goes back to 0, showCurrencyLeft to false, and every reference goes back
   * to null.
   */
  @Override
  public TopUpNumberModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    numberItem = null;
    super.setPosition(0);
    super.setAmountChangeListener(null);
    super.setNumberChangeListener(null);
    super.setNumberDeleteListener(null);
    super.setShowCurrencyLeft(false);
    super.reset();
    return this;
  }

  @Override
  public TopUpNumberModel_ showCurrencyLeft(boolean showCurrencyLeft) {
    onMutation();
    super.setShowCurrencyLeft(showCurrencyLeft);
    return this;
  }

  /**
   * This setter, like show, hide and spanSizeOverride, delegates straight to the superclass
   * without calling onMutation() here.
   */
  @Override
  public TopUpNumberModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TopUpNumberModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TopUpNumberModel_ spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public void unbind(TopUpNumberModel.ViewHolder object) {
    super.unbind(object);
  }

  /**
   * These no-argument overloads read back the values set by the same-named builder methods.
   */
  @Nullable
  public AmountChangeListener amountChangeListener() {
    return super.getAmountChangeListener();
  }

  @Nullable
  public NumberChangeListener numberChangeListener() {
    return super.getNumberChangeListener();
  }

  @Nullable
  public NumberDeleteListener numberDeleteListener() {
    return super.getNumberDeleteListener();
  }

  public QuickTopUpNumberList numberItem() {
    return numberItem;
  }

  @Override
  public void onVisibilityChanged(float height, float width, int visibleHeight, int visibleWidth,
      TopUpNumberModel.ViewHolder object) {
    super.onVisibilityChanged(height, width, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TopUpNumberModel.ViewHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Returns the value stored by position(int), which is 0 after reset().
   */
  public int position() {
    return super.getPosition();
  }

  @Override
  public TopUpNumberModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  public boolean showCurrencyLeft() {
    return super.getShowCurrencyLeft();
  }

  @Override
  public TopUpNumberModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TopUpNumberModel_, TopUpNumberModel.ViewHolder> onModelVisibilityChangedListener) {
    // Only the mutation is recorded; the listener is not kept.
    onMutation();
    return this;
  }

  @Override
  public TopUpNumberModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TopUpNumberModel_, TopUpNumberModel.ViewHolder> onModelVisibilityStateChangedListener) {
    // Only the mutation is recorded; the listener is not kept.
    onMutation();
    return this;
  }

  /**
   * Each id overload delegates to the base model and returns this typed as TopUpNumberModel_, so
   * chaining keeps access to this row's setters.
   */
  @Override
  public TopUpNumberModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TopUpNumberModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TopUpNumberModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TopUpNumberModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TopUpNumberModel_ id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TopUpNumberModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
