/*
 * Epoxy model for a quick-service item, built on BaseServiceEpoxyModel in the shape of a generated
 * model. Its setters for the service (an AdsDetails) and the dashboard listener call onMutation
 * before storing, and both bind hooks validate that the state has not changed since the model was
 * added to a controller. The id, show, hide, span-size and layout overrides delegate to the base
 * and only narrow the return type for chaining. equals and hashCode add to the base comparison
 * only whether the callback, service and listener are null, not what they hold.
 */
package epoxy.service;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dashboard.callbacks.DashboardListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.model.ads.AdsDetails;

public class ServiceEpoxyModel
        extends BaseServiceEpoxyModel
        implements GeneratedModel<BaseServiceEpoxyModel.ServiceHolder> {

    // region fields
    private OnModelBoundListener<ServiceEpoxyModel, ServiceHolder> postBindCallback;
    //endregion

    @Override
    @LayoutRes
    protected int getDefaultLayout() { return sa.friendimobile.vm.R.layout.epoxy_quick_service_item; }

    /**
     * A new empty holder per call; the parent is not used.
     */
    @Override
    protected ServiceHolder createNewHolder(ViewParent parent) { return new BaseServiceEpoxyModel.ServiceHolder(); }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After the base adds the model, this registers it with Epoxy's debug validation, which
        // the validateStateHasNotChangedSinceAdded checks compare against.
        addWithDebugValidation(controller);
    }

    // region super methods
    @Override
    public void unbind(@NonNull ServiceHolder holder) { super.unbind(holder); }

    //endregion

    //region EpoxyController callbacks
    @Override
    public void handlePostBind(@NonNull BaseServiceEpoxyModel.ServiceHolder object, int holderPosition) {
        if (postBindCallback != null) {
            // The callback runs before the check, so a callback that changes the model makes the
            // check below fail with this message.
            postBindCallback.onModelBound(this, object, holderPosition);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", holderPosition);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder eventBuilder, final BaseServiceEpoxyModel.ServiceHolder holder, final int position) {
        // Nothing else is done before binding; this only checks for changes made after the model
        // was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    // endregion

    //region overridden methods
    @Override
    public ServiceEpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
    @Override
    public ServiceEpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }
    @Override
    public ServiceEpoxyModel id(long p0) {
        super.id(p0);
        return this;
    }
    @Override
    public ServiceEpoxyModel id(long p0, long p1) {
        super.id(p0, p1);
        return this;
    }
    @Override
    public ServiceEpoxyModel id(CharSequence p0) {
        super.id(p0);
        return this;
    }
    @Override
    public ServiceEpoxyModel id(CharSequence p0, CharSequence... p1) {
        super.id(p0, p1);
        return this;
    }
    @Override
    public ServiceEpoxyModel show(boolean p0) {
        super.show(p0);
        return this;
    }
    @Override
    public ServiceEpoxyModel show() {
        super.show();
        return this;
    }
    @Override
    public ServiceEpoxyModel hide() {
        super.hide();
        return this;
    }
    @Override
    public ServiceEpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }
    @Override
    public ServiceEpoxyModel layout (@LayoutRes int layoutRes) {
        // Replaces getDefaultLayout's resource for this model instance.
        super.layout(layoutRes);
        return this;
    }
    @Override
    public void onVisibilityStateChanged(int visibilityState, final BaseServiceEpoxyModel.ServiceHolder view) {
        super.onVisibilityStateChanged(visibilityState, view);
    }
    @Override
    public void onVisibilityChanged(float percentVisibleHeight,
                                    float percentVisibleWidth,
                                    int visibleTop,
                                    int visibleBottom,
                                    final BaseServiceEpoxyModel.ServiceHolder view) {
        super.onVisibilityChanged(percentVisibleHeight, //
                percentVisibleWidth, //
                visibleTop, //
                visibleBottom, //
                view);
    }
    @Override
    public ServiceEpoxyModel reset() {
        // Clears the callback and both values before the base reset, so a reused model starts
        // blank.
        this.postBindCallback = null;
        super.setServiceValue(null);
        super.setDashboardListenerValue(null);
        super.reset();
        return this;
    }

    public ServiceEpoxyModel setDashboardListener(@org.jetbrains.annotations.Nullable DashboardListener listener) {
        // onMutation runs before the value is stored, so a change to an already added model is
        // reported before it takes effect.
        onMutation();
        super.setDashboardListenerValue(listener);
        return this;
    }

    public ServiceEpoxyModel setService(@org.jetbrains.annotations.Nullable AdsDetails service) {
        // Same order as the listener setter: report the mutation, then store.
        onMutation();
        super.setServiceValue(service);
        return this;
    }
    //endregion

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ServiceEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ServiceEpoxyModel that = (ServiceEpoxyModel) o;
        // Only null-ness is compared, so two models holding different non-null services or
        // listeners pass these three checks.
        if ((postBindCallback == null) != (that.postBindCallback == null)) {
            return false;
        }
        if ((getService() == null) != (that.getService() == null)) {
            return false;
        }
        if ((getDashboardListener() == null) != (that.getDashboardListener() == null)) {
            return false;
        }
        return true;
    }

    //region EpoxyModel
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // With base hash h and all three references null, the steps give 31h, 31²h and so on up to
        // 31⁶h, wrapped to int; each set reference adds 1 at its step.
        result = 31 * result + (postBindCallback != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getService() != null ? 1 : 0);
        result = 31 * result + (getDashboardListener() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows the service and listener, followed by the base class's text.
        return "ServiceEpoxyModel_{" + "service=" + getService() + ", dashboardListener=" + getDashboardListener() + "}" + super.toString();
    }
    //endregion
}
