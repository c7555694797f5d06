/*
 * Binds one incoming chat message to the left-aligned chat row layout. On bind it takes a Context
 * from the holder. It then shows either an image looked up from the message text or the text
 * itself, plus a formatted time. A userAvatar other than -1 replaces the logo image, and nothing
 * is bound while message is null.
 */
package sa.dalnevan.vm.chat.ui.chat.model;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import sa.dalnevan.vm.chat.R;
import sa.dalnevan.vm.chat.databinding.EpoxyChatLeftItemBinding;
import sa.dalnevan.vm.chat.model.chat.MessageModel;
import sa.dalnevan.vm.chat.ui.base.EpoxyModelWithHolderRx;
import sa.dalnevan.vm.chat.util.DateTimeUtils;
import sa.dalnevan.vm.chat.util.ImageUtils;
import sa.dalnevan.vm.chat.util.Truss;
import sa.dalnevan.vm.chat.util.VirginUtils;

public abstract class AgentChatMessageModel extends EpoxyModelWithHolderRx<AgentChatMessageModel.ViewHolder> {

    MessageModel message;

    /**
     * Chooses between showImage and showMessage in setupMessage.
     */
    boolean isFile = false;

    /**
     * -1 keeps the layout's logo; any other value is used as a drawable resource id.
     */
    int userAvatar = -1;

    /**
     * Refreshed from the holder's view on each bind, then read by getText and showImage.
     */
    private Context context;

    /**
     * Takes a string resource id and returns its text wrapped in an italic span.
     */
    private CharSequence getText(int text) {
        return new Truss()
                .pushSpan(new StyleSpan(Typeface.ITALIC))
                .append(context.getString(text))
                .popSpan()
                .build();
    }

    private void setupMessage(ViewHolder holder) {
        if (isFile) {
            showImage(holder);
        } else {
            showMessage(holder);
        }
        if (userAvatar != -1) {
            holder.binding.imgLogo.setImageResource(userAvatar);
        }
    }

    private void showImage(ViewHolder holder) {
        // The message text serves as the image id here. A null file means there is no local copy,
        // and isDownloaded then picks between the removed-file and downloading-file notices.
        File file = ImageUtils.getImageById(context, message.getText());
        if (file != null) {
            RequestOptions options = new RequestOptions();

            Glide.with(holder.binding.imgFile.getContext())
                    .load(file.getAbsoluteFile())
                    .apply(options)
                    .into(holder.binding.imgFile);
            // Image and label are always toggled as a pair, so a recycled row shows only one of
            // them.
            VirginUtils.setVisibility(holder.binding.imgFile, View.VISIBLE);
            VirginUtils.setVisibility(holder.binding.labelMessage, View.GONE);
        } else {
            if (message.isDownloaded()) {
                holder.binding.labelMessage.setText(getText(R.string.scr_30_2_3_removed_file));
            } else {
                holder.binding.labelMessage.setText(getText(R.string.scr_30_2_3_downloading_file));
            }
            VirginUtils.setVisibility(holder.binding.imgFile, View.GONE);
            VirginUtils.setVisibility(holder.binding.labelMessage, View.VISIBLE);
        }
        holder.binding.labelTime.setText(DateTimeUtils.getDateTime(message.getUtcTime()));
    }

    private void showMessage(ViewHolder holder) {
        holder.binding.labelMessage.setText(message.getText());
        holder.binding.labelTime.setText(DateTimeUtils.getDateTime(message.getUtcTime()));
        VirginUtils.setVisibility(holder.binding.imgFile, View.GONE);
        VirginUtils.setVisibility(holder.binding.labelMessage, View.VISIBLE);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_chat_left_item;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);

        if (message == null) {
            return;
        }

        // Taken before setupMessage because getText and showImage both need it.
        context = holder.binding.labelMessage.getContext();
        setupMessage(holder);
    }

    public static class ViewHolder extends EpoxyHolder {
        EpoxyChatLeftItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            // Fills the binding once per holder; bind reads every view through it.
            binding = EpoxyChatLeftItemBinding.bind(itemView);
        }
    }
}
