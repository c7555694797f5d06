/*
 * Wraps one help-center article as a row in an Epoxy search-results list. The setters write the
 * article, a content-visibility flag, the search listener and the query into fields inherited from
 * HelpArticleItem. Each setter first calls onMutation, so Epoxy can reject a change made after the
 * model was added to a controller. The parent class draws the row. This class supplies the layout,
 * a new HelpArticleHolder, validation before and after binding, and an optional bound callback.
 * equals and hashCode decide when Epoxy's diff treats the row as changed, and reset returns every
 * field to its default.
 */
package app.helpsearch;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.helpcenter.HelpCenterSearchListener;

import sa.dalnevan.vm.model.HelpCenterArticle;

public class SearchArticleItemModel extends HelpArticleItem
        implements GeneratedModel<HelpArticleItem.HelpArticleHolder> {
    /**
     * Callback run in handlePostBind after the row is bound. equals and hashCode count only
     * whether it is present, not which callback it is.
     */
    private OnModelBoundListener<SearchArticleItemModel, HelpArticleItem.HelpArticleHolder> boundListener;

    /**
     * Each override like this calls the parent and returns this typed as SearchArticleItemModel,
     * so a chain of builder calls keeps access to the setters below.
     */
    @Override
    public SearchArticleItemModel show() {
        super.show();
        return this;
    }

    @Override
    public SearchArticleItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SearchArticleItemModel spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(HelpArticleHolder holder) {
        super.unbind(holder);
    }

    /**
     * onMutation runs before the write, so a model that is already in a controller fails before
     * its state changes.
     */
    public SearchArticleItemModel setHelpCenterArticle(HelpCenterArticle helpCenterArticle) {
        onMutation();
        article = helpCenterArticle;
        return this;
    }

    public SearchArticleItemModel setShowContent(boolean showContent) {
        onMutation();
        this.showContent = showContent;
        return this;
    }

    /**
     * The parent adds the model first. addWithDebugValidation then records its state, which
     * handlePreBind and handlePostBind compare against later.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Epoxy's diff calls this to decide whether a row must be rebound. The article and showContent
     * are compared by value. The two listeners and the query only count as present or absent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchArticleItemModel)) return false;
        if (!super.equals(o)) return false;

        SearchArticleItemModel that = (SearchArticleItemModel) o;

        if ((boundListener == null) != (that.boundListener == null))
            return false;
        if (article != null ? !article.equals(that.article) : that.article != null) return false;
        if (showContent != that.showContent) return false;
        if ((listener == null) != (that.listener == null))
            return false;
        // For example, a model with query "wifi" and one with query "roaming" fall through to true
        // here, as long as everything else matches.
        return (query == null) == (that.query == null);
    }

    @Override
    @LayoutRes protected int getDefaultLayout() {
        return sa.friendimobile.vm.R.layout.epoxy_item_help_center_search;
    }

    /**
     * Follows equals field by field, so equal models hash alike. Each of the three constant lines
     * only multiplies by 31. With no listeners, a null article, showContent false and no query,
     * the result is super.hashCode() times 31 to the eighth power.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (article != null ? article.hashCode() : 0);
        result = 31 * result + (showContent ? 1 : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (query != null ? 1 : 0);
        return result;
    }

    @Override
    protected HelpArticleHolder createNewHolder(ViewParent parent) {
        return new HelpArticleHolder();
    }

    /**
     * The callback runs before validation, so a change it makes to the model is also caught by the
     * check that follows.
     */
    @Override
    public void handlePostBind(HelpArticleHolder object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Throws through Epoxy if the model changed between addTo and this bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, HelpArticleHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SearchArticleItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public SearchArticleItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SearchArticleItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SearchArticleItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SearchArticleItemModel id(@Nullable CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public SearchArticleItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public SearchArticleItemModel id(@Nullable Number... otherIds) {
        super.id(otherIds);
        return this;
    }

    /**
     * The labels name the setters, while the values come from the inherited fields.
     */
    @Override
    public String toString() {
        return "SearchArticleItemModel_{" +
                "helpCenterArticle=" + article +
                ", showContent=" + showContent +
                ", onSearchInteractionListener=" + listener +
                ", searchQuery=" + query +
                "}" + super.toString();
    }

    @Override
    public SearchArticleItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public SearchArticleItemModel setSearchInteractionListener(
            HelpCenterSearchListener searchInteractionListener) {
        onMutation();
        listener = searchInteractionListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int totalViewHeight, int totalViewWidth, HelpArticleHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, HelpArticleHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Clears every field back to its default (null references, showContent false), then lets the
     * parent reset its own state, and returns this for chaining.
     */
    @Override
    public SearchArticleItemModel reset() {
        boundListener = null;
        article = null;
        showContent = false;
        listener = null;
        query = null;
        super.reset();
        return this;
    }

    /**
     * The query takes part in equals only as null or non-null, so swapping one non-null query for
     * another does not count as a change.
     */
    public SearchArticleItemModel setSearchQuery(String searchQuery) {
        onMutation();
        query = searchQuery;
        return this;
    }
}
