/*
 * Provides a fluent model for the recently sent row: each override calls the parent and returns
 * this type so calls can be chained. Setters record a mutation before changing msisdn or listener.
 * Equality and the hash feed the checks run before and after binding, which compare the model
 * against its state when it was added to a controller.
 */
package peldanor;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.dashboard.otherservices.renmelix.controller.PeldaNorController;

public class RecentlySentModelBuilder extends RecentlySentModel
    implements GeneratedModel<RecentlySentModel.RecentlySentHolder> {
  /**
   * Cleared only in reset here; when it is non-null, handlePostBind calls it after each bind.
   */
  private OnModelBoundListener<RecentlySentModelBuilder, RecentlySentModel.RecentlySentHolder> onModelBound_OnModelBoundListener;

  @Override
  @SuppressWarnings("unchecked")
  public RecentlySentModelBuilder show() {
    super.show();
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public RecentlySentModelBuilder show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public RecentlySentModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(RecentlySentModel.RecentlySentHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Registers with the controller first, then records the debug state that the bind-time checks
    // compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RecentlySentModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RecentlySentModelBuilder that = (RecentlySentModelBuilder) o;
    // Listeners are compared only by whether they are null, so swapping one non-null listener for
    // another leaves two models equal. By contrast, msisdn is compared by value.
    if ((onModelBound_OnModelBoundListener == null)
        != (that.onModelBound_OnModelBoundListener == null)) {
      return false;
    }
    if (msisdn != null ? !msisdn.equals(that.msisdn) : that.msisdn != null) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_item_recently_sent;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The fixed zero terms only shift earlier values by another factor of 31. With a parent hash
    // h, no bound listener, a null msisdn and a listener set, the result is h·31^6 + 1.
    result = 31 * result + (onModelBound_OnModelBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (msisdn != null ? msisdn.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  protected RecentlySentModel.RecentlySentHolder createNewHolder(ViewParent parent) {
    // The parent is not used; the holder gets its view later through bindView.
    return new RecentlySentModel.RecentlySentHolder();
  }

  @Override
  public void handlePostBind(final RecentlySentModel.RecentlySentHolder object, int position) {
    if (onModelBound_OnModelBoundListener != null) {
      onModelBound_OnModelBoundListener.onModelBound(this, object, position);
    }
    // Runs after the bound callback, so a change made inside that callback is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(
      final EpoxyViewHolder holder, final RecentlySentModel.RecentlySentHolder object,
      final int position) {
    // Catches a setter call made after addTo but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RecentlySentModelBuilder hide() {
    super.hide();
    return this;
  }

  @Override
  public RecentlySentModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RecentlySentModelBuilder id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RecentlySentModelBuilder id(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public RecentlySentModelBuilder id(@Nullable CharSequence id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public RecentlySentModelBuilder id(@Nullable CharSequence id,
      @Nullable CharSequence... otherIds) {
    super.id(id, otherIds);
    return this;
  }

  @Override
  public RecentlySentModelBuilder id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public String toString() {
    // The msisdn appears under the label number in this text.
    return "RecentlySentModel_{" +
        "number=" + msisdn +
        ", listener=" + listener +
        "}" + super.toString();
  }

  @Override
  public RecentlySentModelBuilder layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public RecentlySentModelBuilder setListener(PeldaNorController.Listener listener) {
    // onMutation comes before the assignment so the model's change check sees the update.
    onMutation();
    this.listener = listener;
    return this;
  }

  public RecentlySentModelBuilder setMsisdn(String msisdn) {
    onMutation();
    this.msisdn = msisdn;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RecentlySentModel.RecentlySentHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      RecentlySentModel.RecentlySentHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RecentlySentModelBuilder reset() {
    // Fields are cleared before the parent reset, leaving msisdn, listener and the bound callback
    // null.
    onModelBound_OnModelBoundListener = null;
    msisdn = null;
    listener = null;
    super.reset();
    return this;
  }
}
