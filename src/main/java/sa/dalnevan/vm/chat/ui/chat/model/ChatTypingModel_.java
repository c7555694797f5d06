/*
 * Concrete, chainable form of ChatTypingModel that controllers create for the typing row. With no
 * data fields of its own, its state is the inherited EpoxyModel state plus an optional bound
 * listener. addTo records the model's hash for debug validation, and handlePreBind and
 * handlePostBind compare hashCode against it around binding; handlePostBind also runs the
 * listener. equals, hashCode and reset touch only that listener beyond the inherited state.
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

public class ChatTypingModel_ extends ChatTypingModel
    implements GeneratedModel<ChatTypingModel.ViewHolder>, ChatTypingModelBuilder {

  /**
   * Null until onBind sets it; handlePostBind calls it, reset clears it, and equals and hashCode
   * count only its presence.
   */
  private OnModelBoundListener<ChatTypingModel_, ChatTypingModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChatTypingModel_, ChatTypingModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChatTypingModel_, ChatTypingModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChatTypingModel_, ChatTypingModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  public ChatTypingModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow super.addTo, because the hash captured here is what the two bind-time checks
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder,
      final ChatTypingModel.ViewHolder object, final int position) {
    // Raises Epoxy's immutable-model error with this text and the position when hashCode changed
    // after addTo, for example because the id changed or a bound listener was set or cleared.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ChatTypingModel.ViewHolder object, int position) {
    // Runs after ChatTypingModel.bind has filled the label, receiving this model, the holder and
    // the adapter position.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Placed after the listener, so a listener that changes the model is caught as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected ChatTypingModel.ViewHolder createNewHolder(ViewParent parent) {
    return new ChatTypingModel.ViewHolder();
  }

  @Override
  public ChatTypingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChatTypingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChatTypingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ChatTypingModel_ onBind(
      OnModelBoundListener<ChatTypingModel_, ChatTypingModel.ViewHolder> listener) {
    onMutation();
    // Null clears a listener set earlier; onMutation first lets Epoxy refuse the call on a model
    // already added to a controller.
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChatTypingModel_ onUnbind(
      OnModelUnboundListener<ChatTypingModel_, ChatTypingModel.ViewHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public void unbind(ChatTypingModel.ViewHolder object) {
    super.unbind(object);
  }

  @Override
  public ChatTypingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatTypingModel_, ChatTypingModel.ViewHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChatTypingModel.ViewHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChatTypingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatTypingModel_, ChatTypingModel.ViewHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChatTypingModel.ViewHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ChatTypingModel_ reset() {
    // The listener is cleared before super.reset resets the inherited EpoxyModel state.
    onModelBoundListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public ChatTypingModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChatTypingModel_ id(@Nullable CharSequence key, long secondaryId) {
    super.id(key, secondaryId);
    return this;
  }

  @Override
  public ChatTypingModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ChatTypingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChatTypingModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChatTypingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChatTypingModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChatTypingModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChatTypingModel_)) {
      return false;
    }
    // Once super.equals agrees, two typing models differ only when exactly one of them has a bound
    // listener.
    if (!super.equals(o)) {
      return false;
    }
    ChatTypingModel_ that = (ChatTypingModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: with super.hashCode() = h and a listener set, the result is (31*h + 1) * 31^3;
    // without one it is h * 31^4, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    return result;
  }

  @Override
  public String toString() {
    // Only EpoxyModel's description follows the empty braces, since this model adds no printable
    // fields.
    return "ChatTypingModel_{" +
        "}" + super.toString();
  }
}
