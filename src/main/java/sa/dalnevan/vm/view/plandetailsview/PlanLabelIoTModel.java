/*
 * Epoxy model for a dated label row using the epoxy_plan_iot_label layout, built on
 * PlanLabelModelBase. Chained setters for drawable, label text, date text, color and the payg flag
 * each call onMutation before assigning, so Epoxy can reject changes made after the model was
 * added to a controller. equals and hashCode cover all five fields plus whether a bound listener
 * is set, and Epoxy's diffing relies on them to decide whether a row must rebind. The bind hooks
 * run the optional listener and check that state has not changed since the model was added.
 */
package sa.dalnevan.vm.view.plandetailsview;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;

@SuppressWarnings("unchecked")
public class PlanLabelIoTModel extends PlanLabelModelBase
        implements GeneratedModel<PlanLabelModelBase.LabelHolder> {
    /**
     * Only whether a listener is set takes part in equality.
     */
    private OnModelBoundListener<PlanLabelIoTModel, PlanLabelModelBase.LabelHolder> onModelBoundListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Takes a color resource id, which the base bind resolves with ContextCompat.getColor unless
     * payg is set.
     */
    public PlanLabelIoTModel color(int color) {
        onMutation();
        this.color = color;
        return this;
    }

    @Override
    protected PlanLabelModelBase.LabelHolder createNewHolder(ViewParent parent) {
        return new PlanLabelModelBase.LabelHolder();
    }

    /**
     * Takes a drawable resource id for the circle, which is ignored when payg is set.
     */
    public PlanLabelIoTModel drawable(int drawable) {
        onMutation();
        this.drawable = drawable;
        return this;
    }

    @Override
    public void handlePostBind(PlanLabelModelBase.LabelHolder holder, int position) {
        OnModelBoundListener<PlanLabelIoTModel, PlanLabelModelBase.LabelHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Runs after the listener, so a change the listener makes during the bind is caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PlanLabelIoTModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PlanLabelIoTModel other = (PlanLabelIoTModel) o;
        if ((onModelBoundListener == null) != (other.onModelBoundListener == null)) {
            return false;
        }
        // Each bound field is compared, so any change in drawable, text, color or payg makes the
        // row rebind.
        if (drawable != other.drawable) {
            return false;
        }
        if (textLabel != null ? !textLabel.equals(other.textLabel) : other.textLabel != null) {
            return false;
        }
        if (textDate != null ? !textDate.equals(other.textDate) : other.textDate != null) {
            return false;
        }
        if (color != other.color) {
            return false;
        }
        return payg == other.payg;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, PlanLabelModelBase.LabelHolder holder, int position) {
        // Fails if a setter changed the model between being added and being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public PlanLabelIoTModel hide() {
        super.hide();
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_plan_iot_label;
    }

    @Override
    public PlanLabelIoTModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, each folded in with a 31 multiplier; payg
        // adds 1 when true.
        int result = (((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + drawable) * 31;
        result = (result + (textLabel != null ? textLabel.hashCode() : 0)) * 31;
        result = ((result + (textDate != null ? textDate.hashCode() : 0)) * 31 + color) * 31;
        return result + (payg ? 1 : 0);
    }

    @Override
    public PlanLabelIoTModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public PlanLabelIoTModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PlanLabelIoTModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public PlanLabelIoTModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public PlanLabelIoTModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * When true, the base bind ignores drawable and color and uses fixed PAYG styling.
     */
    public PlanLabelIoTModel payg(boolean payg) {
        onMutation();
        this.payg = payg;
        return this;
    }

    @Override
    public PlanLabelIoTModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, PlanLabelModelBase.LabelHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PlanLabelModelBase.LabelHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public PlanLabelIoTModel reset() {
        // All fields go back to their defaults before super.reset, which leaves drawable and color
        // at 0 until they are set again.
        onModelBoundListener = null;
        drawable = 0;
        textLabel = null;
        textDate = null;
        color = 0;
        payg = false;
        super.reset();
        return this;
    }

    @Override
    public PlanLabelIoTModel show() {
        super.show();
        return this;
    }

    @Override
    public PlanLabelIoTModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public String toString() {
        // Lists each bound field, with payg shown as isPAYG.
        return "PlanLabelIoTModel_{drawable=" + drawable + ", textLabel=" + textLabel + ", textDate=" + textDate + ", color=" + color
                + ", isPAYG=" + payg + "}" + super.toString();
    }

    @Override
    public PlanLabelIoTModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * A null date passed here is set as the date text as is.
     */
    public PlanLabelIoTModel textDate(String textDate) {
        onMutation();
        this.textDate = textDate;
        return this;
    }

    public PlanLabelIoTModel textLabel(String textLabel) {
        onMutation();
        this.textLabel = textLabel;
        return this;
    }

    @Override
    public void unbind(PlanLabelModelBase.LabelHolder holder) {
        super.unbind(holder);
    }
}
