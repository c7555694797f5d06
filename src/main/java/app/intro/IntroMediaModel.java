/*
 * Binds one intro item into a PromotionItemBinding card: three texts, an image loaded through
 * Glide into an ImageTarget, and click handlers on the see-more text and, for video offers, on the
 * image and the play button. bind stores the Context before bindContent, because the text lookups
 * and the image request both read it. The item's type alone decides whether the play button shows.
 */
package app.intro;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.PromotionItemBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.intro.IntroCategory;
import sa.dalnevan.vm.model.intro.IntroItem;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * EpoxyModel for rendering a single intro item with an image, texts and an optional play button.
 */
public abstract class IntroMediaModel extends BaseRxController<IntroMediaModel.IntroMediaHolder> {
    /**
     * Written by a subclass. When it is null, bind draws nothing.
     */
    IntroItem item;

    /**
     * Taken from the bound view in bind. loadImage needs it for the Glide instance.
     */
    private Context context;

    // ------------------------------ Image loading --------------------------------------------
    private GlideRequestBuilder loadImage() throws Exception {
        // Resolves the item's image name to a URL and adds a fade-in. The builder is cloned before
        // it is returned.
        return GlideProvider.getGlide(context).load(ThemeImageResolver.getIntroImageUrl(item.getImageUrl())).transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.fadein)).clone();
    }

    private void loadImageInto(PromotionItemBinding view, GlideRequestBuilder request) throws Exception {
        request.into(new ImageTarget(view));
    }

    // ------------------------------ Click events --------------------------------------------
    private void onPrimaryActionClick(View v) throws Exception {
    }

    private void onVideoOfferClick(View v) throws Exception {
    }

    private void onSecondaryActionClick(View v) throws Exception {
    }

    // ------------------------------ Content binding --------------------------------------------
    private void bindContent(PromotionItemBinding view) {
        // Clips the children to the card layout's outline, so the image follows its shape, such as
        // rounded corners.
        view.layout.setClipToOutline(true);
        // The item's title goes into tvSubTitle, and its subtitle goes into tvTitle.
        view.tvSubTitle.setText(LocaleStrings.getStringFromLokaliseOrResources(context,
                item.getTitle()));
        view.tvTitle.setText(LocaleStrings.getStringFromLokaliseOrResources(context,
                item.getSubtitle()));
        view.tvDescription.setText(LocaleStrings.getStringFromLokaliseOrResources(context,
                item.getShortDescription()));

        // loadImage runs inside addDisposableCallable, and the request it builds is handed to
        // loadImageInto for this card.
        addDisposableCallable(this::loadImage, request -> this.loadImageInto(view, request));
        addRxClick(view.tvSeeMore, this::onPrimaryActionClick);

        // Only VideoOffer items show the play icon and get click handlers on the image and the
        // play icon. For other types, ivPlay is gone and those two views get no handler from this
        // bind.
        if (item.getType() == IntroCategory.VideoOffer.getId()) {
            ViewUtils.setVisibleOrGone(view.ivPlay, true);
            addRxClick(view.ivPromotion, this::onVideoOfferClick);
            addRxClick(view.ivPlay, this::onSecondaryActionClick);
        } else {
            ViewUtils.setVisibleOrGone(view.ivPlay, false);
        }
    }

    @Override
    public void bind(@NonNull IntroMediaHolder holder) {
        // With no item there is nothing to read, and context stays as an earlier bind left it.
        if (item == null) return;

        context = holder.binding.getRoot().getContext();
        bindContent(holder.binding);
    }

    public static class IntroMediaHolder extends EpoxyHolder {
        PromotionItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = PromotionItemBinding.bind(itemView);
        }
    }
}
