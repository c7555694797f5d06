/*
 * Epoxy list model that shows a content-service item in the horizontal layout
 * epoxy_content_service_horizontal, built on BasePackItemModel and its PackItemHolder. The item
 * and listener live in the base class and are reached only through getItem, setItem, getListener
 * and setListener. pack is the chained setter here, and it calls onMutation before storing the
 * item. After addTo, the recorded state is checked again before and after each bind, so equals and
 * hashCode decide both whether Epoxy rebinds a row and whether a late change is caught.
 */
package app.packs.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import contentservice.ContentServiceItem;

import sa.friendimobile.vm.R;

public class PackContentServiceHorizontal extends BasePackItemModel implements GeneratedModel<BasePackItemModel.PackItemHolder> {
    /**
     * Slot for a bound callback that runs in handlePostBind; reset nulls it, and equality only
     * notes whether it is set.
     */
    private OnModelBoundListener<PackContentServiceHorizontal, BasePackItemModel.PackItemHolder> onModelBoundListener_epoxyGeneratedModel;

    /**
     * The listener runs before the state check, so any change it makes to the model is reported as
     * a change made during the bind call.
     */
    @Override
    public void handlePostBind(BasePackItemModel.PackItemHolder packItemHolder, int i) {
        OnModelBoundListener<PackContentServiceHorizontal, BasePackItemModel.PackItemHolder> onModelBoundListener = this.onModelBoundListener_epoxyGeneratedModel;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, packItemHolder, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    /**
     * Fails if the model changed between addTo and this bind, which would mean the diff was
     * computed on state that no longer holds.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, BasePackItemModel.PackItemHolder packItemHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * Items compare with their own equals, but listeners only by whether they are null. Two models
     * with different listener objects and the same item are equal, and the row is not rebound.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PackContentServiceHorizontal)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PackContentServiceHorizontal packContentServiceHorizontal = (PackContentServiceHorizontal) o;
        if ((packContentServiceHorizontal.onModelBoundListener_epoxyGeneratedModel == null) != (this.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (getItem() == null ? packContentServiceHorizontal.getItem() != null : !getItem().equals(packContentServiceHorizontal.getItem())) {
            return false;
        }
        if ((getListener() == null) != (packContentServiceHorizontal.getListener() == null)) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_content_service_horizontal;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: the item hash plus 1 or 0 for each listener that is present, with each
        // step multiplied by 31. For example, with super.hashCode() 0, no bound listener, a null
        // item and a listener set, the result is 1.
        int hashCode = ((((((((super.hashCode() * 31) + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        return ((hashCode + (getItem() != null ? getItem().hashCode() : 0)) * 31) + (getListener() != null ? 1 : 0);
    }

    @Override
    protected BasePackItemModel.PackItemHolder createNewHolder(ViewParent viewParent) {
        return new BasePackItemModel.PackItemHolder();
    }

    /**
     * Clears the item and listener through the base-class setters, then lets the superclass reset
     * the rest.
     */
    @Override
    public PackContentServiceHorizontal reset() {
        this.onModelBoundListener_epoxyGeneratedModel = null;
        setItem(null);
        setListener(null);
        super.reset();
        return this;
    }

    @Override
    public PackContentServiceHorizontal hide() {
        super.hide();
        return this;
    }

    @Override
    public PackContentServiceHorizontal show() {
        super.show();
        return this;
    }

    @Override
    public PackContentServiceHorizontal show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public PackContentServiceHorizontal spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public void unbind(BasePackItemModel.PackItemHolder packItemHolder) {
        super.unbind(packItemHolder);
    }

    @Override
    public PackContentServiceHorizontal id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public PackContentServiceHorizontal id(@Nullable Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public PackContentServiceHorizontal id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public PackContentServiceHorizontal id(@Nullable CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public PackContentServiceHorizontal id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public PackContentServiceHorizontal id(@Nullable CharSequence charSequence, @Nullable CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public String toString() {
        // Prints the item under the label pack, matching the setter name.
        return "PackContentServiceHorizontal_{pack=" + getItem() + ", listener=" + getListener() + "}" + super.toString();
    }

    @Override
    public PackContentServiceHorizontal layout(@LayoutRes int i) {
        super.layout(i);
        return this;
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, BasePackItemModel.PackItemHolder packItemHolder) {
        super.onVisibilityChanged(f, f2, i, i2, packItemHolder);
    }

    @Override
    public void onVisibilityStateChanged(int i, BasePackItemModel.PackItemHolder packItemHolder) {
        super.onVisibilityStateChanged(i, packItemHolder);
    }

    /**
     * Accepts null, which leaves getItem null; equals and hashCode treat that as its own value.
     * Calling this after the model was added to a controller trips onMutation's check.
     */
    public PackContentServiceHorizontal pack(@Nullable ContentServiceItem contentServiceItem) {
        onMutation();
        setItem(contentServiceItem);
        return this;
    }

    /**
     * Order matters: the model is added first, and only then does addWithDebugValidation record
     * its state.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }
}
