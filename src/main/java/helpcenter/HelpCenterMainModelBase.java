/*
 * Binds a help center topic to a row: the topic name goes into a label, the icon URL is loaded
 * into an image, and a click anywhere on the container calls the listener with the topic and the
 * image view. The holder keeps the view binding made from the item view, and bind stores that
 * holder and its context in fields.
 */
package helpcenter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.EpoxyItemHelpCenterMainBinding;

import com.airbnb.epoxy.EpoxyHolder;

import helpcenterui.HelpCenterMainFragment.OnMainInteractionListener;

import sa.dalnevan.vm.model.HelpCenterTopic;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ThemeImageResolver;

/**
 * Epoxy model for a help center topic item.
 */
public abstract class HelpCenterMainModelBase
        extends BaseRxController<HelpCenterMainModelBase.HelpCenterMainHolder> {

    HelpCenterTopic topic;

    OnMainInteractionListener listener;

    HelpCenterMainHolder boundHolder;
    Context context;

    /**
     * Expects listener to be set and passes the image view along with the topic.
     */
    private void handleClick(HelpCenterMainHolder holder, View view) throws Exception {
        listener.onTopicClicked(topic, holder.binding.topicImage);
    }

    @Override
    public void bind(@NonNull HelpCenterMainHolder holder) {
        super.bind(holder);
        boundHolder = holder;

        context = holder.binding.topicImage.getContext();

        // With no topic, bind stops after storing the holder and context, so no label, image or
        // click handler is set for this row.
        if (topic == null) {
            return;
        }
        holder.binding.nameLabel.setText(topic.getName());
        ThemeImageResolver.loadImageDirect(
                context, topic.getIconUrl(), holder.binding.topicImage
        );

        // Whole item is clickable
        addRxClick(holder.binding.container, view -> {
            handleClick(holder, view);
        });
    }

    /**
     * The Epoxy holder for the view.
     */
    public static class HelpCenterMainHolder extends EpoxyHolder {

        /**
         * Created in bindView from the item view, before any model bind can read it.
         */
        EpoxyItemHelpCenterMainBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = EpoxyItemHelpCenterMainBinding.bind(itemView);
        }
    }

}
