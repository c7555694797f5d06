/*
 * Describes one NestedVerticalCarousel row for an Epoxy controller, following the same flag scheme
 * as VerticalCarouselModel. Setters store values and mark setFlags bits, addTo insists that models
 * were given, and bind pushes the stored values onto a view that buildView creates in code. Bits 3
 * to 5 choose how padding is applied, bits 1 and 2 choose between visible count and prefetch
 * count, and bit 6 records setModels. The diff bind touches only attributes that differ from the
 * previously bound model, and unbind clears the view.
 */
package sa.dalnevan.vm.ui.base.controllers;

import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import java.util.BitSet;
import java.util.List;

public class VerticalCarouselNestedModel
        extends EpoxyModel<NestedVerticalCarousel>
        implements GeneratedModel<NestedVerticalCarousel> {
  // Tracks which attributes were explicitly assigned.
  private final BitSet setFlags = new BitSet(7);
  /**
   * Counts in equals and hashCode only as present or absent, and is invoked from handlePostBind
   * when non-null.
   */
  private OnModelBoundListener<VerticalCarouselNestedModel, NestedVerticalCarousel> onModelBoundListener;
  private boolean hasFixedSize = false;
  private float numViewsToShowOnScreen = 0.0F;
  private int initialPrefetchItemCount = 0;
  @DimenRes
  private int paddingRes = 0;
  @Dimension(unit = Dimension.DP)
  private int paddingDp = -1;
  @Nullable
  private Carousel.Padding padding = null;
  @NonNull
  private List<? extends EpoxyModel<?>> models;

  /**
   * Pushes every attribute unconditionally; padding goes by the first of bits 3, 4 and 5 that is
   * set, else setPaddingDp(paddingDp).
   */
  @Override
  public void bind(NestedVerticalCarousel object) {
    super.bind(object);
    if (setFlags.get(3)) {
      object.setPaddingRes(paddingRes);
    } else if (setFlags.get(4)) {
      object.setPaddingDp(paddingDp);
    } else if (setFlags.get(5)) {
      object.setPadding(padding);
    } else {
      object.setPaddingDp(paddingDp);
    }
    object.setHasFixedSize(hasFixedSize);
    // With both count bits set, bit 1 wins; with neither, the visible count is still sent,
    // defaulting to 0.
    if (setFlags.get(1)) {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
    } else if (setFlags.get(2)) {
      object.setInitialPrefetchItemCount(initialPrefetchItemCount);
    } else {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
    }
    object.setModels(models);
  }

  /**
   * Fails with IllegalStateException after registering if setModels was never called, since bind
   * hands models to the view without a null check.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!setFlags.get(6)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  /**
   * Only a previous model of this same class can be diffed against; anything else gets the full
   * bind.
   */
  @Override
  public void bind(NestedVerticalCarousel object, EpoxyModel previousModel) {
    if (!(previousModel instanceof VerticalCarouselNestedModel)) {
      bind(object);
      return;
    }
    VerticalCarouselNestedModel that = (VerticalCarouselNestedModel) previousModel;
    super.bind(object);
    if (setFlags.get(3)) {
      if (paddingRes != that.paddingRes) {
        object.setPaddingRes(paddingRes);
      }
    } else if (setFlags.get(4)) {
      if (paddingDp != that.paddingDp) {
        object.setPaddingDp(paddingDp);
      }
    } else if (setFlags.get(5)) {
      // Padding objects are compared null-safely only when the previous model also used one; a
      // switch from resource or dp padding always applies the object.
      if (that.setFlags.get(5)) {
        if ((padding != null ? !padding.equals(that.padding) : that.padding != null)) {
          object.setPadding(padding);
        }
      } else {
        object.setPadding(padding);
      }
    } else if (that.setFlags.get(3)
        || that.setFlags.get(4)
        || that.setFlags.get(5)) {
      // Returns padding chosen by the previous model to the default, so a previous
      // setPaddingDp(12) becomes setPaddingDp(-1) here.
      object.setPaddingDp(paddingDp);
    }
    if (hasFixedSize != that.hasFixedSize) {
      object.setHasFixedSize(hasFixedSize);
    }
    if (setFlags.get(1)) {
      // Float.compare treats -0.0 and 0.0 as different and NaN as equal, unlike the == operator.
      if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
        object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
      }
    } else if (setFlags.get(2)) {
      if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
        object.setInitialPrefetchItemCount(initialPrefetchItemCount);
      }
    } else if (that.setFlags.get(1)
        || that.setFlags.get(2)) {
      // Restores the visible count when the previous model had picked either count explicitly and
      // this one picks neither.
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
    }
    // The models list is resent only when it differs by equals from the previous one.
    if ((models != null ? !models.equals(that.models) : that.models != null)) {
      object.setModels(models);
    }
  }

  @Override
  public NestedVerticalCarousel buildView(ViewGroup parent) {
    NestedVerticalCarousel v = new NestedVerticalCarousel(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Calls the bound listener, if any, then verifies the model still matches its state when added
   * to the controller.
   */
  @Override
  public void handlePostBind(NestedVerticalCarousel object, int position) {
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, NestedVerticalCarousel object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Compares every stored attribute after the base check; listener only by nullness, padding and
   * models by null-safe equals.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof VerticalCarouselNestedModel)) return false;
    if (!super.equals(o)) return false;
    VerticalCarouselNestedModel that = (VerticalCarouselNestedModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
    if (hasFixedSize != that.hasFixedSize) return false;
    if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) return false;
    if (initialPrefetchItemCount != that.initialPrefetchItemCount) return false;
    if (paddingRes != that.paddingRes) return false;
    if (paddingDp != that.paddingDp) return false;
    if (padding != null ? !padding.equals(that.padding) : that.padding != null) return false;
    if (models != null ? !models.equals(that.models) : that.models != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (hasFixedSize ? 1 : 0);
    // Both signs of zero hash to 0 here; equals separates them with Float.compare, which is
    // allowed since unequal objects may share a hash.
    result = 31 * result + (numViewsToShowOnScreen != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen) : 0);
    result = 31 * result + initialPrefetchItemCount;
    result = 31 * result + paddingRes;
    result = 31 * result + paddingDp;
    result = 31 * result + (padding != null ? padding.hashCode() : 0);
    result = 31 * result + (models != null ? models.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VerticalCarouselNestedModel_{" +
        "hasFixedSize_Boolean=" + hasFixedSize +
        ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen +
        ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount +
        ", paddingRes_Int=" + paddingRes +
        ", paddingDp_Int=" + paddingDp +
        ", padding_Padding=" + padding +
        ", models_List=" + models +
        "}" + super.toString();
  }

  /**
   * After the base unbind, clear is called on the view before it can be reused.
   */
  @Override
  public void unbind(NestedVerticalCarousel object) {
    super.unbind(object);
    object.clear();
  }

  @Override
  protected int getViewType() {
    return 0;
  }


  /**
   * Occupies every span, so under a grid of 2 spans it returns 2 and fills the row.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }
  /**
   * Null throws IllegalArgumentException; otherwise bit 6 is set, satisfying the check in addTo.
   */
  public VerticalCarouselNestedModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    setFlags.set(6);
    onMutation();
    this.models = models;
    return this;
  }

  @Override
  public VerticalCarouselNestedModel hide() {
    super.hide();
    return this;
  }

  /**
   * This and the other id, show, hide and spanSizeOverride overrides just call the base method and
   * return this for chaining.
   */
  @Override
  public VerticalCarouselNestedModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VerticalCarouselNestedModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public VerticalCarouselNestedModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VerticalCarouselNestedModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public VerticalCarouselNestedModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public VerticalCarouselNestedModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Always throws, as views come from buildView rather than a layout resource.
   */
  @Override
  public VerticalCarouselNestedModel layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public boolean shouldSaveViewState() {
    return true;
  }

  /**
   * Puts every field and flag back to its initial value; models becomes null again, so addTo
   * throws until setModels is called.
   */
  @Override
  public VerticalCarouselNestedModel reset() {
    onModelBoundListener = null;
    setFlags.clear();
    hasFixedSize = false;
    numViewsToShowOnScreen = 0.0F;
    initialPrefetchItemCount = 0;
    paddingRes = 0;
    paddingDp = -1;
    padding = null;
    models = null;
    super.reset();
    return this;
  }

  /**
   * Makes dp padding the active choice by setting bit 4 and clearing bits 3 and 5 with their
   * values, so bind applies exactly this value: setPaddingDp(16) sends 16 even if another padding
   * kind was chosen earlier.
   */
  public VerticalCarouselNestedModel setPaddingDp(@Dimension(unit = Dimension.DP) int paddingDp) {
    setFlags.set(4);
    setFlags.clear(3);
    paddingRes = 0;
    setFlags.clear(5);
    padding = null;
    onMutation();
    this.paddingDp = paddingDp;
    return this;
  }

  @Override
  public VerticalCarouselNestedModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public VerticalCarouselNestedModel show() {
    super.show();
    return this;
  }

  @Override
  public VerticalCarouselNestedModel spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, NestedVerticalCarousel view) {
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, NestedVerticalCarousel view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }
}
