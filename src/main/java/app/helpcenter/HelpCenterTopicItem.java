/*
 * Binds a help-center topic to a recycled list row. It sets the name and makes the row clickable.
 * When a themed image URL exists for the topic id it loads that image with Glide, and otherwise it
 * hides the image. Each bind stores a fresh token in the holder, and the image callbacks apply
 * only while the token still matches, so a late load from an earlier bind cannot overwrite the
 * current row. Clicks pass the topic to the help-article callbacks between trace enter and exit
 * calls.
 */
package app.helpcenter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.TopicItemBinding;
import app.help.HelpArticleListener;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.model.HelpCenterTopic;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;
import okhttp.tracing.Trace;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;

public abstract class HelpCenterTopicItem
        extends BaseRxController<HelpCenterTopicItem.HelpCenterTopicHolder>
        implements View.OnClickListener {

    HelpCenterTopic topic;

    HelpCenterTopicHolder holder;

    HelpArticleListener callbacks;

    @Override
    public void bind(@NonNull HelpCenterTopicHolder holder) {
        super.bind(holder);
        this.holder = holder;
        // Cleared before the null check, so a load still pending from the previous bind is ignored
        // even when this bind starts none.
        holder.imageToken = null;

        if (topic == null) return;

        holder.binding.labelName.setText(topic.getName());
        holder.binding.topicContainer.setOnClickListener(this);

        String imgUrl = ThemeImageResolver.getFaqTopicImageUrl(topic.getId());
        if (ViewUtils.isNotEmpty(imgUrl)) {
            ViewUtils.show(holder.binding.imgTopic);
            final Object token = new Object();
            holder.imageToken = token;

            GlideProvider.getGlide(holder.binding
                    .getRoot()
                    .getContext())
                    .load(imgUrl)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // Identity check: any newer bind has replaced the token, so a stale
                            // target leaves the image alone.
                            if (holder.imageToken == token) {
                                holder.binding.imgTopic.setImageDrawable(placeholder);
                            }
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (holder.imageToken == token) {
                                holder.binding.imgTopic.setImageDrawable(resource);
                            }
                        }
                    });


        } else {
            ViewUtils.hide(holder.binding.imgTopic);
        }

    }


    @Override
    public void onClick(View v) {
        Trace.onClickEnter(v);
        // callbacks must be set before a click; the finally block ends the trace even if the
        // callback throws.
        try {
            callbacks.onTopicClicked(topic);
        } finally {
            Trace.onClickExit();
        }
    }

    public static class HelpCenterTopicHolder extends EpoxyHolder {

        TopicItemBinding binding;

        Object imageToken;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = TopicItemBinding.bind(itemView);
        }
    }
}
