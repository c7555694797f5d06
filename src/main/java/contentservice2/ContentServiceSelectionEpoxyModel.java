/*
 * Concrete Epoxy model for the content-service selection row. It supplies the holder and the
 * default layout, and adds chained setters for the row's promotion, selected id and two listeners.
 * Each setter calls onMutation before writing, so Epoxy can reject changes made after the model
 * has been added to a controller; the pre-bind and post-bind hooks check the same rule around
 * binding. equals and hashCode drive Epoxy's diffing and so decide whether a changed model gets
 * rebound. The id, show, hide, layout and span overrides only narrow the return type so calls can
 * be chained.
 */
package contentservice2;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import callbacks2.PlanChooseListener;

import app.view.PlanDetailsListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;

public class ContentServiceSelectionEpoxyModel extends ContentServiceSelectionModel implements GeneratedModel<ContentServiceSelectionModel.Holder> {
    /**
     * Callback run from handlePostBind after each bind when it is non-null. Only whether it is
     * null takes part in equals and hashCode, and reset clears it.
     */
    private OnModelBoundListener<ContentServiceSelectionEpoxyModel, ContentServiceSelectionModel.Holder> onBoundListener_EpoxyGeneratedModel;

    /**
     * Listener reached from the row's click. Like every setter here it calls onMutation first, so
     * it has to be called before the model is added to a controller.
     */
    public ContentServiceSelectionEpoxyModel setContentServiceSelectionListener(PlanChooseListener contentServiceSelectionListener) {
        onMutation();
        this.contentServiceSelectionListener = contentServiceSelectionListener;
        return this;
    }

    @Override
    protected ContentServiceSelectionModel.Holder createNewHolder(ViewParent parent) {
        return new ContentServiceSelectionModel.Holder();
    }

    @Override
    public void handlePostBind(final ContentServiceSelectionModel.Holder object, int position) {
        if (onBoundListener_EpoxyGeneratedModel != null) {
            onBoundListener_EpoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ContentServiceSelectionModel.Holder object,
            int position) {
        // Checked before binding, so a setter called after addTo recorded the model's state is
        // caught here rather than showing stale content.
        validateStateHasNotChangedSinceAdded("The model was changed "
                + "between being added to the controller and being bound.", position);
    }

    @Override
    public ContentServiceSelectionEpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ContentServiceSelectionEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ContentServiceSelectionEpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the base addTo has added the model. It records the model's state so the
        // validate calls in the bind hooks can compare against it.
        addWithDebugValidation(controller);
    }

    @Override
    public ContentServiceSelectionEpoxyModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ContentServiceSelectionEpoxyModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ContentServiceSelectionEpoxyModel id(@Nullable CharSequence key,
            @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ContentServiceSelectionEpoxyModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Listeners are compared only by whether they are null, so swapping one non-null listener for
     * another counts as equal and does not cause a rebind. A changed promotion or selected id
     * does.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ContentServiceSelectionEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ContentServiceSelectionEpoxyModel that = (ContentServiceSelectionEpoxyModel) o;
        if ((onBoundListener_EpoxyGeneratedModel == null) != (that.onBoundListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        // The promotion is compared with its own equals, and null on both sides counts as equal.
        if (promotion != null ? !promotion.equals(that.promotion) : that.promotion != null) {
            return false;
        }
        if (selectedID != that.selectedID) {
            return false;
        }
        if ((contentServiceSelectionListener == null) != (that.contentServiceSelectionListener == null)) {
            return false;
        }
        if ((planPromotionListener == null) != (that.planPromotionListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public ContentServiceSelectionEpoxyModel layout(
            @LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, ContentServiceSelectionModel.Holder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * Layout inflated when layout() is never called on this model.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_content_service_selection;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            ContentServiceSelectionModel.Holder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, hashing the listeners as 1 or 0 by null-ness and the
        // promotion by its own hash, so models that are equal also hash the same.
        int result = super.hashCode();
        result = 31 * result + (onBoundListener_EpoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (promotion != null ? promotion.hashCode() : 0);
        result = 31 * result + selectedID;
        result = 31 * result + (contentServiceSelectionListener != null ? 1 : 0);
        result = 31 * result + (planPromotionListener != null ? 1 : 0);
        return result;
    }

    /**
     * Listener given the promotion on a click, after the choose listener.
     */
    public ContentServiceSelectionEpoxyModel setPlanPromotionListener(
            PlanDetailsListener planPromotionListener) {
        onMutation();
        this.planPromotionListener = planPromotionListener;
        return this;
    }

    /**
     * Null is allowed and makes the row bind as the "not sure" option instead of a service.
     */
    public ContentServiceSelectionEpoxyModel setPromotion(
            @Nullable PlanDetails promotion) {
        onMutation();
        this.promotion = promotion;
        return this;
    }

    /**
     * Restores the defaults before the base reset: null promotion, selectedID 0 and every listener
     * null. With these values the row binds as the checked "not sure" option.
     */
    @Override
    public ContentServiceSelectionEpoxyModel reset() {
        onBoundListener_EpoxyGeneratedModel = null;
        promotion = null;
        selectedID = 0;
        contentServiceSelectionListener = null;
        planPromotionListener = null;
        super.reset();
        return this;
    }

    /**
     * Compared with promotion.getId() in bindSelection. The value 0 together with a null promotion
     * marks the "not sure" row as chosen.
     */
    public ContentServiceSelectionEpoxyModel setSelectedID(int selectedID) {
        onMutation();
        this.selectedID = selectedID;
        return this;
    }

    @Override
    public ContentServiceSelectionEpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public ContentServiceSelectionEpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ContentServiceSelectionEpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(ContentServiceSelectionModel.Holder holder) {
        super.unbind(holder);
    }

    @Override
    public String toString() {
        return "ContentServiceSelectionModel_{"
                + "promotion=" + promotion
                + ", selectedID=" + selectedID
                + ", contentServiceSelectionListener=" + contentServiceSelectionListener
                + ", planPromotionListener=" + planPromotionListener
                + "}"
                + super.toString();
    }
}
