/*
 * Adds chained setters to ChatInfoModel so an EpoxyController can build an info row from a message
 * string and a string resource id, returning this after each call. Setters that change bound state
 * call onMutation first. addTo registers the model with debug validation, which lets handlePreBind
 * and handlePostBind check that the model did not change after it was added or during bind. equals
 * and hashCode feed the controller's diffing: externalMessage is compared by value, while the
 * message and the bound listener count only as set or unset.
 */
package sa.dalnevan.vm.chat.ui.chat.model;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyController;

public class ChatInfoModel_ extends ChatInfoModel implements GeneratedModel<ChatInfoModel.ViewHolder>, ChatInfoModelBuilder {
  /**
   * Assigned by onBind, cleared by reset and called from handlePostBind once the row is bound.
   */
  private OnModelBoundListener<ChatInfoModel_, ChatInfoModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChatInfoModel_, ChatInfoModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChatInfoModel_, ChatInfoModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChatInfoModel_, ChatInfoModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController modelCollector) {
    // Adds through the base class first, then records the model with the controller for the debug
    // checks made by onMutation and validateStateHasNotChangedSinceAdded.
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  @Override
  protected ViewHolder createNewHolder(ViewParent parent) {
    return new ViewHolder();
  }

  @Override
  public ChatInfoModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ChatInfoModel_ message(String message) {
    // Called before the assignment, so a change to a model that is already added is reported
    // instead of being applied silently.
    onMutation();
    this.message = message;
    return this;
  }

  public String message() {
    return message;
  }

  @Override
  public ChatInfoModel_ externalMessage(int externalMessage) {
    // Same guard as for message. The value must be a string resource id, because ChatInfoModel
    // passes it to getString or setText(int).
    onMutation();
    this.externalMessage = externalMessage;
    return this;
  }

  public int externalMessage() {
    return externalMessage;
  }

  @Override
  public ChatInfoModel_ onBind(
      OnModelBoundListener<ChatInfoModel_, ChatInfoModel.ViewHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChatInfoModel_ onUnbind(
      OnModelUnboundListener<ChatInfoModel_, ChatInfoModel.ViewHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ChatInfoModel_ reset() {
    // Restores the values of a fresh model, null and 0, before super.reset resets the base model's
    // state.
    onModelBoundListener_epoxyGeneratedModel = null;
    message = null;
    externalMessage = 0;
    super.reset();
    return this;
  }

  @Override
  public ChatInfoModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChatInfoModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChatInfoModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChatInfoModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ChatInfoModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatInfoModel_, ChatInfoModel.ViewHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ChatInfoModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatInfoModel_, ChatInfoModel.ViewHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ChatInfoModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChatInfoModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChatInfoModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChatInfoModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChatInfoModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2s) {
    super.id(key1, key2s);
    return this;
  }

  @Override
  public ChatInfoModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public void unbind(ChatInfoModel.ViewHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ChatInfoModel.ViewHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChatInfoModel.ViewHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void handlePostBind(final ChatInfoModel.ViewHolder object, int position) {
    // No listener is required, and the validation below always runs.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the listener, so an edit the listener makes during bind is caught at this
    // position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final ChatInfoModel.ViewHolder object,
      final int position) {
    // Catches edits made between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChatInfoModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChatInfoModel_ that = (ChatInfoModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Only the presence of the message is compared, so "Hi" and "Hello" both pass this check.
    if ((message == null) != (that.message == null)) {
      return false;
    }
    // Unlike message, the resource id is compared by value, so switching from one resource to
    // another makes the models unequal.
    if (externalMessage != that.externalMessage) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starting from the base hash h, each step multiplies by 31 and adds 1 or 0 for a set field,
    // and the last step adds externalMessage itself. With only message set and externalMessage 5,
    // the result is h*31^6 + 1*31 + 5 = h*31^6 + 36, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (message != null ? 1 : 0);
    result = 31 * result + externalMessage;
    return result;
  }

  @Override
  public String toString() {
    // Prints message and externalMessage before the base model's description.
    return "ChatInfoModel_{"
        + "message=" + message
        + ", externalMessage=" + externalMessage
        + "}"
        + super.toString();
  }
}
