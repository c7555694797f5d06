/*
 * Binds one social-channel row. bind captures the row's context; bindContent then sets the title
 * from a localized string keyed by the channel code and starts an icon load. The image request is
 * built inside addDisposableCallable, and applyImage starts it into a SocialChannelImageTarget and
 * registers a disposable that clears that target.
 */
package social;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.RowItemBinding;

import com.airbnb.epoxy.EpoxyHolder;

import io.reactivex.disposables.Disposables;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;

import sa.dalnevan.vm.model.packs.SocialChannel;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ThemeImageResolver;

public abstract class SocialChannelItem extends BaseRxController<SocialChannelItem.SocialChannelHolder> {

    SocialChannel channel;
    /**
     * Set on every bind before bindContent reads it for the title lookup.
     */
    private Context context;

    /**
     * Starts the prepared load. The target puts the result into this row's icon view until unbind
     * clears the load, so a row reused for another channel never gets this channel's icon.
     */
    private void applyImage(RowItemBinding binding, GlideRequestBuilder requestBuilder) throws Exception {
        SocialChannelImageTarget drawableTarget = new SocialChannelImageTarget(SocialChannelItem.this, binding);
        requestBuilder.into(drawableTarget);
        addDisposable(Disposables.fromAction(() -> GlideProvider.getGlide(binding.rowIcon.getContext()).clear(drawableTarget)));
    }

    private GlideRequestBuilder buildImageRequest(RowItemBinding binding) throws Exception {
        // The icon URL comes from the name of the channel's code. clone returns a separate
        // builder, so later changes to it do not touch the request it was made from.
        return GlideProvider.getGlide(binding.rowIcon.getContext())
                .load(ThemeImageResolver.getSocialNetworkUrl(channel.getCode().name()))
                .transition(com.bumptech.glide.GenericTransitionOptions.with(sa.friendimobile.vm.R.anim.fadein))
                .clone();
    }

    private void bindContent(RowItemBinding binding) {
        addDisposableCallable(() -> buildImageRequest(binding), requestBuilder -> applyImage(binding, requestBuilder));

        // The key is general_ plus the code name in lowercase; for example, a code named
        // VIDEO_CHAT looks up general_video_chat. Locale.ROOT keeps the lowercasing the same
        // whatever the device locale is.
        binding.rowTitle.setText(LocaleStrings.getStringFromLokaliseOrResources(context, "general_" + channel.getCode().name().toLowerCase(Locale.ROOT)));
    }

    @Override
    public void bind(@NonNull SocialChannelHolder holder) {
        context = holder.binding.getRoot().getContext();
        // A missing channel or code leaves both title and icon untouched by this bind.
        if (channel == null || channel.getCode() == null) {
            return;
        }
        bindContent(holder.binding);
    }

    public static class SocialChannelHolder extends EpoxyHolder {

        RowItemBinding binding;

        @Override
        protected void bindView(@NonNull @NotNull View itemView) {
            binding = RowItemBinding.bind(itemView);
        }
    }
}
