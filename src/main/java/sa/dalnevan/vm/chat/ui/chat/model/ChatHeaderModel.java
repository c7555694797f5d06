/*
 * Binds the chat header row. When a time string is set, its label is made visible and filled from
 * a formatted string resource; otherwise the label keeps whatever visibility the layout defines.
 */
package sa.dalnevan.vm.chat.ui.chat.model;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.chat.R;
import sa.dalnevan.vm.chat.databinding.EpoxyChatHeaderItemBinding;
import sa.dalnevan.vm.chat.ui.base.EpoxyModelWithHolderRx;
import sa.dalnevan.vm.chat.util.VirginUtils;

public abstract class ChatHeaderModel extends EpoxyModelWithHolderRx<ChatHeaderModel.ViewHolder> {

    /**
     * Passed as the single format argument; null skips the label update.
     */
    String time;

    private Context context;

    private void setupHeader(ViewHolder holder) {
        if (time != null) {
            VirginUtils.setVisibility(holder.binding.labelStartedOn, View.VISIBLE);
            holder.binding.labelStartedOn.setText(String.format(context.getString(R.string.scr_30_2_chat_started_on), time));
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_chat_header_item;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // Captured before setupHeader, which needs it to read the string resource.
        context = holder.binding.labelStartedOn.getContext();
        setupHeader(holder);
    }

    public static class ViewHolder extends EpoxyHolder {
        EpoxyChatHeaderItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            // Fills the holder's binding once, from the row view.
            binding = EpoxyChatHeaderItemBinding.bind(itemView);
        }
    }
}
