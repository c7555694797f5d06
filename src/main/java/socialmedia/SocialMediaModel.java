/*
 * Concrete Epoxy model for the social network row. It supplies the layout, the holder and the
 * generated-model hooks. setTypeString calls onMutation before assigning, and the pre-bind and
 * post-bind checks confirm the state has not changed since the model was added. equals and
 * hashCode cover typeString, url and whether a bound listener is set, and these decide when Epoxy
 * treats the row as changed.
 */
package socialmedia;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

public class SocialMediaModel extends SocialMediaBase implements GeneratedModel<SocialMediaBase.SocialMediaHolder> {
  /**
   * Only its presence counts in equals and hashCode, and reset clears it.
   */
  private OnModelBoundListener<SocialMediaModel, SocialMediaHolder> boundListener;

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return sa.friendimobile.vm.R.layout.epoxy_item_social_media;
  }

  @Override
  protected SocialMediaHolder createNewHolder(ViewParent parent) {
    return new SocialMediaHolder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, final SocialMediaHolder object,
      final int position) {
    // Fails if the model was mutated between being added to the controller and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SocialMediaHolder object, int position) {
    // The listener runs before the final check, so a mutation inside it is reported as well.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(SocialMediaHolder object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state after the base addTo, so the bind-time checks have a baseline to
    // compare with.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SocialMediaModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SocialMediaModel that = (SocialMediaModel) o;
    // Two models with different listeners still compare equal as long as both have one or neither
    // does.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // Strings compare by content. Two nulls match, and a null and a non-null string do not.
    if (typeString != null ? !typeString.equals(that.typeString) : that.typeString != null) {
      return false;
    }
    if (url != null ? !url.equals(that.url) : that.url != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Apart from the base hash, only listener presence, typeString and url change the result,
    // matching the fields equals compares.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (typeString != null ? typeString.hashCode() : 0);
    result = 31 * result + (url != null ? url.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists typeString and url, then appends the base model's own description.
    return "SocialMediaModel_{"
        + "typeString=" + typeString
        + ", url=" + url
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SocialMediaHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SocialMediaHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public SocialMediaModel setTypeString(String typeString) {
    // onMutation runs first, so a model already added to a controller is rejected before
    // typeString changes.
    onMutation();
    this.typeString = typeString;
    return this;
  }

  @Override
  public SocialMediaModel reset() {
    boundListener = null;
    typeString = null;
    url = null;
    super.reset();
    return this;
  }

  /**
   * hide, show, spanSizeOverride and layout only narrow the return type to this class, so chained
   * calls can still reach setTypeString.
   */
  @Override
  public SocialMediaModel hide() {
    super.hide();
    return this;
  }

  @Override
  public SocialMediaModel show() {
    super.show();
    return this;
  }

  @Override
  public SocialMediaModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SocialMediaModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * The id overloads forward to the base. Epoxy uses the id to match the row across list updates.
   */
  @Override
  public SocialMediaModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SocialMediaModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SocialMediaModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SocialMediaModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SocialMediaModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SocialMediaModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SocialMediaModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }
}
