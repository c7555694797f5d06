/*
 * Model for one row in an Epoxy list of blocked countries. It stores a country, an editable flag,
 * a checked flag and a listener in fields inherited from BlockedCountryModel. Every setter,
 * layout, visibility and id override returns this same model, so calls can be chained. Setters
 * call onMutation before writing, and addTo registers the model with the controller along with the
 * library's debug checks, which handlePreBind and handlePostBind run again at bind time. equals
 * and hashCode decide whether a rebuilt row differs from the one on screen, and reset clears every
 * field back to null.
 */
package sa.dalnevan.vm.ui.call_barring.blocked_countries;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.model.Country;

public class BlockedCountryItemModel extends BlockedCountryModel
    implements GeneratedModel<BlockedCountryModel.BlockedCountryHolder> {
  /**
   * When non-null, handlePostBind calls this with the model, the holder and the adapter position
   * after each bind; reset clears it.
   */
  private OnModelBoundListener<BlockedCountryItemModel, BlockedCountryHolder> boundListener;

  public BlockedCountryItemModel setChecked(Boolean checked) {
    // onMutation runs before the write so the library can refuse a change to a model that has
    // already been added to a controller; every setter here follows the same order.
    onMutation();
    this.checked = checked;
    return this;
  }

  public BlockedCountryItemModel setSelectable(Boolean isSelectable) {
    onMutation();
    // The selectable value is stored in the inherited editable field.
    this.editable = isSelectable;
    return this;
  }

  @Override
  public BlockedCountryItemModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public BlockedCountryItemModel setListener(
      BlockedCountriesController.BlockedCountriesListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BlockedCountryModel.BlockedCountryHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BlockedCountryHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public BlockedCountryItemModel reset() {
    // Clears this class's own fields before super.reset clears the library's state, so a reused
    // model keeps no country, flags or listeners.
    this.boundListener = null;
    this.country = null;
    this.editable = null;
    this.checked = null;
    this.listener = null;
    super.reset();
    return this;
  }

  @Override
  public BlockedCountryItemModel show() {
    super.show();
    return this;
  }

  @Override
  public BlockedCountryItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BlockedCountryItemModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation turns on the checks that later make onMutation and the pre- and
    // post-bind validations report changes to this model.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BlockedCountryItemModel)) return false;
    if (!super.equals(o)) return false;
    BlockedCountryItemModel that = (BlockedCountryItemModel) o;
    // Listeners compare only by whether they are set, so a fresh listener instance on each build
    // does not by itself mark the row as changed; country and checked compare by value.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if (country != null ? !country.equals(that.country) : that.country != null) return false;
    if ((editable == null) != (that.editable == null)) return false;
    if (checked != null ? !checked.equals(that.checked) : that.checked != null) return false;
    return (listener == null) == (that.listener == null);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return sa.friendimobile.vm.R.layout.epoxy_item_blocked_country;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Follows equals: each listener adds 1 or 0 depending only on whether it is present, and
    // country and checked add their own hashes, so models equal under equals give the same hash.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (country != null ? country.hashCode() : 0);
    result = 31 * result + (editable != null ? 1 : 0);
    result = 31 * result + (checked != null ? checked.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public void unbind(BlockedCountryHolder holder) {
    super.unbind(holder);
  }

  public BlockedCountryItemModel setCountry(Country country) {
    onMutation();
    this.country = country;
    return this;
  }

  @Override
  protected BlockedCountryModel.BlockedCountryHolder createNewHolder(ViewParent parent) {
    return new BlockedCountryModel.BlockedCountryHolder();
  }

  @Override
  public void handlePostBind(BlockedCountryHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // The check runs after the bound listener, so a change that listener makes to the model is
    // also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder eipc, BlockedCountryHolder newObject, int position) {
    // This pre-bind check has its own message, so a failure shows whether the model changed
    // between add and bind or during the bind itself.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BlockedCountryItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public String toString() {
    // Labels editable as isSelectable and checked as isChecked, following the setter parameters
    // rather than the field names.
    return "BlockedCountryItemModel_{"
        + "country="
        + country
        + ", isSelectable="
        + editable
        + ", isChecked="
        + checked
        + ", listener="
        + listener
        + "}"
        + super.toString();
  }

  @Override
  public BlockedCountryItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BlockedCountryItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public BlockedCountryItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BlockedCountryItemModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public BlockedCountryItemModel id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public BlockedCountryItemModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }
}
