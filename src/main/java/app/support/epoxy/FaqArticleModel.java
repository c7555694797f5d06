/*
 * Epoxy model for one article card that adds chainable setters, equality and hashing on top of the
 * abstract binder. Each setter calls onMutation before it writes. The pre- and post-bind hooks
 * check that the model's state still matches the state it had when added to the controller, so the
 * model must be fully configured before addTo. The layout comes from getDefaultLayout unless
 * layout() overrides it, and reset clears every field back to null.
 */
package app.support.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.HelpCenterArticle;
import support.ArticleListener;

public class FaqArticleModel extends AbstractFaqArticleModel
    implements GeneratedModel<AbstractFaqArticleModel.FaqArticleHolder> {
  /**
   * Invoked from handlePostBind when non-null and cleared by reset. Equality looks only at whether
   * it is set.
   */
  private OnModelBoundListener<FaqArticleModel, AbstractFaqArticleModel.FaqArticleHolder> onBoundListener_Epoxy_internal;

  public FaqArticleModel() {
    super();
  }

  @Override
  public FaqArticleModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FaqArticleModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback_) {
    super.spanSizeOverride(spanSizeOverrideCallback_);
    return this;
  }

  @Override
  public void unbind(AbstractFaqArticleModel.FaqArticleHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Captures the state that the pre- and post-bind checks later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FaqArticleModel)) return false;
    if (!super.equals(o)) return false;
    FaqArticleModel that = (FaqArticleModel) o;
    // Listeners count only by presence. Two models whose listeners are different non-null objects
    // still compare equal, so replacing the listener alone does not make the row count as changed.
    if ((onBoundListener_Epoxy_internal == null) != (that.onBoundListener_Epoxy_internal == null)) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    // The article decides equality through its own equals, and two null articles match.
    if (article != null ? !article.equals(that.article) : that.article != null) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_chat_faq_article;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Hashing follows the same rules as equals, so equal models hash alike. For example, with a
    // listener and no article, the last two steps give 31*r+1 and then 31 times that plus 0.
    result = 31 * result + (onBoundListener_Epoxy_internal != null ? 1 : 0);
    // Fixed zero terms keep the hash layout
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (article != null ? article.hashCode() : 0);
    return result;
  }

  @Override
  protected FaqArticleHolder createNewHolder(ViewParent parent) {
    return new FaqArticleHolder();
  }

  @Override
  public void handlePostBind(final FaqArticleHolder holder, int position) {
    // The bound listener runs before validation, so a listener that mutates the model is caught by
    // the check that follows.
    if(onBoundListener_Epoxy_internal != null) {
      onBoundListener_Epoxy_internal.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder,
      AbstractFaqArticleModel.FaqArticleHolder holder, int position) {
    // Reports a setter that ran after addTo and before this bind, by comparing against the state
    // captured when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public FaqArticleModel setArticle(HelpCenterArticle article) {
    // onMutation comes before the write, so a change to a model already added to a controller is
    // reported before it takes effect.
    onMutation();
    this.article = article;
    return this;
  }

  @Override
  public FaqArticleModel hide() {
    super.hide();
    return this;
  }

  @Override
  public FaqArticleModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FaqArticleModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FaqArticleModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FaqArticleModel id(@Nullable CharSequence key, long id2) {
    super.id(key, id2);
    return this;
  }

  @Override
  public FaqArticleModel id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public FaqArticleModel id(@Nullable Number... _epoxyIdValues) {
    super.id(_epoxyIdValues);
    return this;
  }

  @Override
  public String toString() {
    return "FAQArticleModel_{" +
        "listener=" + listener +
        ", helpCenterArticle=" + article +
        "}" + super.toString();
  }

  @Override
  public FaqArticleModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public FaqArticleModel setListener(ArticleListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FaqArticleHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FaqArticleHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public FaqArticleModel reset() {
    // Fields are cleared before super.reset so the model starts over with no listener, no bound
    // listener and no article.
    onBoundListener_Epoxy_internal = null;
    listener = null;
    article = null;
    super.reset();
    return this;
  }

  @Override
  public FaqArticleModel show() {
    super.show();
    return this;
  }
}
