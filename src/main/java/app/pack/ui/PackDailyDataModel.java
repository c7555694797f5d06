/*
 * Epoxy model for the daily-allowance row described by PackDailyDataBase. setStandalonePack and
 * setServicePack load the two fields that bind needs, and each first calls onMutation so Epoxy can
 * refuse late changes. addTo records the model's state, and handlePreBind and handlePostBind check
 * that it stayed the same. equals and hashCode compare both packs with their own equals and
 * hashCode, so the diff rebinds whenever either pack changes by value.
 */
package app.pack.ui;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.StandalonePack;

public class PackDailyDataModel extends PackDailyDataBase
        implements GeneratedModel<PackDailyDataBase.PackDailyHolder> {
    /**
     * Run after binding in handlePostBind. It affects equals and hashCode only through being null
     * or not.
     */
    private OnModelBoundListener<PackDailyDataModel, PackDailyDataBase.PackDailyHolder> boundListener;

    /**
     * Only gates bind: a non-null pack with a non-empty service-pack list lets the quota row be
     * drawn.
     */
    public PackDailyDataModel setStandalonePack(StandalonePack standalonePack) {
        onMutation();
        this.standalonePack = standalonePack;
        return this;
    }

    @Override
    public void unbind(PackDailyHolder holder) {
        super.unbind(holder);
    }

    /**
     * super.addTo must run first, so that addWithDebugValidation records the state of a model that
     * is already added.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Both packs are compared through their own equals, with two nulls counted as equal. The
     * listener counts only as present or absent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PackDailyDataModel)) return false;
        if (!super.equals(o)) return false;

        PackDailyDataModel that = (PackDailyDataModel) o;

        if ((boundListener == null) != (that.boundListener == null))
            return false;
        if (standalonePack != null ? !standalonePack.equals(that.standalonePack) : that.standalonePack != null)
            return false;
        return servicePack != null ? servicePack.equals(that.servicePack) : that.servicePack == null;
    }

    @Override
    @LayoutRes protected int getDefaultLayout() {
        return sa.friendimobile.vm.R.layout.epoxy_item_daily_data;
    }

    /**
     * Kept in step with equals. The three constant steps each multiply by 31. With no listener and
     * both packs null, the result is super.hashCode() times 31 to the sixth power.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (standalonePack != null ? standalonePack.hashCode() : 0);
        result = 31 * result + (servicePack != null ? servicePack.hashCode() : 0);
        return result;
    }

    @Override
    protected PackDailyHolder createNewHolder(ViewParent parent) {
        return new PackDailyHolder();
    }

    /**
     * The listener goes first, so any change it makes is caught by the validation that follows.
     */
    @Override
    public void handlePostBind(PackDailyHolder object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Fails through Epoxy if a setter changed the model after addTo and before this bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, PackDailyHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PackDailyDataModel hide() {
        super.hide();
        return this;
    }

    @Override
    public PackDailyDataModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PackDailyDataModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public PackDailyDataModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PackDailyDataModel id(@Nullable CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public PackDailyDataModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public PackDailyDataModel id(@Nullable Number... otherIds) {
        super.id(otherIds);
        return this;
    }

    @Override
    public PackDailyDataModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int totalViewHeight, int totalViewWidth, PackDailyHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
    }

    @Override
    public String toString() {
        return "PackDailyDataModel_{" +
                "standalonePack=" + standalonePack +
                ", servicePack=" + servicePack +
                "}" + super.toString();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PackDailyHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Nulls both packs, so a reused model skips bindPlanAndQuota until new packs are set. Returns
     * this for chaining.
     */
    @Override
    public PackDailyDataModel reset() {
        boundListener = null;
        standalonePack = null;
        servicePack = null;
        super.reset();
        return this;
    }

    /**
     * Supplies the pack whose plan type and quota limit are shown. It is read only when
     * standalonePack also has service packs.
     */
    public PackDailyDataModel setServicePack(ServicePack servicePack) {
        onMutation();
        this.servicePack = servicePack;
        return this;
    }

    @Override
    public PackDailyDataModel show() {
        super.show();
        return this;
    }

    @Override
    public PackDailyDataModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public PackDailyDataModel spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }
}
