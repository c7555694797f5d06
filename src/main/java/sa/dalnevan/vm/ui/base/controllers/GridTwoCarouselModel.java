/*
 * Epoxy model for one TwoColumnCarousel row. It holds the carousel settings and a list of nested
 * models, and bind pushes them onto the view. A bit set records which settings a caller chose, so
 * bind can apply one option from each group of padding and sizing choices and fall back to
 * defaults otherwise. When a view is rebound, the two-argument bind compares with the previous
 * model and calls only the setters whose values changed. setModels must be called before addTo,
 * and changes made after the model is added are caught by onMutation and by the pre- and post-bind
 * validation hooks.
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

public class GridTwoCarouselModel extends EpoxyModel<TwoColumnCarousel> implements GeneratedModel<TwoColumnCarousel> {
    // Tracks which attributes have been set explicitly
    private final BitSet assignedFields = new BitSet(7);
    /**
     * Only whether a listener is present takes part in equals and hashCode, not which listener it
     * is; handlePostBind calls it with the view and position.
     */
    private OnModelBoundListener<GridTwoCarouselModel, TwoColumnCarousel> onModelBoundListener;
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
    public void bind(TwoColumnCarousel object) {
        super.bind(object);
        // Bit layout as used by the setters and bind: 1 numViewsToShowOnScreen, 2
        // initialPrefetchItemCount, 3 paddingRes, 4 paddingDp, 5 padding, 6 models. The padding
        // options are tried in order 3, 4, 5; with none set, the default paddingDp of -1 is
        // applied so a recycled view gets a known padding.
        if (assignedFields.get(3)) {
            object.setPaddingRes(paddingRes);
        } else if (assignedFields.get(4)) {
            object.setPaddingDp(paddingDp);
        } else if (assignedFields.get(5)) {
            object.setPadding(padding);
        } else {
            object.setPaddingDp(paddingDp);
        }
        // hasFixedSize has no bit and is applied on every full bind.
        object.setHasFixedSize(hasFixedSize);
        // Bit 1 takes priority over bit 2; with neither set, the default numViewsToShowOnScreen of
        // 0.0f is applied.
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
        // The required-field check runs after the model is registered with the controller, so a
        // missing setModels call still surfaces as an IllegalStateException from this call.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedFields.get(6)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public void bind(TwoColumnCarousel object, EpoxyModel previousModel) {
        // A previous model of any other type gives nothing to diff against, so the full bind runs
        // instead.
        if (!(previousModel instanceof GridTwoCarouselModel)) {
            bind(object);
            return;
        }
        GridTwoCarouselModel that = (GridTwoCarouselModel) previousModel;
        // Only the base bind runs here, so each setter below is reached only when its value
        // differs from the previous model.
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
            // If the previous model used another padding option, the view's padding came from that
            // option, so padding is applied even when the two objects compare equal.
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
            // Float.compare, unlike ==, treats 0.0f and -0.0f as different and NaN as equal to
            // itself.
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

        // List equality compares the nested models element by element, so a new list holding equal
        // models does not trigger setModels.
        if (models != null ? !models.equals(that.models) : that.models != null) {
            object.setModels(models);
        }

    }

    @Override
    public TwoColumnCarousel buildView(ViewGroup parent) {
        // Built in code rather than inflated; the carousel fills its parent's width and its height
        // wraps its content.
        TwoColumnCarousel v = new TwoColumnCarousel(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePostBind(TwoColumnCarousel object, int position) {
        // The listener runs before validation, so a listener that changes this model fails with
        // the "changed during the bind call" error.
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TwoColumnCarousel object, int position) {
        // Catches a setter that was called after the controller added this model but before it was
        // bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GridTwoCarouselModel)) return false;
        if (!super.equals(o)) return false;
        GridTwoCarouselModel that = (GridTwoCarouselModel) o;
        // Two models with different non-null listeners still compare equal here.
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
    public GridTwoCarouselModel hide() {
        super.hide();
        return this;
    }

    @Override
    public GridTwoCarouselModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // No layout resource backs this model because buildView creates the view in code; layout()
        // below throws for the same reason.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Returning spanCount makes the row span the whole grid width; with spanCount 2 it fills
        // both columns.
        return spanCount;
    }

    @Override
    protected int getViewType() {
        // A fixed view type is returned because getDefaultLayout throws, so no layout id can serve
        // as one.
        return 0;
    }

    @Override
    public GridTwoCarouselModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public int hashCode() {
        // Epoxy's mutation checks depend on this value changing whenever a field compared in
        // equals changes; the listener counts only by its presence.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (hasFixedSize ? 1 : 0);
        // -0.0f != 0.0f is false, so -0.0f hashes to 0 like 0.0f; equals still tells them apart,
        // which is allowed because unequal objects may share a hash.
        result = 31 * result + (numViewsToShowOnScreen != 0.0f ? Float.floatToIntBits(numViewsToShowOnScreen) : 0);
        result = 31 * result + initialPrefetchItemCount;
        result = 31 * result + paddingRes;
        result = 31 * result + paddingDp;
        result = 31 * result + (padding != null ? padding.hashCode() : 0);
        result = 31 * result + (models != null ? models.hashCode() : 0);
        return result;
    }

    @Override
    public GridTwoCarouselModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public GridTwoCarouselModel id(@androidx.annotation.Nullable CharSequence key, long id2) {
        super.id(key, id2);
        return this;
    }

    @Override
    public GridTwoCarouselModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public GridTwoCarouselModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public GridTwoCarouselModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public GridTwoCarouselModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
        // Null is rejected at run time despite the @NonNull annotation, and because this check
        // comes before the bit is set, a failed call leaves the model unchanged.
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        assignedFields.set(6);
        // onMutation runs before the field changes, so if it rejects the change once the model is
        // added, the old list stays in place.
        onMutation();
        this.models = models;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleTop, int visibleBottom, TwoColumnCarousel view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TwoColumnCarousel view) {
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Choosing dp padding clears the other two padding options and resets paddingRes to 0 and
     * padding to null, so stale values no longer affect bind, equals or hashCode.
     */
    public GridTwoCarouselModel setPaddingDp(@Dimension(unit = Dimension.DP) int paddingDp) {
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
        // Epoxy saves and restores this view's state across recycling, which for a carousel keeps
        // its scroll position.
        return true;
    }

    @Override
    public GridTwoCarouselModel reset() {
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
    public GridTwoCarouselModel show() {
        super.show();
        return this;
    }

    @Override
    public GridTwoCarouselModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public String toString() {
        // The listener is left out; the base model's description is appended after the closing
        // brace.
        return "GridTwoCarouselModel_{" +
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
    public GridTwoCarouselModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void unbind(TwoColumnCarousel object) {
        // The base unbind runs first, then clear is called on the view as it leaves this model.
        super.unbind(object);
        object.clear();
    }
}
