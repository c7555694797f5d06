/*
 * Concrete Epoxy list model for the selectable content-service row bound by
 * PackContentServiceBase, inflating epoxy_pack_content_services_item. Callers chain pack and
 * listener, which call onMutation and then store the item and selection listener in the base-class
 * fields, and then add the model with addTo. The base class does the binding. This class adds the
 * Epoxy hooks that recheck the recorded state before and after bind, plus equals and hashCode over
 * the item and whether a listener is set. reset clears both fields, and the other overrides
 * forward to the superclass and return this so chains keep this type.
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
import sa.dalnevan.vm.ui.pack_buy.controller.PackGarviToController;

public class PackContentServiceModel extends PackContentServiceBase implements GeneratedModel<PackContentServiceBase.PackContentServiceHolder> {
    /**
     * Optional callback that receives the model, holder and position after each bind; only its
     * presence counts toward equality.
     */
    private OnModelBoundListener<PackContentServiceModel, PackContentServiceBase.PackContentServiceHolder> onModelBoundListener_epoxyGeneratedModel;

    /**
     * Calls the listener first and validates afterwards, so a listener that edits the model trips
     * the during-bind check.
     */
    @Override
    public void handlePostBind(PackContentServiceBase.PackContentServiceHolder packContentServiceHolder, int i) {
        OnModelBoundListener<PackContentServiceModel, PackContentServiceBase.PackContentServiceHolder> onModelBoundListener = this.onModelBoundListener_epoxyGeneratedModel;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, packContentServiceHolder, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    /**
     * Catches setters called after addTo, which would make the bound row differ from the state the
     * diff saw.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, PackContentServiceBase.PackContentServiceHolder packContentServiceHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * Equal models are not rebound. pack is compared with ContentServiceItem.equals, while the
     * selection listener only counts as present or absent, so replacing it with another non-null
     * listener keeps the models equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PackContentServiceModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PackContentServiceModel packContentServiceModel = (PackContentServiceModel) o;
        if ((packContentServiceModel.onModelBoundListener_epoxyGeneratedModel == null) != (this.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        ContentServiceItem contentServiceItem = this.pack;
        if (contentServiceItem == null ? packContentServiceModel.pack != null : !contentServiceItem.equals(packContentServiceModel.pack)) {
            return false;
        }
        if ((this.listener == null) != (packContentServiceModel.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_pack_content_services_item;
    }

    @Override
    public int hashCode() {
        // Covers the same fields as equals. For example, with super.hashCode() 2, no bound
        // listener, a null pack and no listener, the result is 2 × 31^6 = 1775007362.
        int hashCode = ((((((((super.hashCode() * 31) + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        ContentServiceItem contentServiceItem = this.pack;
        return ((hashCode + (contentServiceItem != null ? contentServiceItem.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    protected PackContentServiceBase.PackContentServiceHolder createNewHolder(ViewParent viewParent) {
        return new PackContentServiceBase.PackContentServiceHolder();
    }

    /**
     * Nulls the item and listener so a reused model carries nothing from an earlier row; with pack
     * null, the base bind then skips all content.
     */
    @Override
    public PackContentServiceModel reset() {
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.pack = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public PackContentServiceModel hide() {
        super.hide();
        return this;
    }

    @Override
    public PackContentServiceModel show() {
        super.show();
        return this;
    }

    @Override
    public PackContentServiceModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public PackContentServiceModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public void unbind(PackContentServiceBase.PackContentServiceHolder packContentServiceHolder) {
        super.unbind(packContentServiceHolder);
    }

    @Override
    public PackContentServiceModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public PackContentServiceModel id(@Nullable Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public PackContentServiceModel id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public PackContentServiceModel id(@Nullable CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public PackContentServiceModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public PackContentServiceModel id(@Nullable CharSequence charSequence, @Nullable CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public String toString() {
        return "PackContentServiceModel_{pack=" + this.pack + ", listener=" + this.listener + "}" + super.toString();
    }

    @Override
    public PackContentServiceModel layout(@LayoutRes int i) {
        super.layout(i);
        return this;
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, PackContentServiceBase.PackContentServiceHolder packContentServiceHolder) {
        super.onVisibilityChanged(f, f2, i, i2, packContentServiceHolder);
    }

    @Override
    public void onVisibilityStateChanged(int i, PackContentServiceBase.PackContentServiceHolder packContentServiceHolder) {
        super.onVisibilityStateChanged(i, packContentServiceHolder);
    }

    /**
     * The base bind fills nothing while this is null; the value must also be a ServicePack or
     * PlanDetails that matches its view type.
     */
    public PackContentServiceModel pack(ContentServiceItem contentServiceItem) {
        onMutation();
        this.pack = contentServiceItem;
        return this;
    }

    /**
     * The base class attaches a check-box listener only when this is non-null, and the toggle
     * callback reads it from this model.
     */
    public PackContentServiceModel listener(PackGarviToController.ServiceSelectionListener serviceSelectionListener) {
        onMutation();
        this.listener = serviceSelectionListener;
        return this;
    }

    /**
     * The model is added before addWithDebugValidation records its state for the bind-time checks.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }
}
