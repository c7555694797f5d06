/*
 * Epoxy model for one HorizontalCarousel row. It stores the carousel settings, the nested models
 * and an optional bound listener. A bit set records which settings were chosen, so bind applies
 * one option per padding or sizing group and falls back to defaults otherwise. The two-argument
 * bind compares with the previous model and touches only the changed properties. setModels must be
 * called before addTo, and onMutation together with the bind hooks rejects changes made after the
 * model is added.
 */
package sa.dalnevan.vm.ui.base.controllers;

import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import java.util.BitSet;
import java.util.List;

public class HorizontalCarouselModel extends EpoxyModel<HorizontalCarousel> implements GeneratedModel<HorizontalCarousel> {
    // Tracks which attributes have been set explicitly
    private final BitSet assignedFields = new BitSet(7);
    /**
     * Only whether a listener is set matters to equals and hashCode; it is called from
     * handlePostBind.
     */
    private OnModelBoundListener<HorizontalCarouselModel, HorizontalCarousel> onModelBoundListener;
    private boolean hasFixedSize = false;
    private float numViewsToShowOnScreen = 0.0f;
    private int initialPrefetchItemCount = 0;
    @DimenRes
    private int paddingRes = 0;
    @Dimension(unit = Dimension.DP)
    private int paddingDp = -1;
    @Nullable
    private Carousel.Padding padding = null;
    @NonNull
    private List<? extends EpoxyModel<?>> models;

    @Override
    public void bind(HorizontalCarousel object) {
        super.bind(object);
        // Bits used by the setters and bind: 1 numViewsToShowOnScreen, 2 initialPrefetchItemCount,
        // 3 paddingRes, 4 paddingDp, 5 padding, 6 models. Padding is chosen in the order 3, 4, 5,
        // and with none chosen the default of -1 dp is applied so a recycled view gets a known
        // padding.
        if (assignedFields.get(3)) {
            object.setPaddingRes(paddingRes);
        } else if (assignedFields.get(4)) {
            object.setPaddingDp(paddingDp);
        } else if (assignedFields.get(5)) {
            object.setPadding(padding);
        } else {
            object.setPaddingDp(paddingDp);
        }
        // hasFixedSize is not tracked by a bit and is always applied on a full bind.
        object.setHasFixedSize(hasFixedSize);
        // setNumViewsToShowOnScreen clears bit 2, so in practice only one sizing option is set;
        // with neither set, 0.0f is applied.
        if (assignedFields.get(1)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        } else if (assignedFields.get(2)) {
            object.setInitialPrefetchItemCount(initialPrefetchItemCount);
        } else {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }
        object.setModels(models);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The requirement is checked after the model is registered with the controller, so a
        // missing setModels call surfaces as an IllegalStateException from this call.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedFields.get(6)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public void bind(HorizontalCarousel object, EpoxyModel previousModel) {
        // With no previous model of this type there is nothing to diff, so every property is
        // applied.
        if (!(previousModel instanceof HorizontalCarouselModel)) {
            bind(object);
            return;
        }
        HorizontalCarouselModel that = (HorizontalCarouselModel) previousModel;
        // Only the base bind runs, so the setters below are called only for values that differ
        // from the previous model.
        super.bind(object);
        if (assignedFields.get(3)) {
            if (paddingRes != that.paddingRes) {
                object.setPaddingRes(paddingRes);
            }
        } else if (assignedFields.get(4)) {
            if (paddingDp != that.paddingDp) {
                object.setPaddingDp(paddingDp);
            }
        } else if (assignedFields.get(5)) {
            // A previous model that used another padding option left its own padding on the view,
            // so padding is reapplied even if the objects compare equal.
            if (that.assignedFields.get(5)) {
                if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
                    object.setPadding(padding);
                }
            } else {
                object.setPadding(padding);
            }
        } else if (that.assignedFields.get(3) || that.assignedFields.get(4) || that.assignedFields.get(5)) {
            object.setPaddingDp(paddingDp);
        }

        if (hasFixedSize != that.hasFixedSize) {
            object.setHasFixedSize(hasFixedSize);
        }
        if (assignedFields.get(1)) {
            // Float.compare distinguishes 0.0f from -0.0f and treats NaN as equal to itself, so
            // this is stricter than ==.
            if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
                object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
            }
        } else if (assignedFields.get(2)) {
            if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
                object.setInitialPrefetchItemCount(initialPrefetchItemCount);
            }
        } else if (that.assignedFields.get(1) || that.assignedFields.get(2)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }

        // Lists compare their nested models element by element, so an equal but newly built list
        // skips setModels.
        if (models != null ? !models.equals(that.models) : that.models != null) {
            object.setModels(models);
        }

    }

    @Override
    public HorizontalCarousel buildView(ViewGroup parent) {
        // Created in code with full parent width and wrap-content height, with no layout resource
        // involved.
        HorizontalCarousel v = new HorizontalCarousel(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePostBind(HorizontalCarousel object, int position) {
        // Because validation runs after the listener, a listener that changes this model causes
        // the "changed during the bind call" failure.
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, HorizontalCarousel object, int position) {
        // Fails when a setter ran after the controller added this model but before binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HorizontalCarouselModel)) return false;
        if (!super.equals(o)) return false;
        HorizontalCarouselModel that = (HorizontalCarouselModel) o;
        // Different non-null listeners do not make two models unequal.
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
    public HorizontalCarouselModel hide() {
        super.hide();
        return this;
    }

    @Override
    public HorizontalCarouselModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // buildView creates the view in code, so there is no default layout; layout() throws as
        // well.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // The row takes every span of a grid layout; with spanCount 3 it covers all three columns.
        return spanCount;
    }

    @Override
    protected int getViewType() {
        // Constant view type, since getDefaultLayout throws and cannot supply a layout id.
        return 0;
    }

    @Override
    public HorizontalCarouselModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public int hashCode() {
        // Mirrors equals so that Epoxy's mutation checks see a change in any compared field; the
        // listener adds 1 only when present.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (hasFixedSize ? 1 : 0);
        // Both 0.0f and -0.0f hash to 0 here, although equals separates them; unequal objects
        // sharing a hash is permitted.
        result = 31 * result + (numViewsToShowOnScreen != 0.0f ? Float.floatToIntBits(numViewsToShowOnScreen) : 0);
        result = 31 * result + initialPrefetchItemCount;
        result = 31 * result + paddingRes;
        result = 31 * result + paddingDp;
        result = 31 * result + (padding != null ? padding.hashCode() : 0);
        result = 31 * result + (models != null ? models.hashCode() : 0);
        return result;
    }

    @Override
    public HorizontalCarouselModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HorizontalCarouselModel id(@androidx.annotation.Nullable CharSequence key, long id2) {
        super.id(key, id2);
        return this;
    }

    @Override
    public HorizontalCarouselModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public HorizontalCarouselModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public HorizontalCarouselModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public HorizontalCarouselModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
        // Null is rejected at run time in spite of @NonNull, and nothing is changed before the
        // check.
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        assignedFields.set(6);
        // onMutation runs before assignment, so if it rejects a change once the model is added,
        // the old list stays in place.
        onMutation();
        this.models = models;
        return this;
    }

    public HorizontalCarouselModel setNumViewsToShowOnScreen(float numViewsToShowOnScreen) {
        // Setting the visible count drops any prefetch count, clearing bit 2 and resetting the
        // value to 0 so it no longer affects equals or hashCode.
        assignedFields.set(1);
        assignedFields.clear(2);
        this.initialPrefetchItemCount = 0;
        onMutation();
        this.numViewsToShowOnScreen = numViewsToShowOnScreen;
        return this;
    }

    public HorizontalCarouselModel setOnModelBoundListener(OnModelBoundListener<HorizontalCarouselModel, HorizontalCarousel> onModelBoundListener) {
        // The listener is covered by onMutation like the other setters, because its presence is
        // part of equals and hashCode.
        onMutation();
        this.onModelBoundListener = onModelBoundListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleTop, int visibleBottom, HorizontalCarousel view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, HorizontalCarousel view) {
        super.onVisibilityStateChanged(visibilityState, view);
    }

    public HorizontalCarouselModel setPaddingDp(@Dimension(unit = Dimension.DP) int paddingDp) {
        // dp padding replaces the resource and Padding options: their bits are cleared and their
        // values reset to 0 and null.
        assignedFields.set(4);
        assignedFields.clear(3);
        this.paddingRes = 0;
        assignedFields.clear(5);
        this.padding = null;
        onMutation();
        this.paddingDp = paddingDp;
        return this;
    }

    @Override
    public boolean shouldSaveViewState() {
        // Epoxy keeps this view's saved state across recycling, such as the carousel's scroll
        // position.
        return true;
    }

    @Override
    public HorizontalCarouselModel reset() {
        onModelBoundListener = null;
        assignedFields.clear();
        hasFixedSize = false;
        numViewsToShowOnScreen = 0.0f;
        initialPrefetchItemCount = 0;
        paddingRes = 0;
        paddingDp = -1;
        padding = null;
        models = null;
        super.reset();
        return this;
    }

    @Override
    public String toString() {
        // Omits the listener and appends the base model's own description.
        return "HorizontalCarouselModel_{" +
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
    public HorizontalCarouselModel show() {
        super.show();
        return this;
    }

    @Override
    public HorizontalCarouselModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public HorizontalCarouselModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void unbind(HorizontalCarousel object) {
        // After the base unbind, clear is called on the carousel as the view leaves this model.
        super.unbind(object);
        object.clear();
    }
}
