/*
 * Completes the abstract item as an Epoxy model by supplying the layout, the holder and chaining
 * setters for the data fields. Each setter calls onMutation before assigning, and addTo registers
 * debug validation, so handlePreBind and handlePostBind can report changes made after the model
 * was added or during bind. equals and hashCode compare the data by value but the listener and
 * bound callback only by presence, which Epoxy uses to diff models. reset clears every field this
 * class and the base expose here.
 */
package app.plan.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.availableplans.ProductPlans;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.ui.plan.changeplan.ChangePlanListController;

@Deprecated public class IoTCustomChangePlanModel extends IoTChangePlanModelBase implements GeneratedModel<IoTChangePlanModelBase.ChangePlanHolder> {
    /**
     * Invoked after each bind with the model, holder and position; reset clears it.
     */
    private OnModelBoundListener<IoTCustomChangePlanModel, ChangePlanHolder> boundCallback;

    @Override
    protected ChangePlanHolder createNewHolder(ViewParent viewParent) {
        return new ChangePlanHolder();
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_item_change_plan_iot;
    }

    @Override
    public void handlePostBind(ChangePlanHolder object, int position) {
        // The callback runs before the validation below, so changes it makes to the model are also
        // reported.
        if (boundCallback != null) {
            boundCallback.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ChangePlanHolder object, int position) {
        // Checks that nothing changed between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public IoTCustomChangePlanModel hide() {
        super.hide();
        return this;
    }

    @Override
    public IoTCustomChangePlanModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public IoTCustomChangePlanModel id(long id, long suffix) {
        super.id(id, suffix);
        return this;
    }

    @Override
    public IoTCustomChangePlanModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public IoTCustomChangePlanModel id(@Nullable CharSequence key, long suffix) {
        super.id(key, suffix);
        return this;
    }

    @Override
    public IoTCustomChangePlanModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public IoTCustomChangePlanModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public IoTCustomChangePlanModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ChangePlanHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ChangePlanHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * onMutation runs before the assignment so Epoxy can reject changes to a model it already
     * holds.
     */
    public IoTCustomChangePlanModel setChangePlanListener(ChangePlanListController.ChangePlanListener changePlanListener) {
        onMutation();
        this.changePlanListener = changePlanListener;
        return this;
    }

    public IoTCustomChangePlanModel setCurrentPlansInfo(CurrentPlansInfo currentPlansInfo) {
        onMutation();
        this.currentPlansInfo = currentPlansInfo;
        return this;
    }

    @Override
    public IoTCustomChangePlanModel reset() {
        // The subclass fields are cleared before super.reset so the model returns to an empty
        // state.
        boundCallback = null;
        productPlans = null;
        currentPlansInfo = null;
        changePlanListener = null;
        super.reset();
        return this;
    }

    @Override
    public IoTCustomChangePlanModel show() {
        super.show();
        return this;
    }

    @Override
    public IoTCustomChangePlanModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public IoTCustomChangePlanModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    public IoTCustomChangePlanModel setProductPlans(ProductPlans productPlans) {
        onMutation();
        this.productPlans = productPlans;
        return this;
    }

    @Override
    public void unbind(ChangePlanHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After super.addTo, addWithDebugValidation records the model's state so the later
        // validate calls have something to compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {return true;}
        if (!(o instanceof IoTCustomChangePlanModel)) {return false;}
        if (!super.equals(o)) {return false;}

        IoTCustomChangePlanModel that = (IoTCustomChangePlanModel) o;

        // The bound callback is compared only by presence, so models with different callbacks but
        // the same data still count as equal.
        if ((boundCallback == null) != (that.boundCallback == null)) {return false;}
        if (productPlans != null ? !productPlans.equals(that.productPlans) : that.productPlans != null) {return false;}
        if (currentPlansInfo != null ? !currentPlansInfo.equals(that.currentPlansInfo) : that.currentPlansInfo != null) {return false;}
        // The listener is also compared by presence only, so swapping one listener for another
        // does not mark the model as changed.
        return (changePlanListener == null) == (that.changePlanListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The hash mirrors equals: it uses presence bits for the callback and listener and value
        // hashes for the data, so equal models produce equal hashes.
        result = 31 * result + (boundCallback != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (productPlans != null ? productPlans.hashCode() : 0);
        result = 31 * result + (currentPlansInfo != null ? currentPlansInfo.hashCode() : 0);
        result = 31 * result + (changePlanListener == null ? 0 : 1);
        return result;
    }

    @Override
    public String toString() {
        // Prints the data fields and listener followed by the base model's own string.
        return "IoTCustomChangePlanModel_{" + "productPlans=" + productPlans + ", currentPlansInfo=" + currentPlansInfo + ", changePlanListener=" + changePlanListener + "}"
                + super.toString();
    }


}
