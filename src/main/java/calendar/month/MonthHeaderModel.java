/*
 * Concrete Epoxy model for the month header. It supplies the layout and holder, plus fluent
 * setters that record a mutation before changing listener or month. Its equals and hashCode cover
 * those fields so Epoxy can diff models. Around each bind it checks that the model has not changed
 * since it was added to a controller, and after binding it notifies an optional bound listener.
 */
package calendar.month;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.usage2.UsageDetail;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

/**
 * Epoxy model built on {@link MonthHeaderBase}.
 */
public class MonthHeaderModel extends MonthHeaderBase implements GeneratedModel<MonthHeaderBase.MonthHeaderHolder>{
  private OnModelBoundListener<MonthHeaderModel, MonthHeaderHolder> boundListener;

  @Override
  public MonthHeaderModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MonthHeaderModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(MonthHeaderHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The debug-validation add follows the superclass add, giving the state checks in
    // handlePreBind and handlePostBind a baseline to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MonthHeaderModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MonthHeaderModel that = (MonthHeaderModel) o;
    // Only the presence of the bound listener is compared, not its identity, which matches the
    // 1-or-0 term in hashCode.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    if (month != null ? !month.equals(that.month) : that.month != null) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return sa.friendimobile.vm.R.layout.epoxy_header_month;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // Each zero term only multiplies by 31, so a running value of 2 becomes 62, 1922, then 59582
    // across these three lines, identically for equal models.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    result = 31 * result + (month != null ? month.hashCode() : 0);
    return result;
  }

  @Override
  protected MonthHeaderHolder createNewHolder(ViewParent parent) {
    return new MonthHeaderHolder();
  }

  @Override
  public void handlePostBind(MonthHeaderHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // This runs after the optional bound callback, so a change made by bind or by that callback is
    // also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      final MonthHeaderHolder object, int position) {
    // Catches changes made between addTo and binding, before any bind code runs.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public MonthHeaderModel hide() {
    super.hide();
    return this;
  }

  @Override
  public MonthHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MonthHeaderModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MonthHeaderModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MonthHeaderModel id(@Nullable CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public MonthHeaderModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MonthHeaderModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MonthHeaderModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public String toString() {
    // Lists only listener and month, then appends the superclass text.
    return "MonthHeaderModel_{" +
        "listener=" + listener +
        ", month=" + month +
        "}" + super.toString();
  }

  public MonthHeaderModel setListener(Listener listener) {
    // onMutation runs before the field changes, so changing a model already added to a controller
    // is reported rather than silently applied.
    this.onMutation();
    this.listener = listener;
    return this;
  }

  public MonthHeaderModel setMonth(UsageDetail month) {
    this.onMutation();
    this.month = month;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, MonthHeaderHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MonthHeaderHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MonthHeaderModel reset() {
    // Subclass fields are cleared before super.reset. Because bind reads month, setMonth must be
    // called again before the next bind.
    this.boundListener = null;
    this.listener = null;
    this.month = null;
    super.reset();
    return this;
  }

  @Override
  public MonthHeaderModel show() {
    super.show();
    return this;
  }
}
