/*
 * Epoxy model for one content-service extra row of a plan summary, drawn with the content-service
 * layout unless layout() picks another. The extra and selectionListener setters call onMutation
 * before changing a field, and the chained setters, id, show, hide, layout and spanSizeOverride
 * overrides all return this type so a builder chain keeps it. Epoxy then calls handlePreBind and
 * handlePostBind around each bind, and both check that the model was not changed after it was
 * added to the controller. equals and hashCode cover the same fields, so the controller's diff
 * treats two models with the same extra and listener as one row.
 */
package app.ui.promotion;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import plan.listener.PlanCallbacks;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Extra;

/**
 * Concrete Epoxy model for ExtraItem, the row of a content-service extra in a plan summary.
 * Overridden builders return this type so that chained calls keep it.
 */
public class ContentServiceModelBuilder extends ExtraItem implements GeneratedModel<ExtraItem.ExtraItemHolder> {
  /**
   * Only reset touches this field here, setting it to null; equals and hashCode look at whether it
   * is set, never at which listener it is.
   */
  private OnModelBoundListener<ContentServiceModelBuilder, ExtraItemHolder> onModelBoundListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Recording the model at add time lets the bind hooks later detect a change made after this
    // point.
    addWithDebugValidation(controller);
  }

  @Override
  public ContentServiceModelBuilder show() {
    super.show();
    return this;
  }

  @Override
  public ContentServiceModelBuilder show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ContentServiceModelBuilder hide() {
    super.hide();
    return this;
  }

  public ContentServiceModelBuilder extra(Extra extra) {
    // Calling onMutation first makes a change to a model already added to a controller fail here,
    // instead of slipping past the diff unseen.
    onMutation();
    this.extra = extra;
    return this;
  }

  public ContentServiceModelBuilder selectionListener(PlanCallbacks selectionListener) {
    onMutation();
    this.selectionListener = selectionListener;
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ExtraItemHolder object,
      final int position) {
    // Runs before the row's views are filled, so a change made between addTo and binding is
    // reported with the row's position.
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ExtraItemHolder holder, final int position) {
    OnModelBoundListener<ContentServiceModelBuilder, ExtraItemHolder> listener = onModelBoundListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelBound(this, holder, position);
    }
    // The check comes after the listener runs, so a listener that changes the model during the
    // bind is caught too.
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ExtraItemHolder holder) {
    super.unbind(holder);
  }

  @Override
  public ContentServiceModelBuilder spanSizeOverride(
      @Nullable
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ContentServiceModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ContentServiceModelBuilder that = (ContentServiceModelBuilder) o;
    // Only presence is compared, so two models with different listeners that are both set still
    // count as equal, and a fresh listener alone does not rebind the row.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (selectionListener != null ? !selectionListener.equals(that.selectionListener) : that.selectionListener != null) {
      return false;
    }
    if (extra != null ? !extra.equals(that.extra) : that.extra != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each term is folded in as 31 * result + term, with the listener counted as 1 when set and 0
    // when not, so models that equals matches always hash alike.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (selectionListener != null ? selectionListener.hashCode() : 0);
    result = 31 * result + (extra != null ? extra.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The superclass's own text is appended after the closing brace.
    return "ContentServiceModelBuilder{" +
        "selectionListener=" + selectionListener +
        ", extra=" + extra +
        "}" + super.toString();
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ExtraItemHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ExtraItemHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ContentServiceModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ContentServiceModelBuilder id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ContentServiceModelBuilder id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ContentServiceModelBuilder id(@Nullable CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public ContentServiceModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ContentServiceModelBuilder id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_summary_optional_item_content_service;
  }

  @Override
  public ContentServiceModelBuilder layout(@LayoutRes int layout) {
    super.layout(layout);
    return this;
  }

  @Override
  public ContentServiceModelBuilder reset() {
    // The fields are cleared before super.reset, so a reused model starts with no extra, listener
    // or bound callback.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.selectionListener = null;
    this.extra = null;
    super.reset();
    return this;
  }

  @Override
  protected ExtraItemHolder createNewHolder(ViewParent parent) {
    // Each new row view gets its own empty holder, which the superclass fills when it binds.
    return new ExtraItemHolder();
  }
}
