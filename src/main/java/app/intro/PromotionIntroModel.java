package app.intro;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.intro.IntroItem;

/**
 * Generated Epoxy model for the promotion card: it supplies the item to BasePromotionItem and the
 * epoxy_item_intro_promotional layout. setItem signals a mutation before storing the item. addTo
 * records the model's hash when it joins a controller. The pre-bind and post-bind hooks check that
 * hash, so any edit after adding is reported with the matching message. equals and hashCode cover
 * the item and whether a callback is set, and the remaining overrides only return this for
 * chaining.
 */
public class PromotionIntroModel extends BasePromotionItem implements GeneratedModel<BasePromotionItem.PromotionViewHolder> {

  /**
   * Reset to null by reset; when present it is told after each bind, and only whether it exists
   * takes part in equality.
   */
  private OnModelBoundListener<PromotionIntroModel, BasePromotionItem.PromotionViewHolder> callback;

  public PromotionIntroModel setItem(IntroItem item) {
    // Called before the assignment so Epoxy can detect the change on a model that is already
    // added.
    onMutation();
    this.item = item;
    return this;
  }

  @Override
  public PromotionIntroModel layout(@LayoutRes int layoutRes) {
    // Sets a layout other than the default for this instance.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BasePromotionItem.PromotionViewHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BasePromotionItem.PromotionViewHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PromotionIntroModel reset() {
    // Own fields first, inherited state second, leaving a reusable model.
    callback = null;
    item = null;
    super.reset();
    return this;
  }

  @Override
  public PromotionIntroModel show() {
    super.show();
    return this;
  }

  @Override
  public PromotionIntroModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PromotionIntroModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public void unbind(BasePromotionItem.PromotionViewHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Adds to the controller, then saves the hashCode that the bind hooks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    // Equal only with the same parent state, the same presence of a callback and equal items,
    // where null matches null.
    if (this == o) return true;
    if (!(o instanceof PromotionIntroModel)) return false;
    if (!super.equals(o)) return false;
    PromotionIntroModel that = (PromotionIntroModel) o;
    if ((callback == null) != (that.callback == null)) return false;
    if (item != null ? !item.equals(that.item) : that.item != null) return false;
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Layout inflated when no other layout has been set.
    return R.layout.epoxy_item_intro_promotional;
  }

  @Override
  public int hashCode() {
    // Matches equals. With no callback and no item, the parent hash is multiplied by 31 five
    // times; for example, 1 gives 28629151, and bigger values overflow and wrap.
    int result = super.hashCode();
    result = 31 * result + (callback != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (item != null ? item.hashCode() : 0);
    return result;
  }

  @Override
  protected BasePromotionItem.PromotionViewHolder createNewHolder(ViewParent parent) {
    // A fresh holder whose binding Epoxy creates in bindView.
    return new BasePromotionItem.PromotionViewHolder();
  }

  @Override
  public void handlePostBind(BasePromotionItem.PromotionViewHolder object, int position) {
    // After bind the listener, if any, is notified, and then the hash is compared with the one
    // saved in addTo to catch edits made while binding.
    if (callback != null) {
      callback.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, BasePromotionItem.PromotionViewHolder object,
      int position) {
    // Before bind, catches edits made between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

    @Override
    public PromotionIntroModel hide() {
        super.hide();
        return this;
    }

    @Override
    public String toString() {
        // Prints the item, then the parent's description.
        return "PromotionModel_{" +
                "item=" + item +
                "}" + super.toString();
    }

    @Override
    public PromotionIntroModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PromotionIntroModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public PromotionIntroModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PromotionIntroModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public PromotionIntroModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public PromotionIntroModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }
}
