/*
 * Concrete form of AgentChatMessageModel, adding typed chainable setters, no-argument getters,
 * equality, hashing and bind hooks. Each setter for a bound field or listener calls onMutation
 * before writing, which lets the Epoxy base model refuse changes once the model has been added to
 * a controller. addTo registers the model with debug validation. The pre-bind and post-bind hooks
 * then check that its state, as seen through hashCode, has not changed since it was added.
 */
package sa.dalnevan.vm.chat.ui.chat.model;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import sa.dalnevan.vm.chat.model.chat.MessageModel;

public class AgentChatMessageModel_ extends AgentChatMessageModel implements GeneratedModel<AgentChatMessageModel.ViewHolder>, AgentChatMessageModelBuilder {
  /**
   * Set by onBind and invoked from handlePostBind after each bind.
   */
  private OnModelBoundListener<AgentChatMessageModel_, AgentChatMessageModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<AgentChatMessageModel_, AgentChatMessageModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<AgentChatMessageModel_, AgentChatMessageModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<AgentChatMessageModel_, AgentChatMessageModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo places the model in the controller; the debug call then sets up the state checks
    // that handlePreBind and handlePostBind run.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AgentChatMessageModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AgentChatMessageModel_ that = (AgentChatMessageModel_) o;
    // Beyond the superclass check, equality looks only at whether the bound listener and the
    // message are present, not at their values or at isFile and userAvatar.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((message == null) != (that.message == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals, using 1 or 0 for the presence of the bound listener and the message, with
    // three constant 0 slots between them. With super.hashCode() 0 and both present, the steps are
    // 1, 31, 961, 29791, then 923522.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (message == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // Lists message, isFile and userAvatar, followed by the superclass string.
    return "AgentChatMessageModel_{"
        + "message=" + message
        + ", isFile=" + isFile
        + ", userAvatar=" + userAvatar
        + "}"
        + super.toString();
  }

  @Override
  protected AgentChatMessageModel.ViewHolder createNewHolder(ViewParent parent) {
    // The holder starts empty; bindView later fills its binding.
    return new AgentChatMessageModel.ViewHolder();
  }

  @Override
  public void handlePostBind(AgentChatMessageModel.ViewHolder object, int position) {
    // Runs the bound listener with the adapter position, then confirms that neither bind nor the
    // listener changed the model's state.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, AgentChatMessageModel.ViewHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AgentChatMessageModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public AgentChatMessageModel_ isFile(boolean isFile) {
    // Called before the write so the base model can reject a change to a model that has already
    // been added.
    onMutation();
    this.isFile = isFile;
    return this;
  }

  @Override
  public AgentChatMessageModel_ message(MessageModel message) {
    onMutation();
    this.message = message;
    return this;
  }

  /* Register the given {@link OnModelBoundListener} to be called when this model is bound to a view. */
  @Override
  public AgentChatMessageModel_ onBind(
      OnModelBoundListener<AgentChatMessageModel_, AgentChatMessageModel.ViewHolder> arg0) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = arg0;
    return this;
  }

  @Override
  public AgentChatMessageModel_ onUnbind(
      OnModelUnboundListener<AgentChatMessageModel_, AgentChatMessageModel.ViewHolder> arg0) {
    onMutation();
    return this;
  }

  @Override
  public AgentChatMessageModel_ reset() {
    // Clears the listener and the three bound fields, then lets the superclass reset its own
    // state.
    onModelBoundListener_epoxyGeneratedModel = null;
    message = null;
    isFile = false;
    userAvatar = 0;
    super.reset();
    return this;
  }

  @Override
  public AgentChatMessageModel_ userAvatar(int userAvatar) {
    onMutation();
    this.userAvatar = userAvatar;
    return this;
  }

  @Override
  public AgentChatMessageModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AgentChatMessageModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AgentChatMessageModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(AgentChatMessageModel.ViewHolder holder) {
    super.unbind(holder);
  }

  /**
   * Plain reads that, unlike the setters, do not call onMutation.
   */
  public boolean isFile() {
    return isFile;
  }

  public MessageModel message() {
    return message;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, AgentChatMessageModel.ViewHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, AgentChatMessageModel.ViewHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public AgentChatMessageModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  public int userAvatar() {
    return userAvatar;
  }

  @Override
  public AgentChatMessageModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AgentChatMessageModel_, AgentChatMessageModel.ViewHolder> arg0) {
    onMutation();
    return this;
  }

  @Override
  public AgentChatMessageModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AgentChatMessageModel_, AgentChatMessageModel.ViewHolder> arg0) {
    onMutation();
    return this;
  }

  @Override
  public AgentChatMessageModel_ id(long id) {
    // The id overloads pass the key to the superclass and return this typed as the subtype.
    super.id(id);
    return this;
  }

  @Override
  public AgentChatMessageModel_ id(@Nullable Number... arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public AgentChatMessageModel_ id(long arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public AgentChatMessageModel_ id(@Nullable CharSequence arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public AgentChatMessageModel_ id(@Nullable CharSequence arg0, @Nullable CharSequence... arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public AgentChatMessageModel_ id(@Nullable CharSequence arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }
}
