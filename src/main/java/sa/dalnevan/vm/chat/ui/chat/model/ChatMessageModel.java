/*
 * Binds one chat message into R.layout.epoxy_chat_right_item. It shows either the message text or
 * an image file whose id is the message text, along with the time and an optional avatar. bind
 * stores the label's Context for the helpers, and setupMessage then picks showImage or showMessage
 * from isFile. When the file is missing, the row falls back to an italic notice built by getText.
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
import sa.dalnevan.vm.chat.databinding.EpoxyChatRightItemBinding;
import sa.dalnevan.vm.chat.model.chat.MessageModel;
import sa.dalnevan.vm.chat.ui.base.EpoxyModelWithHolderRx;
import sa.dalnevan.vm.chat.util.DateTimeUtils;
import sa.dalnevan.vm.chat.util.ImageUtils;
import sa.dalnevan.vm.chat.util.Truss;
import sa.dalnevan.vm.chat.util.VirginUtils;

public abstract class ChatMessageModel extends EpoxyModelWithHolderRx<ChatMessageModel.ViewHolder> {

    MessageModel message;
    boolean isFile = false;
    /**
     * -1 means no avatar resource, which leaves the layout's own logo image in place.
     */
    int userAvatar = -1;

    private Context context;

    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_chat_right_item;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);

        // Without a message, none of the holder's views are set.
        if (message == null) return;
        context = holder.binding.labelMessage.getContext();
        setupMessage(holder);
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

    private void showMessage(ViewHolder holder) {
        holder.binding.labelMessage.setText(message.getText());
        holder.binding.labelTime.setText(DateTimeUtils.getDateTime(message.getUtcTime()));

        VirginUtils.setVisibility(holder.binding.imgFile, View.GONE);
        VirginUtils.setVisibility(holder.binding.labelMessage, View.VISIBLE);
    }

    private void showImage(ViewHolder holder) {
        // For file messages, the text holds the image id that ImageUtils resolves to a local file;
        // null means no file was found.
        File file = ImageUtils.getImageById(context, message.getText());
        if (file != null) {
            RequestOptions options = new RequestOptions();
            Glide.with(holder.binding.imgFile.getContext())
                    .load(file.getAbsoluteFile())
                    .apply(options)
                    .into(holder.binding.imgFile);

            VirginUtils.setVisibility(holder.binding.imgFile, View.VISIBLE);
            VirginUtils.setVisibility(holder.binding.labelMessage, View.GONE);
        } else {
            // With no local file, a message marked as downloaded shows the removed-file notice;
            // otherwise it shows the downloading notice.
            if (message.isDownloaded()) {
                holder.binding.labelMessage.setText(getText(R.string.scr_30_2_3_removed_file));
            } else {
                holder.binding.labelMessage.setText(getText(R.string.scr_30_2_3_downloading_file));
            }

            VirginUtils.setVisibility(holder.binding.imgFile, View.GONE);
            VirginUtils.setVisibility(holder.binding.labelMessage, View.VISIBLE);
        }

        // The time is set in both branches, from the message's UTC time.
        holder.binding.labelTime.setText(DateTimeUtils.getDateTime(message.getUtcTime()));
    }

    /**
     * Builds the resource string wrapped in an italic StyleSpan; bind must already have set
     * context.
     */
    private CharSequence getText(int textRes) {
       return new Truss()
                .pushSpan(new StyleSpan(Typeface.ITALIC))
                .append(context.getString(textRes))
                .popSpan()
                .build();
    }

    public static class ViewHolder extends EpoxyHolder {
        EpoxyChatRightItemBinding binding;

        @Override
        protected void bindView(@NonNull final View itemView) {
            binding = EpoxyChatRightItemBinding.bind(itemView);
        }
    }
}
