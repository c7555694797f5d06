/*
 * Binds one message-centre row. Read messages get a transparent background and the regular title
 * style, unread ones a component background and the bold style, and the title and summary are
 * shown either way. In selectable mode the row shows a checkbox that reports check changes with
 * the message id; otherwise it shows an arrow and reports row clicks with the message id. unbind
 * removes both listeners so a recycled view cannot call back for a previous message.
 */
package evtalia.epoxy;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import app.binding.EpoxyMessageCentreItemBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.evtalia.Message;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.dashboard.evtalia.controller.EvtaLiaController;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class MessageItemBase extends BaseRxController<MessageItemBase.MessageItemHolder> {
  Message message;
  Boolean isSelectable;
  /**
   * isSelectable must be set before binding, and isChecked too when isSelectable is true, because
   * bind unboxes them and unboxing null throws NullPointerException; message and onMessageListener
   * must also be non-null when used.
   */
  Boolean isChecked;
  EvtaLiaController.MessageListener onMessageListener;

  /**
   * Uses the parameter, which shadows the field, so the listener gets the new check state while
   * the model's isChecked field stays unchanged.
   */
  private void onCheckChanged(CompoundButton compoundButton, boolean isChecked) {
    onMessageListener.setMessageChecked(isChecked, message.getId());
  }

  private void onMessageClicked(View view) {
    onMessageListener.onMessageSelected(message.getId());
  }

  @Override
  public void bind(@NonNull MessageItemHolder holder) {
    super.bind(holder);

    if (message.getIsRead()) {
      holder.binding.rootLayout.setBackgroundColor(ContextCompat.getColor(holder.binding.rootLayout.getContext(),
          android.R.color.transparent));
      TextViewCompat.setTextAppearance(holder.binding.lblTitle, R.style.tajawal_regular_16sp_foreground_2);
    } else {
      holder.binding.rootLayout.setBackgroundColor(ContextCompat.getColor(holder.binding.rootLayout.getContext(),
          R.color.component_bg));
      TextViewCompat.setTextAppearance(holder.binding.lblTitle, R.style.tajawal_bold_16sp_foreground_1);
    }

    holder.binding.lblTitle.setText(message.getTitle());
    holder.binding.lblDetails.setText(message.getSummary());

    if (isSelectable) {
      ViewUtils.show(holder.binding.cbSelectItem);
      ViewUtils.hide(holder.binding.imgEndArrow);

      // The checked state is set before the listener is attached, so applying the initial value
      // does not report a change.
      holder.binding.cbSelectItem.setChecked(isChecked);
      holder.binding.cbSelectItem.setOnCheckedChangeListener(this::onCheckChanged);
    } else {
      ViewUtils.show(holder.binding.imgEndArrow);
      ViewUtils.hide(holder.binding.cbSelectItem);

      holder.binding.rootLayout.setOnClickListener(this::onMessageClicked);
    }
  }

  @Override
  public void unbind(@NonNull MessageItemHolder holder) {
    super.unbind(holder);

    holder.binding.cbSelectItem.setOnCheckedChangeListener(null);
    holder.binding.rootLayout.setOnClickListener(null);
  }

  public static class MessageItemHolder extends EpoxyHolder {
    EpoxyMessageCentreItemBinding binding;

    @Override
    protected void bindView(@NonNull View view) {
      binding = EpoxyMessageCentreItemBinding.bind(view);
    }
  }
}
