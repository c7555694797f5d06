/*
 * Concrete Epoxy model for one number row, written in the shape of Epoxy's generated models: each
 * builder method calls the superclass and returns this typed as the subclass so calls can chain.
 * withNumberDetails calls onMutation before storing, and handlePreBind and handlePostBind call
 * validateStateHasNotChangedSinceAdded, so changes made after addTo are reported. equals and
 * hashCode cover superclass state, whether a bound listener is set, and numberDetails, which
 * Epoxy's diffing uses to decide whether a row must rebind.
 */
package sa.dalnevan.vm.view.horizontal_numbers;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;

/**
 * Horizontal number item on recycler view
 */

public class HorizontalNumberItemModel extends HorizontalNumberBaseModel implements GeneratedModel<HorizontalNumberBaseModel.Holder> {
    /**
     * Invoked from handlePostBind when non-null; equals and hashCode count only whether it is set.
     */
    private OnModelBoundListener<HorizontalNumberItemModel, HorizontalNumberBaseModel.Holder> onBoundListener;


    @Override
    public HorizontalNumberItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public HorizontalNumberItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback p0) {
        super.spanSizeOverride(p0);
        return this;
    }

    @Override
    public void unbind(HorizontalNumberBaseModel.Holder p0) {
        super.unbind(p0);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // addWithDebugValidation records the model state that the later validate calls compare
        // against.
        super.addTo(controller);
        this.addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof HorizontalNumberItemModel)) {
            return false;
        } else if(!super.equals(o)) {
            return false;
        } else {
            HorizontalNumberItemModel that = (HorizontalNumberItemModel)o;
            if((this.onBoundListener == null) != (that.onBoundListener == null)) {
                return false;
            } else {
                if(this.numberDetails != null) {
                    if(!this.numberDetails.equals(that.numberDetails)) {
                        return false;
                    }
                } else if(that.numberDetails != null) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.view_item_horizontal_number;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.onBoundListener != null?1:0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (this.numberDetails != null?this.numberDetails.hashCode():0);
        result = 31 * result + 0;
        return result;
    }

    @Override
    protected HorizontalNumberBaseModel.Holder createNewHolder(ViewParent parent) {
       // A new empty holder; its binding is filled when Epoxy passes the inflated view to
       // bindView.
       return new HorizontalNumberBaseModel.Holder();
    }

    @Override
    public void handlePostBind(HorizontalNumberBaseModel.Holder object, int position) {
        if(this.onBoundListener != null) {
            this.onBoundListener.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder eh, HorizontalNumberBaseModel.Holder holder, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public HorizontalNumberItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public HorizontalNumberItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public HorizontalNumberItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public HorizontalNumberItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HorizontalNumberItemModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public HorizontalNumberItemModel id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public HorizontalNumberItemModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public HorizontalNumberItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public String toString() {
        return "HorizontalNumberItemModel_{numberDetails=" + this.numberDetails + ", listener=" + null + "}" + super.toString();
    }

    public HorizontalNumberItemModel withListener(HorizontalNumberListener listener) {
        this.onMutation();
        return this;
    }

    public HorizontalNumberItemModel withNumberDetails(NumberDetails numberDetails) {
        // onMutation runs before the field changes so Epoxy can flag edits to a model already
        // added to a controller.
        this.onMutation();
        this.numberDetails = numberDetails;
        return this;
    }

    @Override
    public void onVisibilityChanged(float p0, float p1, int p2, int p3, HorizontalNumberBaseModel.Holder p4) {
        super.onVisibilityChanged(p0, p1, p2, p3, p4);
    }

    @Override
    public void onVisibilityStateChanged(int p0, HorizontalNumberBaseModel.Holder p1) {
        super.onVisibilityStateChanged(p0, p1);
    }

    @Override
    public HorizontalNumberItemModel reset() {
        // Own fields are cleared before the superclass reset, and this is returned for chaining.
        this.onBoundListener = null;
        this.numberDetails = null;
        super.reset();
        return this;
    }

    @Override
    public HorizontalNumberItemModel show() {
        super.show();
        return this;
    }

}
