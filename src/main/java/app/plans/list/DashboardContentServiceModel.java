/*
 * Concrete Epoxy model for a service pack card: fluent setters return this subtype, equality and
 * hashing feed Epoxy's diffing, and pre-bind and post-bind hooks guard state. Setting servicePack
 * calls onMutation first. handlePreBind and handlePostBind then run around the inherited bind, and
 * each checks that the model has not changed since it was added to a controller. Views and binding
 * logic come from PackContentServiceModel, whose package-visible fields this class sets, clears
 * and compares.
 */
package app.plans.list;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.model.packs.ServicePack;

public class DashboardContentServiceModel extends PackContentServiceModel
        implements GeneratedModel<PackContentServiceModel.Holder> {
    /**
     * Compared in equals and hashCode only by whether it is null, so replacing one listener with
     * another is not seen as a change; cleared by reset and invoked from handlePostBind.
     */
    private OnModelBoundListener<DashboardContentServiceModel, PackContentServiceModel.Holder> onModelBoundListener;

    @Override
    public DashboardContentServiceModel hide() {
        super.hide();
        return this;
    }

    @Override
    public DashboardContentServiceModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DashboardContentServiceModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public DashboardContentServiceModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DashboardContentServiceModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public DashboardContentServiceModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public DashboardContentServiceModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public DashboardContentServiceModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, PackContentServiceModel.Holder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PackContentServiceModel.Holder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public DashboardContentServiceModel reset() {
        // Puts the listener and the three state fields back to null or false before the inherited
        // reset, so a reused model starts empty.
        onModelBoundListener = null;
        servicePack = null;
        showMargins = false;
        isLoading = false;
        super.reset();
        return this;
    }

    public DashboardContentServiceModel servicePack(ServicePack servicePack) {
        // onMutation runs before the write so Epoxy can reject a change made after the model was
        // added to a controller.
        onMutation();
        this.servicePack = servicePack;
        return this;
    }

    @Override
    public DashboardContentServiceModel show() {
        super.show();
        return this;
    }

    @Override
    public DashboardContentServiceModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public DashboardContentServiceModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void unbind(PackContentServiceModel.Holder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at add time, which the validateStateHasNotChangedSinceAdded
        // calls in the bind hooks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DashboardContentServiceModel)) {
            return false;
        }
        // Equal models need the same inherited state, the same listener presence, equal
        // servicePack (two nulls match) and the same isLoading; showMargins is not compared.
        if (!super.equals(o)) {
            return false;
        }
        DashboardContentServiceModel that = (DashboardContentServiceModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        ServicePack servicePack = this.servicePack;
        if (servicePack != null ? !servicePack.equals(that.servicePack) : that.servicePack != null) {
            return false;
        }
        return isLoading == that.isLoading;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return sa.friendimobile.vm.R.layout.epoxy_pack_content_service_model;
    }

    @Override
    public int hashCode() {
        // Folds in the same fields as equals, with each + 0 step adding only a factor of 31. With
        // no listener, a null servicePack, isLoading true and parent hash h, the result is h*31^6
        // + 1 in wrapping int arithmetic.
        int result = ((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        ServicePack servicePack = this.servicePack;
        return (result + (servicePack != null ? servicePack.hashCode() : 0)) * 31 + (isLoading ? 1 : 0);
    }

    @Override
    public String toString() {
        // Unlike equals and hashCode, the text includes showMargins; the inherited description is
        // appended.
        return "DashboardContentServiceModel_{servicePack=" + servicePack + ", showMargins=" + showMargins
                + ", isLoading=" + isLoading + "}"
                + super.toString();
    }

    @Override
    protected PackContentServiceModel.Holder createNewHolder(ViewParent parent) {
        // The new Holder has no binding until Epoxy hands it a view through bindView.
        return new PackContentServiceModel.Holder();
    }

    @Override
    public void handlePostBind(PackContentServiceModel.Holder holder, int position) {
        OnModelBoundListener<DashboardContentServiceModel, PackContentServiceModel.Holder> listener =
                this.onModelBoundListener;
        // The listener runs before the check, so any change it makes to this model is reported as
        // a change during bind.
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, PackContentServiceModel.Holder holder, int position) {
        // Fails if the model's state changed after addTo and before binding, for example through a
        // direct write to a package-visible field.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }
}
