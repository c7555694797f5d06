/*
 * Epoxy model for one support ticket row that wraps the abstract ticket binder with chainable
 * setters for the ticket, an open flag and a channel listener. Every setter calls onMutation
 * first. The bind hooks compare the current state with the state recorded in addTo, so all setters
 * must run before the model is added. Equality and hashing cover the ticket, the open flag and
 * whether the listeners are present, and Epoxy's diffing uses them to decide whether a row is
 * rebound.
 */
package app.support.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.sendbird.desk.android.Ticket;

import sa.friendimobile.vm.R;
import support.ChannelListener;

public class TicketModel extends AbstractTicketModel
    implements GeneratedModel<AbstractTicketModel.TicketHolder> {
  /**
   * Invoked from handlePostBind when non-null and cleared by reset. Equality looks only at whether
   * it is set.
   */
  private OnModelBoundListener<TicketModel, AbstractTicketModel.TicketHolder> onBoundListener_Epoxy_internal;

  public TicketModel() {
    super();
  }

  @Override
  public TicketModel show() {
    super.show();
    return this;
  }

  @Override
  public TicketModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TicketModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback_) {
    super.spanSizeOverride(spanSizeOverrideCallback_);
    return this;
  }

  public TicketModel setTicket(Ticket ticket) {
    // Calling onMutation ahead of the assignment lets a change made after addTo be reported
    // instead of silently altering a bound row.
    onMutation();
    this.ticket = ticket;
    return this;
  }

  @Override
  public void unbind(AbstractTicketModel.TicketHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state that handlePreBind and handlePostBind later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TicketModel)) return false;
    if (!super.equals(o)) return false;
    TicketModel that = (TicketModel) o;
    if ((onBoundListener_Epoxy_internal == null) != (that.onBoundListener_Epoxy_internal == null)) {
      return false;
    }
    // Only the presence of a listener matters, so swapping one channel listener for another leaves
    // the two models equal.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if (ticket != null ? !ticket.equals(that.ticket) : that.ticket != null) {
      return false;
    }
    // The open flag is compared directly, so toggling it alone makes the models differ and the row
    // is bound again.
    if (isOpenTicket != that.isOpenTicket) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_chat_ticket;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener_Epoxy_internal != null ? 1 : 0);
    // Fixed zero terms keep the hash layout
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (ticket != null ? ticket.hashCode() : 0);
    // The flag is hashed last as 1 or 0. For an open ticket with result r before this step, the
    // hash is 31*r+1, one more than for the same ticket closed.
    result = 31 * result + (isOpenTicket ? 1 : 0);
    return result;
  }

  @Override
  protected TicketHolder createNewHolder(ViewParent parent) {
    return new TicketHolder();
  }

  @Override
  public void handlePostBind(final TicketHolder holder, int position) {
    // Runs the bound listener first so that any change it makes is caught by the check below.
    if(onBoundListener_Epoxy_internal != null) {
      onBoundListener_Epoxy_internal.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder,
      AbstractTicketModel.TicketHolder holder, int position) {
    // Fails when the model changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TicketModel hide() {
    super.hide();
    return this;
  }

  @Override
  public TicketModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TicketModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TicketModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TicketModel id(@Nullable CharSequence key, long id2) {
    super.id(key, id2);
    return this;
  }

  @Override
  public TicketModel id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public TicketModel id(@Nullable Number... _epoxyIdValues) {
    super.id(_epoxyIdValues);
    return this;
  }

  @Override
  public String toString() {
    return "TicketModel_{" +
        "listener=" + listener +
        ", ticket=" + ticket +
        ", isOpenTicket=" + isOpenTicket +
        "}" + super.toString();
  }

  public TicketModel setOpenTicket(boolean isOpenTicket) {
    // onMutation runs even when the new value equals the current one.
    onMutation();
    this.isOpenTicket = isOpenTicket;
    return this;
  }

  @Override
  public TicketModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public TicketModel setListener(ChannelListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TicketHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TicketHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public TicketModel reset() {
    // Returns each field to null or false before the base reset runs.
    onBoundListener_Epoxy_internal = null;
    listener = null;
    ticket = null;
    isOpenTicket = false;
    super.reset();
    return this;
  }
}
