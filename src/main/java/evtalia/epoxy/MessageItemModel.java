/*
 * Concrete Epoxy model for a message-centre row, holding the message, selection flags and listener
 * that MessageItemBase binds. Each data setter calls onMutation before writing, so changes made
 * after the model was added can be detected by the validation in handlePreBind and handlePostBind.
 * equals and hashCode decide whether the list treats two models as the same content; they compare
 * the message and checked state by value and the listeners by presence. The remaining overrides
 * return MessageItemModel so chained calls keep the concrete type.
 */
package evtalia.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.evtalia.Message;
import sa.dalnevan.vm.ui.dashboard.evtalia.controller.EvtaLiaController;

public class MessageItemModel extends MessageItemBase implements
    GeneratedModel<MessageItemBase.MessageItemHolder> {
  private OnModelBoundListener<MessageItemModel, MessageItemBase.MessageItemHolder> onModelBoundListener;

  /**
   * Call before the model is added to a controller; onMutation runs first so a later change is
   * caught rather than silently applied.
   */
  public MessageItemModel setMessage(Message message) {
    onMutation();
    this.message = message;
    return this;
  }

  public MessageItemModel setOnMessageListener(
      EvtaLiaController.MessageListener messageListener) {
    onMutation();
    this.onMessageListener = messageListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MessageItemBase.MessageItemHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MessageItemBase.MessageItemHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public MessageItemModel reset() {
    // Nulls every field this class and its base declare, so a reset model must be given a message,
    // flags and listener again before it can bind without a NullPointerException.
    onModelBoundListener = null;
    message = null;
    isSelectable = null;
    isChecked = null;
    onMessageListener = null;
    super.reset();
    return this;
  }

  @Override
  public MessageItemModel show() {
    super.show();
    return this;
  }

  @Override
  public MessageItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MessageItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MessageItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MessageItemModel that = (MessageItemModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    // Message is compared by its own equals, so a changed title or read state makes the models
    // unequal only if Message.equals covers those fields.
    if (message != null ? !message.equals(that.message) : that.message != null) {
      return false;
    }
    if ((isSelectable == null) != (that.isSelectable == null)) {
      return false;
    }
    // Boolean.equals compares values, so checked true and false differ while two null values
    // match.
    if (isChecked != null ? !isChecked.equals(that.isChecked) : that.isChecked != null) {
      return false;
    }
    // The message listener, like the bound listener above, counts only by presence.
    if ((onMessageListener == null) != (that.onMessageListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_message_centre_item;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Fields are mixed in the same order that equals checks them. For example, with base hash h,
    // no bound listener, a null message, unset flags and no message listener, the result is h
    // times 31 to the eighth, with int overflow wrapping.
    result = 31 * result + (message != null ? message.hashCode() : 0);
    result = 31 * result + (isSelectable != null ? 1 : 0);
    result = 31 * result + (isChecked != null ? isChecked.hashCode() : 0);
    result = 31 * result + (onMessageListener == null ? 0 : 1);
    return result;
  }

  @Override
  public void unbind(MessageItemBase.MessageItemHolder holder) {
    super.unbind(holder);
  }

  @Override
  protected MessageItemBase.MessageItemHolder createNewHolder(
      ViewParent parent) {
    return new MessageItemBase.MessageItemHolder();
  }

  @Override
  public void handlePostBind(MessageItemBase.MessageItemHolder object,
      int position) {
    // Copied to a local before the null check so the callback is invoked on the same reference
    // that was checked.
    OnModelBoundListener<MessageItemModel, MessageItemBase.MessageItemHolder> boundListener = onModelBoundListener;
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Checked after the callback so that a listener that changes the model during binding is
    // reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder,
      MessageItemBase.MessageItemHolder object, int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public MessageItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public MessageItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MessageItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MessageItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public String toString() {
    // Includes the data fields so log output shows which message and flags a row held.
    return "MessageItemModel_{"
        + "message=" + message
        + ", isSelectable=" + isSelectable
        + ", isChecked=" + isChecked
        + ", onMessageListener=" + onMessageListener
        + "}" + super.toString();
  }

  @Override
  public MessageItemModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MessageItemModel id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MessageItemModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Boxed value; null is stored as given, and bind unboxes it only when the row is selectable.
   */
  public MessageItemModel setChecked(Boolean isChecked) {
    onMutation();
    this.isChecked = isChecked;
    return this;
  }

  public MessageItemModel setSelectable(Boolean isSelectable) {
    onMutation();
    this.isSelectable = isSelectable;
    return this;
  }

  @Override
  public MessageItemModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }
}
