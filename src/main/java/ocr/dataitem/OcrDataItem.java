/*
 * Concrete Epoxy model for the OCR field row. It adds chained setters for the two fields that
 * BaseOcrDataItem.bind reads, plus the equality, hashing, reset and validation hooks that Epoxy
 * uses. Each setter calls onMutation before assigning, so Epoxy can detect a change made after the
 * model was added to a controller. handlePreBind and handlePostBind check that same state around
 * the bind call. equals and hashCode decide whether a rebuilt model counts as changed and so gets
 * its row rebound.
 */
package ocr.dataitem;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import identity.scan.ScannedField;

import ocr.listener.LoadingView;

public class OcrDataItem extends BaseOcrDataItem implements GeneratedModel<BaseOcrDataItem.Holder> {
    /**
     * Only whether it is set counts toward equals and hashCode. reset clears it, and no setter in
     * this class assigns it.
     */
    private OnModelBoundListener<OcrDataItem, Holder> modelBoundListener;

    @Override
    public void handlePostBind(BaseOcrDataItem.Holder object, int position) {
        // Runs after bind, so a registered listener sees the fully populated holder.
        if (modelBoundListener != null) {
            modelBoundListener.onModelBound(this, object, position);
        }
        // Fails if the model was mutated while bind ran.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Holder object, int position) {
        // Fails if the model was mutated between addTo and bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public OcrDataItem setListener(LoadingView listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * Chained setter. onMutation runs before the assignment so a change after the model is added
     * to a controller is detected.
     */
    public OcrDataItem setPresentationItem(ScannedField presentationItem) {
        onMutation();
        this.presentationItem = presentationItem;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Holder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Holder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public OcrDataItem reset() {
        // Clears this class's fields first, then lets Epoxy reset its own state such as id and
        // layout.
        modelBoundListener = null;
        this.presentationItem = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state once it is added, which the pre-bind and post-bind checks
        // compare against.
        addWithDebugValidation(controller);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Layout inflated for the row when no other layout is set through layout(int).
        return sa.friendimobile.vm.R.layout.epoxy_ocr_data_prepopulated_item;
    }

    @Override
    public OcrDataItem id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OcrDataItem id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public OcrDataItem id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public OcrDataItem id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public OcrDataItem id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public OcrDataItem id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public OcrDataItem layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public OcrDataItem spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback lookup) {
        super.spanSizeOverride(lookup);
        return this;
    }

    /**
     * show and hide are overridden only to return OcrDataItem for chaining.
     */
    @Override
    public OcrDataItem show() {
        super.show();
        return this;
    }

    @Override
    public OcrDataItem show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public OcrDataItem hide() {
        super.hide();
        return this;
    }

    @Override
    public void unbind(BaseOcrDataItem.Holder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof OcrDataItem)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        OcrDataItem that = (OcrDataItem) o;

        // Listeners are compared only by whether they are present. Two models with different bound
        // listeners still count as equal.
        if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
            return false;
        }
        // presentationItem and listener are compared with their own equals, so two models showing
        // equal fields and listeners are treated as unchanged.
        if (this.presentationItem != null ? !this.presentationItem.equals(that.presentationItem) : that.presentationItem != null) {
            return false;
        }
        if (this.listener != null ? !this.listener.equals(that.listener) : that.listener != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: listener presence adds 1 or 0, and the item and listener add their own
        // hashes.
        int result = super.hashCode();
        result = 31 * result + (modelBoundListener != null ? 1 : 0);
        // These three constant terms contribute nothing but the multiplication by 31.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (presentationItem != null ? presentationItem.hashCode() : 0);
        result = 31 * result + (listener != null ? listener.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "OCRDataItem_{"
                + "ocrDataPresentationItem=" + presentationItem
                + ", listener=" + listener
                + "}"
                + super.toString();
    }

    /**
     * Each holder starts empty. Its binding is filled in when Epoxy calls bindView on the inflated
     * view.
     */
    @Override
    protected BaseOcrDataItem.Holder createNewHolder(ViewParent parent) {
        return new BaseOcrDataItem.Holder();
    }
}
