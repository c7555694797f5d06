/*
 * Epoxy list model for one buyable standalone pack row, inflating epoxy_pack_buy_item and reusing
 * StandalonePackModel's Holder and binding. Callers chain pack, packBuyListener,
 * isRepurchaseBonusAllowed and businessConfig, each of which calls onMutation before writing the
 * inherited field, and then add the model to an EpoxyController. addTo records the model's state
 * through addWithDebugValidation, and handlePreBind and handlePostBind compare against it at bind
 * time, so equals and hashCode must cover every field the row displays. The remaining overrides
 * call the superclass and return this, so chained calls keep the subtype.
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

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.ui.pack_buy.controller.PackBuyController;

public class PackBuyItemModel extends StandalonePackModel implements GeneratedModel<StandalonePackModel.Holder> {
    /**
     * Optional callback run from handlePostBind after the row is bound; reset clears it, and only
     * its presence, not its identity, counts in equals and hashCode.
     */
    private OnModelBoundListener<PackBuyItemModel, StandalonePackModel.Holder> onModelBoundListener_epoxyGeneratedModel;

    /**
     * Runs the bound listener, if any, with the adapter position, then checks that the state
     * recorded at addTo is unchanged, so a listener that mutates the model fails here.
     */
    @Override
    public void handlePostBind(StandalonePackModel.Holder holder, int i) {
        OnModelBoundListener<PackBuyItemModel, StandalonePackModel.Holder> onModelBoundListener = this.onModelBoundListener_epoxyGeneratedModel;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, holder, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    /**
     * Runs before binding and fails if a setter was called after the model was added to the
     * controller, because the recorded state would then differ.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, StandalonePackModel.Holder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * Equal models are not rebound by Epoxy's diff. Equality needs matching superclass state,
     * pack, repurchase flag and business config, and both models must have or lack each listener;
     * swapping one non-null listener for another keeps them equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PackBuyItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PackBuyItemModel packBuyItemModel = (PackBuyItemModel) o;
        if ((packBuyItemModel.onModelBoundListener_epoxyGeneratedModel == null) != (this.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        StandalonePack standalonePack = this.standalonePack;
        if (standalonePack == null ? packBuyItemModel.standalonePack != null : !standalonePack.equals(packBuyItemModel.standalonePack)) {
            return false;
        }
        if ((this.planListener == null) != (packBuyItemModel.planListener == null) || this.showRepurchaseBonus != packBuyItemModel.showRepurchaseBonus) {
            return false;
        }
        BusinessConfig businessConfig = this.businessConfig;
        BusinessConfig businessConfig2 = packBuyItemModel.businessConfig;
        if (businessConfig == null ? businessConfig2 == null : businessConfig.equals(businessConfig2)) {
            return true;
        }
        return false;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_pack_buy_item;
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals, in the same order, with multiplier 31; the constant
        // zero terms add nothing. For example, with super.hashCode() 1 and no bound listener, this
        // line yields 1 × 31^5 = 28629151.
        int hashCode = ((((((((super.hashCode() * 31) + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        StandalonePack standalonePack = this.standalonePack;
        int i = 0;
        // A null pack or config contributes 0, as does an absent plan listener or a false
        // repurchase flag.
        int hashCode2 = (((((hashCode + (standalonePack != null ? standalonePack.hashCode() : 0)) * 31) + (this.planListener != null ? 1 : 0)) * 31) + (this.showRepurchaseBonus ? 1 : 0)) * 31;
        BusinessConfig businessConfig = this.businessConfig;
        if (businessConfig != null) {
            i = businessConfig.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        // Labels use the setter names, so packBuyListener prints planListener and
        // isRepurchaseBonusAllowed prints showRepurchaseBonus.
        return "PackBuyItemModel_{pack=" + this.standalonePack + ", packBuyListener=" + this.planListener + ", isRepurchaseBonusAllowed=" + this.showRepurchaseBonus + ", businessConfig=" + this.businessConfig + "}" + super.toString();
    }

    @Override
    protected StandalonePackModel.Holder createNewHolder(ViewParent viewParent) {
        return new StandalonePackModel.Holder();
    }

    /**
     * Puts every field this class sets back to its default before the superclass reset, so a
     * reused model starts empty.
     */
    @Override
    public PackBuyItemModel reset() {
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.standalonePack = null;
        this.planListener = null;
        this.showRepurchaseBonus = false;
        this.businessConfig = null;
        super.reset();
        return this;
    }

    @Override
    public PackBuyItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public PackBuyItemModel show() {
        super.show();
        return this;
    }

    @Override
    public PackBuyItemModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public PackBuyItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public void unbind(StandalonePackModel.Holder holder) {
        super.unbind(holder);
    }

    @Override
    public PackBuyItemModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public PackBuyItemModel id(@Nullable Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public PackBuyItemModel id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public PackBuyItemModel id(@Nullable CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public PackBuyItemModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public PackBuyItemModel id(@Nullable CharSequence charSequence, @Nullable CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public PackBuyItemModel layout(@LayoutRes int i) {
        super.layout(i);
        return this;
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, StandalonePackModel.Holder holder) {
        super.onVisibilityChanged(f, f2, i, i2, holder);
    }

    @Override
    public void onVisibilityStateChanged(int i, StandalonePackModel.Holder holder) {
        super.onVisibilityStateChanged(i, holder);
    }

    public PackBuyItemModel pack(StandalonePack standalonePack) {
        // onMutation goes before the write so Epoxy's check can reject a change to a model that is
        // already added to a controller.
        onMutation();
        this.standalonePack = standalonePack;
        return this;
    }

    public PackBuyItemModel packBuyListener(PackBuyController.PackBuyListener packBuyListener2) {
        onMutation();
        this.planListener = packBuyListener2;
        return this;
    }

    /**
     * The superclass adds the model first; addWithDebugValidation then records the state that the
     * pre-bind and post-bind hooks compare against.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    public PackBuyItemModel isRepurchaseBonusAllowed(boolean z) {
        onMutation();
        this.showRepurchaseBonus = z;
        return this;
    }

    public PackBuyItemModel businessConfig(BusinessConfig businessConfig2) {
        onMutation();
        this.businessConfig = businessConfig2;
        return this;
    }
}
