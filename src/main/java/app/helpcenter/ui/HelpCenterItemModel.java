/*
 * Concrete list model for one help-center article row. The setters store the article and the topic
 * listener in the fields that the base model's bind reads, call onMutation first, and return this
 * for chaining. equals and hashCode let Epoxy's diffing decide when a row must be rebound. The
 * pre- and post-bind hooks check that the model was not changed after it was added to a
 * controller. reset clears the fields.
 */
package app.helpcenter.ui;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.model.HelpCenterArticle;

import topics.HelpCenterTopics;

public class HelpCenterItemModel extends HelpCenterItemBaseModel implements GeneratedModel<HelpCenterItemBaseModel.HelpCenterItemHolder> {
  /**
   * Optional hook run after each bind with this model, the holder and the adapter position; equals
   * and hashCode only count whether it is set.
   */
  private OnModelBoundListener<HelpCenterItemModel, HelpCenterItemBaseModel.HelpCenterItemHolder> postBindCallback;

  /**
   * This and the other overridden Epoxy setters only delegate and narrow the return type, so a
   * chain of calls can still reach this class's own setters.
   */
  @Override
  public HelpCenterItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HelpCenterItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(HelpCenterItemBaseModel.HelpCenterItemHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the superclass adds the model, this records its state so the later bind hooks can
    // detect changes made after adding.
    addWithDebugValidation(controller);
  }

  /**
   * The article is compared by value, but the listener and callback only by whether each is null,
   * so swapping one non-null listener for another leaves two models equal and a diff sees no
   * change.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HelpCenterItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HelpCenterItemModel that = (HelpCenterItemModel) o;
    if ((postBindCallback == null) != (that.postBindCallback == null)) {
      return false;
    }
    if (article != null ? !article.equals(that.article) : that.article != null) {
      return false;
    }
    if ((onTopicInteractionListener == null) != ((that.onTopicInteractionListener == null))) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Default row layout, replaced if layout(int) is called.
    return sa.friendimobile.vm.R.layout.epoxy_item_help_center_article;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals with the usual 31 multiplier; e.g. with super.hashCode() 0,
    // no callback, a null article and a listener set, every step stays 0 until the last adds 1,
    // giving 1.
    int result = super.hashCode();
    result = 31 * result + (postBindCallback != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (article != null ? article.hashCode() : 0);
    result = 31 * result + ((onTopicInteractionListener == null) ? 0 : 1);
    return result;
  }

  @Override
  protected HelpCenterItemBaseModel.HelpCenterItemHolder createNewHolder(ViewParent parent) {
    return new HelpCenterItemBaseModel.HelpCenterItemHolder();
  }

  @Override
  public void handlePostBind(HelpCenterItemBaseModel.HelpCenterItemHolder object, int position) {
    // The callback runs before the check, so a callback that mutates the model is reported too.
    if (postBindCallback != null) {
      postBindCallback.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, HelpCenterItemBaseModel.HelpCenterItemHolder object, int position) {
    // Checks before binding that the model's hashCode still matches the value recorded when it was
    // added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @SuppressWarnings({"WeakerAccess", "unused"})
  public HelpCenterItemModel setArticle(HelpCenterArticle article) {
    // onMutation runs before the assignment so Epoxy can reject changes to a model already added
    // to a controller.
    onMutation();
    this.article = article;
    return this;
  }

  @Override
  public HelpCenterItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public HelpCenterItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HelpCenterItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HelpCenterItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HelpCenterItemModel id(@Nullable CharSequence key, long id2) {
    super.id(key, id2);
    return this;
  }

  @Override
  public HelpCenterItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HelpCenterItemModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public String toString() {
    return "HelpCenterItemModel_{"
        + "helpCenterArticle=" + article
        + ", onTopicInteractionListener=" + onTopicInteractionListener
        + "}"
        + super.toString();
  }

  @Override
  public HelpCenterItemModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * Article pick interaction listener
   */
  @SuppressWarnings("WeakerAccess")
  public HelpCenterItemModel setOnTopicInteractionListener(HelpCenterTopics.OnTopicInteractionListener onTopicInteractionListener) {
    // Same guard as setArticle; only whether the listener is set affects equals and hashCode.
    onMutation();
    this.onTopicInteractionListener = onTopicInteractionListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, HelpCenterItemBaseModel.HelpCenterItemHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HelpCenterItemBaseModel.HelpCenterItemHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public HelpCenterItemModel reset() {
    // This model's own fields are cleared first, then super.reset handles the inherited state.
    postBindCallback = null;
    article = null;
    onTopicInteractionListener = null;
    super.reset();
    return this;
  }

  @Override
  public HelpCenterItemModel show() {
    super.show();
    return this;
  }
}
