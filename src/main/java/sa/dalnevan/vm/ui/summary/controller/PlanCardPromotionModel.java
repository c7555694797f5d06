/*
 * Epoxy model for a promotion card in the plan summary list, drawn with the
 * item_plan_card_promotion layout on top of BasePromotionModel. Chained setters call onMutation
 * and then write the text, gravity and label fields held by the base class. equals and hashCode
 * compare those fields, which lets the list decide whether a card needs rebinding. Before and
 * after each bind the model checks that it was not changed after being added to a controller, so
 * every setter must run before addTo. reset clears all fields so the instance can be reused.
 */
package sa.dalnevan.vm.ui.summary.controller;

import android.text.SpannableStringBuilder;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;

public class PlanCardPromotionModel extends BasePromotionModel implements GeneratedModel<BasePromotionModel.PromotionViewHolder> {
    /**
     * Optional callback run from handlePostBind; equals and hashCode count only whether it is set,
     * not which listener it is.
     */
    private OnModelBoundListener<PlanCardPromotionModel, PromotionViewHolder> postBindListener;

    public PlanCardPromotionModel() {
    }

    /**
     * Stores the product code in the inherited label field; onMutation runs first so that a change
     * made after addTo is caught by the bind-time checks.
     */
    public PlanCardPromotionModel setProductCode(String productCode) {
        onMutation();
        this.label = productCode;
        return this;
    }

    @Override
    public PlanCardPromotionModel reset() {
        postBindListener = null;
        super.setText(null);
        super.setGravity(0);
        this.label = null;
        super.reset();
        return this;
    }

    @Override
    public PlanCardPromotionModel show() {
        super.show();
        return this;
    }

    @Override
    public PlanCardPromotionModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public PlanCardPromotionModel spanSizeOverride(
            @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PromotionViewHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Replaces the card text; a null builder is accepted and clears it.
     */
    public PlanCardPromotionModel setPromoText(@org.jetbrains.annotations.Nullable SpannableStringBuilder promoText) {
        onMutation();
        super.setText(promoText);
        return this;
    }

    @Override
    public void unbind(PromotionViewHolder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The base addTo registers the model, then addWithDebugValidation records its state so
        // that handlePreBind and handlePostBind can detect later changes.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PlanCardPromotionModel)) return false;
        // The base class's own fields must match before the promotion fields are compared.
        if (!super.equals(o)) return false;
        PlanCardPromotionModel that = (PlanCardPromotionModel) o;
        if ((postBindListener == null) != (that.postBindListener == null)) return false;
        // Null-safe text comparison: equal when both are null, otherwise decided by
        // getText().equals.
        if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) return false;
        return label != null ? label.equals(that.label) : that.label == null;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.item_plan_card_promotion;
    }

    @Override
    public int hashCode() {
        // Text and label add only whether they are null, not their content; this stays consistent
        // with equals, because equal models always agree on null-ness. Two cards that differ only
        // in wording share a hash, and equals still tells them apart.
        int result = super.hashCode();
        result = 31 * result + (postBindListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getText() != null ? 1 : 0);
        result = 31 * result + (label == null ? 0 : 1);
        return result;
    }

    @Override
    protected PromotionViewHolder createNewHolder(ViewParent parent) {
        return new PromotionViewHolder();
    }

    /**
     * The span size is stored through setGravity and read back by getGravity, which is why
     * toString reports it as gravity.
     */
    public PlanCardPromotionModel setSpanSize(int spanSize) {
        onMutation();
        super.setGravity(spanSize);
        return this;
    }

    @Override
    public void handlePostBind(PromotionViewHolder object, int position) {
        // The listener runs before the check, so a listener that mutates the model triggers the
        // "changed during the bind call" failure.
        if (postBindListener != null) {
            postBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, PromotionViewHolder object, int position) {
        // Fails if any setter was called between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PlanCardPromotionModel hide() {
        super.hide();
        return this;
    }

    @Override
    public PlanCardPromotionModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PlanCardPromotionModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public String toString() {
        // The label is printed under the productCode key, matching setProductCode.
        return "PlanCardPromotionModel_{" +
                "text=" + getText() +
                ", gravity=" + getGravity() +
                ", productCode=" + label +
                "}" + super.toString();
    }

    @Override
    public PlanCardPromotionModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PlanCardPromotionModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public PlanCardPromotionModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public PlanCardPromotionModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PlanCardPromotionModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PromotionViewHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }
}
