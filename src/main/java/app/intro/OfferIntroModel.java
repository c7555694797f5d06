/*
 * Epoxy model for an offer card that reuses IntroMediaModel's binding and IntroMediaHolder but
 * supplies its own layout. It follows the generated-model pattern. setItem calls onMutation before
 * assigning. addTo saves the model's hashCode after adding it to a controller. handlePreBind and
 * handlePostBind check that this hash has not changed by the time of binding or during it. equals
 * and hashCode cover the item and whether a callback exists, which lets Epoxy's diffing see when a
 * row must be rebound. The many overrides that only call super narrow the return type so calls can
 * be chained.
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
import sa.dalnevan.vm.ui.introductionscreen.main.controllers.IntroController;

public class OfferIntroModel extends IntroMediaModel implements GeneratedModel<IntroMediaModel.IntroMediaHolder> {
  /**
   * Cleared by reset; when set, handlePostBind calls it after each bind. Only its presence, not
   * its identity, counts in equals and hashCode.
   */
  private OnModelBoundListener<OfferIntroModel, IntroMediaModel.IntroMediaHolder> callback;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo places the model in the controller.
    super.addTo(controller);
    // Saves the current hashCode so the later validate calls can detect changes made after this
    // point.
    addWithDebugValidation(controller);
  }

  @Override
  protected IntroMediaModel.IntroMediaHolder createNewHolder(ViewParent parent) {
    // Returns a new, empty holder; Epoxy fills its views through bindView.
    return new IntroMediaModel.IntroMediaHolder();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Layout used unless layout() sets another one.
    return R.layout.epoxy_item_intro_offer;
  }

  @Override
  public void handlePostBind(IntroMediaModel.IntroMediaHolder object, int position) {
    // Runs after bind: the listener is notified first, then the check confirms that binding left
    // the hash saved in addTo unchanged.
    if (callback != null) {
      callback.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, IntroMediaModel.IntroMediaHolder object, int position) {
    // Runs before bind and catches any change made between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public OfferIntroModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public OfferIntroModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  public OfferIntroModel setItem(IntroItem item) {
    // onMutation runs before the field changes so Epoxy can detect edits to a model already added
    // to a controller.
    onMutation();
    this.item = item;
    return this;
  }

  public OfferIntroModel setOnClickListener(
          IntroController.OnItemClickListener onClickListener) {
    onMutation();
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, IntroMediaModel.IntroMediaHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, IntroMediaModel.IntroMediaHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public OfferIntroModel layout(@LayoutRes int arg0) {
    // Overrides getDefaultLayout's layout for this model only.
    super.layout(arg0);
    return this;
  }

  @Override
  public OfferIntroModel reset() {
    // Clears this class's fields first, then lets super.reset clear the inherited state, so the
    // model can be reused as if new.
    callback = null;
    item = null;
    super.reset();
    return this;
  }

  @Override
  public OfferIntroModel show() {
    super.show();
    return this;
  }

  @Override
  public OfferIntroModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public OfferIntroModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public void unbind(IntroMediaModel.IntroMediaHolder holder) {
    super.unbind(holder);
  }

    @Override
    public OfferIntroModel hide() {
        super.hide();
        return this;
    }

    @Override
    public String toString() {
        // The onClickListener entry is always printed as null, followed by the item and the
        // parent's text.
        return "MediaModel_{" +
        "onClickListener=" + null +
        ", item=" + item +
        "}" + super.toString();
    }

    @Override
    public OfferIntroModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OfferIntroModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public OfferIntroModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public OfferIntroModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Two models are equal when the parent state matches, both do or both do not have a
        // callback, and their items are equal; two null items count as equal.
        if (this == o) return true;
        if (!(o instanceof OfferIntroModel)) return false;
        if (!super.equals(o)) return false;
        OfferIntroModel that = (OfferIntroModel) o;
        if ((callback == null) != (that.callback == null)) return false;
        if (item != null ? !item.equals(that.item) : that.item != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds in the same facts as equals so that equal models hash alike. With no callback and
        // no item, the parent hash is multiplied by 31 six times. For example, 1 becomes
        // 887503681, and larger values wrap around int.
        int result = super.hashCode();
        result = 31 * result + (callback != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }
}
