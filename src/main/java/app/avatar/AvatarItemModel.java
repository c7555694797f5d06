/*
 * Concrete Epoxy model for the avatar item, adding chainable setters, bind hooks and value
 * equality. Each setter calls onMutation before writing, and handlePreBind and handlePostBind
 * check that state is unchanged since addTo, so fields must be set before the model is added and
 * never during bind. equals and hashCode compare the two names by value but the listeners only by
 * whether they are null, which decides when a diff sees a model as changed; reset clears all four
 * fields before the superclass reset.
 */
package app.avatar;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.data_pool_sharing.dialog.controller.ChooseAvatarController.AvatarSelectionListener;

public class AvatarItemModel extends AvatarItem implements GeneratedModel<AvatarItem.AvatarHolder> {
  /**
   * Cleared by reset; while non-null it is called after every bind with the model, holder and
   * adapter position.
   */
  private OnModelBoundListener<AvatarItemModel, AvatarItem.AvatarHolder> boundListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model with the controller under debug validation so that later mutations can
    // be caught.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(final AvatarItem.AvatarHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a change made either in bind or in that callback fails
    // this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, AvatarItem.AvatarHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_choose_avatar_item;
  }

  @Override
  protected AvatarItem.AvatarHolder createNewHolder(ViewParent parent) {
    return new AvatarHolder();
  }

  @Override
  public AvatarItemModel show() {
    super.show();
    return this;
  }

  @Override
  public AvatarItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AvatarItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public AvatarItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AvatarItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AvatarItemModel that = (AvatarItemModel) o;
    // Only nullness counts, so swapping one listener for another instance leaves the models equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // Case-sensitive here although updateBackground ignores case, so "Cat" and "cat" count as a
    // change and trigger a rebind.
    if (avatarName != null ? !avatarName.equals(that.avatarName) : that.avatarName != null) {
      return false;
    }
    if (currentAvatar != null ? !currentAvatar.equals(that.currentAvatar) : that.currentAvatar != null) {
      return false;
    }
    return (chooseAvatarControllerListener == null) == (that.chooseAvatarControllerListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // The three zero terms only multiply the running value by 31 each, keeping the later fields at
    // fixed positions in the hash.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (avatarName != null ? avatarName.hashCode() : 0);
    result = 31 * result + (currentAvatar != null ? currentAvatar.hashCode() : 0);
    // As in equals, only the nullness of the selection listener feeds the hash, keeping hash and
    // equals consistent.
    result = 31 * result + (chooseAvatarControllerListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ChooseAvatarModel_{"
        + "avatarName=" + avatarName
        + ", currentAvatar=" + currentAvatar
        + ", chooseAvatarControllerListener=" + chooseAvatarControllerListener
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(AvatarItem.AvatarHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      AvatarItem.AvatarHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, AvatarItem.AvatarHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public AvatarItemModel avatarName(String avatarName) {
    // onMutation must precede the write so the framework can reject a change to a model already
    // added to a controller.
    onMutation();
    this.avatarName = avatarName;
    return this;
  }

  public AvatarItemModel currentAvatar(String currentAvatar) {
    onMutation();
    this.currentAvatar = currentAvatar;
    return this;
  }

  public AvatarItemModel chooseAvatarControllerListener(AvatarSelectionListener chooseAvatarControllerListener) {
    onMutation();
    this.chooseAvatarControllerListener = chooseAvatarControllerListener;
    return this;
  }

  @Override
  public AvatarItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AvatarItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public AvatarItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AvatarItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AvatarItemModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AvatarItemModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AvatarItemModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AvatarItemModel reset() {
    // Fields are cleared before super.reset so the model returns to a blank state that any later
    // setter call starts from.
    boundListener = null;
    avatarName = null;
    currentAvatar = null;
    chooseAvatarControllerListener = null;
    super.reset();
    return this;
  }
}
