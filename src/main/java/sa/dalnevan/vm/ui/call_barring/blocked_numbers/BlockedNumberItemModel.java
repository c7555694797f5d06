/*
 * Model for one row in an Epoxy list of blocked phone numbers. It stores the phone, the selectable
 * and checked flags and the listener that BlockedNumberItem reads when it binds. Setters and the
 * layout, visibility and id overrides return this same model, so BlockedNumbersController can
 * chain them. Each setter calls onMutation before it writes. addTo adds the model with debug
 * validation, handlePreBind and handlePostBind recheck that it has not changed, and equals and
 * hashCode decide which rows a rebuild has to rebind.
 */
package sa.dalnevan.vm.ui.call_barring.blocked_numbers;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.model.PhoneNumber;

public class BlockedNumberItemModel extends BlockedNumberItem
    implements GeneratedModel<BlockedNumberItem.BlockedNumberHolder> {
  /**
   * When non-null, handlePostBind calls this after each bind with the model, the holder and the
   * position; reset clears it.
   */
  private OnModelBoundListener<BlockedNumberItemModel, BlockedNumberHolder> boundListener;

  public BlockedNumberItemModel setChecked(Boolean checked) {
    // onMutation comes before the write so the library can reject a change made after the model
    // was added to a controller; the other setters follow the same order.
    onMutation();
    this.checked = checked;
    return this;
  }

  public BlockedNumberItemModel setSelectable(Boolean isSelectable) {
    onMutation();
    // Controls whether bind shows the checkbox or the delete icon.
    this.selectable = isSelectable;
    return this;
  }

  @Override
  public BlockedNumberItemModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public BlockedNumberItemModel setListener(BlockedNumbersController.NumberSelectionListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BlockedNumberHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BlockedNumberHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public BlockedNumberItemModel setPhone(PhoneNumber phone) {
    onMutation();
    // The phone is what listener callbacks receive and what equals compares, so rows for equal
    // phones count as the same content.
    this.phone = phone;
    return this;
  }

  @Override
  public BlockedNumberItemModel reset() {
    // Nulls this class's fields before super.reset, so a reused model carries no phone, flags or
    // listener from its last use.
    this.boundListener = null;
    this.phone = null;
    this.selectable = null;
    this.checked = null;
    this.listener = null;
    super.reset();
    return this;
  }

  @Override
  public BlockedNumberItemModel show() {
    super.show();
    return this;
  }

  @Override
  public BlockedNumberItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BlockedNumberItemModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation turns on the checks that make later onMutation calls and the
    // bind-time validations report changes.
    addWithDebugValidation(controller);
  }

  /**
   * Listener fields count only by null-ness. A new listener instance on each build then does not
   * make an otherwise equal row look changed; phone, selectable and checked compare by value.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BlockedNumberItemModel)) return false;
    if (!super.equals(o)) return false;
    BlockedNumberItemModel that = (BlockedNumberItemModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if (phone != null ? !phone.equals(that.phone) : that.phone != null) return false;
    if (selectable != null ? !selectable.equals(that.selectable) : that.selectable != null) return false;
    if (checked != null ? !checked.equals(that.checked) : that.checked != null) return false;
    return (listener == null) == (that.listener == null);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Layout used when layout(...) is not called on the model.
    return sa.friendimobile.vm.R.layout.epoxy_item_blocked_number;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Matches equals: each listener adds only 1 or 0 for whether it is set, while phone,
    // selectable and checked add their value hashes. For example, two models with the same phone
    // and checked true but different non-null listeners hash the same.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (phone != null ? phone.hashCode() : 0);
    result = 31 * result + (selectable != null ? selectable.hashCode() : 0);
    result = 31 * result + (checked != null ? checked.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public void unbind(BlockedNumberHolder holder) {
    super.unbind(holder);
  }

  @Override
  protected BlockedNumberHolder createNewHolder(ViewParent parent) {
    // The holder starts empty; its bindView fills the binding from the item view.
    return new BlockedNumberHolder();
  }

  @Override
  public void handlePostBind(BlockedNumberHolder object, int position) {
    // The bound listener runs before the validation, so any change it makes to the model is also
    // caught.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder eipc, BlockedNumberHolder newObject, int position) {
    // This message differs from the post-bind one, so a failure shows whether the change came
    // before the bind or during it.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BlockedNumberItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public String toString() {
    // The phone is labelled phoneContact, and the flags take their setter parameter names.
    return "BlockedNumberItemModel_{"
        + "phoneContact="
        + phone
        + ", isSelectable="
        + selectable
        + ", isChecked="
        + checked
        + ", listener="
        + listener
        + "}"
        + super.toString();
  }

  @Override
  public BlockedNumberItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BlockedNumberItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public BlockedNumberItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BlockedNumberItemModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public BlockedNumberItemModel id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public BlockedNumberItemModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }
}
