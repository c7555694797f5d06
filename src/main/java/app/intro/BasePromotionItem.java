/*
 * Binds an IntroItem to a promotion card: four texts are resolved through LocaleStrings, and two
 * images are fetched with Glide into the background image and the main icon. Epoxy gives bind a
 * PromotionViewHolder whose binding was made in bindView. bind stores the view's Context and then
 * calls bindContent. Each image request is built by loadImageUrl or loadMainIcon and passed, with
 * a consumer, to addDisposableCallable. The consumer starts the request into a CustomTarget that
 * writes the loaded Drawable into one view. The generated subclass fills item through setItem
 * before binding.
 */
package app.intro;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyHolder;

import app.binding.CardBannerBinding;

import transform.ImageTransformation;

import com.bumptech.glide.request.target.CustomTarget;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.intro.IntroItem;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ThemeImageResolver;

import com.bumptech.glide.request.transition.Transition;

public abstract class BasePromotionItem extends BaseRxController<BasePromotionItem.PromotionViewHolder> {
    /**
     * Package-private so the generated subclass can assign it in setItem; when it is null, bind
     * touches no view.
     */
    IntroItem item;
    /**
     * Taken from the holder's root view in bind. Both request builders and every string lookup
     * read it, so it must be set before bindContent runs.
     */
    private Context context;

    /**
     * Builds the main image request without starting it: ThemeImageResolver supplies the URL, the
     * fadein animation plays when the image arrives, and ImageTransformation is applied to the
     * result.
     */
    private GlideRequestBuilder loadImageUrl() throws Exception {
        return GlideProvider.getGlide(context)
                .load(ThemeImageResolver.getIntroImageUrl(item.getImageUrl()))
                .transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.fadein))
                .transform(new ImageTransformation());
    }

    /**
     * Starts the request into a PrimaryImageTarget, so the Drawable is set on backgroundImage by
     * the target's callback rather than by Glide on a view.
     */
    private void loadPrimaryImage(CardBannerBinding binding, GlideRequestBuilder request) throws Exception {
        request.into(new PrimaryImageTarget(this, binding));
    }

    /**
     * Same chain as loadImageUrl, fed from the item's main icon URL instead of its image URL.
     */
    private GlideRequestBuilder loadMainIcon() throws Exception {
        return GlideProvider.getGlide(context)
                .load(ThemeImageResolver.getIntroImageUrl(item.getMainIcon()))
                .transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.fadein))
                .transform(new ImageTransformation());
    }

    /**
     * Starts the icon request into a SecondaryImageTarget, which shows the result in mainIcon.
     */
    private void loadSecondaryImage(CardBannerBinding binding,  GlideRequestBuilder request) throws Exception {
        request.into(new SecondaryImageTarget(this, binding));
    }

    /**
     * The four texts are set at once. The two image loads are then registered, each pairing a
     * builder with a consumer that starts the built request against this same binding.
     */
    private void bindContent(CardBannerBinding binding) {
        binding.subTitleText.setText(LocaleStrings.getStringFromLokaliseOrResources(context, item.getTitle()));
        binding.titleText.setText(LocaleStrings.getStringFromLokaliseOrResources(context, item.getSubtitle()));
        binding.descriptionText.setText(LocaleStrings.getStringFromLokaliseOrResources(context, item.getDescription()));
        binding.descriptionSecondText.setText(LocaleStrings.getStringFromLokaliseOrResources(context, item.getDescription2()));
        // Passed as a method reference, so loadImageUrl runs only when addDisposableCallable calls
        // it, after bind has set context.
        addDisposableCallable(this::loadImageUrl, request -> loadPrimaryImage(binding, request));
        addDisposableCallable(this::loadMainIcon, request -> loadSecondaryImage(binding, request));
    }

    @Override
    public void bind(@NonNull PromotionViewHolder holder) {
        // With no item there is nothing to show, so the holder keeps whatever it last displayed.
        if(item == null) return;
        // Must precede bindContent, which needs this Context for string lookups and Glide.
        context = holder.binding.getRoot().getContext();
        bindContent(holder.binding);
    }

    /**
     * Holds the view binding, made once per view in bindView before any bind call receives this
     * holder.
     */
    public static class PromotionViewHolder extends EpoxyHolder {

        CardBannerBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = CardBannerBinding.bind(itemView);
        }
    }

    /**
     * Keeps the binding from the bind call that started the request and puts the loaded Drawable
     * into backgroundImage.
     */
    class PrimaryImageTarget extends CustomTarget<Drawable> {

        private final CardBannerBinding binding;

        PrimaryImageTarget(BasePromotionItem outer, CardBannerBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }
        @Override
        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
            this.binding.backgroundImage.setImageDrawable(drawable);
        }
    }

    /**
     * Counterpart for the icon request; the Drawable goes into mainIcon.
     */
    class SecondaryImageTarget extends CustomTarget<Drawable> {

        private final CardBannerBinding binding;

        SecondaryImageTarget(BasePromotionItem outer, CardBannerBinding binding) {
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
