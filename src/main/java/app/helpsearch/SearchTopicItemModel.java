/*
 * Epoxy model for a help-search section title built on SearchTopicItemBase. setTitle and
 * setStringRes feed the two fields that the base bind chooses between. Each setter guards the
 * change with onMutation. addTo records the model's state, and handlePreBind and handlePostBind
 * check that it has not changed since. equals and hashCode compare title and stringRes by value,
 * so the diff rebinds the row when either one changes.
 */
package app.helpsearch;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

public class SearchTopicItemModel extends SearchTopicItemBase
        implements GeneratedModel<SearchTopicItemBase.SearchTopicHolder> {
    /**
     * Invoked after binding in handlePostBind. Only whether it is null affects equals and
     * hashCode.
     */
    private OnModelBoundListener<SearchTopicItemModel, SearchTopicItemBase.SearchTopicHolder> boundListener;

    @Override
    public void unbind(SearchTopicHolder holder) {
        super.unbind(holder);
    }

    /**
     * The order matters: the model must be added before addWithDebugValidation records its state.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * The title is compared with String.equals and stringRes numerically. The bound listener
     * counts only as present or absent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchTopicItemModel)) return false;
        if (!super.equals(o)) return false;

        SearchTopicItemModel that = (SearchTopicItemModel) o;

        if ((boundListener == null) != (that.boundListener == null))
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return stringRes == that.stringRes;
    }

    @Override
    @LayoutRes protected int getDefaultLayout() {
        return sa.friendimobile.vm.R.layout.epoxy_title_help_center_search;
    }

    @Override
    protected SearchTopicHolder createNewHolder(ViewParent parent) {
        return new SearchTopicHolder();
    }

    /**
     * stringRes is added as its raw int. For example, with super.hashCode() = h, no listener, a
     * null title and stringRes = 5, the result is h times 31 to the sixth power, plus 5.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + stringRes;
        return result;
    }

    /**
     * The callback runs before the validation check, so a change it makes still fails the check.
     */
    @Override
    public void handlePostBind(SearchTopicHolder object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SearchTopicHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SearchTopicItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public SearchTopicItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SearchTopicItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SearchTopicItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SearchTopicItemModel id(@Nullable CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public SearchTopicItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public SearchTopicItemModel id(@Nullable Number... otherIds) {
        super.id(otherIds);
        return this;
    }

    @Override
    public SearchTopicItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int totalViewHeight, int totalViewWidth, SearchTopicHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SearchTopicHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public String toString() {
        return "SearchTopicItemModel_{" +
                "title=" + title +
                ", stringRes=" + stringRes +
                "}" + super.toString();
    }

    /**
     * Zeroing stringRes sends bind back to the title branch.
     */
    @Override
    public SearchTopicItemModel reset() {
        boundListener = null;
        title = null;
        stringRes = 0;
        super.reset();
        return this;
    }

    @Override
    public SearchTopicItemModel show() {
        super.show();
        return this;
    }

    @Override
    public SearchTopicItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SearchTopicItemModel spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Passing 0 clears the resource choice, so bind falls back to title.
     */
    public SearchTopicItemModel setStringRes(@StringRes int stringRes) {
        onMutation();
        this.stringRes = stringRes;
        return this;
    }

    public SearchTopicItemModel setTitle(String title) {
        onMutation();
        this.title = title;
        return this;
    }

}
