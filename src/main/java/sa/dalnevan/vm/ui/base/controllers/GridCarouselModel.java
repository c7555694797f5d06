/*
 * Describes one GridCarousel for an Epoxy controller. Setters record values and mark them in a bit
 * set, bind pushes them onto the view, and bind(object, other) pushes only values that differ from
 * the previously bound model. The bits decide between competing options: bits 4, 5 and 6 pick
 * padding from a resource, a dp value or a Padding object, bits 2 and 3 pick views on screen or
 * prefetch count, and bit 7 records that models were given, which addTo requires. equals and
 * hashCode cover the bound values so Epoxy's diffing can tell when a rebind is needed.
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

/**
 * Epoxy model for {@link GridCarousel}, with a count field for the number of spans.
 */
public class GridCarouselModel extends EpoxyModel<GridCarousel> implements GeneratedModel<GridCarousel> {
    /**
     * Called from handlePostBind after each bind; equals and hashCode look only at whether it is
     * set.
     */
    private OnModelBoundListener<GridCarouselModel, GridCarousel> boundListener;
    @NonNull
    private List<? extends EpoxyModel<?>> models;
    /**
     * Records which options were explicitly set, since a default such as 0 cannot be told apart
     * from a value that was given.
     */
    private final BitSet setFlags = new BitSet(8);
    private int count = 0;
    private boolean hasFixedSize = false;

    private float numViewsToShowOnScreen = 0.0F;

    private int initialPrefetchItemCount = 0;

    @DimenRes
    private int paddingRes = 0;

    @Dimension(unit = Dimension.DP)
    private int paddingDp = -1;

    @Nullable
    private Carousel.Padding padding = null;

    @Override
    public void bind(GridCarousel object) {
        super.bind(object);
        // Padding bits are checked in the fixed order 4, 5, 6, so only the first marked option is
        // applied; setPaddingDp clears bits 4 and 6 so at most one stays marked when it is used.
        if (setFlags.get(4)) {
            object.setPaddingRes(paddingRes);
        } else if (setFlags.get(5)) {
            object.setPaddingDp(paddingDp);
        } else if (setFlags.get(6)) {
            object.setPadding(padding);
        } else {
            object.setPaddingDp(paddingDp);
        }

        object.setHasFixedSize(hasFixedSize);
        // Views on screen wins over prefetch count; with neither marked, numViewsToShowOnScreen, 0
        // unless set, is applied.
        if (setFlags.get(2)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        } else if (setFlags.get(3)) {
            object.setInitialPrefetchItemCount(initialPrefetchItemCount);
        } else {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }
        object.setModels(models);
        // The count reaches GridCarousel.setCount, where the default 0 here becomes three spans.
        object.setCount(count);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs after the model is added, so a model without setModels fails here with
        // IllegalStateException, including after reset, which clears bit 7.
        if (!setFlags.get(7)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public void bind(GridCarousel object, EpoxyModel<?> other) {
        // A previous model of another type gives no values to compare against, so everything is
        // bound in full.
        if (!(other instanceof GridCarouselModel)) {
            bind(object);
            return;
        }
        GridCarouselModel that = (GridCarouselModel) other;
        super.bind(object);
        if (setFlags.get(4)) {
            if (paddingRes != that.paddingRes) {
                object.setPaddingRes(paddingRes);
            }
        } else if (setFlags.get(5)) {
            if (paddingDp != that.paddingDp) {
                object.setPaddingDp(paddingDp);
            }
        } else if (setFlags.get(6)) {
            if (that.setFlags.get(6)) {
                if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
                    object.setPadding(padding);
                }
            } else {
                object.setPadding(padding);
            }
        } else if (that.setFlags.get(4) || that.setFlags.get(5) || that.setFlags.get(6)) {
            object.setPaddingDp(paddingDp);
        }
        if (hasFixedSize != that.hasFixedSize) {
            object.setHasFixedSize(hasFixedSize);
        }
        if (setFlags.get(2)) {
            if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
                object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
            }
        } else if (setFlags.get(3)) {
            if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
                object.setInitialPrefetchItemCount(initialPrefetchItemCount);
            }
        } else if (that.setFlags.get(2) || that.setFlags.get(3)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }
        // Lists are compared with equals, so a new list holding equal models skips setModels.
        if (models != null ? !models.equals(that.models) : that.models != null) {
            object.setModels(models);
        }
        if (count != that.count) {
            object.setCount(count);
        }
    }

    @Override
    public GridCarousel buildView(ViewGroup parent) {
        GridCarousel v = new GridCarousel(parent.getContext());
        // The view is built in code, filling the parent's width and wrapping its content height.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * @param count Default: 0
     */
    public GridCarouselModel setCount(int count) {
        // onMutation comes first so Epoxy can reject a change to a model that is already added to
        // a controller.
        onMutation();
        this.count = count;
        return this;
    }

    @Override
    public void handlePostBind(GridCarousel object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // Runs after the listener, so a listener that changes this model is reported as a change
        // during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GridCarouselModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GridCarouselModel that = (GridCarouselModel) o;
        // Listeners are compared by presence only, so two models with different listeners still
        // count as equal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (count != that.count) {
            return false;
        }
        if (hasFixedSize != that.hasFixedSize) {
            return false;
        }
        if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
            return false;
        }
        if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
            return false;
        }
        if (paddingRes != that.paddingRes) {
            return false;
        }
        if (paddingDp != that.paddingDp) {
            return false;
        }
        if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
            return false;
        }
        if (models != null ? !models.equals(that.models) : that.models != null) {
            return false;
        }
        return true;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder viewHolder, GridCarousel object,
                              final int position) {
        // Catches changes made between addTo and this bind, which would leave Epoxy's diff out of
        // step with the model.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the " +
                "controller and being bound.", position);
    }

    @Override
    public GridCarouselModel hide() {
        super.hide();
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view comes only from buildView, so asking for a layout resource fails.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }


    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the whole row of the parent grid: with 4 total spans it returns 4 whatever the
        // position.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // A constant view type stands in for one derived from a layout, since getDefaultLayout
        // throws.
        return 0;
    }

    @Override
    public GridCarouselModel id(long id) {
        // Each id overload only forwards to the base and returns this so that calls can be
        // chained.
        super.id(id);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: only the listener's presence counts.
        result = 31 * result + (boundListener != null ? 1 : 0);
        // These three zero terms add nothing beyond extra multiplications by 31.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + count;
        result = 31 * result + (hasFixedSize ? 1 : 0);
        // Both 0.0f and -0.0f hash to 0 because != treats them as equal; equals still separates
        // them through Float.compare, which is allowed since unequal models may share a hash.
        result = 31 * result + (numViewsToShowOnScreen != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen) : 0);
        result = 31 * result + initialPrefetchItemCount;
        result = 31 * result + paddingRes;
        result = 31 * result + paddingDp;
        result = 31 * result + (padding != null ? padding.hashCode() : 0);
        result = 31 * result + (models != null ? models.hashCode() : 0);
        return result;
    }

    @Override
    public GridCarouselModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public GridCarouselModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public GridCarouselModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public GridCarouselModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public GridCarouselModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public GridCarouselModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public GridCarouselModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        // Bit 7 is what addTo checks; the null check makes a null list fail here rather than later
        // at bind.
        setFlags.set(7);
        onMutation();
        this.models = models;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, GridCarousel view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, GridCarousel view) {
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Sets the carousel padding in dp, replacing any padding resource or padding object.
     */
    public GridCarouselModel setPaddingDp(@Dimension(unit = Dimension.DP) int paddingDp) {
        // setPaddingDp(16) after a padding resource leaves only bit 5 marked and paddingRes back
        // at 0, so both bind paths take the dp branch.
        setFlags.set(5);
        setFlags.clear(4);
        this.paddingRes = 0;
        setFlags.clear(6);
        padding = null;
        onMutation();
        this.paddingDp = paddingDp;
        return this;
    }

    @Override
    public GridCarouselModel reset() {
        boundListener = null;
        // Clearing every bit returns bind to its fallbacks, and models becomes null, so addTo
        // throws again until setModels is called.
        setFlags.clear();
        count = 0;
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

    @Override
    public boolean shouldSaveViewState() {
        // Asks Epoxy to save and restore this view's state across recycling.
        return true;
    }

    @Override
    public GridCarouselModel show() {
        super.show();
        return this;
    }

    @Override
    public String toString() {
        return "GridCarouselModel_{" +
                "count_Int=" + count +
                ", hasFixedSize_Boolean=" + hasFixedSize +
                ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen +
                ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount +
                ", paddingRes_Int=" + paddingRes +
                ", paddingDp_Int=" + paddingDp +
                ", padding_Padding=" + padding +
                ", models_List=" + models +
                "}" + super.toString();
    }

    @Override
    public GridCarouselModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public GridCarouselModel spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void unbind(GridCarousel object) {
        super.unbind(object);
        // After the base unbind, the carousel's clear is called on the released view.
        object.clear();
    }
}
