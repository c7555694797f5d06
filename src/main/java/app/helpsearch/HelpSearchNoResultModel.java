/*
 * Concrete Epoxy model for the no-result row, supplying its layout, holder and chainable setters.
 * The only state is the search listener; setOnSearchInteractionListener calls onMutation before
 * writing, and the pre- and post-bind hooks verify nothing changed since addTo. equals and
 * hashCode look only at whether each listener is null, so two models with different non-null
 * listeners are equal and a diff treats them as the same content.
 */
package app.helpsearch;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.helpcenter.HelpCenterSearchListener;
import sa.friendimobile.vm.R;

public class HelpSearchNoResultModel extends HelpSearchNoResultItem implements GeneratedModel<HelpSearchNoResultItem.HelpSearchNoResultHolder> {
  /**
   * Cleared by reset; when non-null it is told after every bind with this model, the holder and
   * the position.
   */
  private OnModelBoundListener<HelpSearchNoResultModel, HelpSearchNoResultItem.HelpSearchNoResultHolder> callbackListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adding with debug validation records the state that the later bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HelpSearchNoResultModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HelpSearchNoResultModel that = (HelpSearchNoResultModel) o;
    if ((callbackListener == null) != (that.callbackListener == null)) {
      return false;
    }
    // Listener identity is ignored, so replacing one listener with another does not make the model
    // differ.
    return (onSearchInteractionListener == null) == (that.onSearchInteractionListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (callbackListener != null ? 1 : 0);
    // These zero terms only scale the value by 31, so the hash still depends on the two null
    // checks alone.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (onSearchInteractionListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void handlePostBind(final HelpSearchNoResultItem.HelpSearchNoResultHolder object, int position) {
    if (callbackListener != null) {
      callbackListener.onModelBound(this, object, position);
    }
    // Checked after the bound listener runs, so a change made inside that callback fails too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, HelpSearchNoResultItem.HelpSearchNoResultHolder object,
      final int position) {
    // Fails if a setter ran after addTo and before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Default layout; the layout setter can replace it.
    return R.layout.list_item_no_search_result;
  }

  @Override
  protected HelpSearchNoResultItem.HelpSearchNoResultHolder createNewHolder(ViewParent parent) {
    // A fresh holder per view; its bindView fills the binding later.
    return new HelpSearchNoResultItem.HelpSearchNoResultHolder();
  }

  @Override
  public HelpSearchNoResultModel show() {
    super.show();
    return this;
  }

  @Override
  public HelpSearchNoResultModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HelpSearchNoResultModel hide() {
    super.hide();
    return this;
  }

  @Override
  public HelpSearchNoResultModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public String toString() {
    return "HelpSearchNoResultModel_{"
        + "onSearchInteractionListener=" + onSearchInteractionListener
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(HelpSearchNoResultItem.HelpSearchNoResultHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      HelpSearchNoResultItem.HelpSearchNoResultHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HelpSearchNoResultItem.HelpSearchNoResultHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public HelpSearchNoResultModel setOnSearchInteractionListener(
      HelpCenterSearchListener onSearchInteractionListener) {
    // Must come before the write so a change after the model was added can be detected.
    onMutation();
    this.onSearchInteractionListener = onSearchInteractionListener;
    return this;
  }

  @Override
  public HelpSearchNoResultModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HelpSearchNoResultModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HelpSearchNoResultModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HelpSearchNoResultModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HelpSearchNoResultModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HelpSearchNoResultModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HelpSearchNoResultModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HelpSearchNoResultModel reset() {
    // Both listeners are cleared before the superclass resets its own state.
    callbackListener = null;
    onSearchInteractionListener = null;
    super.reset();
    return this;
  }
}
