/*
 * Extends the language row with chaining setters for language, defaultLanguage and listener, plus
 * Epoxy's bind, validation, reset and equality hooks. Each setter calls onMutation before it
 * assigns. handlePreBind and handlePostBind compare the model against the state that addTo records
 * through addWithDebugValidation, so a model must be fully set before it is added and left alone
 * afterwards. equals and hashCode compare language and defaultLanguage by value but compare the
 * two listeners only by whether they are null.
 */
package app.language;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import languageselection.LanguageSelectionListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.languages.Language;

/**
 * Generated file. Do not modify!
 */
public class LanguageOptionModel extends LanguageOptionBase
    implements GeneratedModel<LanguageOptionBase.Holder> {
  /**
   * equals and hashCode look only at whether this is null. When it is set, handlePostBind calls it
   * after every bind.
   */
  private OnModelBoundListener<LanguageOptionModel, LanguageOptionBase.Holder> onModelBoundListener_EpoxyGeneratedModel;

  public LanguageOptionModel() {
    super();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final LanguageOptionBase.Holder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public LanguageOptionModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LanguageOptionModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LanguageOptionModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LanguageOptionModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LanguageOptionModel id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public LanguageOptionModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LanguageOptionModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LanguageOptionModel show() {
    super.show();
    return this;
  }

  @Override
  public LanguageOptionModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LanguageOptionModel hide() {
    super.hide();
    return this;
  }

  @Override
  public LanguageOptionModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public LanguageOptionModel language(Language language) {
    // onMutation runs before the assignment so Epoxy can reject a change to a model that is
    // already added; the other two setters follow the same order.
    onMutation();
    this.language = language;
    return this;
  }

  public LanguageOptionModel defaultLanguage(String defaultLanguage) {
    onMutation();
    this.defaultLanguage = defaultLanguage;
    return this;
  }

  public LanguageOptionModel languageSelectionListener(LanguageSelectionListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  protected LanguageOptionBase.Holder createNewHolder(ViewParent parent) {
    // The parent view is ignored here, and the holder gets its view later through bindView.
    return new LanguageOptionBase.Holder();
  }

  @Override
  public void handlePostBind(final LanguageOptionBase.Holder object, int position) {
    if (onModelBoundListener_EpoxyGeneratedModel != null) {
      onModelBoundListener_EpoxyGeneratedModel.onModelBound(this, object, position);
    }
    // This check runs after the bound listener, so a listener that changes the model during
    // binding is checked as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(LanguageOptionBase.Holder object) {
    super.unbind(object);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_item_language_option;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, LanguageOptionBase.Holder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, LanguageOptionBase.Holder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state that the validate calls in handlePreBind and handlePostBind later compare
    // against.
    addWithDebugValidation(controller);
  }

  @Override
  public LanguageOptionModel reset() {
    // Clears every field this model adds before the parent resets its own state, so a reused model
    // starts empty.
    onModelBoundListener_EpoxyGeneratedModel = null;
    language = null;
    defaultLanguage = null;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof LanguageOptionModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LanguageOptionModel that = (LanguageOptionModel) o;
    // For both listeners only null versus non-null is compared, so two different non-null
    // listeners count as equal and a swapped listener is not seen as a change.
    if ((onModelBoundListener_EpoxyGeneratedModel == null) != (that.onModelBoundListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if (language != null ? !language.equals(that.language) : that.language != null) {
      return false;
    }
    if (defaultLanguage != null ? !defaultLanguage.equals(that.defaultLanguage) : that.defaultLanguage != null) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_EpoxyGeneratedModel != null ? 1 : 0);
    // When the bound listener, language, defaultLanguage and listener are all null, each of the
    // seven steps adds 0. The result is then super.hashCode() times 31 to the seventh power,
    // wrapping around as int arithmetic does.
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (language != null ? language.hashCode() : 0);
    result = 31 * result + (defaultLanguage != null ? defaultLanguage.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The labels differ from the field names: language prints as countryLanguage and listener
    // prints as languageSelectionListener.
    return "LanguageOptionModel_{"
        + "countryLanguage=" + language
        + ", defaultLanguage=" + defaultLanguage
        + ", languageSelectionListener=" + listener
        + "}"
        + super.toString();
  }
}
