/*
 * Concrete Epoxy model for the loyalty categories header row, implementing GeneratedModel on top
 * of BaseLoyaltyHeaderModel. It supplies the layout and holder and defines equality over isLoading
 * and whether a bound listener is set. Epoxy diffing therefore rebinds the row when the loading
 * flag changes. The pre-bind and post-bind hooks check that the model was not changed after it was
 * added to a controller. The id, layout, show, hide and span overrides call the base and return
 * this, so chained calls keep the concrete type.
 */
package app.loyalty.model;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;

public class LoyaltyCategoriesHeaderModel
        extends BaseLoyaltyHeaderModel
        implements GeneratedModel<BaseLoyaltyHeaderModel.HeaderHolder> {

    /**
     * Compared only by whether it is null, never by identity.
     */
    private OnModelBoundListener<LoyaltyCategoriesHeaderModel, HeaderHolder> boundAction;

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after the base addTo so Epoxy can record the model's state for the later change
        // checks in handlePreBind and handlePostBind.
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object object) {
        boolean boolean2;
        if (object == this) {
            return true;
        }
        if (!(object instanceof LoyaltyCategoriesHeaderModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        LoyaltyCategoriesHeaderModel object2 = (LoyaltyCategoriesHeaderModel)object;
        // XOR is true when exactly one side has a bound listener. For example, this has one and
        // the other does not, so the XOR is true and the models are unequal.
        if (!(this.boundAction != null ^ object2.boundAction != null)) {
            if (this.isLoading == object2.isLoading) {
                boolean2 = true;
            } else {
                return false;
            }
        } else {
            return false;
        }
        return boolean2;
    }

    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_loyalty_dashboard_categories_header;
    }

    @Override
    protected HeaderHolder createNewHolder(ViewParent viewParent) {
        return new HeaderHolder();
    }

    @Override
    public int hashCode() {
        // The three "* 31 + 0" steps add nothing but shift the hash. For example, with base hash
        // h, no bound listener and isLoading true, the result is h·31⁵ + 1, with int overflow
        // wrapping.
        int n = ((((super.hashCode() * 31 + (this.boundAction == null ? 0 : 1)) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (this.isLoading ? 1 : 0);
        return n;
    }

    @Override
    public void handlePostBind(HeaderHolder headerHolder, int n) {
        // The bound listener runs before validation, so a listener that changes the model makes
        // the check below fail.
        if (this.boundAction != null) {
            this.boundAction.onModelBound(this, headerHolder, n);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", n);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, HeaderHolder headerHolder, int n) {
        // Catches changes made between adding the model to the controller and binding it.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", n);
    }

    @Override
    public LoyaltyCategoriesHeaderModel hide() {
        super.hide();
        return this;
    }

    @Override
    public LoyaltyCategoriesHeaderModel id(long l) {
        super.id(l);
        return this;
    }

    @Override
    public LoyaltyCategoriesHeaderModel id(long l, long l2) {
        super.id(l, l2);
        return this;
    }

    @Override
    public LoyaltyCategoriesHeaderModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public LoyaltyCategoriesHeaderModel id(CharSequence charSequence, long l) {
        super.id(charSequence, l);
        return this;
    }

    @Override
    public LoyaltyCategoriesHeaderModel id(CharSequence charSequence, CharSequence ... charSequenceArray) {
        super.id(charSequence, charSequenceArray);
        return this;
    }

    @Override
    public LoyaltyCategoriesHeaderModel id(Number ... numberArray) {
        super.id(numberArray);
        return this;
    }

    @Override
    public LoyaltyCategoriesHeaderModel layout(@LayoutRes int n) {
        super.layout(n);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight1, float percentVisibleWidth2, int visibleHeight3, int visibleWidth4, HeaderHolder object5) {
        super.onVisibilityChanged(percentVisibleHeight1, percentVisibleWidth2, visibleHeight3, visibleWidth4, object5);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState1, HeaderHolder object2) {
        super.onVisibilityStateChanged(visibilityState1, object2);
    }

    @Override
    public String toString() {
        return "LoyaltyDashboardCategoriesHeaderModel_{isLoading=" + this.isLoading + "}" + super.toString();
    }

    @Override
    public LoyaltyCategoriesHeaderModel reset() {
        // Clears this class's state before the base reset.
        this.boundAction = null;
        this.isLoading = false;
        super.reset();
        return this;
    }

    @Override
    public LoyaltyCategoriesHeaderModel show() {
        super.show();
        return this;
    }

    @Override
    public LoyaltyCategoriesHeaderModel show(boolean hide) {
        super.show(hide);
        return this;
    }

    public LoyaltyCategoriesHeaderModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Adds nothing to the base unbind; it only narrows the holder type.
     */
    public void unbind(HeaderHolder object) {
        super.unbind(object);
    }
}
