/*
 * Concrete Epoxy model for the category border row, which holds no state of its own beyond an
 * optional bound callback. It supplies the border layout and holder, chainable setters, and the
 * checks that the model is not changed after being added. With no data fields, equals and hashCode
 * depend only on what the superclass compares and on whether the bound callback is null.
 */
package app.helpsearch;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;

public class SearchCategoryBorderModel extends SearchCategoryItem implements GeneratedModel<SearchCategoryItem.SearchCategoryHolder> {
  /**
   * Holds an OnModelBoundListener, called after each bind with the model, holder and position;
   * reset clears it.
   */
  private OnModelBoundListener<SearchCategoryBorderModel, SearchCategoryItem.SearchCategoryHolder> onSearchInteractionListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adds with debug validation so setter calls after this point are reported.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SearchCategoryBorderModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchCategoryBorderModel that = (SearchCategoryBorderModel) o;
    // Only the nullness of the callback counts, so two instances with different callbacks are
    // equal.
    return (onSearchInteractionListener == null) == (that.onSearchInteractionListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onSearchInteractionListener != null ? 1 : 0);
    // The three zero terms just multiply by 31 and add nothing.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    return result;
  }

  @Override
  public void handlePostBind(final SearchCategoryItem.SearchCategoryHolder object, int position) {
    // Runs before the check below, so a change the callback makes to the model is caught.
    if (onSearchInteractionListener != null) {
      onSearchInteractionListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, SearchCategoryItem.SearchCategoryHolder object,
      final int position) {
    // Fails if the model was modified after being added but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Default layout, replaceable through layout(); the holder binds only its root view.
    return R.layout.epoxy_search_category_border;
  }

  @Override
  protected SearchCategoryItem.SearchCategoryHolder createNewHolder(ViewParent parent) {
    return new SearchCategoryItem.SearchCategoryHolder();
  }

  @Override
  public SearchCategoryBorderModel show() {
    super.show();
    return this;
  }

  @Override
  public SearchCategoryBorderModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SearchCategoryBorderModel hide() {
    super.hide();
    return this;
  }

  @Override
  public SearchCategoryBorderModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public String toString() {
    // Lists no fields because the model has none of its own to show.
    return "CategoryBorderModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(SearchCategoryItem.SearchCategoryHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      SearchCategoryItem.SearchCategoryHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SearchCategoryItem.SearchCategoryHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SearchCategoryBorderModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchCategoryBorderModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SearchCategoryBorderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchCategoryBorderModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SearchCategoryBorderModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SearchCategoryBorderModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SearchCategoryBorderModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SearchCategoryBorderModel reset() {
    // Clears the callback, then lets the superclass reset its own state.
    onSearchInteractionListener = null;
    super.reset();
    return this;
  }
}
