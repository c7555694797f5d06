/*
 * Wraps ChatMessageModel in a chainable builder that an Epoxy controller fills in to describe one
 * chat message row. The setters for message, isFile and userAvatar call onMutation before writing
 * the inherited fields, so Epoxy can refuse edits made once the model has been added. addTo
 * records the model's hash, and handlePreBind and handlePostBind compare hashCode against it
 * around binding. handlePostBind also runs the optional bound listener, which reset clears along
 * with the three data fields.
 */
package sa.dalnevan.vm.chat.ui.chat.model;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import sa.dalnevan.vm.chat.model.chat.MessageModel;

public class ChatMessageModel_ extends ChatMessageModel
    implements GeneratedModel<ChatMessageModel.ViewHolder>, ChatMessageModelBuilder {

  /**
   * Null unless onBind set it; handlePostBind calls it, reset clears it, and equals and hashCode
   * see it only as present or absent.
   */
  private OnModelBoundListener<ChatMessageModel_, ChatMessageModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChatMessageModel_, ChatMessageModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChatMessageModel_, ChatMessageModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChatMessageModel_, ChatMessageModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  public ChatMessageModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow super.addTo, so the hash recorded for debug validation reflects the model as it
    // was when added; handlePreBind and handlePostBind later compare hashCode against that value.
    addWithDebugValidation(controller);
  }

  public boolean isFile() {
    return this.isFile;
  }

  public MessageModel message() {
    return this.message;
  }

  public int userAvatar() {
    return this.userAvatar;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder,
      final ChatMessageModel.ViewHolder object, final int position) {
    // Runs before the view is bound: if hashCode differs from the value taken in addTo, Epoxy
    // reports this text together with the adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ChatMessageModel.ViewHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked after the listener, so a change made by bind or by the listener itself is reported
    // with the "during the bind call" text.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChatMessageModel_ isFile(boolean isFile) {
    // onMutation comes first so that, when Epoxy rejects a change to an already added model, the
    // field is left untouched.
    onMutation();
    this.isFile = isFile;
    return this;
  }

  @Override
  public ChatMessageModel_ message(MessageModel message) {
    onMutation();
    this.message = message;
    return this;
  }

  @Override
  public ChatMessageModel_ userAvatar(int userAvatar) {
    onMutation();
    this.userAvatar = userAvatar;
    return this;
  }

  @Override
  protected ChatMessageModel.ViewHolder createNewHolder(ViewParent parent) {
    return new ChatMessageModel.ViewHolder();
  }

  @Override
  public ChatMessageModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChatMessageModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChatMessageModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ChatMessageModel_ onBind(
      OnModelBoundListener<ChatMessageModel_, ChatMessageModel.ViewHolder> listener) {
    onMutation();
    // Passing null removes an earlier listener; because equals tracks whether one is present,
    // setting or clearing it also changes what Epoxy's diffing sees for this row.
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChatMessageModel_ onUnbind(
      OnModelUnboundListener<ChatMessageModel_, ChatMessageModel.ViewHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public void unbind(ChatMessageModel.ViewHolder object) {
    super.unbind(object);
  }

  @Override
  public ChatMessageModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatMessageModel_, ChatMessageModel.ViewHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChatMessageModel.ViewHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChatMessageModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatMessageModel_, ChatMessageModel.ViewHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChatMessageModel.ViewHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ChatMessageModel_ reset() {
    // The listener and the three data fields go back to null, false and 0 before super.reset
    // clears the inherited EpoxyModel state.
    onModelBoundListener_epoxyGeneratedModel = null;
    message = null;
    isFile = false;
    userAvatar = 0;
    super.reset();
    return this;
  }

  @Override
  public ChatMessageModel_ id(@Nullable CharSequence key) {
    // Each id overload delegates to EpoxyModel and returns this typed as ChatMessageModel_, so a
    // chain can go on to the message setters.
    super.id(key);
    return this;
  }

  @Override
  public ChatMessageModel_ id(@Nullable CharSequence key, long secondaryId) {
    super.id(key, secondaryId);
    return this;
  }

  @Override
  public ChatMessageModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ChatMessageModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChatMessageModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChatMessageModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChatMessageModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChatMessageModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChatMessageModel_)) {
      return false;
    }
    // super.equals runs first and covers EpoxyModel's own state; after that only null-ness is
    // compared. Example: a model holding a message and one whose message is null are unequal even
    // when super.equals agrees.
    if (!super.equals(o)) {
      return false;
    }
    ChatMessageModel_ that = (ChatMessageModel_) o;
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
    // Mirrors equals: starts from super.hashCode and folds in 1 or 0 for the bound listener and
    // for message. Example: with both set and super giving h, the result is (31*h + 1) * 31^4 + 1,
    // wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (message != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // message is printed through its own toString, and EpoxyModel's description is appended after
    // the closing brace.
    return "ChatMessageModel_{" +
        "message=" + message +
        ", isFile=" + isFile +
        ", userAvatar=" + userAvatar +
        "}" + super.toString();
  }
}
