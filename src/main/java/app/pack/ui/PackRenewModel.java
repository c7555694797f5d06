/*
 * Epoxy model for the pack validity-and-renew row; it feeds a service pack, a standalone pack, the
 * auto-renewal flag and a pack listener into PackBaseModel's bind. Setters call onMutation before
 * writing, and the bind hooks verify that nothing changed after the model was added to a
 * controller. equals and hashCode include the listener by its own equals. A new listener instance
 * on each build therefore makes an otherwise equal model differ, unless that listener type defines
 * equality.
 */
package app.pack.ui;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.pack.callback.PackListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.StandalonePack;

public class PackRenewModel extends PackBaseModel implements GeneratedModel<PackBaseModel.PackBaseHolder> {
    /**
     * Only its null-ness counts in equals and hashCode.
     */
    private OnModelBoundListener<PackRenewModel, PackBaseModel.PackBaseHolder> onModelBoundListener;

    /**
     * Passing null leaves the renew switch without a touch handler when bound.
     */
    public PackRenewModel listener(PackListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, PackBaseModel.PackBaseHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PackBaseModel.PackBaseHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public PackRenewModel reset() {
        // autoRenewal goes back to false, so a reset model takes the expiry branch unless the flag
        // is set again.
        onModelBoundListener = null;
        servicePack = null;
        standalonePack = null;
        autoRenewal = false;
        listener = null;
        super.reset();
        return this;
    }

    /**
     * Both this and standalonePack must be non-null, or bind draws nothing.
     */
    public PackRenewModel servicePack(ServicePack servicePack) {
        onMutation();
        this.servicePack = servicePack;
        return this;
    }

    @Override
    public PackRenewModel show() {
        super.show();
        return this;
    }

    @Override
    public PackRenewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public PackRenewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Its eligibility and plan period drive the hint label, and its service status drives the
     * validity row.
     */
    public PackRenewModel standalonePack(StandalonePack standalonePack) {
        onMutation();
        this.standalonePack = standalonePack;
        return this;
    }

    @Override
    public void unbind(PackBaseModel.PackBaseHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Follows the base add, so debug validation starts from the model as it was added.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PackRenewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PackRenewModel that = (PackRenewModel) o;
        // Presence-only comparison, the same as in the included model.
        if ((onModelBoundListener == null ? 1 : 0) != (that.onModelBoundListener == null ? 1 : 0)) {
            return false;
        }
        ServicePack servicePack = this.servicePack;
        if (servicePack != null ? !servicePack.equals(that.servicePack) : that.servicePack != null) {
            return false;
        }
        StandalonePack standalonePack = this.standalonePack;
        if (standalonePack != null ? !standalonePack.equals(that.standalonePack) : that.standalonePack != null) {
            return false;
        }
        // A differing flag changes which branch bind takes, so it must break equality.
        if (autoRenewal != that.autoRenewal) {
            return false;
        }
        PackListener listener = this.listener;
        PackListener otherListener = that.listener;
        // Uses the listener's own equals; with identity equality, a fresh instance on each build
        // is never equal.
        if (listener != null ? !listener.equals(otherListener) : otherListener != null) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Layout used unless layout() overrides it.
        return R.layout.epoxy_item_pack_valid_till_renew;
    }

    @Override
    public int hashCode() {
        // Same prefix as the included model: super's hash, a 1 or 0 for the listener and three
        // zero slots, each step multiplied by 31.
        int base = ((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        ServicePack servicePack = this.servicePack;
        int withServicePack = (base + (servicePack != null ? servicePack.hashCode() : 0)) * 31;
        StandalonePack standalonePack = this.standalonePack;
        // The flag adds 1 or 0 between the two packs and the listener; with everything else equal,
        // flipping it to true raises the result by 31.
        int withRenewal = ((withServicePack + (standalonePack != null ? standalonePack.hashCode() : 0)) * 31
                + (autoRenewal ? 1 : 0)) * 31;
        PackListener listener = this.listener;
        return withRenewal + (listener != null ? listener.hashCode() : 0);
    }

    /**
     * Picks bind's branch: true shows the renew switch and hint, false shows the expiry or status.
     */
    public PackRenewModel autoRenewal(boolean autoRenewal) {
        onMutation();
        this.autoRenewal = autoRenewal;
        return this;
    }

    @Override
    protected PackBaseModel.PackBaseHolder createNewHolder(ViewParent parent) {
        // Returns an empty holder; its bindView later captures the binding and the label's default
        // text.
        return new PackBaseModel.PackBaseHolder();
    }

    @Override
    public void handlePostBind(PackBaseModel.PackBaseHolder holder, int position) {
        // Copied to a local, then called before the during-bind check so any change it makes is
        // caught.
        OnModelBoundListener<PackRenewModel, PackBaseModel.PackBaseHolder> boundListener = this.onModelBoundListener;
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, PackBaseModel.PackBaseHolder holder, int position) {
        // Flags a setter call made between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public PackRenewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public PackRenewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "PackRenewModel_{servicePack=" + servicePack + ", standalonePack=" + standalonePack + ", autoRenewal="
                + autoRenewal + ", listener=" + listener + "}" + super.toString();
    }

    @Override
    public PackRenewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public PackRenewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PackRenewModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public PackRenewModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public PackRenewModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PackRenewModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }
}
