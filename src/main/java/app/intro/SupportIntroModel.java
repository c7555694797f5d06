/*
 * Generated Epoxy model for the support card: it feeds an item into BaseSupportItem and inflates
 * epoxy_item_intro_support by default. Changes go through setItem, which signals onMutation first.
 * addTo saves the hash at the moment the model joins a controller. The bind hooks recheck that
 * hash before and after bind, so an edit made too late is reported. equals and hashCode include
 * the item and whether a callback exists. The remaining overrides just return this so builder
 * calls can be chained.
 */
package app.intro;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.intro.IntroItem;

public class SupportIntroModel extends BaseSupportItem implements GeneratedModel<BaseSupportItem.SupportViewHolder> {

  /**
   * Set to null in reset and, when non-null, notified after every bind; equality looks only at
   * whether it is set.
   */
  private OnModelBoundListener<SupportIntroModel, BaseSupportItem.SupportViewHolder> callback;

  public SupportIntroModel setItem(IntroItem item) {
    // Signals the change first so Epoxy can detect edits to a model already added to a controller.
    onMutation();
    this.item = item;
    return this;
  }

  @Override
  public SupportIntroModel layout(@LayoutRes int layoutRes) {
    // Replaces the default layout for this instance.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                  int visibleHeight, int visibleWidth, BaseSupportItem.SupportViewHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BaseSupportItem.SupportViewHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SupportIntroModel reset() {
    // Clears the subclass fields, then hands over to super.reset for the inherited state.
    callback = null;
    item = null;
    super.reset();
    return this;
  }

  @Override
  public SupportIntroModel show() {
    super.show();
    return this;
  }

  @Override
  public SupportIntroModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SupportIntroModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public void unbind(BaseSupportItem.SupportViewHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Adds the model, then saves its hashCode for the checks in the bind hooks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    // Requires matching parent state, the same presence of a callback and equal items, with two
    // nulls counting as equal.
    if (this == o) return true;
    if (!(o instanceof SupportIntroModel)) return false;
    if (!super.equals(o)) return false;
    SupportIntroModel that = (SupportIntroModel) o;
    if ((callback == null) != (that.callback == null)) return false;
    if (item != null ? !item.equals(that.item) : that.item != null) return false;
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used when layout() has not chosen another layout.
    return R.layout.epoxy_item_intro_support;
  }

  @Override
  public int hashCode() {
    // Kept in step with equals. With callback and item both null, the parent hash is multiplied by
    // 31 six times; for example, 2 yields 1775007362, and larger inputs wrap around int.
    int result = super.hashCode();
    result = 31 * result + (callback != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (item != null ? item.hashCode() : 0);
    return result;
  }

  @Override
  protected BaseSupportItem.SupportViewHolder createNewHolder(ViewParent parent) {
    // Returns an empty holder that Epoxy fills through bindView.
    return new BaseSupportItem.SupportViewHolder();
  }

  @Override
  public void handlePostBind(BaseSupportItem.SupportViewHolder object, int position) {
    // After bind, the optional listener runs first, then the hash check reports any edit made
    // during binding.
    if (callback != null) {
      callback.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, BaseSupportItem.SupportViewHolder object,
                            int position) {
    // Before bind, compares the hash with the one saved in addTo, catching changes made after the
    // model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

    @Override
    public SupportIntroModel hide() {
        super.hide();
        return this;
    }

    @Override
    public String toString() {
        // The onClickListener entry always prints as null, followed by the item and the parent's
        // text.
        return "SupportModel_{" +
                "onClickListener=" + null +
                ", item=" + item +
                "}" + super.toString();
    }

    @Override
    public SupportIntroModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SupportIntroModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SupportIntroModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SupportIntroModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public SupportIntroModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public SupportIntroModel id(@Nullable Number... ids) {
        super.id(ids);

        return this;
    }
}
