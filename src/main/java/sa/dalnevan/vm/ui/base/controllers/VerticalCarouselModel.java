/*
 * Describes one vertical carousel row for an Epoxy controller. Chained setters store values and
 * mark setFlags bits, addTo registers the model, and bind copies the values onto a
 * VerticalCarousel that buildView creates in code. Bits 3, 4 and 5 choose padding by resource, dp
 * or Padding object, bits 1 and 2 choose between visible count and prefetch count, and bit 6 marks
 * that models were given. The two-argument bind updates only what differs from the model last
 * bound to the view, and unbind clears the view for reuse.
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

public class VerticalCarouselModel
        extends EpoxyModel<VerticalCarousel>
        implements GeneratedModel<VerticalCarousel> {
  // Tracks which attributes were explicitly assigned.
  private final BitSet setFlags = new BitSet(7);
  /**
   * Compared in equals and hashCode only by whether it is null, so swapping one listener for
   * another does not count as a change.
   */
  private OnModelBoundListener<VerticalCarouselModel, VerticalCarousel> onModelBoundListener;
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
   * Full bind pushes every attribute; padding goes by the first set bit among 3, 4 and 5, and
   * falls back to setPaddingDp(paddingDp).
   */
  @Override
  public void bind(VerticalCarousel object) {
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
    // Bit 1 wins over bit 2 if both are set; with neither, numViewsToShowOnScreen is still
    // applied, defaulting to 0.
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
   * Registers the model, then refuses it if setModels was never called, since bind passes models
   * to the view without a null check.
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
   * When the previous model is of this class, compares field by field and calls a view setter only
   * for changed values; any other previous model gets the full bind.
   */
  @Override
  public void bind(VerticalCarousel object, EpoxyModel previousModel) {
    if (!(previousModel instanceof VerticalCarouselModel)) {
      bind(object);
      return;
    }
    VerticalCarouselModel that = (VerticalCarouselModel) previousModel;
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
      // A previous Padding object is compared null-safely; if the previous model used resource or
      // dp padding instead, the object is always applied.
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
      // No padding bit is set now but the previous model set one, so the view returns to the
      // default: a previous setPaddingDp(8) becomes setPaddingDp(-1) here.
      object.setPaddingDp(paddingDp);
    }
    if (hasFixedSize != that.hasFixedSize) {
      object.setHasFixedSize(hasFixedSize);
    }
    if (setFlags.get(1)) {
      // Float.compare rather than != so that 0.0 and -0.0 count as different and NaN equals
      // itself.
      if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
        object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
      }
    } else if (setFlags.get(2)) {
      if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
        object.setInitialPrefetchItemCount(initialPrefetchItemCount);
      }
    } else if (that.setFlags.get(1)
        || that.setFlags.get(2)) {
      // Neither count bit is set now but the previous model set one, so the visible count is
      // reapplied from this model's value.
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
    }
    // The list is resent only when it is not equal to the previous list, so an equal list leaves
    // the view untouched.
    if ((models != null ? !models.equals(that.models) : that.models != null)) {
      object.setModels(models);
    }
  }

  @Override
  public VerticalCarousel buildView(ViewGroup parent) {
    VerticalCarousel v = new VerticalCarousel(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Runs after bind: calls the onBind listener if present, then checks the model still matches its
   * state when it was added.
   */
  @Override
  public void handlePostBind(VerticalCarousel object, int position) {
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, VerticalCarousel object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Field-wise equality after the base check; the listener counts only by presence, while padding
   * and models use null-safe equals.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof VerticalCarouselModel)) return false;
    if (!super.equals(o)) return false;
    VerticalCarouselModel that = (VerticalCarouselModel) o;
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
    // Both +0.0f and -0.0f compare equal to +0.0f here and hash to 0; equals tells them apart,
    // which is allowed since unequal objects may share a hash.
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
    return "VerticalCarouselModel_{" +
        "hasFixedSize_Boolean=" + hasFixedSize +
        ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen +
        ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount +
        ", paddingRes_Int=" + paddingRes +
        ", paddingDp_Int=" + paddingDp +
        ", padding_Padding=" + padding +
        ", models_List=" + models +
        "}" + super.toString();
  }

  @Override
  public void unbind(VerticalCarousel object) {
    super.unbind(object);
    object.clear();
  }

  @Override
  protected int getViewType() {
    return 0;
  }


  /**
   * Returns the whole span count, so in a grid of 3 spans it reports 3 and the carousel takes a
   * full row.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }
  /**
   * Rejects null with IllegalArgumentException and sets bit 6, the flag addTo requires.
   */
  public VerticalCarouselModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    setFlags.set(6);
    onMutation();
    this.models = models;
    return this;
  }

  @Override
  public VerticalCarouselModel hide() {
    super.hide();
    return this;
  }

  /**
   * The id, show, hide and spanSizeOverride overrides only forward to the base class and return
   * this model for chaining.
   */
  @Override
  public VerticalCarouselModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VerticalCarouselModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public VerticalCarouselModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VerticalCarouselModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public VerticalCarouselModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public VerticalCarouselModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Always throws; the view is created by buildView, not inflated.
   */
  @Override
  public VerticalCarouselModel layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  public VerticalCarouselModel onBind(OnModelBoundListener<VerticalCarouselModel, VerticalCarousel> listener) {
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public boolean shouldSaveViewState() {
    return true;
  }

  /**
   * Restores every field and flag to its declared default, so bind would send setPaddingDp(-1) and
   * addTo throws until setModels is called again.
   */
  @Override
  public VerticalCarouselModel reset() {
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
   * Makes the Padding object the active padding by setting bit 5 and clearing bits 3 and 4 with
   * their values: after setPaddingDp(8) then setPadding(p), paddingDp is back to -1 and bind
   * applies p.
   */
  public VerticalCarouselModel setPadding(@Nullable Carousel.Padding padding) {
    setFlags.set(5);
    setFlags.clear(3);
    paddingRes = 0;
    setFlags.clear(4);
    paddingDp = -1;
    onMutation();
    this.padding = padding;
    return this;
  }

  /**
   * Same exclusivity as setPadding: bit 4 becomes the only padding bit and padding is nulled, so
   * the last padding setter called decides what bind applies.
   */
  public VerticalCarouselModel setPaddingDp(@Dimension(unit = Dimension.DP) int paddingDp) {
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
  public VerticalCarouselModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public VerticalCarouselModel show() {
    super.show();
    return this;
  }

  @Override
  public VerticalCarouselModel spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, VerticalCarousel view) {
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, VerticalCarousel view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }
}
