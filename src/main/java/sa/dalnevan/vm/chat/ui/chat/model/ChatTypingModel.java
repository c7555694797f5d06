/*
 * Supplies the layout and a view holder for the chat typing row, and on every bind writes one
 * fixed string into the row's message label.
 */
package sa.dalnevan.vm.chat.ui.chat.model;

import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.chat.R;
import sa.dalnevan.vm.chat.databinding.EpoxyChatTypingItemBinding;
import sa.dalnevan.vm.chat.ui.base.EpoxyModelWithHolderRx;

/**
 * Epoxy model showing the typing indicator in the chat.
 */
public abstract class ChatTypingModel extends EpoxyModelWithHolderRx<ChatTypingModel.ViewHolder> {

    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_chat_typing_item;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        // super.bind runs first, so any work the base class does with the holder comes before the
        // label text is set.
        super.bind(holder);
        setupMessage(holder);
    }

    private void setupMessage(ViewHolder holder) {
        holder.binding.labelMessage.setText("\u00b7\u00b7\u00b7");
    }

    /**
     * Holds the binding of the typing item view.
     */
    public static class ViewHolder extends EpoxyHolder {
        EpoxyChatTypingItemBinding binding;

        @Override
        protected void bindView(@NonNull View view) {
            // Epoxy hands the inflated row view here before the first bind, so binding is set by
            // the time setupMessage reads it.
            binding = EpoxyChatTypingItemBinding.bind(view);
        }
    }
}
