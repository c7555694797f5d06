/*
 * Binds an IntroItem to a support card that shows four localized texts, a content image and a main
 * icon. Epoxy gives bind a SupportViewHolder whose ContentDescriptionBinding was made in bindView.
 * bind saves the view's Context and calls bindContent. bindContent sets the texts at once and
 * registers the two Glide loads with addDisposableCallable. Each load pairs a request builder with
 * a consumer that starts the request into a CustomTarget writing one ImageView.
 */
package app.intro;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyHolder;

import app.binding.ContentDescriptionBinding;

import com.bumptech.glide.request.target.CustomTarget;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.intro.IntroItem;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ThemeImageResolver;

import com.bumptech.glide.request.transition.Transition;

public abstract class BaseSupportItem extends BaseRxController<BaseSupportItem.SupportViewHolder> {
    /**
     * Assigned by the generated subclass through setItem; a null value makes bind return without
     * touching the views.
     */
    IntroItem item;
    /**
     * Filled in bind before any builder runs, because every Glide request and string lookup here
     * needs it.
     */
    private Context context;

    /**
     * Builds the content image request with a fade-in. Unlike the promotion card, it applies no
     * transformation, so the image shows as loaded apart from the fade.
     */
    private GlideRequestBuilder loadImageUrl() throws Exception {
        return GlideProvider.getGlide(context)
                .load(ThemeImageResolver.getIntroImageUrl(item.getImageUrl()))
                .transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.fadein));
    }

    /**
     * Starts the request into a PrimaryImageTarget, which puts the result in contentImage.
     */
    private void loadPrimaryImage(ContentDescriptionBinding binding, GlideRequestBuilder request) throws Exception {
        request.into(new PrimaryImageTarget(this, binding));
    }

    /**
     * Identical chain, sourced from the item's main icon URL.
     */
    private GlideRequestBuilder loadMainIcon() throws Exception {
        return GlideProvider.getGlide(context)
                .load(ThemeImageResolver.getIntroImageUrl(item.getMainIcon()))
                .transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.fadein));
    }

    /**
     * Starts the icon request into a SecondaryImageTarget, which fills mainIcon.
     */
    private void loadSecondaryImage(ContentDescriptionBinding binding,  GlideRequestBuilder request) throws Exception {
        request.into(new SecondaryImageTarget(this, binding));
    }

    /**
     * Texts first, then the two image loads, each registered as a builder with a consumer bound to
     * this binding.
     */
    private void bindContent(ContentDescriptionBinding binding) {
        binding.subTitleText.setText(LocaleStrings.getStringFromLokaliseOrResources(context, item.getTitle()));
        binding.titleText.setText(LocaleStrings.getStringFromLokaliseOrResources(context, item.getSubtitle()));
        binding.descriptionText.setText(LocaleStrings.getStringFromLokaliseOrResources(context, item.getDescription()));
        binding.secondDescriptionText.setText(LocaleStrings.getStringFromLokaliseOrResources(context, item.getDescription2()));
        // The method reference delays loadImageUrl until addDisposableCallable invokes it, so the
        // context read inside is the one set in bind.
        addDisposableCallable(this::loadImageUrl, request -> loadPrimaryImage(binding, request));
        addDisposableCallable(this::loadMainIcon, request -> loadSecondaryImage(binding, request));
    }

    @Override
    public void bind(@NonNull SupportViewHolder holder) {
        // No item means nothing to bind; the previous content of the reused views stays.
        if(item == null) return;
        // Has to run before bindContent, which reads this Context.
        context = holder.binding.getRoot().getContext();

        bindContent(holder.binding);
    }

    /**
     * Created by Epoxy for each view; bindView makes the binding once, before bind is called.
     */
    public static class SupportViewHolder extends EpoxyHolder {

        ContentDescriptionBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = ContentDescriptionBinding.bind(itemView);
        }
    }

    /**
     * Holds the binding of the bind call that issued the request and shows the loaded Drawable in
     * contentImage.
     */
    class PrimaryImageTarget extends CustomTarget<Drawable> {

        private final ContentDescriptionBinding binding;

        PrimaryImageTarget(BaseSupportItem outer, ContentDescriptionBinding binding) {
            super();
            this.binding = binding;
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }

        @Override
        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
            this.binding.contentImage.setImageDrawable(drawable);
        }
    }

    /**
     * Same as PrimaryImageTarget but targets mainIcon.
     */
    class SecondaryImageTarget extends CustomTarget<Drawable> {

        private final ContentDescriptionBinding binding;

        SecondaryImageTarget(BaseSupportItem outer, ContentDescriptionBinding binding) {
            super();
            this.binding = binding;
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }

        @Override
        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
            this.binding.mainIcon.setImageDrawable(drawable);
        }
    }
}
