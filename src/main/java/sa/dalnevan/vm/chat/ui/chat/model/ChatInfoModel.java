/*
 * Describes a chat info row bound to R.layout.epoxy_chat_info_item. bind takes the Context from
 * the bound label, then fills the label from either the message string or the string resource
 * externalMessage.
 */
package sa.dalnevan.vm.chat.ui.chat.model;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.chat.R;
import sa.dalnevan.vm.chat.databinding.EpoxyChatInfoItemBinding;
import sa.dalnevan.vm.chat.ui.base.EpoxyModelWithHolderRx;

public abstract class ChatInfoModel extends EpoxyModelWithHolderRx<ChatInfoModel.ViewHolder> {

    String message;
    int externalMessage;

    private Context context;

    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_chat_info_item;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        context = holder.binding.labelInfo.getContext();
        setupHeader(holder);
    }

    private void setupHeader(ViewHolder holder) {
        if (message != null) {
            // A message that contains "Welcome" is replaced by the resource text, so "Welcome
            // back" shows externalMessage; any other text is shown as it is.
            if (message.contains("Welcome")) {
                holder.binding.labelInfo.setText(context.getString(externalMessage));
            } else {
                holder.binding.labelInfo.setText(message);
            }
        } else {
            // With no message, externalMessage goes to TextView.setText(int), so it must be a
            // valid string resource id at this point.
            holder.binding.labelInfo.setText(externalMessage);
        }
    }

    public static class ViewHolder extends EpoxyHolder {
        EpoxyChatInfoItemBinding binding;

        @Override
        protected void bindView(@NonNull final View itemView) {
            binding = EpoxyChatInfoItemBinding.bind(itemView);
        }
    }
}
