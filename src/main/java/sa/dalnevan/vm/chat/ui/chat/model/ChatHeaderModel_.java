/*
 * Adds chained setters to ChatHeaderModel so an EpoxyController can build a header row that holds
 * a time string, with each setter returning this. Setters that change bound state call onMutation
 * first. addTo registers the model with debug validation, so handlePreBind and handlePostBind can
 * check that nothing changed after the model was added or while it was bound. The optional bound
 * listener runs after bind. equals and hashCode combine the base model's values with whether each
 * listener and the time are set, and the controller's diffing relies on them.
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

public class ChatHeaderModel_ extends ChatHeaderModel
    implements GeneratedModel<ChatHeaderModel.ViewHolder>, ChatHeaderModelBuilder {
  /**
   * Set by onBind, cleared by reset and called from handlePostBind; equality only checks whether
   * it is set.
   */
  private OnModelBoundListener<ChatHeaderModel_, ChatHeaderModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChatHeaderModel_, ChatHeaderModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChatHeaderModel_, ChatHeaderModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChatHeaderModel_, ChatHeaderModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController modelCollector) {
    // The base class adds the model first. addWithDebugValidation then records it with the
    // controller for the debug checks made by onMutation and validateStateHasNotChangedSinceAdded.
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  @Override
  protected ViewHolder createNewHolder(ViewParent parent) {
    return new ViewHolder();
  }

  @Override
  public ChatHeaderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ChatHeaderModel_ onBind(
      OnModelBoundListener<ChatHeaderModel_, ChatHeaderModel.ViewHolder> listener) {
    // onMutation runs before the field changes, so a change to a model that is already added is
    // reported instead of being applied silently.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChatHeaderModel_ onUnbind(
      OnModelUnboundListener<ChatHeaderModel_, ChatHeaderModel.ViewHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ChatHeaderModel_ reset() {
    // Fields of this class go back to null before super.reset resets the base model's own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    time = null;
    super.reset();
    return this;
  }

  @Override
  public ChatHeaderModel_ time(String time) {
    onMutation();
    this.time = time;
    return this;
  }

  public String time() {
    return time;
  }

  @Override
  public ChatHeaderModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChatHeaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChatHeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChatHeaderModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ChatHeaderModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatHeaderModel_, ChatHeaderModel.ViewHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ChatHeaderModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatHeaderModel_, ChatHeaderModel.ViewHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ChatHeaderModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChatHeaderModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChatHeaderModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChatHeaderModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChatHeaderModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2s) {
    super.id(key1, key2s);
    return this;
  }

  @Override
  public ChatHeaderModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public void unbind(ChatHeaderModel.ViewHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ChatHeaderModel.ViewHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChatHeaderModel.ViewHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void handlePostBind(final ChatHeaderModel.ViewHolder object, int position) {
    // The listener is optional; when none is set, only the validation below runs.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // The check runs after the listener, so a listener that edits the model during bind is caught
    // at this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final ChatHeaderModel.ViewHolder object,
      final int position) {
    // Catches edits made after addTo but before the view is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChatHeaderModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChatHeaderModel_ that = (ChatHeaderModel_) o;
    // Only presence matters here, so two models with different non-null listeners still compare
    // equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The time text itself is not compared: "10:00" and "11:30" both count as set and pass this
    // check, and super.equals decides the rest.
    if ((time == null) != (that.time == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each optional field adds 1 if set and 0 if not, after the running value is multiplied by 31.
    // With base hash h and only the bound listener and time set, the result is h*31^5 + 31^4 + 1,
    // wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (time != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints this class's time before the base model's description.
    return "ChatHeaderModel_{"
        + "time=" + time
        + "}"
        + super.toString();
  }
}
