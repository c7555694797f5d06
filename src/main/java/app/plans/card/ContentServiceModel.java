/*
 * Epoxy model for a plan card whose fields, all inherited from PlanCardModel, hold plan details,
 * category, plan type, an upgrade flag, a payment date, renewal days, a price and two listeners.
 * Each setter calls onMutation before assigning and returns this for chaining, so Epoxy can flag
 * changes made after the model was added to a controller. addTo registers the model with debug
 * validation, and handlePreBind and handlePostBind then check that its state, as seen through
 * equals and hashCode, has not changed since. Listeners count in equality only by whether they are
 * null, so swapping one non-null listener for another does not register as a change.
 */
package app.plans.card;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import java.util.Date;

import app.talnorio.PlanChangeListener;

import plans.PlanCategory;
import plans.PlanDetailsListener;

import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.type.plan.PlanType;

public class ContentServiceModel extends PlanCardModel implements GeneratedModel<PlanCardModel.PlanCardHolder> {
    private OnModelBoundListener<ContentServiceModel, PlanCardModel.PlanCardHolder> onModelBoundListener;

    /**
     * Stores a PlanChangeListener; like the other listener fields, it affects equals and hashCode
     * only by being null or not.
     */
    public ContentServiceModel contentServiceItemListener(PlanChangeListener contentServiceItemListener) {
        onMutation();
        this.contentServiceItemListener = contentServiceItemListener;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo adds the model first; addWithDebugValidation then lets Epoxy check the model
        // against later edits.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public ContentServiceModel contentServiceListener(PlanDetailsListener contentServiceListener) {
        onMutation();
        this.contentServiceListener = contentServiceListener;
        return this;
    }

    @Override
    protected PlanCardModel.PlanCardHolder createNewHolder(ViewParent parent) {
        return new PlanCardModel.PlanCardHolder();
    }

    public ContentServiceModel currentService(PlanDetails currentService) {
        onMutation();
        this.currentService = currentService;
        return this;
    }

    @Override
    public void handlePostBind(PlanCardModel.PlanCardHolder holder, int position) {
        // The listener is copied to a local so the null check and the call see the same object. It
        // runs before validation, so a listener that edits the model during bind makes the
        // validation report it.
        OnModelBoundListener<ContentServiceModel, PlanCardModel.PlanCardHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ContentServiceModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ContentServiceModel that = (ContentServiceModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if (currentService != null ? !currentService.equals(that.currentService) : that.currentService != null) {
            return false;
        }
        if ((contentServiceListener == null) != (that.contentServiceListener == null)) {
            return false;
        }
        if (serviceType != null ? !serviceType.equals(that.serviceType) : that.serviceType != null) {
            return false;
        }
        if (serviceCase != null ? !serviceCase.equals(that.serviceCase) : that.serviceCase != null) {
            return false;
        }
        if (isUpgradePlan != that.isUpgradePlan) {
            return false;
        }
        if (planPaymentDate != null ? !planPaymentDate.equals(that.planPaymentDate) : that.planPaymentDate != null) {
            return false;
        }
        if (daysBetweenRenewal != that.daysBetweenRenewal) {
            return false;
        }
        if (price != null ? !price.equals(that.price) : that.price != null) {
            return false;
        }
        return (contentServiceItemListener == null) == (that.contentServiceItemListener == null);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, PlanCardModel.PlanCardHolder object, int position) {
        // Catches edits made between addTo and this bind, before any view is touched.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public ContentServiceModel hide() {
        super.hide();
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Layout used when layout(int) has not set another one.
        return sa.friendimobile.vm.R.layout.epoxy_content_services_item;
    }

    @Override
    public ContentServiceModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (currentService != null ? currentService.hashCode() : 0);
        result = 31 * result + (contentServiceListener != null ? 1 : 0);
        result = 31 * result + (serviceType != null ? serviceType.hashCode() : 0);
        result = 31 * result + (serviceCase != null ? serviceCase.hashCode() : 0);
        result = 31 * result + (isUpgradePlan ? 1 : 0);
        result = 31 * result + (planPaymentDate != null ? planPaymentDate.hashCode() : 0);
        result = 31 * result + daysBetweenRenewal;
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (contentServiceItemListener != null ? 1 : 0);
        return result;
    }

    @Override
    public ContentServiceModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ContentServiceModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ContentServiceModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ContentServiceModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ContentServiceModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Primitive flag: reset returns it to false, and equals compares it with !=.
     */
    public ContentServiceModel isUpgradePlan(boolean isUpgradePlan) {
        onMutation();
        this.isUpgradePlan = isUpgradePlan;
        return this;
    }

    @Override
    public ContentServiceModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, PlanCardModel.PlanCardHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PlanCardModel.PlanCardHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public ContentServiceModel planPaymentDate(Date planPaymentDate) {
        onMutation();
        this.planPaymentDate = planPaymentDate;
        return this;
    }

    public ContentServiceModel price(Price price) {
        onMutation();
        this.price = price;
        return this;
    }

    @Override
    public ContentServiceModel reset() {
        onModelBoundListener = null;
        currentService = null;
        contentServiceListener = null;
        serviceType = null;
        serviceCase = null;
        isUpgradePlan = false;
        planPaymentDate = null;
        daysBetweenRenewal = 0;
        price = null;
        contentServiceItemListener = null;
        super.reset();
        return this;
    }

    @Override
    public String toString() {
        return "ContentServiceModel_{currentService=" + currentService + ", contentServiceListener=" + contentServiceListener
                + ", serviceType=" + serviceType + ", serviceCase=" + serviceCase + ", isUpgradePlan=" + isUpgradePlan
                + ", planPaymentDate=" + planPaymentDate + ", daysBetweenRenewal=" + daysBetweenRenewal
                + ", price=" + price + ", contentServiceItemListener=" + contentServiceItemListener + "}" + super.toString();
    }

    public ContentServiceModel serviceCase(PlanCategory serviceCase) {
        onMutation();
        this.serviceCase = serviceCase;
        return this;
    }

    public ContentServiceModel serviceType(PlanType serviceType) {
        onMutation();
        this.serviceType = serviceType;
        return this;
    }

    @Override
    public ContentServiceModel show() {
        super.show();
        return this;
    }

    @Override
    public ContentServiceModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ContentServiceModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void unbind(PlanCardModel.PlanCardHolder holder) {
        super.unbind(holder);
    }
}
