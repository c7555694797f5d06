/*
 * Configures and describes one Epoxy row in the top-up result list, built on
 * TopUpSuccessItemModel. The row carries a nullable Number, the list size and its position. Each
 * data setter calls onMutation(), stores its value through the superclass, and returns this for
 * chaining. equals and hashCode decide whether Epoxy treats a row from a new build as changed.
 * addTo records the model's state, handlePreBind and handlePostBind check it again around binding,
 * and reset() clears everything for reuse.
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

public class TopUpSuccessItemModel_ extends TopUpSuccessItemModel implements GeneratedModel<TopUpSuccessItemModel.ViewHolder>, TopUpSuccessItemModelBuilder {
  /**
   * These listener slots are checked only for null in equals and hashCode, and reset() clears
   * them.
   */
  private OnModelBoundListener<TopUpSuccessItemModel_, TopUpSuccessItemModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TopUpSuccessItemModel_, TopUpSuccessItemModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TopUpSuccessItemModel_, TopUpSuccessItemModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TopUpSuccessItemModel_, TopUpSuccessItemModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The hash recorded here is what the validation in handlePreBind and handlePostBind compares
   * against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Listeners count only by whether they are null, so a new listener instance alone never makes
   * two rows unequal. The number is compared with a null-aware equals, and listSize and position
   * are compared as plain ints.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TopUpSuccessItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TopUpSuccessItemModel_ that = (TopUpSuccessItemModel_) o;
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
    if (getNumber() != null ? !getNumber().equals(that.getNumber()) : that.getNumber() != null) {
      return false;
    }
    if (getListSize() != that.getListSize()) {
      return false;
    }
    if (getPosition() != that.getPosition()) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return sa.friendimobile.vm.R.layout.layout_quick_topup_result_numbers;
  }

  /**
   * Mirrors equals, folding each term in as 31 * result + term. For example, if the earlier steps
   * give 2, then listSize 3 gives 2 * 31 + 3 = 65, and position 1 then gives 65 * 31 + 1 = 2016.
   * int overflow wraps silently.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (getNumber() != null ? getNumber().hashCode() : 0);
    _result = 31 * _result + getListSize();
    _result = 31 * _result + getPosition();
    return _result;
  }

  /**
   * Only the data values are printed; the base model's description follows the closing brace.
   */
  @Override
  public String toString() {
    return "TopUpSuccessItemModel_{" +
        "number=" + getNumber() +
        ", listSize=" + getListSize() +
        ", position=" + getPosition() +
        "}" + super.toString();
  }

  /**
   * The parent view is ignored and the holder starts empty.
   */
  @Override
  protected TopUpSuccessItemModel.ViewHolder createNewHolder(ViewParent parent) {
    return new TopUpSuccessItemModel.ViewHolder();
  }

  /**
   * The onBind listener runs before the check, so a change made by the listener or during binding
   * is caught by the hash comparison.
   */
  @Override
  public void handlePostBind(final TopUpSuccessItemModel.ViewHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Checks that the model's hash still matches the value recorded in addTo before binding begins.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder eImodel,
      final TopUpSuccessItemModel.ViewHolder viewHolder, final int i) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public TopUpSuccessItemModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * onMutation() comes first so that Epoxy can detect a change made after the model was added to a
   * controller.
   */
  @Override
  public TopUpSuccessItemModel_ listSize(int listSize) {
    onMutation();
    super.setListSize(listSize);
    return this;
  }

  @Override
  public TopUpSuccessItemModel_ number(
      @Nullable sa.dalnevan.vm.ui.quickTopup.datamodel.Number number) {
    onMutation();
    super.setNumber(number);
    return this;
  }

  /**
   * handlePostBind reads this field after each bind.
   */
  @Override
  public TopUpSuccessItemModel_ onBind(
      OnModelBoundListener<TopUpSuccessItemModel_, TopUpSuccessItemModel.ViewHolder> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public TopUpSuccessItemModel_ onUnbind(
      OnModelUnboundListener<TopUpSuccessItemModel_, TopUpSuccessItemModel.ViewHolder> onModelUnboundListener) {
    // Only the mutation is recorded; the listener is not kept.
    onMutation();
    return this;
  }

  @Override
  public TopUpSuccessItemModel_ position(int position) {
    onMutation();
    super.setPosition(position);
    return this;
  }

  /**
   * Clears the listeners, number, listSize and position first, then calls super.reset() for the
   * base model's state.
   */
  @Override
  public TopUpSuccessItemModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setNumber(null);
    super.setListSize(0);
    super.setPosition(0);
    super.reset();
    return this;
  }

  /**
   * Delegates to the superclass without calling onMutation() here.
   */
  @Override
  public TopUpSuccessItemModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TopUpSuccessItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TopUpSuccessItemModel_ spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public void unbind(TopUpSuccessItemModel.ViewHolder object) {
    super.unbind(object);
  }

  /**
   * Returns the value stored by listSize(int), which is 0 after reset().
   */
  public int listSize() {
    return super.getListSize();
  }

  /**
   * May return null, either when no number was set or after reset().
   */
  @Nullable
  public sa.dalnevan.vm.ui.quickTopup.datamodel.Number number() {
    return super.getNumber();
  }

  @Override
  public void onVisibilityChanged(float height, float width, int visibleHeight, int visibleWidth,
      TopUpSuccessItemModel.ViewHolder object) {
    super.onVisibilityChanged(height, width, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      TopUpSuccessItemModel.ViewHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public int position() {
    return super.getPosition();
  }

  @Override
  public TopUpSuccessItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TopUpSuccessItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TopUpSuccessItemModel_, TopUpSuccessItemModel.ViewHolder> onModelVisibilityChangedListener) {
    // Only the mutation is recorded; the listener is not kept.
    onMutation();
    return this;
  }

  @Override
  public TopUpSuccessItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TopUpSuccessItemModel_, TopUpSuccessItemModel.ViewHolder> onModelVisibilityStateChangedListener) {
    // Only the mutation is recorded; the listener is not kept.
    onMutation();
    return this;
  }

  /**
   * Each id overload delegates to the base model and returns this as TopUpSuccessItemModel_, so
   * chained calls keep this row's setters available.
   */
  @Override
  public TopUpSuccessItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TopUpSuccessItemModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TopUpSuccessItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TopUpSuccessItemModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TopUpSuccessItemModel_ id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TopUpSuccessItemModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
