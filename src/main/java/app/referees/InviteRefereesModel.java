/*
 * Concrete Epoxy model for the invite row. Its fluent setters store availableInvites and the
 * listener, and each one calls onMutation before the write so that later changes can be checked
 * against the state at add time. equals and hashCode use both fields and whether a bound callback
 * is set, which lets Epoxy tell changed rows from unchanged ones. The pre-bind and post-bind hooks
 * check that the model was not changed, and reset clears every field.
 */
package app.referees;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

public class InviteRefereesModel extends BaseInviteRefereesModel
    implements GeneratedModel<BaseInviteRefereesModel.InviteRefereesHolder> {
  /**
   * Called from handlePostBind after each bind; equals and hashCode look only at whether it is
   * set.
   */
  private OnModelBoundListener<InviteRefereesModel, BaseInviteRefereesModel.InviteRefereesHolder> callback;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model so that the later validateStateHasNotChangedSinceAdded checks in the
    // bind hooks have a state to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof InviteRefereesModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    InviteRefereesModel that = (InviteRefereesModel) o;
    // Callbacks are compared only by presence, so two models with different non-null callbacks can
    // still be equal.
    if ((callback == null) != (that.callback == null)) {
      return false;
    }
    // Null-safe value check: two nulls count as equal, and Integer 3 equals another Integer 3.
    if (availableInvites != null ? !availableInvites.equals(that.availableInvites) : that.availableInvites != null) {
      return false;
    }
    // Uses the listener's own equals, which falls back to identity unless the listener class
    // overrides it.
    if (inviteRefereesListener != null ? !inviteRefereesListener.equals(that.inviteRefereesListener) : that.inviteRefereesListener != null) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used unless a different layout is passed in through layout().
    return sa.friendimobile.vm.R.layout.epoxy_item_invite_referees;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Adds 1 or 0 depending on whether a callback is set, which matches the presence-only check in
    // equals, so equal models hash the same.
    result = 31 * result + (callback != null ? 1 : 0);
    // three constant slots in the hash
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // For example, availableInvites 3 adds Integer.hashCode of 3, and null adds 0.
    result = 31 * result + (availableInvites != null ? availableInvites.hashCode() : 0);
    result = 31 * result + (inviteRefereesListener != null ? inviteRefereesListener.hashCode() : 0);
    return result;
  }

  @Override
  protected InviteRefereesHolder createNewHolder(ViewParent parent) {
    // The holder starts empty; its binding is filled in later by bindView.
    return new InviteRefereesHolder();
  }

  @Override
  public void handlePostBind(final InviteRefereesHolder object, int position) {
    if (callback != null) {
      // The callback runs before the check below, so a callback that changes this model fails the
      // validation for this position.
      callback.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final BaseInviteRefereesModel.InviteRefereesHolder object, final int position) {
    // Fails if a setter changed the model after it was added and before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * This and the other id, show, hide, spanSizeOverride and layout overrides only delegate and
   * return this, so chained calls keep the InviteRefereesModel type.
   */
  @Override
  public InviteRefereesModel hide() {
    super.hide();
    return this;
  }

  @Override
  public InviteRefereesModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public InviteRefereesModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public InviteRefereesModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public InviteRefereesModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public InviteRefereesModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public InviteRefereesModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public InviteRefereesModel show() {
    super.show();
    return this;
  }

  @Override
  public InviteRefereesModel show(boolean show) {
    super.show(show);
    return this;
  }

  public InviteRefereesModel inviteRefereesListener(
      app.referees.InviteRefereesListener inviteRefereesListener) {
    // onMutation comes before the write, so a change to a model that is already added is caught
    // while the old state is still in place.
    onMutation();
    this.inviteRefereesListener = inviteRefereesListener;
    return this;
  }

  public InviteRefereesModel availableInvites(Integer availableInvites) {
    onMutation();
    this.availableInvites = availableInvites;
    return this;
  }

  @Override
  public InviteRefereesModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public String toString() {
    // Lists this class's two fields first, followed by the base model's string.
    return "InviteRefereesModel_{availableInvites=" + availableInvites
        + ", inviteRefereesListener=" + inviteRefereesListener
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(BaseInviteRefereesModel.InviteRefereesHolder holder) {
    super.unbind(holder);
  }

  @Override
  public InviteRefereesModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      BaseInviteRefereesModel.InviteRefereesHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BaseInviteRefereesModel.InviteRefereesHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public InviteRefereesModel reset() {
    // Clearing availableInvites to null makes a later bind skip the label and the click wiring
    // until a new count is set.
    this.callback = null;
    this.availableInvites = null;
    this.inviteRefereesListener = null;
    super.reset();
    return this;
  }
}
