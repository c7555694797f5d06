/*
 * Concrete Epoxy model for IntroListModel: it fixes the layout, creates the holder and adds
 * Epoxy's change checks around the item field inherited from IntroListModel. setItem and reset
 * write that field, and the fluent overrides only narrow the return type so calls can be chained.
 * Epoxy calls handlePreBind before bind and handlePostBind after it. Both compare the model
 * against the state that addTo recorded when the model was added to a controller.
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

/**
 * Concrete Epoxy model that the controller builds for {@link IntroListModel}.
 */
public class IntroGeneralEpoxyModel
    extends IntroListModel
    implements GeneratedModel<IntroListModel.IntroListHolder> {

  /**
   * Run by handlePostBind after a bind. This class only clears it in reset, and equals and
   * hashCode look at whether it is set, not at which callback it is.
   */
  private OnModelBoundListener<IntroGeneralEpoxyModel, IntroListHolder> postBindCallback;

  @Override
  public IntroGeneralEpoxyModel reset() {
    // Clears this class's fields before the parent reset, so a reused model starts with no item
    // and no bind callback.
    postBindCallback = null;
    item = null;
    super.reset();
    return this;
  }

  @Override
  public IntroGeneralEpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public IntroGeneralEpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public IntroGeneralEpoxyModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(IntroListHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state under the controller, so the later pre-bind and post-bind checks
    // can tell whether the model changed after it was added.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof IntroGeneralEpoxyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    IntroGeneralEpoxyModel that = (IntroGeneralEpoxyModel) o;
    // Callbacks count only as present or absent, so replacing one non-null callback with another
    // leaves the models equal, and Epoxy's diff sees no change.
    if ((this.postBindCallback == null) != (that.postBindCallback == null)) {
      return false;
    }
    // Items are compared with their own equals, and two null items count as equal.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_item_intro_general;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The zero terms keep the multiply-by-31 chain. With no callback and a null item, the result
    // is the parent hash times 31 to the fifth, wrapping on int overflow.
    result = 31 * result + (postBindCallback != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (item != null ? item.hashCode() : 0);
    return result;
  }

  @Override
  protected IntroListHolder createNewHolder(ViewParent parent) {
    return new IntroListHolder();
  }

  @Override
  public void handlePostBind(IntroListHolder object, int position) {
    if (postBindCallback != null) {
      // Runs with the bound holder and adapter position before the validation below, so any change
      // the callback makes to the model is also caught.
      postBindCallback.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, IntroListHolder object, int position) {
    // Reports a model that setItem changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public IntroGeneralEpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public IntroGeneralEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public IntroGeneralEpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public IntroGeneralEpoxyModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public IntroGeneralEpoxyModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public String toString() {
    return "GeneralModel_{"
        + "item="
        + item
        + "}"
        + super.toString();
  }

  @Override
  public IntroGeneralEpoxyModel id(
      @Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public IntroGeneralEpoxyModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public IntroGeneralEpoxyModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(
      float percentVisibleHeight,
      float percentVisibleWidth,
      int totalViewVisibleHeight,
      int totalViewVisibleWidth,
      IntroListHolder holder) {
    super.onVisibilityChanged(
        percentVisibleHeight,
        percentVisibleWidth,
        totalViewVisibleHeight,
        totalViewVisibleWidth,
        holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, IntroListHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public IntroGeneralEpoxyModel setItem(IntroItem item) {
    // Called before the field is written, so Epoxy can flag a change to a model that is already
    // added to a controller.
    onMutation();
    this.item = item;
    return this;
  }
}
